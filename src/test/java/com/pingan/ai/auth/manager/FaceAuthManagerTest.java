/*
 * Runs FaceAuthManager.authorize end to end against a small HTTP server on loopback and checks the
 * error code each refused or broken answer yields. serve() starts a server that gives one fixed
 * body, licenceAnswer() and field() build a licence payload in the shape the manager parses, and
 * authorize() sets the device id, starts the call and pumps the main looper until a callback
 * arrives. stopServer() stops whichever server the field holds after each test.
 */
package com.pingan.ai.auth.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The licence check's refusals. The test's own server answers as a licence server may; no licence here passes.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthManagerTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private HttpServer server;

  @After
  public void stopServer() {
    if (server != null) {
      server.stop(0);
    }
  }

  private String serve(String answer) throws IOException {
    // Port 0 lets the system pick a free port, and the returned URL uses the port that was
    // actually bound.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      // The request body is drained before the reply; the "/" context matches every path, so every
      // request gets the same answer.
      try (InputStream request = exchange.getRequestBody()) {
        while (request.read() >= 0) { }
      }
      byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/auth";
  }

  /**
   * The data field carries a JSON string, not a nested object. Code "0" gets the answer past the
   * server-code checks, so any error comes from the licence string itself.
   */
  private static String licenceAnswer(String licence) throws Exception {
    JSONObject data = new JSONObject().put("appId", "appId").put("result", licence);
    return new JSONObject().put("code", "0").put("msg", "ok").put("data", data.toString()).toString();
  }

  /** A licence field as LicenseCodec reads it: AES keyed by the SHA-256 of the key, Base64. */
  private static String field(String key, String text) throws Exception {
    // Only the first 16 of the digest's 32 bytes form the key, which gives AES-128. ECB with PKCS5
    // padding needs no IV.
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
    // NO_WRAP keeps the Base64 on one line, so no newline ends up inside the '|'-joined licence.
    return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
  }

  private Integer authorize(String url, boolean withDeviceId) throws InterruptedException {
    if (withDeviceId) {
      // ANDROID_ID is written only when asked. Without it the device has no id, which
      // aDeviceWithoutIdSendsNoRequest relies on.
      Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }
    AtomicReference<Integer> outcome = new AtomicReference<>();
    FaceAuthManager.getInstance().setAppId("appId").setAppKey("appKey").setServerUrl(url)
        .authorize(app, new FaceAuthManager.AuthCallback() {
          @Override public void onSuccess(String authToken) { outcome.set(0); }
          @Override public void onError(int error) { outcome.set(error); }
        });
    // The callback can come through the main looper, so each round idles it and sleeps 10 ms, for
    // up to 1000 rounds or about 10 seconds. If no callback comes, null is returned and the
    // caller's assertEquals fails.
    for (int i = 0; i < 1000 && outcome.get() == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return outcome.get();
  }

  @Test
  public void serverRefusalsMapToTheSdkCodes() throws Exception {
    // Server code "9997" gives -1004, "-1" gives -1000, and "5" gives -999.
    assertEquals(Integer.valueOf(-1004), authorize(serve("{\"code\":\"9997\",\"msg\":\"no\"}"), true));
    assertEquals(Integer.valueOf(-1000), authorize(serve("{\"code\":\"-1\",\"msg\":\"no\"}"), true));
    assertEquals(Integer.valueOf(-999), authorize(serve("{\"code\":\"5\",\"msg\":\"no\"}"), true));
  }

  @Test
  public void unreachableServerOrMalformedAnswersAreErrors() throws Exception {
    // Starting a server and then stopping it leaves a port where nothing listens, so the
    // connection fails with -1007. A body that is not JSON gives -1006, and so does a licence of
    // only five '|' fields.
    String url = serve("{}");
    server.stop(0);
    assertEquals(Integer.valueOf(-1007), authorize(url, true));
    assertEquals(Integer.valueOf(-1006), authorize(serve("not json"), true));
    assertEquals(Integer.valueOf(-1006), authorize(serve(licenceAnswer("k|a|t|v|e")), true));
  }

  @Test
  public void aDeviceWithoutIdSendsNoRequest() throws Exception {
    // Nothing listens on port 9 here. The test shows the call ends with -1008 for the missing
    // device id before any request is made.
    assertEquals(Integer.valueOf(-1008), authorize("http://127.0.0.1:9/auth", false));
  }

  @Test
  public void licenceFieldChecks() throws Exception {
    // Six plain fields give -1009. otherApp decrypts but names another package, which gives -1010.
    // expired names this app's package with a past date, which gives -1013.
    assertEquals(Integer.valueOf(-1009), authorize(serve(licenceAnswer("k|a|t|v|e|b")), true));
    String key = "key";
    String otherApp = String.join("|", key, field(key, "code"), field(key, "token"), field(key, "1"),
        field(key, "2099-01-01  00:00:00"), field(key, "other.app"));
    assertEquals(Integer.valueOf(-1010), authorize(serve(licenceAnswer(otherApp)), true));
    String expired = String.join("|", key, field(key, "code"), field(key, "token"), field(key, "1"),
        field(key, "2000-01-01  00:00:00"), field(key, app.getPackageName()));
    assertEquals(Integer.valueOf(-1013), authorize(serve(licenceAnswer(expired)), true));
  }
}
