/*
 * Replaces each native method of PAceFaceDetector with a static call into StandInFaceEngine.
 * Detection on frames or files, feature extraction and comparison, and the face database's add,
 * search, delete and unload then all run on the JVM. A search takes two calls:
 * nativeCompareFeatureInDataBase runs it, and nativeGetCompareFeatureInDataBaseResult reads what
 * it found. A few natives never reach the engine: setConfig and nativeClassInit do nothing,
 * attributes and pose are three zeros, and blur, liveness and IR liveness are fixed at 1.
 */
package pingan.ai.paverify.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pingan.ai.paverify.vertify.PAceFaceDetector;
import pingan.ai.paverify.vertify.PAceFaceDetector.AceFaceInfo;
import pingan.ai.paverify.vertify.StandInFaceEngine;

/**
 * Binds PAceFaceDetector's natives to the engine stand-in (stubs/) under Robolectric
 * (robolectric.properties: shadows, instrumentedPackages).
 */
@Implements(PAceFaceDetector.class)
public class ShadowPAceFaceDetector {
  @Implementation protected static void setConfig(PAceFaceDetector.FaceConfig config) { }

  /**
   * The orientation argument is not passed on.
   */
  @Implementation protected static int nativeDetectFaces(byte[] bytes, int w, int h, int orientation, AceFaceInfo[] aceFaceInfos) {
    return StandInFaceEngine.detectFrame(bytes, w, h, aceFaceInfos);
  }

  @Implementation protected static int nativeDetectFacesByFile(String path, AceFaceInfo[] aceFaceInfos) {
    return StandInFaceEngine.detectFile(path, aceFaceInfos);
  }

  @Implementation protected static float[] nativeGetFeature() { return StandInFaceEngine.feature(); }

  @Implementation protected static float nativeCompareFeature(float[] a, float[] b) { return StandInFaceEngine.similarity(a, b); }

  @Implementation protected static void nativeAddFaceIntoDataBase(String index, float[] feature) { StandInFaceEngine.addFace(index, feature); }

  /**
   * dbMaxLength is dropped; the matches are fetched afterwards with
   * nativeGetCompareFeatureInDataBaseResult.
   */
  @Implementation protected static void nativeCompareFeatureInDataBase(float[] feature, int dbMaxLength) { StandInFaceEngine.search(feature); }

  @Implementation protected static String[] nativeGetCompareFeatureInDataBaseResult() { return StandInFaceEngine.searchResult(); }

  @Implementation protected static void nativeDeleteFaceFromDataBase(String identifyID) { StandInFaceEngine.deleteFace(identifyID); }

  @Implementation protected static boolean nativeInitialize(String modelPath) { return StandInFaceEngine.initialize(modelPath); }

  @Implementation protected static void nativeClassInit() { }

  @Implementation protected static void nativeDestroy() { StandInFaceEngine.destroy(); }

  /**
   * Three zeros, the same for every face.
   */
  @Implementation protected static float[] nativeAttriBute() { return new float[3]; }

  @Implementation protected static float[] nativeGetPose() { return new float[3]; }

  @Implementation protected static float nativeGetIllumination() { return StandInFaceEngine.illumination(); }

  /**
   * Fixed at 1, whatever the image.
   */
  @Implementation protected static float nativeGetBlur() { return 1f; }

  @Implementation protected static float nativeLive() { return 1f; }

  @Implementation protected static void nativeUnloadFacesDataBase() { StandInFaceEngine.unloadFaces(); }

  @Implementation protected static float nativeIRLive() { return 1f; }

  /**
   * The IR frame is ignored: faces are found in the RGB frame, using its own width and height.
   */
  @Implementation protected static int nativeIRDetectFaces(byte[] irImages, byte[] rgbImages, int irWidth, int irHeight, int rgbWidth, int rgbHeight, AceFaceInfo[] aceFaceInfos) {
    return StandInFaceEngine.detectFrame(rgbImages, rgbWidth, rgbHeight, aceFaceInfos);
  }
}
