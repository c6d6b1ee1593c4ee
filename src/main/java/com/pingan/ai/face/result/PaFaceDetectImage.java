/*
 * Holds a Bitmap with the face's confidence, yaw, pitch, roll, brightness, blurness and rectangle,
 * all public and unchecked.
 */
package com.pingan.ai.face.result;

import android.graphics.Bitmap;

/**
 * bmp检测通过的人脸实体
 */
public class PaFaceDetectImage {

  public Bitmap bitmap;

  public float faceConfidence;

  public float yaw;

  public float pitch;

  public float roll;


  public float brightness;

  public float blurness;

  public int rectX;

  public int rectY;

  public int rectW;

  public int rectH;

}
