package lorlador.mobile.dani.interfaces;

/**
 * Told when the user earned something (coins, points), so the header can reload.
 */
public interface OnAchievementListener {
    void onAchievement(int id);
}
