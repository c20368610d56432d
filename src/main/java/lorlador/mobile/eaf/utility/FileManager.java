package lorlador.mobile.eaf.utility;

import java.io.File;

/**
 * File system helpers.
 */
public class FileManager {

    public static boolean directoryExist(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static boolean fileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /**
     * Creates the directory and any missing parents.
     */
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory())
            dir.mkdirs();
    }
}
