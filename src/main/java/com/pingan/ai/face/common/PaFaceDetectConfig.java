/*
 * Mutable settings for face detection. They cover flags for liveness, infrared input, attribute
 * output, pyramid use and tracking mode, and thresholds for confidence, head pose, blur,
 * brightness and face-size ratio. Every field is public and most have getter and setter pairs, so
 * reads through the field and through the accessor see the same value. Nothing here checks ranges
 * or the relation between paired limits; the field initialisers are the only values this class
 * sets.
 */
package com.pingan.ai.face.common;

/**
 * 人脸识别配置类
 */
public class PaFaceDetectConfig {
    public boolean livenessEnabled = false;//是否开启活体检测，默认不开启
    public float faceConfidenceThreshold = 0.85f;//人脸检测置信度阙值，默认为0.85

    /**
     * The three angle limits are independent floats with defaults of 30 for yaw and 20 for roll
     * and pitch; any value, including a negative one, is stored as given.
     */
    public float yawThreshold = 30;//左右旋转角阙值
    public float rollThreshold = 20;//倾斜角阙值
    public float pitchThreshold = 20;//俯仰角阙值

    public float blurnessThreshold = 0.1f;//人脸模糊阙值

    /**
     * The minimum of 30 and the maximum of 240 form a pair, but no setter keeps the minimum below
     * the maximum.
     */
    public float minBrightnessThreshold = 30;//最小亮度阙值
    public float maxBrightnessThreshold = 240;//最大亮度阙值

    /**
     * Read through both isIrEnabled and getIsIr, which return this same field.
     */
    public boolean irEnabled = false;

    public boolean attributeEnable = false;//是否输出属性

    /**
     * Has no getter or setter, so it is read and changed only through the public field.
     */
    public boolean usePyramid = true;

    public boolean trackingMode = false;

    /**
     * Both scales are fractions of the screen, for example 0.3 is thirty percent; nothing keeps
     * the maximum at or above the minimum.
     */
    public double detectFaceMaxScale = 0.3;//最大检测人脸占屏幕比例，默认0.3
    public double detectFaceMinScale = 0.1;//最小检测人脸占屏幕比例，默认0.1

    public boolean isIrEnabled() {
        return irEnabled;
    }

    public boolean isAttributeEnable() {
        return attributeEnable;
    }

    public void setAttributeEnable(boolean attributeEnable) {
        this.attributeEnable = attributeEnable;
    }

    public boolean isTrackingMode() {
        return trackingMode;
    }

    public void setTrackingMode(boolean trackingMode) {
        this.trackingMode = trackingMode;
    }

    public double getDetectFaceMaxScale() {
        return detectFaceMaxScale;
    }

    public void setDetectFaceMaxScale(double detectFaceMaxScale) {
        this.detectFaceMaxScale = detectFaceMaxScale;
    }

    public double getDetectFaceMinScale() {
        return detectFaceMinScale;
    }

    public void setDetectFaceMinScale(double detectFaceMinScale) {
        this.detectFaceMinScale = detectFaceMinScale;
    }

    /**
     * A second reader of irEnabled that gives the same result as isIrEnabled.
     */
    public boolean getIsIr() {
        return this.irEnabled;
    }

    public void setIrEnabled(boolean irEnabled) {
        this.irEnabled = irEnabled;
    }

    /**
     * 判断是否开启活体检测
     */
    public boolean isLivenessEnabled() {
        return livenessEnabled;
    }

    /**
     * 设置是否开启活体检测
     */
    public void setLivenessEnabled(boolean livenessEnabled) {
        this.livenessEnabled = livenessEnabled;
    }

    /**
     * 获取人脸检测置信度阙值
     */
    public float getFaceConfidenceThreshold() {
        return faceConfidenceThreshold;
    }

    /**
     * 设置人脸检测置信度阙值
     */
    public void setFaceConfidenceThreshold(float faceConfidenceThreshold) {
        this.faceConfidenceThreshold = faceConfidenceThreshold;
    }

    /**
     * 获取左右旋转yaw角阙值
     */
    public float getYawThreshold() {
        return yawThreshold;
    }

    /**
     * 设置左右旋转yaw角阙值
     */
    public void setYawThreshold(float yawThreshold) {
        this.yawThreshold = yawThreshold;
    }

    /**
     * 获取倾斜roll角阙值
     */
    public float getRollThreshold() {
        return rollThreshold;
    }

    /**
     * 设置倾斜roll角阙值
     */
    public void setRollThreshold(float rollThreshold) {
        this.rollThreshold = rollThreshold;
    }

    /**
     * 获取pitch俯仰角阙值
     */
    public float getPitchThreshold() {
        return pitchThreshold;
    }

    /**
     * 设置pitch俯仰角阙值
     */
    public void setPitchThreshold(float pitchThreshold) {
        this.pitchThreshold = pitchThreshold;
    }

    /**
     * 获取模糊度阙值
     */
    public float getBlurnessThreshold() {
        return blurnessThreshold;
    }

    /**
     * 设置模糊度阙值
     */
    public void setBlurnessThreshold(float blurnessThreshold) {
        this.blurnessThreshold = blurnessThreshold;
    }

    /**
     * 获取最小亮度阈值
     */
    public float getMinBrightnessThreshold() {
        return minBrightnessThreshold;
    }

    /**
     * 设置最小亮度阙值
     */
    public void setMinBrightnessThreshold(float minBrightnessThreshold) {
        this.minBrightnessThreshold = minBrightnessThreshold;
    }

    /**
     * 获取最大亮度阙值
     */
    public float getMaxBrightnessThreshold() {
        return maxBrightnessThreshold;
    }

    /**
     * 设置最大亮度阙值
     */
    public void setMaxBrightnessThreshold(float maxBrightnessThreshold) {
        this.maxBrightnessThreshold = maxBrightnessThreshold;
    }
}
