/*
 * Integer status codes shared by the face-detection API, with zero for success and 1001 upward for
 * detection, storage and frame-quality results. Callers compare returned ints against these
 * constants.
 */
package com.pingan.ai.face.common;

/**
 * 统一提供给外部使用
 */
public class PaAccessControlMessage {
    //检测结果正常
    public static final int RESULT_OK = 0;

    public static final int NO_FACE = 1001;//没检测到人脸
    public static final int HAS_FACE = 1002;//检测到人脸
    public static final int ILLEGAL_FACE = 1003;//非法人脸
    public static final int NORMAL_FACE = 1004;//合法人脸
    public static final int OUT_OF_MAX_FACE_NUM = 1005;//超过最大检测人脸程度
    public static final int ILLEGAL_ARGUMENT = 1006;//参数错误
    public static final int FACE_EXIST = 1007;//人脸已存在
    public static final int FACE_NOT_EXIST = 1008;//人脸不存在
    public static final int FILE_NOT_FOUND = 1009;//文件找不到
    public static final int ILLEGAL_FEATURE = 1010;//特征不合法
    /**
     * Returned when a single-id export finds no feature, while the bulk exports return
     * FACE_NOT_EXIST instead.
     */
    public static final int FACE_NOT_FOUND = 1011;
    public static final int MOUDLE_INIT_ERROR = 1012;//模块初始化异常

    /**
     * Frame-quality results: the distance check returns TOO_CLOSE or TOO_FAR.
     */
    public static final int TOO_CLOSE = 1013;//人脸太近
    public static final int TOO_FAR = 1014;//人脸太远
    public static final int BLURNESS_FAILED = 1015;//人脸模糊检测未通过
    public static final int TOO_DARK = 1016;//图片太暗
    public static final int TOO_BRIGHT = 1017;//图片太亮
    public static final int YRP_FAILED = 1018;//预览角度检测不合格

}
