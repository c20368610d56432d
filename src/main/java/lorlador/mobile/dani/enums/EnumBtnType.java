package lorlador.mobile.dani.enums;

/**
 * Colour of a settings row button: green for actions, red for sign-out and deletions.
 */
public enum EnumBtnType {
    green(1), red(2);

    private final int value;

    EnumBtnType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
