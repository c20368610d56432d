package lorlador.mobile.dani.entities;

import org.json.JSONObject;

/**
 * A member of the leaderboard. JSON keys: avatar, fullName, rank, score.
 */
public class Champion {
    public String avatar;
    public String fullName;
    public int rank;
    public int score;

    public Champion(JSONObject json) {
        avatar = json.optString("avatar");
        fullName = json.optString("fullName");
        rank = json.optInt("rank");
        score = json.optInt("score");
    }
}
