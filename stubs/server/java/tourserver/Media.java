/*
 * Placeholder media for the tour server stand-in: the real tours' pictures, audio and video are
 * not to be had, so each media name in the data file is served as a tiny valid file of its kind,
 * made here at run time (a 1x1 PNG or JPEG, one second of silent WAV, an MP4 holding only its
 * file-type box), and a tour's offline package is a zip of its tour JSON and those files.
 */
package tourserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private Media() {
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".wav")) {
            return "audio/wav";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".zip")) {
            return "application/zip";
        }
        return null;
    }

    /** The placeholder for a media name, or null for a kind it does not make. */
    static byte[] placeholder(String name) throws IOException {
        String type = contentType(name);
        if (type == null) {
            return null;
        }
        switch (type) {
            case "image/png":
                return image(name, "png");
            case "image/jpeg":
                return image(name, "jpg");
            case "audio/wav":
                return silentWav();
            case "video/mp4":
                return mp4();
            default:
                return null;
        }
    }

    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0x808080 ^ (name.hashCode() & 0x3f3f3f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** One second of silence, 8 kHz, 8-bit mono PCM. */
    private static byte[] silentWav() {
        int samples = 8000;
        byte[] b = new byte[44 + samples];
        put(b, 0, "RIFF");
        le(b, 4, 36 + samples, 4);
        put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, 8000, 4);
        le(b, 28, 8000, 4);
        le(b, 32, 1, 2);
        le(b, 34, 8, 2);
        put(b, 36, "data");
        le(b, 40, samples, 4);
        for (int i = 44; i < b.length; i++) {
            b[i] = (byte) 0x80;
        }
        return b;
    }

    /** An ISO base media file with its file-type box only. */
    private static byte[] mp4() {
        byte[] b = new byte[24];
        b[3] = 24;
        put(b, 4, "ftypisom");
        b[14] = 2;
        put(b, 16, "isommp41");
        return b;
    }

    /** A flat zip: the tour JSON as tourId.json and every media file under its own name. */
    static byte[] zip(String tourId, String tourJson, Collection<String> mediaNames) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry json = new ZipEntry(tourId + ".json");
            json.setTime(0);
            zip.putNextEntry(json);
            zip.write(tourJson.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (String name : mediaNames) {
                byte[] data = placeholder(name);
                if (data != null) {
                    ZipEntry entry = new ZipEntry(name);
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    zip.write(data);
                    zip.closeEntry();
                }
            }
        }
        return out.toByteArray();
    }

    private static void put(byte[] b, int at, String ascii) {
        byte[] s = ascii.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(s, 0, b, at, s.length);
    }

    private static void le(byte[] b, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
