package lorlador.mobile.dani.interfaces;

/**
 * Told when a step (e.g. of sign-up) is done.
 */
public interface onCompleteListener {
    void onComplete();
}
