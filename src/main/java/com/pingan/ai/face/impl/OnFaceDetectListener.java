/*
 * Receives face detection output: subclasses must handle each frame result and may override the
 * frame callback, which takes a type code.
 */
package com.pingan.ai.face.impl;

import com.pingan.ai.face.result.PaFaceDetectFrame;
import com.pingan.ai.face.result.PaFrameFaceDetectResult;

public abstract class OnFaceDetectListener {
    public abstract void  onFaceDetectResult(PaFrameFaceDetectResult result);

    public void onFaceDetectFrame(int type, PaFaceDetectFrame frame) {
    }

}
