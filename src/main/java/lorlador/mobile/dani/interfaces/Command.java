package lorlador.mobile.dani.interfaces;

/**
 * A deferred action: run by onExecute once its precondition (network, permissions) holds, or
 * dropped through onCancel.
 */
public abstract class Command {

    public abstract void onExecute();

    public void onCancel() {
    }
}
