/*
 * Result of a frame detection: a message code, the passing frame, its feature array, and a
 * liveness score with its threshold, plus age and gender.
 */
package com.pingan.ai.face.result;

/**
 * 帧检测成功后的返回结果
 */
public class PaFrameFaceDetectResult {

  public int message;        // 质量检测失败的原因

  public PaFaceDetectFrame facePassFrame;

  public float[] feature;

  public float livenessScore;

  public float livenessThreshold;

  public int age;

  public int gender;

  public PaFrameFaceDetectResult() {

  }

  /**
   * Sets only five fields, so age and gender stay 0 until assigned directly.
   */
  public PaFrameFaceDetectResult(int message, PaFaceDetectFrame facePassFrame, float[] feature, float livenessScore, float livenessThreshold) {
    this.message = message;
    this.facePassFrame = facePassFrame;
    this.feature = feature;
    this.livenessScore = livenessScore;
    this.livenessThreshold = livenessThreshold;
  }
}
