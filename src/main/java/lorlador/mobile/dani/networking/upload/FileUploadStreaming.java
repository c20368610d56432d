package lorlador.mobile.dani.networking.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Uploads a file as multipart/form-data, streamed in chunks off the main thread: the text fields
 * of the map, then the file in the field "file".
 */
public class FileUploadStreaming {
    private static final String LINE_END = "\r\n";

    public void post(final String url, final File file, final Map<String, String> params, final FileUploadCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                String boundary = "----upload" + System.currentTimeMillis();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setChunkedStreamingMode(8192);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = connection.getOutputStream()) {
                    for (Map.Entry<String, String> field : params.entrySet()) {
                        write(out, "--" + boundary + LINE_END
                                + "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END
                                + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                                + (field.getValue() != null ? field.getValue() : "") + LINE_END);
                    }
                    write(out, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    write(out, LINE_END + "--" + boundary + "--" + LINE_END);
                }
                final int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        copy(stream, body);
                    }
                }
                final String response = body.toString("UTF-8");
                handler.post(() -> {
                    if (status == HttpURLConnection.HTTP_OK)
                        callback.onSuccess(status, response);
                    else
                        callback.onFailure(status, response, null);
                });
            } catch (final Exception e) {
                handler.post(() -> callback.onFailure(0, null, e));
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
        }).start();
    }

    private static void write(OutputStream out, String text) throws java.io.IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
    }
}
