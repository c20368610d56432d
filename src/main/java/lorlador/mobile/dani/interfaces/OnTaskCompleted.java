package lorlador.mobile.dani.interfaces;

public interface OnTaskCompleted {
    void onTaskCompleted(int result);
}
