package lorlador.mobile.eaf.utility.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture helpers.
 */
public class ImageUtils {

    /**
     * The picture of the file, or null when it is missing or not a picture.
     */
    public static Bitmap getBitmapFromPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
