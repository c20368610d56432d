package lorlador.mobile.dani.enums;

/**
 * Store the build is published in; it decides how coins and subscriptions are paid for.
 */
public enum EnumStoreName {
    CAFEBAZAAR("cafebazaar"), DANI("dani");

    private final String value;

    EnumStoreName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
