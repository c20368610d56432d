package lorlador.mobile.dani.enums;

/**
 * Look of a toast: plain, error or success text colour.
 */
public enum EnumToastType {
    TOAST_TYPE_NORMAL(0), TOAST_TYPE_ERROR(1), TOAST_TYPE_SUCCESS(2);

    private final int value;

    EnumToastType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values (e.g. -1) give TOAST_TYPE_NORMAL, never null, since callers switch on it.
     */
    public static EnumToastType byValue(int value) {
        for (EnumToastType type : values())
            if (type.value == value)
                return type;
        return TOAST_TYPE_NORMAL;
    }
}
