package lorlador.mobile.eaf.utility.webservice;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL given to execute() into the destination file, off the main thread. On the
 * main thread afterwards, onPostExecute gets the file path (null on failure) and, on failure,
 * onError the cause; HasError() tells the failure's message.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, String> {
    protected final Context context;
    private final String destinationPath;
    private Exception error;

    public DownloadFileFromURL(Context context, String destinationPath) {
        this.context = context;
        this.destinationPath = destinationPath;
    }

    @Override
    protected String doInBackground(String... urls) {
        File file = new File(destinationPath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (isCancelled())
                            return null;
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                connection.disconnect();
            }
            return destinationPath;
        } catch (Exception e) {
            error = e;
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (error != null)
            onError(error);
    }

    /**
     * Told on the main thread why the download failed.
     */
    protected void onError(Exception ex) {
    }

    /**
     * The failure's message, or null when the download succeeded.
     */
    public String HasError() {
        return error == null ? null : String.valueOf(error.getMessage());
    }
}
