package com.pingan.ai.face.manager;

import android.app.Application;
import android.text.TextUtils;

import com.pingan.ai.auth.common.AuthConfig;
import com.pingan.ai.face.common.PaAccessControlMessage;
import com.pingan.ai.face.detector.FaceAccessController;
import com.pingan.ai.face.detector.FaceManager;
import com.pingan.ai.face.common.PaFaceDetectConfig;
import com.pingan.ai.face.entiry.PaAccessControlFace;
import com.pingan.ai.face.entiry.YuvInfo;
import com.pingan.ai.face.impl.OnFaceDetectListener;
import com.pingan.ai.face.impl.OnPaAccessControlInitListener;
import com.pingan.ai.face.result.PaFaceCompareResult;
import com.pingan.ai.face.result.PaImageFaceDetectResult;
import com.pingan.ai.face.util.PaAccessControlLogger;

import java.io.File;
import java.util.List;

/**
 * Singleton front end over FaceAccessController and FaceManager. Each method checks its arguments
 * and returns 1006, or null for object results, before delegating.
 */
public class PaAccessControl {

  /**
   * Assigned only in init, so every other call that uses it expects init to have run first.
   */
  private FaceAccessController control = null;

  /**
   * Records whether startFrameDetect was forwarded, so repeated starts reach the controller only
   * once.
   */
  private boolean isStartFrameDetect = false;


  private PaAccessControl() {

  }

  /**
   * The JVM creates INSTANCE once, when Holder is first loaded on this call.
   */
  public static PaAccessControl getInstance() {
    return Holder.INSTANCE;
  }


