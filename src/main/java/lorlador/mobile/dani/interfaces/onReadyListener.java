package lorlador.mobile.dani.interfaces;

/**
 * Told when a fragment's views are ready to be set up by its host.
 */
public interface onReadyListener {
    void onReady();
}
