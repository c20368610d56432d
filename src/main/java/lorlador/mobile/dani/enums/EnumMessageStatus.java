package lorlador.mobile.dani.enums;

/**
 * Sending state of a chat message, stored in chatMessage.status.
 */
public enum EnumMessageStatus {
    Pending(0), Sent(1), Error(2);

    private final int value;

    EnumMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
