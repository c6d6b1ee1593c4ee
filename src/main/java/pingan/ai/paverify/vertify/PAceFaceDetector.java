/*
 * Declares a Java front end to a native face library. A static block loads two shared libraries
 * when the class is first used. The nested classes carry settings into the native methods and
 * detection results back out: FaceConfig is passed to setConfig, and the caller's AceFaceInfo
 * arrays go to the detect methods. Several natives, such as nativeGetFeature, nativeGetPose and
 * nativeLive, take no arguments, so their input is held on the native side rather than passed from
 * Java.
 */
package pingan.ai.paverify.vertify;

import android.util.Log;

import java.io.Serializable;

public class PAceFaceDetector {

    public static final String TAG = PAceFaceDetector.class.getSimpleName();


    static {
        // UnsatisfiedLinkError is caught and only logged, so the class still loads when a library
        // is missing, and any later native call fails at that call instead.
        try {
            Log.e(TAG, "face detection library start");
            // face_detect is loaded before paFacePassLicense, and because both share one try, a
            // failure loading the first skips the second.
            System.loadLibrary("face_detect");
            System.loadLibrary("paFacePassLicense");
            Log.e(TAG, "jni load sucess");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "detection" + e.toString());
        }
    }


    /**
     * Plain mutable settings with defaults; nothing here checks that each min value stays below
     * its max.
     */
    public static class FaceConfig {
        /**
         * detect face's min scale
         */
        public double detectFaceMinScale = 0.1;

        /**
         * detect face's max scale
         */
        public double detectFaceMaxScale = 0.3;

        /**
         * nmsth min
         */
        public double nmsth_min = 0.4;

        /**
         * nmsth max
         */
        public double nmsth_max = 0.6;

        /**
         * true表示使用跟踪模式，false表示使用非跟踪模式
         */
        public boolean trackingMode = true;

        public boolean usePyramid = true;
    }

    /**
     * 人脸信息
     */
    public static class PaFace implements Serializable {
        /**
         * 人脸数组
         */
        public AceFaceInfo[] aceFaceInfos;

        /**
         * 人脸数量
         */
        public int faceNum;

        /**
         * 错误码
         */
        public int ret;
    }

    /**
     * 单个人脸信息
     */
    public static class AceFaceInfo implements Serializable {
        /**
         * Box corners, as filled in by the native detect methods.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float score;
        public int ID;
        /**
         * 眼睛距离
         */
        public float eye_dist;

        /**
         * 得分
         */
        public float landmarkscore;

        public float[] landmarkposition;

        public float roll;

        public float pitch;

        public float yaw;

        /**
         * 检测到的人脸的数量
         */
        public int faceNum;

        public float darkness;

        public float blurness;

        @Override
        public String toString() {
            // Reports only the four box corners, leaving out score, landmarks, pose and quality
            // fields.
            return "Rect(" + left + ", " + top + " - " + right + ", " + bottom + " ";
        }
    }

    public static native void setConfig(FaceConfig config);

    /**
     * The caller allocates aceFaceInfos, and the native code fills it; the meaning of the returned
     * int is decided on the native side.
     */
    public static native int nativeDetectFaces(byte[] bytes, int w, int h, int orientation, AceFaceInfo[] aceFaceInfos);

    public static native int nativeDetectFacesByFile(String path, AceFaceInfo[] aceFaceInfos);

    public static native float[] nativeGetFeature();

    public static native float nativeCompareFeature(float[] a, float[] b);

    public static native void nativeAddFaceIntoDataBase(String index, float[] feature);

    public static native void nativeCompareFeatureInDataBase(float[] feature, int dbMaxLength);

    public static native String[] nativeGetCompareFeatureInDataBaseResult();

    public static native void nativeDeleteFaceFromDataBase(String identifyID);

    public static native boolean nativeInitialize(String modelPath);

    public static native void nativeClassInit();

    public static native void nativeDestroy();

    public static native float[] nativeAttriBute();

    public static native float[] nativeGetPose();

    public static native float nativeGetIllumination();

    public static native float nativeGetBlur();

    public static native float nativeLive();

    public static native void nativeUnloadFacesDataBase();

    public static native float nativeIRLive();

    /**
     * Takes separate IR and RGB buffers, each with its own width and height, so the two images
     * need not share a size.
     */
    public static native int nativeIRDetectFaces(byte[] irImages, byte[] rgbImages, int irWidth, int irHeight, int rgbWidth, int rgbHeight, AceFaceInfo[] aceFaceInfos);

}
