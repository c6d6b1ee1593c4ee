package com.pingan.ai.face.util;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Feature and file helpers of the SDK. A feature file (".bin") holds the floats as big-endian
 * 4-byte values, the layout the app writes its own feature files in.
 */
public class FaceFileUtils {

  /**
   * Maps the camera facing (mirror 1 = front camera) and its rotation to the detector's
   * orientation code 0-3: the front camera's mirrored image swaps 90 and 270.
   */
  public static int cameraOrientation(int mirror, int rotation) {
    return RotationUtil.computeRotation(mirror == 1 ? Configuration.ORIENTATION_PORTRAIT
        : Configuration.ORIENTATION_LANDSCAPE, rotation % 360);
  }

  public static byte[] featureToBytes(float[] feature) {
    ByteBuffer buffer = ByteBuffer.allocate(feature.length * 4);
    buffer.asFloatBuffer().put(feature);
    return buffer.array();
  }

  public static float[] bytesToFeature(byte[] bytes) {
    float[] feature = new float[bytes.length / 4];
    ByteBuffer.wrap(bytes).asFloatBuffer().get(feature);
    return feature;
  }

  public static byte[] floatsToBytes(float[] floats) {
    return featureToBytes(floats);
  }

  public static float[] bytesToFloats(byte[] bytes) {
    return bytesToFeature(bytes);
  }

  public static void writeFeatureFile(float[] feature, String path) {
    try (OutputStream out = new FileOutputStream(path)) {
      out.write(featureToBytes(feature));
    } catch (IOException e) {
      PaAccessControlLogger.e("writeFeatureFile " + path + ": " + e);
    }
  }

  /**
   * Returns null when the file cannot be read.
   */
  public static float[] readFeatureFile(String path) {
    byte[] bytes = new byte[(int) new File(path).length()];
    try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
      in.readFully(bytes);
      return bytesToFeature(bytes);
    } catch (IOException e) {
      PaAccessControlLogger.e("readFeatureFile " + path + ": " + e);
      return null;
    }
  }

  /**
   * Copies the files at the top of the app's assets (the detector's models) into dir, keeping
   * those already there.
   */
  public static void copyAssets(Application application, String dir) {
    AssetManager assets = application.getAssets();
    try {
      for (String name : assets.list("")) {
        File target = new File(dir, name);
        if (target.exists()) {
          continue;
        }
        try (InputStream in = assets.open(name); OutputStream out = new FileOutputStream(target)) {
          byte[] buffer = new byte[8192];
          int n;
          while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
          }
        } catch (IOException e) {
          // a folder of the assets, not a file: opening it fails before the target is made;
          // a copy that fails partway drops its partial file so a later run copies it again
          if (target.delete()) {
            PaAccessControlLogger.e("copyAssets " + name + ": " + e);
          }
        }
      }
    } catch (IOException e) {
      PaAccessControlLogger.e("copyAssets: " + e);
    }
  }

  public static Bitmap decodeBitmap(String path) {
    return BitmapFactory.decodeFile(path);
  }
}
