// Stand-in for the app's backend (part of the replacement server): the plain generated pictures,
// the encrypted page files, the audio tones and the Persian (Jalali) dates that it serves.
package lorlador.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Pictures {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Pictures() {
    }

    /** A solid colour PNG of the given size, with a label (e.g. a number) in its middle. */
    static BufferedImage placeholder(int width, int height, Color color, String label) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        if (label != null && !label.isEmpty()) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(width, height) / 3)));
            FontMetrics metrics = g.getFontMetrics();
            g.drawString(label, (width - metrics.stringWidth(label)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        g.dispose();
        return image;
    }

    /** The picture scaled to width x height; a height of 0 keeps the picture's proportions. */
    static BufferedImage resize(BufferedImage source, int width, int height) {
        if (width <= 0)
            width = source.getWidth();
        if (height <= 0)
            height = Math.max(1, width * source.getHeight() / source.getWidth());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return image;
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads picture bytes (PNG, JPEG, ...), or null when they are no picture. */
    static BufferedImage read(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /** A colour of its own for each name, light enough for white text. */
    static Color colorOf(String name) {
        return Color.getHSBColor((name.hashCode() & 0x7fffffff) % 360 / 360f, 0.45f, 0.85f);
    }

    static Color parseColor(String hex, String fallbackName) {
        try {
            return new Color(Integer.parseInt(hex.replace("#", ""), 16));
        } catch (Exception e) {
            return colorOf(fallbackName);
        }
    }

    /**
     * A page file as the app reads it: the PNG zero-padded to a multiple of 16 bytes and encrypted
     * with AES-128/CBC without padding, key = MD5("lorlador.mobile.dani"), IV = 16 zero bytes.
     */
    static byte[] encryptPage(byte[] png) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest("lorlador.mobile.dani".getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(Arrays.copyOf(png, (png.length + 15) / 16 * 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short WAV tone (16-bit mono, 8 kHz); each book and page gets its own pitch. */
    static byte[] tone(int seconds, double frequency) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++)
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        return wav.array();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // 1 Farvardin 1403 fell on 20 March 2024; other years are counted from there.
    private static final long FARVARDIN_1403 = LocalDate.of(2024, 3, 20).toEpochDay();

    private static boolean jalaliLeap(int year) {
        return Math.floorMod(25 * year + 11, 33) < 8;
    }

    /** The Persian (Jalali) date of a moment as yyyy/MM/dd. */
    static String jalali(long millis) {
        long days = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay() - FARVARDIN_1403;
        int year = 1403;
        while (days < 0)
            days += jalaliLeap(--year) ? 366 : 365;
        while (days >= (jalaliLeap(year) ? 366 : 365))
            days -= jalaliLeap(year++) ? 366 : 365;
        int month = 0;
        while (true) {
            int length = month < 6 ? 31 : month < 11 ? 30 : jalaliLeap(year) ? 30 : 29;
            if (days < length)
                break;
            days -= length;
            month++;
        }
        return String.format("%04d/%02d/%02d", year, month + 1, days + 1);
    }
}
