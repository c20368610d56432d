package lorlador.mobile.dani.enums;

/**
 * Gender as the server and UserInfo store it: 1 for a boy (or father), 2 for a girl (or mother).
 */
public enum EnumGender {
    boy(1), girl(2);

    private final int value;

    EnumGender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
