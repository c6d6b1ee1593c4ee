package com.pingan.ai.face.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.pingan.ai.auth.common.AuthConfig;
import com.pingan.ai.auth.server.StandInLicenseServer;
import com.pingan.ai.face.impl.OnPaAccessControlInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PaAccessControlTest {

  static <T> T await(AtomicReference<T> ref) throws InterruptedException {
    for (int i = 0; i < 1000 && ref.get() == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return ref.get();
  }

  @Test
  public void initIsRefusedByTheLicenceServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    StandInLicenseServer server = new StandInLicenseServer();
    AuthConfig.serverUrl = server.url();
    AtomicReference<Integer> outcome = new AtomicReference<>();
    try {
      int started = PaAccessControl.getInstance().init(app, "appId", "appKey", "secretKey",
          new OnPaAccessControlInitListener() {
            @Override public void onSuccess() { outcome.set(0); }
            @Override public void onError(int code) { outcome.set(code); }
          });
      assertEquals(0, started);
      assertEquals(Integer.valueOf(-1001), await(outcome));
    } finally {
      server.stop();
    }
  }
}
