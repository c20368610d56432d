package lorlador.mobile.erunapi.webservice;

/**
 * Outer type of the reply callback of a server request.
 */
public class RequestSender {

    /**
     * Gets the reply of a request on the main thread: the reply text, or null when the server
     * could not be reached. The second buffer is the path of a downloaded file, if any.
     */
    public interface ResponseReceiver {
        void gotResponse(Object sender, StringBuffer result, StringBuffer filePath);
    }
}
