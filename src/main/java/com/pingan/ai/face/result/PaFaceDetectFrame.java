/*
 * Public holder for a frame byte array with its size and frameOri, plus the face's confidence,
 * pose angles, brightness, blurness and rectangle.
 */
package com.pingan.ai.face.result;

/**
 * 帧检测通过的人脸实体
 */
public class PaFaceDetectFrame {

  public byte[] frame;

  public int frmaeWidth;

  public int frameHeight;

  public float faceConfidence;

  public float yaw;

  public float pitch;

  public float roll;


  public float brightness;

  public int frameOri;

  public float blurness;

  public int rectX;

  public int rectY;

  public int rectW;

  public int rectH;

}
