package lorlador.mobile.dani.networking.upload;

/**
 * Result of a file upload, given on the main thread.
 */
public interface FileUploadCallback {
    void onSuccess(int statusCode, String response);

    /**
     * @param statusCode the HTTP status, or 0 when the server could not be reached.
     */
    void onFailure(int statusCode, String response, Throwable throwable);
}
