// Stand-in (stubs/): the computing core of the native face engine (libface_detect), which can't be had.
// A face feature here is the image's grey levels scaled to 16x16 = 256 values, less their mean, scaled to unit
// length; compare is the cosine of two features, 0 when below 0 (unlike pictures score low, the same picture 1).
// The same picture gives the same feature whether it comes as an image file (JPEG/PNG bytes) or as the Y plane of an
// NV21 camera frame of it.
// Below the feature functions are the engine's entry points behind PAceFaceDetector's natives (bound to them by
// ShadowPAceFaceDetector under Robolectric): nothing works until initialize(modelPath) (FaceManager.initEngine, which
// the SDK runs after the licence check); a picture whose grey levels are all equal holds no face, any other holds one
// face, a centred square half its shorter side wide; illumination is the mean grey level; pose, blur, liveness and
// age/gender are not estimated (neutral values); the face database is a map id -> feature, searched by compare.
package pingan.ai.paverify.vertify;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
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
        return featureOfGrey(greyOf(image), image.getWidth(), image.getHeight());
    }

    private static int[] greyOf(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] grey = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                grey[y * w + x] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
            }
        }
        return grey;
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
        return (float) Math.max(0, Math.min(1, dot));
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

    // ---- engine state and the entry points behind PAceFaceDetector's natives ----

    private static boolean initialized;
    private static float[] lastFeature;
    private static float lastIllumination;
    private static final Map<String, float[]> database = new LinkedHashMap<>();
    private static String[] lastSearch = {"", ""};

    /** True when modelPath is a folder (the models' place); the engine works from then on. */
    public static synchronized boolean initialize(String modelPath) {
        initialized = modelPath != null && new File(modelPath).isDirectory();
        return initialized;
    }

    public static synchronized void destroy() {
        initialized = false;
        lastFeature = null;
        database.clear();
    }

    /** 0 when the file was read (faceInfos[0].faceNum tells whether it holds a face), -1 otherwise. */
    public static synchronized int detectFile(String path, PAceFaceDetector.AceFaceInfo[] faceInfos) {
        if (!initialized) return -1;
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Files.readAllBytes(new File(path).toPath())));
        } catch (IOException e) {
            return -1;
        }
        if (image == null) return -1;
        return detected(greyOf(image), image.getWidth(), image.getHeight(), faceInfos);
    }

    public static synchronized int detectFrame(byte[] nv21, int width, int height, PAceFaceDetector.AceFaceInfo[] faceInfos) {
        if (!initialized || nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) return -1;
        int[] grey = new int[width * height];
        for (int i = 0; i < grey.length; i++) grey[i] = nv21[i] & 0xff;
        return detected(grey, width, height, faceInfos);
    }

    private static int detected(int[] grey, int w, int h, PAceFaceDetector.AceFaceInfo[] faceInfos) {
        lastFeature = featureOfGrey(grey, w, h);
        long sum = 0;
        for (int g : grey) sum += g;
        lastIllumination = grey.length == 0 ? 0 : (float) sum / grey.length;
        PAceFaceDetector.AceFaceInfo face = faceInfos[0];
        face.faceNum = lastFeature == null ? 0 : 1;
        int side = Math.min(w, h) / 2;
        face.left = (w - side) / 2;
        face.top = (h - side) / 2;
        face.right = face.left + side;
        face.bottom = face.top + side;
        face.landmarkscore = lastFeature == null ? 0f : 1f;
        return 0;
    }

    /** Feature of the face last detected; null before initialize or when it held none. */
    public static synchronized float[] feature() {
        return initialized && lastFeature != null ? lastFeature.clone() : null;
    }

    public static synchronized float illumination() {
        return lastIllumination;
    }

    public static synchronized float similarity(float[] a, float[] b) {
        return initialized ? compare(a, b) : 0f;
    }

    public static synchronized void addFace(String id, float[] feature) {
        if (initialized && id != null && feature != null) database.put(id, feature.clone());
    }

    public static synchronized void deleteFace(String id) {
        database.remove(id);
    }

    public static synchronized void unloadFaces() {
        database.clear();
    }

    /** Finds the stored face most like feature; searchResult() then gives {id, score}, or {"", ""} when none. */
    public static synchronized void search(float[] feature) {
        String bestId = "";
        float best = -1f;
        if (initialized) {
            for (Map.Entry<String, float[]> entry : database.entrySet()) {
                float score = compare(feature, entry.getValue());
                if (score > best) {
                    best = score;
                    bestId = entry.getKey();
                }
            }
        }
        lastSearch = bestId.isEmpty() ? new String[] {"", ""} : new String[] {bestId, Float.toString(best)};
    }

    public static synchronized String[] searchResult() {
        return lastSearch.clone();
    }
}
