package lorlador.mobile.dani.authentication;

/**
 * An event in a user's history; KEY_LOGIN marks a sign-in.
 */
public class UserLogInfo {
    public static final String KEY_LOGIN = "login";
    private int userId;
    private String logKey;
    private String logValue;
    private String logDateTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLogKey() {
        return logKey;
    }

    public void setLogKey(String logKey) {
        this.logKey = logKey;
    }

    public String getLogValue() {
        return logValue;
    }

    public void setLogValue(String logValue) {
        this.logValue = logValue;
    }

    public String getLogDateTime() {
        return logDateTime;
    }

    public void setLogDateTime(String logDateTime) {
        this.logDateTime = logDateTime;
    }
}
