/*
 * A Robolectric shadow for the three native methods of NativeAiFaceAuthAPI, so the JVM test run
 * needs no native library. Each method passes its arguments unchanged to the matching static
 * method of StandInFaceAuthNatives and returns that method's result.
 */
package com.pingan.ai.auth.shadows;

import android.content.Context;

import com.pingan.ai.auth.jni.NativeAiFaceAuthAPI;
import com.pingan.ai.auth.jni.StandInFaceAuthNatives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds NativeAiFaceAuthAPI's natives to the licence-library stand-in (stubs/) under Robolectric.
 */
@Implements(NativeAiFaceAuthAPI.class)
public class ShadowNativeAiFaceAuthAPI {
  @Implementation protected void setPackageInfo(String packageName, String libDetectPath) {
    StandInFaceAuthNatives.setPackageInfo(packageName, libDetectPath);
  }

  @Implementation protected String getMachineCode(Context context) { return StandInFaceAuthNatives.getMachineCode(context); }

  @Implementation protected int nativeKeyAuthority(Context context, String authCode) {
    return StandInFaceAuthNatives.keyAuthority(context, authCode);
  }
}
