// Stand-in (stubs/): the licence library paFacePassLicense behind NativeAiFaceAuthAPI's natives, which can't be had
// (bound to them by ShadowNativeAiFaceAuthAPI under Robolectric). The machine code is the SHA-256 of the package name
// and the ANDROID_ID; the key authority always refuses (0), so no licence passes.
package com.pingan.ai.auth.jni;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StandInFaceAuthNatives {
    private static String packageName;

    private StandInFaceAuthNatives() {}

    public static synchronized void setPackageInfo(String name, String libDetectPath) {
        packageName = name;
    }

    public static synchronized String getMachineCode(Context context) {
        String source = packageName + "|" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int keyAuthority(Context context, String authCode) {
        return 0;
    }
}
