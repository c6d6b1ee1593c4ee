// Stand-in (stubs/): the computing core of the native face engine (libface_detect), which can't be had.
// A face feature here is the image's grey levels scaled to 16x16 = 256 values, less their mean, scaled to unit
// length; compare is the cosine of two features mapped to 0..1. The same picture gives the same feature whether it
// comes as an image file (JPEG/PNG bytes) or as the Y plane of an NV21 camera frame of it.
package pingan.ai.paverify.vertify;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public final class StandInFaceEngine {
    public static final int FEATURE_LENGTH = 256;
    private static final int SIDE = 16;

    private StandInFaceEngine() {}

    /** Feature of an encoded image (JPEG, PNG...); null when the bytes are no image. */
    public static float[] featureOfImage(byte[] encoded) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(encoded));
        } catch (IOException e) {
            return null;
        }
        if (image == null) return null;
        int w = image.getWidth(), h = image.getHeight();
        int[] grey = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                grey[y * w + x] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
            }
        }
        return featureOfGrey(grey, w, h);
    }

    /** Feature of an NV21 frame (its Y plane is the grey picture). */
    public static float[] featureOfNv21(byte[] nv21, int width, int height) {
        int[] grey = new int[width * height];
        for (int i = 0; i < grey.length; i++) grey[i] = nv21[i] & 0xff;
        return featureOfGrey(grey, width, height);
    }

    /** NV21 bytes of an encoded image (grey Y plane, neutral chroma), as a camera would deliver it. */
    public static byte[] nv21OfImage(byte[] encoded) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(encoded));
        int w = image.getWidth() & ~1, h = image.getHeight() & ~1;
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                nv21[y * w + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        for (int i = w * h; i < nv21.length; i++) nv21[i] = (byte) 128;
        return nv21;
    }

    /** Similarity of two features in 0..1 (1 = same picture). */
    public static float compare(float[] a, float[] b) {
        if (a == null || b == null || a.length != b.length) return 0f;
        double dot = 0;
        for (int i = 0; i < a.length; i++) dot += a[i] * b[i];
        return (float) Math.max(0, Math.min(1, (dot + 1) / 2));
    }

    private static float[] featureOfGrey(int[] grey, int w, int h) {
        if (w < SIDE || h < SIDE) return null;
        float[] f = new float[FEATURE_LENGTH];
        for (int cy = 0; cy < SIDE; cy++) {
            for (int cx = 0; cx < SIDE; cx++) {
                long sum = 0;
                int n = 0;
                for (int y = cy * h / SIDE; y < (cy + 1) * h / SIDE; y++) {
                    for (int x = cx * w / SIDE; x < (cx + 1) * w / SIDE; x++) {
                        sum += grey[y * w + x];
                        n++;
                    }
                }
                f[cy * SIDE + cx] = n == 0 ? 0 : (float) sum / n;
            }
        }
        double mean = 0;
        for (float v : f) mean += v;
        mean /= FEATURE_LENGTH;
        double norm = 0;
        for (int i = 0; i < FEATURE_LENGTH; i++) {
            f[i] -= mean;
            norm += f[i] * f[i];
        }
        if (norm == 0) return null;
        norm = Math.sqrt(norm);
        for (int i = 0; i < FEATURE_LENGTH; i++) f[i] /= norm;
        return f;
    }
}
