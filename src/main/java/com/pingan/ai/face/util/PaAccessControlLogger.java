/*
 * Static wrappers over android.util.Log that print only while one shared debug flag is true.
 * setLogEnable sets the flag, and the overloads without a tag use TAG.
 */
package com.pingan.ai.face.util;

import android.util.Log;

public class PaAccessControlLogger {

  public static final String TAG = "PaAccessControl";

  /**
   * Starts false, so every method here does nothing until setLogEnable(true) is called; one call
   * affects all callers in the process.
   */
  private static boolean debug = false;

  public static void d(String tag, String msg) {
    if (debug) {
      Log.d(tag, msg);
    }
  }

  public static void d(String msg) {
    if (debug) {
      Log.d(TAG, msg);
    }
  }

  public static void v(String msg) {
    if (debug) {
      Log.v(TAG, msg);
    }
  }

  public static void v(String tag, String msg) {
    if (debug) {
      Log.v(tag, msg);
    }
  }

  public static void log(String msg) {
    if (debug) {
      Log.d(TAG, msg);
    }
  }

  public static void log(String tag, String msg) {
    if (debug) {
      Log.d(tag, msg);
    }
  }

  public static void i(String tag, String info) {
    if (debug) {
      Log.i(tag, info);
    }
  }

  public static void i(String info) {
    if (debug) {
      Log.i(TAG, info);
    }
  }

  /**
   * The first argument is passed to Log as the tag, not as message text.
   */
  public static void e(String msg, String error) {
    if (debug) {
      Log.e(msg, error);
    }
  }

  public static void e(String e) {
    if (debug) {
      Log.e(TAG, e);
    }
  }

  public static void setLogEnable(boolean enable) {
    debug = enable;
  }

}
