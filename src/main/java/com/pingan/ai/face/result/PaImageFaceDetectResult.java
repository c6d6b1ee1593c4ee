/*
 * Result of detecting a face in an image: a message code, the passing PaFaceDetectImage, its
 * feature array, and a liveness score with its threshold, plus age and gender.
 */
package com.pingan.ai.face.result;

/**
 * 解析bmp图片检测成功后的返回结果
 */
public class PaImageFaceDetectResult {

  public int message;        // 质量检测失败的原因

  public PaFaceDetectImage facePassImage;

  public float[] feature;

  public float livenessScore;

  public float livenessThreshold;

  public int age;

  public int gender;

  public PaImageFaceDetectResult() {

  }

  /**
   * Age and gender are not parameters here and stay 0 unless set afterward.
   */
  public PaImageFaceDetectResult(int message, PaFaceDetectImage facePassImage, float[] feature, float livenessScore, float livenessThreshold) {
    this.message = message;
    this.facePassImage = facePassImage;
    this.feature = feature;
    this.livenessScore = livenessScore;
    this.livenessThreshold = livenessThreshold;
  }
}