  /**
   * 初始化
   *
   * @param application 程序的context
   * @param appId       appId
   * @param appKey      appKey
   * @param secretKey   secretKey
   * @param listener    初始化监听器
   * @return 结果code: 0 参数正确并已开始初始化 1006 参数错误
   */
  public int init(Application application,
                  String appId,
                  String appKey,
                  String secretKey,
                  OnPaAccessControlInitListener listener) {
    // All five arguments are required, and an empty string counts as missing.
    if (application == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils
            .isEmpty(secretKey)
            || listener == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    // A return of 0 only means initialization has begun; the outcome is reported through the
    // listener.
    control = FaceAccessController.getInstance();
    control.initialize(application, AuthConfig.serverUrl, appId, appKey, listener);
    return 0;
  }


  /**
   * 帧检测配置信息
   *
   * @return FaceDetectConfig 配置实体
   */
  public PaFaceDetectConfig getFaceDetectConfig() {
    return control.getConfig();
  }

  /**
   * 改变帧检测配置信息
   *
   * @param config 配置实体
   * @return 0 成功 1006 参数错误
   */
  public int setFaceDetectConfig(PaFaceDetectConfig config) {
    if (config == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    control.setConfig(config);
    return 0;
  }

  /**
   * 开始帧检测，已开始时不重复启动
   */
  public void startFrameDetect() {
    // Start is ignored until stopFrameDetect clears the flag.
    if (isStartFrameDetect) {
      return;
    }
    isStartFrameDetect = true;
    control.startFrameDetect();
  }


  /**
   * 停止帧检测
   */
  public void stopFrameDetect() {
    // Always forwards the stop, even if nothing was started, then clears the flag so a later start
    // goes through.
    control.stopFrameDetect();
    isStartFrameDetect = false;
  }


  /**
   * 开始offer数据
   */
  public void startOffer() {
    control.startOffer();
  }


  /**
   * 停止offer数据
   */
  public void stopOffer() {
    control.stopOffer();
  }


  /**
   * 传入帧图片数据
   *
   * @param frame       byte数据
   * @param width       图片宽度
   * @param height      图片高度
   * @param orientation 摄像头旋转角度
   * @param isFrontCam  是否前置摄像头
   *                    startOffer()-->offerFrameBuffer()-->stopOffer()
   */
  public int offerFrameBuffer(byte[] frame, int width, int height, int orientation,
                              int isFrontCam) {
    // Width and height of 0 pass. Orientation must be 0, 90, 180, 270 or 360, and isFrontCam must
    // be 0 or 1.
    if (frame == null || width < 0 || height < 0 ||
            (orientation != 0 && orientation != 90 && orientation != 180 && orientation != 270 && orientation != 360)
            || (isFrontCam != 1 && isFrontCam != 0)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    control.offerFrame(frame, width, height, orientation, isFrontCam);
    return 0;
  }


  /**
   * 传入帧图片数据
   *
   * @param visibleYuvInfo VISIBLE图片数据
   * @param irYuvInfo      NIR图片数据
   */
  public int offerIrFrameBuffer(YuvInfo visibleYuvInfo, YuvInfo irYuvInfo) {
    if (visibleYuvInfo == null || irYuvInfo == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    control.offerIrFrame(visibleYuvInfo, irYuvInfo);
    return 0;
  }


  /**
   * 解析本地图片生成特征值
   *
   * @param imagePath 本地图片的地址
   * @return 检测结果实体类 Result
   */
  public PaImageFaceDetectResult detectFaceByFile(String imagePath) {
    if (TextUtils.isEmpty(imagePath)) {
      return null;
    }
    // A path to a missing file returns null, the same as an empty path.
    File file = new File(imagePath);
    if (!file.exists()) {
      return null;
    }
    return control.detectFaceByFile(imagePath);
  }


  /**
   * 库中特征数组添加一条特征
   *
   * @param faceId  用户Id
   * @param feature 特征值
   */
  public int addLocalFace(String faceId, float[] feature) {
    // Features must hold exactly 256 floats. This overload stores the face under the tag
    // "DefaultFeatureTag".
    if (TextUtils.isEmpty(faceId) || feature == null || feature.length != 256) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.registerFace(faceId, feature, "DefaultFeatureTag");
  }


  /**
   * 库中特征数组添加一条特征
   *
   * @param faceId  用户Id
   * @param feature 特征值
   * @param group   图片特征的tag
   */
  public int addLocalFace(String faceId, float[] feature, String group) {
    if (TextUtils.isEmpty(faceId) || feature == null || feature.length != 256 || TextUtils.isEmpty(group)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.registerFace(faceId, feature, group);
  }


  /**
   * Only the face object is checked here. Its id, feature and group go to the controller
   * unchecked.
   */
  public int addLocalFace(PaAccessControlFace face) {
    if (face == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.registerFace(face.id, face.feature, face.group);
  }


  /**
   * 删除数据库中指定id上的特征存档
   *
   * @param faceId 用户id
   */
  public int deleteLocalFace(String faceId) {
    if (TextUtils.isEmpty(faceId)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.deleteFace(faceId);
  }


  /**
   * Deletes by face.id alone; the other fields of face are not used.
   */
  public int deleteLocalFace(PaAccessControlFace face) {
    if (face == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.deleteFace(face.id);
  }


  /**
   * 删除数据库中指定tag的所有特征存档
   *
   * @param group 图片特征的tag
   * @return 删除结果，参数错误时 1006
   */
  public int deleteLocalFaces(String group) {
    if (TextUtils.isEmpty(group)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.deleteFacesByGroup(group);
  }

  /**
   * 删除数据库中所有特征存档
   */
  public void deleteLocalFaces() {
    // Clears every stored face, with no argument to check and no result code.
    control.unloadFaceDatabase();
  }


  /**
   * 修改特征库中的特征文件
   * @param oldFace 原始特征实体
   * @param newFace 新的特征实体
   * @return 修改结果，参数错误时 1006
   */
  public int updateLocalFace(PaAccessControlFace oldFace, PaAccessControlFace newFace) {
    if (oldFace == null || newFace == null) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return control.updateFace(oldFace, newFace);
  }

  /**
   * 根据id查询特征库中的特征文件
   *
   * @param faceId 待查特征文件的用户id
   * @return 特征文件
   */
  public PaAccessControlFace queryLocalFace(String faceId) {
    if (TextUtils.isEmpty(faceId)) {
      return null;
    }
    return control.getFace(faceId);
  }

  /**
   * 根据tag查询特征库中的特征文件
   *
   * @param group 待查特征的tag
   * @return 特征文件
   */
  public List<PaAccessControlFace> queryLocalFaces(String group) {
    if (TextUtils.isEmpty(group)) {
      return null;
    }
    return control.getFacesByGroup(group);
  }

  /**
   * 获取数据库中所有特征
   *
   * @return 数据库中所有特征实体
   */
  public List<PaAccessControlFace> queryLocalFaces() {
    return control.getAllFaces();
  }


  /**
   * 对比特征值
   *
   * @param featureId1 用户id
   * @param featureId2 用户id
   * @return 对比结果，参数错误时 null
   */
  public PaFaceCompareResult compareFace(String featureId1, String featureId2) {
    if (TextUtils.isEmpty(featureId1) || TextUtils.isEmpty(featureId2)) {
      return null;
    }
    return control.compareFace(featureId1, featureId2);
  }


  /**
   * 对比特征值
   *
   * @param feature  特征
   * @param feature2 比对特征
   * @return 对比结果，参数错误时 null
   */
  public PaFaceCompareResult compareFace(float[] feature, float[] feature2) {
    // Both arrays must be 256 long, the same length addLocalFace accepts.
    if (feature == null || feature.length != 256 ||
            feature2 == null || feature2.length != 256) {
      return null;
    }
    return control.compareFace(feature, feature2);
  }

  /**
   * 与库中所有特征对比
   *
   * @param feature 特征
   * @return 对比结果，参数错误时 null
   */
  public PaFaceCompareResult compareFaceToAll(float[] feature) {
    if (feature == null || feature.length != 256) {
      return null;
    }
    return control.compareFaceToAll(feature);
  }


  /**
   * 导出数据库中指定id的特征
   *
   * @param faceId  用户Id
   * @param tempDir 导出的临时缓存文件夹地址
   */
  public int outputLocalFace(String faceId, String tempDir) {
    if (TextUtils.isEmpty(faceId) || TextUtils.isEmpty(tempDir)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    // Export and import go through FaceManager directly, not through control.
    return FaceManager.getInstance().exportFeature(tempDir, faceId);
  }


  /**
   * 导出数据库中指定tag的特征文件
   *
   * @param group   指定的特征tag
   * @param tempDir 导出的临时缓存文件夹地址
   * @return 导出结果，参数错误时 1006
   */
  public int outputLocalFaces(String group, String tempDir) {
    if (TextUtils.isEmpty(group) || TextUtils.isEmpty(tempDir)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return FaceManager.getInstance().exportFeaturesByTag(tempDir, group);
  }


  /**
   * 导出数据库中所有的特征文件
   *
   * @param tempDir 导出的临时缓存文件夹地址
   * @return 导出结果，参数错误时 1006
   */
  public int outputLocalFaces(String tempDir) {
    if (TextUtils.isEmpty(tempDir)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return FaceManager.getInstance().exportAllFeatures(tempDir);
  }


  /**
   * 将特征文件导入数据库中
   *
   * @param dirPath 导入的源文件夹地址
   * @return 导入结果，参数错误时 1006
   */
  public int inputLocalFaces(String dirPath) {
    if (TextUtils.isEmpty(dirPath)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return FaceManager.getInstance().importFeaturesFromDir(dirPath);
  }


  /**
   * 将特征文件导入数据库中,且标签为指定tag
   *
   * @param dirPath 导入的源文件夹地址
   * @param tag     此文件夹内所有特征文件导入到数据库中时统一打上的标签
   * @return 导入结果，参数错误时 1006
   */
  public int inputLocalFaces(String dirPath, String tag) {
    if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(tag)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    return FaceManager.getInstance().importFeaturesFromDirByTag(dirPath, tag);
  }


  /**
   * 资源文件等释放
   */
  public void deInit() {
    control.deInit();
  }


  public void release() {
    control.setDetectListener(null);
  }


  /**
   * 回调监听
   *
   * @param listener 监听
   */
  public void setOnPaAccessControlListener(OnFaceDetectListener listener) {
    // A null listener is ignored, so any listener already set stays in place.
    if (listener == null) {
      return;
    }
    control.setDetectListener(listener);
  }

  /**
   * 是否开启日志
   *
   * @param enabled 是否可用日志
   */
  public void setLogEnable(boolean enabled) {
    PaAccessControlLogger.setLogEnable(enabled);
  }


  /**
   * 获取SDK对应的版本号
   *
   * @return 版本号
   */
  public String getVersion() {
    // Fixed string, returned as is.
    return "2.2.0.1";
  }


  private static class Holder {
    private static final PaAccessControl INSTANCE = new PaAccessControl();
  }


}
