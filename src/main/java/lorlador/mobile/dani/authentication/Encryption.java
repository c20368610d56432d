package lorlador.mobile.dani.authentication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import lorlador.mobile.dani.entities.EncryptedData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 with the app's key, the 16 bytes of MD5("lorlador.mobile.dani").
 * <ul>
 * <li>Book page files ("AES/CBC/NoPadding"): the IV is 16 zero bytes and the plain data is a PNG
 * padded with zero bytes to a multiple of 16.</li>
 * <li>Text ("AES/CBC/PKCS5Padding", the default): a fresh IV per message; msgKey is the Base64 of
 * the IV (24 characters) and the data the Base64 of the cipher text, and decryptData(String)
 * reads the two joined.</li>
 * </ul>
 */
public class Encryption {
    private static final String DEFAULT_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_TEXT_LENGTH = 24;
    private final String transformation;
    private final SecretKeySpec key;

    private Encryption(String transformation) {
        this.transformation = transformation;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest("lorlador.mobile.dani".getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(digest, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Encryption getInstance() {
        return new Encryption(DEFAULT_TRANSFORMATION);
    }

    public static Encryption getInstance(String transformation) {
        return new Encryption(transformation);
    }

    /**
     * Decrypts a page file into its picture; null when it cannot be decrypted or decoded.
     */
    public Bitmap decryptData(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[16]));
            byte[] plain = cipher.doFinal(data);
            return BitmapFactory.decodeByteArray(plain, 0, plain.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public EncryptedData encryptData(String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return new EncryptedData(Base64.encodeToString(iv, Base64.NO_WRAP), Base64.encodeToString(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of msgKey + data as encryptData makes them; null when it cannot be decrypted.
     */
    public String decryptData(String text) {
        try {
            byte[] iv = Base64.decode(text.substring(0, IV_TEXT_LENGTH), Base64.NO_WRAP);
            byte[] encrypted = Base64.decode(text.substring(IV_TEXT_LENGTH), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
