package com.pingan.ai.auth.jni;

import android.content.Context;
import android.util.Log;

/**
 * JNI side of the licence library paFacePassLicense.
 */
public class NativeAiFaceAuthAPI {

    public static final String TAG = NativeAiFaceAuthAPI.class.getSimpleName();

    static {
        try {
            System.loadLibrary("paFacePassLicense");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "license library " + e.toString());
        }
    }

    public native void setPackageInfo(String packageName, String libDetectPath);

    public native String getMachineCode(Context context);

    /**
     * 1 when the authCode is accepted for this device.
     */
    public native int nativeKeyAuthority(Context context, String authCode);
}
