/*
 * Public-field holder for one comparison outcome: a message code, the matched face, a score and a
 * threshold. The no-argument constructor leaves face null and the numbers at zero.
 */
package com.pingan.ai.face.result;

import com.pingan.ai.face.entiry.PaAccessControlFace;

public class PaFaceCompareResult {

  public int message;

  public PaAccessControlFace face;

  public float compareScore;

  public float compareThreshold;

  public PaFaceCompareResult() {

  }

  public PaFaceCompareResult(int message, PaAccessControlFace face, float compareScore, float compareThreshold) {
    this.message = message;
    this.face = face;
    this.compareScore = compareScore;
    this.compareThreshold = compareThreshold;
  }
}
