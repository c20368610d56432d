package lorlador.mobile.dani.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a picture (a file path or content Uri) into the app's cache, for sending it.
 */
public class CopyFileToCache {
    private final Context context;

    public CopyFileToCache(Context context) {
        this.context = context;
    }

    /**
     * Copies the picture at url into the cache as fileName and returns the copy as Base64 text
     * (the form a profile picture is sent in), or null when it cannot be read.
     */
    public String Copy(String url, String fileName) {
        try (InputStream in = url.startsWith("content:") ? context.getContentResolver().openInputStream(Uri.parse(url))
                : new FileInputStream(url.startsWith("file:") ? Uri.parse(url).getPath() : url)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                bytes.write(buffer, 0, n);
            try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
                bytes.writeTo(out);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
