package lorlador.mobile.dani.entities;

/**
 * Result of Encryption.encryptData: the key tag the receiver needs and the Base64 cipher text.
 */
public class EncryptedData {
    private final String msgKey;
    private final String data;

    public EncryptedData(String msgKey, String data) {
        this.msgKey = msgKey;
        this.data = data;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public String getData() {
        return data;
    }
}
