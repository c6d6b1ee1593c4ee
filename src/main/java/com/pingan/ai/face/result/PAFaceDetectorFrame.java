/*
 * Serializable carrier for one frame's detection outcome: an int result code, an array of
 * PAceFaceDetector.AceFaceInfo entries and a face count, each read and written through plain
 * getters and setters.
 */
package com.pingan.ai.face.result;

import java.io.Serializable;

import pingan.ai.paverify.vertify.PAceFaceDetector;

/**
 * 门禁实时帧添加对应的人脸信息和帧数据
 */
public class PAFaceDetectorFrame implements Serializable {

    private int detectResult;

    private PAceFaceDetector.AceFaceInfo[] aceFaceInfos;

    /**
     * Set separately from aceFaceInfos, so nothing here keeps it equal to that array's length.
     */
    private int faceNum;


    public int getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(int result) {
        this.detectResult = result;
    }

    public PAceFaceDetector.AceFaceInfo[] getAceFaceInfos() {
        return aceFaceInfos;
    }

    public void setAceFaceInfos(PAceFaceDetector.AceFaceInfo[] aceFaceInfos) {
        this.aceFaceInfos = aceFaceInfos;
    }

    public int getFaceNum() {
        return faceNum;
    }

    public void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
    }

}
