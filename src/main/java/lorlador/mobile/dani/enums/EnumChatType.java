package lorlador.mobile.dani.enums;

/**
 * Direction of a chat message as seen by the current user; stored in chatMessage.msg_type.
 */
public enum EnumChatType {
    Sent(1), Received(2);

    private final int value;

    EnumChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
