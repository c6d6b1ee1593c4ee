/*
 * Tests PaAccessControl, the SDK's public entry point: init against StandInLicenseServer, live
 * frame detection, and export and import of library faces. await() pumps the main looper until a
 * callback fills the reference. Tests that need the engine call FaceManager.initEngine themselves,
 * and releaseEngine releases it after each test.
 */
package com.pingan.ai.face.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.pingan.ai.auth.common.AuthConfig;
import com.pingan.ai.auth.server.StandInLicenseServer;
import com.pingan.ai.face.detector.FaceAccessController;
import com.pingan.ai.face.detector.FaceManager;
import com.pingan.ai.face.impl.OnFaceDetectListener;
import com.pingan.ai.face.impl.OnPaAccessControlInitListener;
import com.pingan.ai.face.result.PaFrameFaceDetectResult;
import com.pingan.ai.face.util.FaceFileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PaAccessControlTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final PaAccessControl sdk = PaAccessControl.getInstance();

  @After
  public void releaseEngine() {
    FaceManager.getInstance().release();
  }

  /**
   * Each of up to 1000 rounds idles the main looper so posted callbacks run, then sleeps 10 ms. If
   * nothing arrives it returns null, and the caller's assertion fails.
   */
  private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
    for (int i = 0; i < 1000 && ref.get() == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return ref.get();
  }

  /** PaAccessControl.init against the licence-server stand-in; returns the listener's outcome. */
  private Integer initAgainstTheLicenceServer() throws Exception {
    // The device id and the server URL are both set before init. The URL goes into
    // AuthConfig.serverUrl, the same setting PaFaceSDk.auth fills from its settings file.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    StandInLicenseServer server = new StandInLicenseServer();
    AuthConfig.serverUrl = server.url();
    AtomicReference<Integer> outcome = new AtomicReference<>();
    try {
      // A return of 0 from init only means the call was accepted; the outcome comes later through
      // the listener. The finally block stops the server whether or not a code arrived.
      assertEquals(0, sdk.init(app, "appId", "appKey", "secretKey", new OnPaAccessControlInitListener() {
        @Override public void onSuccess() { outcome.set(0); }
        @Override public void onError(int code) { outcome.set(code); }
      }));
      return await(outcome);
    } finally {
      server.stop();
    }
  }

  @Test
  public void initIsRefusedByTheLicenceServer() throws Exception {
    assertEquals(Integer.valueOf(-1001), initAgainstTheLicenceServer());
  }

  @Test
  public void detectsAFaceInCameraFrames() throws Exception {
    initAgainstTheLicenceServer();
    // behind the licence: the engine is started with the SDK's own call
    assertEquals(0, FaceManager.getInstance().initEngine(app));
    AtomicReference<PaFrameFaceDetectResult> result = new AtomicReference<>();
    sdk.setOnPaAccessControlListener(new OnFaceDetectListener() {
      @Override public void onFaceDetectResult(PaFrameFaceDetectResult detected) { result.set(detected); }
    });
    // Calling start, stop and start again checks that detection can be restarted after a stop.
    sdk.startFrameDetect();
    sdk.stopFrameDetect();
    sdk.startFrameDetect();
    int width = 160;
    int height = 120;
    // NV21 is a full Y plane of width*height bytes followed by interleaved V and U at a quarter of
    // the resolution, so 160*120*3/2 gives 28800 bytes.
    byte[] nv21 = new byte[width * height * 3 / 2];
    for (int i = 0; i < nv21.length; i++) {
      // Y bytes hold the product x*y cut to a byte, which draws a pattern. Every chroma byte is
      // 128.
      nv21[i] = (byte) (i < width * height ? (i % width) * (i / width) : 128);
    }
    try {
      // Rotation 90 and flag 1 describe a front-camera frame, the same arguments
      // PaFaceSDk.feedCameraFrameBuffer passes. The return of 0 means the frame was accepted; the
      // detection result comes through the listener.
      assertEquals(0, sdk.offerFrameBuffer(nv21, width, height, 90, 1));
      assertEquals(0, await(result).message);
      assertEquals(256, result.get().feature.length);
      assertTrue(result.get().facePassFrame.rectW > 0);
    } finally {
      // Detection is stopped in finally so a failed assertion does not leave it running.
      sdk.stopFrameDetect();
    }
  }

  @Test
  public void exportsAFaceByIdAndByGroupAndImportsItUnderATag() {
    FaceManager.getInstance().init(app);
    FaceManager.getInstance().initEngine(app);
    FaceAccessController controller = FaceAccessController.getInstance();
    // A seeded random 256-float feature is registered directly, without any image detection.
    float[] feature = new float[256];
    Random random = new Random(7);
    for (int i = 0; i < feature.length; i++) {
      feature[i] = random.nextFloat();
    }
    controller.registerFace("s1", feature, "room1");
    File byId = new File(app.getCacheDir(), "byId");
    File byGroup = new File(app.getCacheDir(), "byGroup");
    // s1 is exported by id into byId, and group room1 into byGroup. The group export writes
    // s1.bin, whose contents must equal the registered feature.
    assertEquals(0, sdk.outputLocalFace("s1", byId.getPath()));
    assertEquals(0, sdk.outputLocalFaces("room1", byGroup.getPath()));
    assertArrayEquals(feature, FaceFileUtils.readFeatureFile(new File(byGroup, "s1.bin").getPath()), 0f);
    // After the unload, s1 comes back only from the byId export, and its group is now "restored"
    // in place of room1.
    controller.unloadFaceDatabase();
    assertEquals(0, sdk.inputLocalFaces(byId.getPath(), "restored"));
    assertEquals("restored", controller.getFace("s1").group);
    assertArrayEquals(feature, controller.getFace("s1").feature, 0f);
  }
}
