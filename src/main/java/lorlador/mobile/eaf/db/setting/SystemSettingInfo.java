package lorlador.mobile.eaf.db.setting;

/**
 * A row of the systemSetting table: a named value.
 */
public class SystemSettingInfo {
    private String key;
    private String value;

    public SystemSettingInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
