/*
 * Maps a screen orientation and a camera angle to a code from 0 to 3. In portrait, 90 gives 2 and
 * 270 gives 0; any other orientation gives the reverse.
 */
package com.pingan.ai.face.util;

import android.content.res.Configuration;

/**
 * Descreption 记录一些有效的方法
 */
public class RotationUtil {

  /**
   * 将屏幕方向和摄像头角度进行映射
   *
   * @param orienta 屏幕方向
   * @param angle   摄像头角度
   */
  public static int computeRotation(final int orienta, final int angle) {
    if (orienta == Configuration.ORIENTATION_PORTRAIT) {   //是竖屏
      if (angle == 90) {
        return 2;
      } else if (angle == 270) {
        return 0;
      }
    } else {
      if (angle == 90) {
        return 0;
      } else if (angle == 270) {
        return 2;
      }
    }
    // Angle 180 gives 1 in any orientation, and every other angle, such as 0 or 360, falls through
    // to 3.
    if (angle == 180) {
      return 1;
    }
    return 3;
  }
}
