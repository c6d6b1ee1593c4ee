/*
 * Runs face access control as a process-wide singleton: it authorizes with a server, starts the
 * native engine, detects faces in camera frames and image files, and keeps a face store that the
 * engine and the native database hold side by side. Camera frames, either single images or IR
 * pairs, go into bounded deques that a worker thread drains; each frame passes face detection, a
 * distance check, quality checks, optional liveness, feature extraction and optional attributes.
 * Outcomes go to a handler on the main looper, which passes them to the listener only while
 * offering is true. The call order is initialize, optionally setConfig, then startFrameDetect, the
 * offer methods and stopFrameDetect.
 */
package com.pingan.ai.face.detector;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pingan.ai.auth.manager.FaceAuthManager;
import com.pingan.ai.face.common.PaAccessControlMessage;
import com.pingan.ai.face.common.PaFaceDetectConfig;
import com.pingan.ai.face.entiry.ImageFrame;
import com.pingan.ai.face.entiry.PaAccessControlFace;
import com.pingan.ai.face.entiry.PaFacePassFeature;
import com.pingan.ai.face.entiry.YuvInfo;
import com.pingan.ai.face.impl.OnFaceDetectListener;
import com.pingan.ai.face.impl.OnPaAccessControlInitListener;
import com.pingan.ai.face.result.PaFaceCompareResult;
import com.pingan.ai.face.result.PaFaceDetectFrame;
import com.pingan.ai.face.result.PaFaceDetectImage;
import com.pingan.ai.face.result.PaFrameFaceDetectResult;
import com.pingan.ai.face.result.PaImageFaceDetectResult;
import com.pingan.ai.face.util.FaceFileUtils;
import com.pingan.ai.face.util.PaAccessControlLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import pingan.ai.paverify.vertify.PAceFaceDetector;

public class FaceAccessController {

  /**
   * Shared FaceManager instance that every detection, attribute and face-store call in this class
   * goes through.
   */
  FaceManager engine = FaceManager.getInstance();
  private PaFaceDetectConfig config;
  private OnFaceDetectListener detectListener;
  /**
   * Set true only in the authorization success callback once engine.initEngine returns 0, and
   * cleared by deInit; while true, initialize reports success at once and does nothing else.
   */
  private boolean initialized;

  /**
   * Capacity-5 queues created by startFrameDetect, cleared by stopOffer and nulled by
   * stopFrameDetect; frameQueue serves normal mode and the two IR queues serve irEnabled mode.
   */
  private BlockingDeque<ImageFrame> frameQueue = null;
  private BlockingDeque<YuvInfo> irInfoQueue = null;
  private BlockingDeque<YuvInfo> irFrameQueue = null;
  private ResultHandler resultHandler;
  private DetectThread detectThread = null;
  private Thread workerThread = null;
  /**
   * Gate read by the offer methods, by the detect methods between native steps and by
   * ResultHandler; while false, incoming frames are dropped and no callback reaches the listener.
   */
  private volatile boolean offering = false;
  /**
   * The worker thread writes these fields for each frame and postResult or ResultHandler reads
   * them; each keeps its last value until a later frame overwrites it.
   */
  private PaFaceDetectFrame facePassFrame;
  private PAceFaceDetector.FaceConfig faceConfig;
  private float livenessScore;
  private float[] feature;
  /**
   * Gender and age stay at -1 until attributes are first computed, and are only refreshed while
   * attributeEnable is set.
   */
  private int gender;
  private int age;
  /**
   * registerFace refuses a new face only when the stored count is greater than this; at
   * Integer.MAX_VALUE that test cannot pass, because a list size is an int.
   */
  private int maxFaceCount;
  /**
   * Loop condition of DetectThread, set true by startFrameDetect and false by stopFrameDetect.
   */
  private volatile boolean running = true;

  public FaceAccessController() {
    maxFaceCount = Integer.MAX_VALUE;
    gender = -1;
    age = -1;
    config = new PaFaceDetectConfig();
    resultHandler = null;
    faceConfig = null;
    facePassFrame = null;
  }

  public void setDetectListener(OnFaceDetectListener listener) {
    detectListener = listener;
  }

  /**
   * The holder idiom defers creating the instance until InstanceHolder is first used, and the
   * JVM's class initialization makes that creation happen once across threads.
   */
  public static FaceAccessController getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Success is reported asynchronously: the listener gets onSuccess only after server
   * authorization succeeds and engine.initEngine returns 0, and gets onError with the auth or
   * engine code otherwise.
   */
  public void initialize(final Application context, String baseUrl, String appId, String appKey,
      final OnPaAccessControlInitListener listener) {
    if (initialized) {
      listener.onSuccess();
      return;
    }
    // The handler is created first and bound to the main looper, so every later listener callback
    // runs on the main thread.
    ensureHandler();
    initEngine(context);
    PAceFaceDetector.nativeClassInit();
    initWithAuth(context, baseUrl, appId, appKey, listener);
    PaAccessControlLogger.e("init success");
  }


  private void initEngine(final Application context) {
    engine.init(context);
  }

  private void initWithAuth(final Application context, String baseUrl, String appId, String appKey,
      final OnPaAccessControlInitListener listener) {
    authorize(context, baseUrl, appId, appKey, listener);
  }

  private void authorize(final Application context, String baseUrl, String appId, String appKey,
      final OnPaAccessControlInitListener listener) {
    // The app id, key and server URL are set on the shared auth manager before authorize runs, and
    // the callback finishes initialization.
    FaceAuthManager.getInstance().setAppId(appId)
        .setAppKey(appKey)
        .setServerUrl(baseUrl)
        .authorize(context, new FaceAuthManager.AuthCallback() {
          @Override
          public void onSuccess(String result) {
            // The engine is started only after authorization succeeds; any nonzero return goes to
            // the listener as the error code.
            int engineInit = engine.initEngine(context);
            if (engineInit == 0) {
              maxFaceCount = Integer.MAX_VALUE;
              initialized = true;
              listener.onSuccess();
            } else {
              listener.onError(engineInit);
            }
          }

          @Override
          public void onError(int code) {
            listener.onError(code);
          }
        });
  }

  private void ensureHandler() {
    if (resultHandler == null) {
      resultHandler = new ResultHandler(Looper.getMainLooper());
    }
  }

  /**
   * Drops pending messages and the handler, so postMessage and postResult do nothing until
   * initialize builds a new handler; the worker thread and queues are left to stopFrameDetect.
   */
  public void deInit() {
    if (resultHandler != null) {
      resultHandler.removeCallbacksAndMessages(null);
      resultHandler = null;
    }
    engine.release();
    initialized = false;
  }

  /**
   * @param config PaFaceDetectConfig实例
   */
  public void setConfig(PaFaceDetectConfig config) {
    // A null argument resets to defaults; a non-null one has its fields clamped in place and is
    // stored itself, so the caller keeps a reference to the live config.
    if (config == null) {
      this.config = new PaFaceDetectConfig();
      return;
    }
    // Each threshold gets a lower bound, so a confidence of 0.5 becomes 0.85 while 0.9 stays 0.9;
    // the yaw floor is 30, roll and pitch 20, blur 0.1 and minimum brightness 30.
    config.faceConfidenceThreshold =
        config.faceConfidenceThreshold < 0.85F ? 0.85F : config.faceConfidenceThreshold;
    config.yawThreshold = config.yawThreshold < 30.0F ? 30.0F : config.yawThreshold;
    config.rollThreshold = config.rollThreshold < 20.0F ? 20.0F : config.rollThreshold;
    config.pitchThreshold = config.pitchThreshold < 20.0F ? 20.0F : config.pitchThreshold;
    config.blurnessThreshold =
        config.blurnessThreshold < 0.1F ? 0.1F : config.blurnessThreshold;
    config.minBrightnessThreshold =
        config.minBrightnessThreshold < 30.0F ? 30.0F : config.minBrightnessThreshold;
    // The maximum brightness gets an upper bound instead: 250 becomes 240.
    config.maxBrightnessThreshold =
        config.maxBrightnessThreshold > 240.0F ? 240.0F : config.maxBrightnessThreshold;
    // The minimum scale is clamped into 0.1 to 0.3 and the maximum into 0.3 to 0.5, so the minimum
    // never exceeds the maximum; for example 0.05 becomes 0.1 and 0.7 becomes 0.5.
    config.detectFaceMinScale =
        config.detectFaceMinScale < 0.1D ? 0.1D : config.detectFaceMinScale;
    config.detectFaceMinScale =
        config.detectFaceMinScale > 0.3D ? 0.3D : config.detectFaceMinScale;
    config.detectFaceMaxScale =
        config.detectFaceMaxScale < 0.3D ? 0.3D : config.detectFaceMaxScale;
    config.detectFaceMaxScale =
        config.detectFaceMaxScale > 0.5D ? 0.5D : config.detectFaceMaxScale;
    this.config = config;
  }

  /**
   * Returns the live instance, so fields changed through it skip the clamping in setConfig and are
   * picked up when the next frame refreshes faceConfig.
   */
  public PaFaceDetectConfig getConfig() {
    if (config == null) {
      config = new PaFaceDetectConfig();
    }
    return config;
  }

  /**
   * 创建帧队列并启动检测线程
   */
  public void startFrameDetect() {
    // Must be paired with stopFrameDetect, which nulls workerThread so a fresh Thread is built
    // next time; calling start again on the same Thread throws IllegalThreadStateException.
    if (detectThread == null) {
      detectThread = new DetectThread();
    }
    if (workerThread == null) {
      workerThread = new Thread(detectThread);
    }
    // irEnabled is read here to pick the queues, and the worker reads it again on every pass, so
    // it should stay unchanged between start and stop or the worker may take from a null queue.
    if (config.irEnabled) {
      if(irInfoQueue == null) {
        // With capacity 5, offer returns false when the queue is full, so the camera thread drops
        // surplus frames instead of blocking.
        irInfoQueue = new LinkedBlockingDeque<>(5);
      }
      if(irFrameQueue == null) {
        irFrameQueue = new LinkedBlockingDeque<>(5);
      }
    } else {
      if(frameQueue == null) {
        frameQueue = new LinkedBlockingDeque<>(5);
      }
    }
    // Both flags are set before start so the loop runs at once and offers are accepted right away.
    running = true;
    offering = true;
    workerThread.start();
  }

  /**
   * stopOffer runs first so no new frames enter and pending callbacks are dropped; clearing
   * running and interrupting the worker then wakes any blocked take, whose exception ends the
   * loop.
   */
  public void stopFrameDetect() {
    stopOffer();
    try {
      running = false;
      if (detectThread != null) {
        workerThread.interrupt();
      }
      if (frameQueue != null) {
        frameQueue.clear();
        frameQueue = null;
      }
      if (irInfoQueue != null) {
        irInfoQueue.clear();
        irInfoQueue = null;
      }
      if (irFrameQueue != null) {
        irFrameQueue.clear();
        irFrameQueue = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // These are nulled in finally so the next startFrameDetect builds a new runnable and a new
      // thread.
      workerThread = null;
      detectThread = null;
    }
  }

  /**
   * Resumes accepting frames on the running worker without restarting it; it pairs with stopOffer.
   */
  public void startOffer() {
    offering = true;
    PaAccessControlLogger.e("startOffer");
  }

  /**
   * Clearing the queues keeps frames captured before a pause from being detected after startOffer,
   * and removing messages keeps stale results from reaching the listener.
   */
  public void stopOffer() {
    offering = false;
    if (resultHandler != null) {
      resultHandler.removeCallbacksAndMessages(null);
    }
    if (frameQueue != null) {
      frameQueue.clear();
    }
    if (irInfoQueue != null) {
      irInfoQueue.clear();
    }
    if (irFrameQueue != null) {
      irFrameQueue.clear();
    }
    PaAccessControlLogger.e("stopOffer");
  }

  /**
   * @param imageData 相机获取的每帧数据
   * @param imgWidth  相机获取的每帧数据宽度
   * @param height    相机获取的每帧数据高度
   * @param rotation  手机当前设备方向
   * @param mirror    镜像
   */
  public void offerFrame(byte[] imageData, int imgWidth, int height, int rotation, int mirror) {
    if (!offering) {
      return;
    }
    // frameQueue is null before startFrameDetect and in IR mode, so such frames are dropped
    // without error.
    if (frameQueue != null) {
      // Mirror and rotation are combined into one orientation value, and ImageFrame takes the
      // height before the width.
      int cameraOri = FaceFileUtils.cameraOrientation(mirror, rotation);
      ImageFrame frame = new ImageFrame(imageData, cameraOri, height, imgWidth);
      frameQueue.offer(frame);
    }
  }

  public void offerIrFrame(YuvInfo yuvInfo, YuvInfo yuv2Info) {
    if (!offering) {
      return;
    }
    if (irFrameQueue != null && irInfoQueue != null) {
      // The worker takes one item from each queue per pass, so the frame half is queued only when
      // the info half was accepted.
      if (irInfoQueue.offer(yuv2Info)) {
        irFrameQueue.offer(yuvInfo);
      }
    }
  }

  /**
   * Runs on the worker for IR pairs, the same pipeline as detectFrame but with IR detection and IR
   * liveness; each failed step posts its code and ends this frame.
   */
  public void detectIrFrame(YuvInfo yuvInfo, YuvInfo yuv2Info) {
    if (!offering) {
      return;
    }
    if (yuvInfo == null || yuv2Info == null) {
      return;
    }
    // Twenty slots with 216-float landmark arrays are allocated for the engine to fill; only slot
    // 0 is read afterwards, and its faceNum gives the face count.
    PAceFaceDetector.AceFaceInfo[] faceInfos = new PAceFaceDetector.AceFaceInfo[20];
    for (int i = 0; i < 20; ++i) {
      faceInfos[i] = new PAceFaceDetector.AceFaceInfo();
      faceInfos[i].landmarkposition = new float[216];
    }
    if (faceConfig == null) {
      faceConfig = new PAceFaceDetector.FaceConfig();
    }
    // faceConfig is reused and refreshed from config on every call, so config changes apply from
    // the next frame onward.
    faceConfig.trackingMode = config.trackingMode;
    faceConfig.usePyramid = config.usePyramid;
    faceConfig.detectFaceMinScale = config.getDetectFaceMinScale();
    faceConfig.detectFaceMaxScale = config.getDetectFaceMaxScale();
    PAceFaceDetector.setConfig(faceConfig);
    int ret = engine.detectIrFaces(yuvInfo, yuv2Info, faceInfos);
    // stopOffer may have run during the native call, so the results of a stopped session are
    // discarded here.
    if (!offering) {
      return;
    }
    // A nonzero return and zero faces both end in NO_FACE.
    if (ret == 0 && faceInfos[0].faceNum >= 1) {
      int errorCode = engine.checkFaceDistance(yuvInfo, faceInfos[0]);
      if (errorCode != 0) {
        postMessage(errorCode);
        return;
      }
      // facePassFrame is read by ResultHandler when 1002 is delivered, and feature and
      // livenessScore are copied into the result when 1004 is posted. Each is assigned before the
      // message that reports it.
      ImageFrame frame = new ImageFrame(yuvInfo.yuvData, yuvInfo.cameraOri, yuvInfo.height, yuvInfo.width);
      facePassFrame = engine.buildDetectFrame(frame, faceInfos);
      postMessage(PaAccessControlMessage.HAS_FACE);
      // The pose, blur, illumination, liveness and feature calls take no face argument, so they
      // depend on running right after this frame's detection on the same thread.
      errorCode = checkFaceQuality(faceInfos[0]);
      if (errorCode != 0) {
        postMessage(errorCode);
        return;
      }
      // With liveness off, livenessScore keeps its previous value, and postResult reports that
      // value.
      if (config.livenessEnabled) {
        PaAccessControlLogger.e("nativeIrDetectLive start");
        livenessScore = PAceFaceDetector.nativeIRLive();
        PaAccessControlLogger.e("nativeIrDetectLive end");
      }
      PaAccessControlLogger.e("nativeGetFeature start");
      feature = PAceFaceDetector.nativeGetFeature();
      PaAccessControlLogger.e("nativeGetFeature end");
      // 256 floats is the feature length that registerFace, updateFace and compareFace also
      // require.
      if (feature == null || feature.length != 256) {
        postMessage(PaAccessControlMessage.ILLEGAL_FEATURE);
        return;
      }
      if (!offering) {
        return;
      }
      PaAccessControlLogger.e("handlerMessage normalFace");
      if (config.attributeEnable) {
        float[] attributes = engine.getAttributes();
        gender = engine.getGender(attributes);
        age = engine.getAge(attributes);
      }
      postResult();
    } else {
      postMessage(PaAccessControlMessage.NO_FACE);
    }
  }

  /**
   * Worker path for normal frames, with the same step order and early exits as detectIrFrame but
   * using single-frame detection and nativeLive.
   */
  private void detectFrame(ImageFrame frame) {
    if (!offering) {
      return;
    }
    PAceFaceDetector.AceFaceInfo[] faceInfos = new PAceFaceDetector.AceFaceInfo[20];
    for (int i = 0; i < 20; ++i) {
      faceInfos[i] = new PAceFaceDetector.AceFaceInfo();
      faceInfos[i].landmarkposition = new float[216];
    }
    if (faceConfig == null) {
      faceConfig = new PAceFaceDetector.FaceConfig();
    }
    faceConfig.trackingMode = config.trackingMode;
    faceConfig.usePyramid = config.usePyramid;
    faceConfig.detectFaceMinScale = config.getDetectFaceMinScale();
    faceConfig.detectFaceMaxScale = config.getDetectFaceMaxScale();
    PAceFaceDetector.setConfig(faceConfig);
    PaAccessControlLogger.e("nativeDetectFacesByFrame start");
    int ret = engine.detectFaces(frame, faceInfos);
    PaAccessControlLogger.e("nativeDetectFacesByFrame end");
    if (!offering) {
      return;
    }
    if (ret == 0 && faceInfos[0].faceNum >= 1) {
      int errorCode = engine.checkFaceDistance(frame, faceInfos[0]);
      if (errorCode != 0) {
        postMessage(errorCode);
        return;
      }
      facePassFrame = engine.buildDetectFrame(frame, faceInfos);
      postMessage(PaAccessControlMessage.HAS_FACE);
      errorCode = checkFaceQuality(faceInfos[0]);
      if (errorCode != 0) {
        postMessage(errorCode);
        return;
      }
      if (config.livenessEnabled) {
        PaAccessControlLogger.e("nativeDetectLive start");
        livenessScore = PAceFaceDetector.nativeLive();
        PaAccessControlLogger.e("nativeDetectLive end");
      }
      PaAccessControlLogger.e("nativeGetFeature start");
      feature = PAceFaceDetector.nativeGetFeature();
      PaAccessControlLogger.e("nativeGetFeature end");
      if (feature == null || feature.length != 256) {
        postMessage(PaAccessControlMessage.ILLEGAL_FEATURE);
        return;
      }
      if (!offering) {
        return;
      }
      PaAccessControlLogger.e("handlerMessage normalFace");
      if (config.attributeEnable) {
        float[] attributes = engine.getAttributes();
        gender = engine.getGender(attributes);
        age = engine.getAge(attributes);
      }
      postResult();
    } else {
      postMessage(PaAccessControlMessage.NO_FACE);
    }
  }

  /**
   * 从指定文件检测人脸 获取人脸检测结果
   *
   * @param filePath 图片路径
   * @return 人脸检测结果
   */
  public PaImageFaceDetectResult detectFaceByFile(String filePath) {
    // Runs synchronously on the caller's thread and returns its result instead of posting it; it
    // writes the same feature, livenessScore, gender and age fields as the frame path.
    PaImageFaceDetectResult detectResult = new PaImageFaceDetectResult();
    PAceFaceDetector.AceFaceInfo[] faceInfos = new PAceFaceDetector.AceFaceInfo[20];
    for (int i = 0; i < 20; ++i) {
      faceInfos[i] = new PAceFaceDetector.AceFaceInfo();
      faceInfos[i].landmarkposition = new float[216];
    }
    if (faceConfig == null) {
      faceConfig = new PAceFaceDetector.FaceConfig();
    }
    // Tracking is turned off because a file is a single still image with no previous frame.
    faceConfig.trackingMode = false;
    faceConfig.usePyramid = config.usePyramid;
    faceConfig.detectFaceMinScale = config.getDetectFaceMinScale();
    faceConfig.detectFaceMaxScale = config.getDetectFaceMaxScale();
    PAceFaceDetector.setConfig(faceConfig);
    PaAccessControlLogger.e("nativeDetectFacesByFile start");
    int faceDetected = engine.detectFacesByFile(filePath, faceInfos);
    PaAccessControlLogger.e("nativeDetectFacesByFile end");
    // A nonzero detection return is passed to the caller as the message, with no image attached.
    if (faceDetected != 0) {
      detectResult.message = faceDetected;
      return detectResult;
    }
    PaFaceDetectImage facePassImage = engine.buildDetectImage(filePath, faceInfos);
    int errorCode = checkFaceQuality(faceInfos[0]);
    // A quality failure returns the built image with the error code but no feature.
    if (errorCode != 0) {
      detectResult.message = errorCode;
      detectResult.facePassImage = facePassImage;
      return detectResult;
    }
    if (config.livenessEnabled) {
      PaAccessControlLogger.e("nativeDetectLive start");
      livenessScore = PAceFaceDetector.nativeLive();
      PaAccessControlLogger.e("nativeDetectLive end");
    }
    PaAccessControlLogger.e("nativeGetFeature start");
    feature = PAceFaceDetector.nativeGetFeature();
    PaAccessControlLogger.e("nativeGetFeature end");
    if (feature != null && feature.length == 256) {
      if (config.attributeEnable) {
        float[] attributes = engine.getAttributes();
        gender = engine.getGender(attributes);
        age = engine.getAge(attributes);
      }
      detectResult.message = 0;
      detectResult.facePassImage = facePassImage;
      detectResult.feature = feature;
      if (config.livenessEnabled) {
        detectResult.livenessScore = livenessScore;
      }
      // The 0.8 liveness threshold is returned for the caller to compare against; this method does
      // not decide liveness itself.
      detectResult.livenessThreshold = 0.8F;
      detectResult.gender = gender;
      detectResult.age = age;
      return detectResult;
    } else {
      detectResult.message = PaAccessControlMessage.ILLEGAL_FEATURE;
      detectResult.facePassImage = facePassImage;
      return detectResult;
    }
  }

  /**
   * Validates the input, adds the face to the engine store and mirrors it into the native database
   * only when the engine returns 0; a 128-float feature, for example, returns ILLEGAL_ARGUMENT.
   */
  public int registerFace(String faceId, float[] faceFeature, String group) {
    if (TextUtils.isEmpty(faceId) || TextUtils.isEmpty(group) || faceFeature == null
        || faceFeature.length != 256) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    List<PaFacePassFeature> facePassFeatures = engine.getAllFaces();
    if (facePassFeatures.size() > maxFaceCount) {
      return PaAccessControlMessage.OUT_OF_MAX_FACE_NUM;
    }
    PaFacePassFeature paFeature = new PaFacePassFeature();
    paFeature.setCreateTime(System.currentTimeMillis());
    paFeature.setFeatureId(faceId);
    // Floats are stored as bytes, and getFace and compareFace turn them back with bytesToFeature.
    paFeature.setFeature(FaceFileUtils.featureToBytes(faceFeature));
    paFeature.setTag(group);
    int errorCode = engine.addFace(paFeature);
    if (errorCode == 0) {
      PAceFaceDetector.nativeAddFaceIntoDataBase(faceId, faceFeature);
    }
    return errorCode;
  }

  /**
   * Returns FACE_NOT_EXIST when the store lacks the id; otherwise the face is removed from both
   * the store and the native database.
   */
  public int deleteFace(String faceId) {
    if (TextUtils.isEmpty(faceId)) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    PaFacePassFeature feature = engine.getFace(faceId);
    if (feature == null) {
      return PaAccessControlMessage.FACE_NOT_EXIST;
    }
    engine.deleteFace(feature);
    PAceFaceDetector.nativeDeleteFaceFromDataBase(faceId);
    return 0;
  }

  /**
   * Each face tagged with the group is removed natively, then from the store; a null or empty
   * result returns FACE_NOT_EXIST.
   */
  public int deleteFacesByGroup(String faceGroup) {
    List<PaFacePassFeature> group;
    group = engine.getFacesByTag(faceGroup);
    if (group == null || group.size() < 1) {
      return PaAccessControlMessage.FACE_NOT_EXIST;
    }
    for (int i = 0; i < group.size(); ++i) {
      PaFacePassFeature groupItem = group.get(i);
      PAceFaceDetector.nativeDeleteFaceFromDataBase(groupItem.getFeatureId());
      engine.deleteFace(groupItem);
    }
    return 0;
  }

  /**
   * 清空数据库
   */
  public void unloadFaceDatabase() {
    PAceFaceDetector.nativeUnloadFacesDataBase();
    engine.deleteAllFaces();
  }

  /**
   * Both faces need ids and 256-float features, and an empty group on either is set to
   * DefaultFeatureTag on the caller's object; the old id must exist, then it is swapped for the
   * new one in the store and the native database.
   */
  public int updateFace(final PaAccessControlFace oldFace, final PaAccessControlFace newFace) {
    if (oldFace == null || newFace == null || TextUtils.isEmpty(oldFace.id) || TextUtils
        .isEmpty(newFace.id) || oldFace.feature == null
        || oldFace.feature.length != 256 || newFace.feature == null
        || newFace.feature.length != 256) {
      return PaAccessControlMessage.ILLEGAL_ARGUMENT;
    }
    if (TextUtils.isEmpty(oldFace.group)) {
      oldFace.group = "DefaultFeatureTag";
    }
    if (TextUtils.isEmpty(newFace.group)) {
      newFace.group = "DefaultFeatureTag";
    }
    PaFacePassFeature oldFeature = engine.getFace(oldFace.id);
    if (oldFeature == null) {
      return PaAccessControlMessage.FACE_NOT_EXIST;
    }
    PAceFaceDetector.nativeDeleteFaceFromDataBase(oldFace.id);
    PaFacePassFeature newFeature =
        new PaFacePassFeature(System.currentTimeMillis(), newFace.group, newFace.id,
            FaceFileUtils.featureToBytes(newFace.feature));
    engine.updateFace(oldFeature, newFeature);
    PAceFaceDetector.nativeAddFaceIntoDataBase(newFace.id, newFace.feature);
    return 0;
  }

  /**
   * Returns null for an empty or unknown id, otherwise the stored bytes converted back to floats
   * together with the tag.
   */
  public PaAccessControlFace getFace(String faceId) {
    if (TextUtils.isEmpty(faceId)) {
      return null;
    }
    PaFacePassFeature feature = engine.getFace(faceId);
    if (feature == null) {
      return null;
    }
    float[] featureData = FaceFileUtils.bytesToFeature(feature.getFeature());
    String tag = feature.getTag();
    return new PaAccessControlFace(faceId, featureData, tag);
  }

  /**
   * Returns null rather than an empty list when the group has no faces.
   */
  public List<PaAccessControlFace> getFacesByGroup(String faceFeatureGroup) {
    List<PaFacePassFeature> facePassFeatureList = engine.getFacesByTag(faceFeatureGroup);
    if (facePassFeatureList == null || facePassFeatureList.size() < 1) {
      return null;
    }
    List<PaAccessControlFace> faceList = new ArrayList<>();
    for (int i = 0; i < facePassFeatureList.size(); ++i) {
      PaFacePassFeature facePassFeature = facePassFeatureList.get(i);
      float[] featureData = FaceFileUtils.bytesToFeature(facePassFeature.getFeature());
      PaAccessControlFace face =
          new PaAccessControlFace(facePassFeature.getFeatureId(), featureData, facePassFeature.getTag());
      faceList.add(face);
    }
    return faceList;
  }

  /**
   * The faces listed here carry a null feature, only ids and groups; getFace returns the feature
   * of a single face.
   */
  public List<PaAccessControlFace> getAllFaces() {
    List<PaFacePassFeature> facePassFeatureList = engine.getAllFaces();
    if (facePassFeatureList == null || facePassFeatureList.size() < 1) {
      return null;
    }
    List<PaAccessControlFace> faceList = new ArrayList<>();
    for (int i = 0; i < facePassFeatureList.size(); ++i) {
      PaFacePassFeature feature = facePassFeatureList.get(i);
      PaAccessControlFace face =
          new PaAccessControlFace(feature.getFeatureId(), null, feature.getTag());
      faceList.add(face);
    }
    return faceList;
  }

  /**
   * A missing id on either side gives FACE_NOT_EXIST; otherwise the stored features are decoded
   * and passed to the float overload.
   */
  public PaFaceCompareResult compareFace(String faceId1, String faceId2) {
    PaFaceCompareResult compareResult = new PaFaceCompareResult();
    PaFacePassFeature feature1 = engine.getFace(faceId1);
    PaFacePassFeature feature2 = engine.getFace(faceId2);
    if (feature1 != null && feature2 != null) {
      float[] bytesToFeature1 = FaceFileUtils.bytesToFeature(feature1.getFeature());
      float[] bytesToFeature2 = FaceFileUtils.bytesToFeature(feature2.getFeature());
      return compareFace(bytesToFeature1, bytesToFeature2);
    } else {
      compareResult.message = PaAccessControlMessage.FACE_NOT_EXIST;
      return compareResult;
    }
  }

  /**
   * Only the raw native score and a fixed 0.59 threshold are returned, and the caller decides
   * whether the two faces match.
   */
  public PaFaceCompareResult compareFace(float[] faceFeature1, float[] faceFeature2) {
    PaFaceCompareResult result = new PaFaceCompareResult();
    if (faceFeature1 == null
        || faceFeature1.length != 256
        || faceFeature2 == null
        || faceFeature2.length != 256) {
      result.message = PaAccessControlMessage.ILLEGAL_ARGUMENT;
      return result;
    }
    float score = PAceFaceDetector.nativeCompareFeature(faceFeature1, faceFeature2);
    result.message = 0;
    result.compareScore = score;
    result.compareThreshold = 0.59F;
    return result;
  }

  public PaFaceCompareResult compareFaceToAll(float[] faceFeature1) {
    PaFaceCompareResult compareResult = new PaFaceCompareResult();
    if (faceFeature1 == null || faceFeature1.length != 256) {
      compareResult.message = PaAccessControlMessage.ILLEGAL_ARGUMENT;
      return compareResult;
    }
    // Searches the native database; the result array holds the best face id at index 0 and its
    // score as text at index 1.
    PAceFaceDetector.nativeCompareFeatureInDataBase(faceFeature1, 1);
    String[] compareFeatureInDataBaseResults =
        PAceFaceDetector.nativeGetCompareFeatureInDataBaseResult();
    String faceId = compareFeatureInDataBaseResults[0];
    String simliryScore = compareFeatureInDataBaseResults[1];
    // An empty id or score means no match and gives FACE_NOT_FOUND; Float.parseFloat throws
    // NumberFormatException on non-numeric text.
    if (!TextUtils.isEmpty(faceId) && !TextUtils.isEmpty(simliryScore)) {
      float compareScore = Float.parseFloat(simliryScore);
      PaFacePassFeature facePassFeature = engine.getFace(faceId);
      // An id the native side returns but the engine store lacks is reported as FACE_NOT_FOUND.
      if (facePassFeature == null) {
        Log.e("PaAccessControl", "faceId:" + faceId + ",compareScore:" + simliryScore + ",FACE_NOT_FOUND");
        compareResult.message = PaAccessControlMessage.FACE_NOT_FOUND;
        return compareResult;
      }
      PaAccessControlFace face = new PaAccessControlFace(facePassFeature.getFeatureId(),
          FaceFileUtils.bytesToFeature(facePassFeature.getFeature()), facePassFeature.getTag());
      compareResult.message = 0;
      compareResult.face = face;
      compareResult.compareScore = compareScore;
      compareResult.compareThreshold = 0.59F;
      return compareResult;
    } else {
      compareResult.message = PaAccessControlMessage.FACE_NOT_FOUND;
      return compareResult;
    }
  }

  /**
   * The result code becomes the message's what value; without a handler, before initialize or
   * after deInit, the message is dropped.
   */
  private void postMessage(int message) {
    if (resultHandler != null) {
      resultHandler.sendEmptyMessage(message);
    }
  }

  /**
   * The current field values are copied into a result object carried in msg.obj, so later frames
   * overwriting the fields do not change what this message delivers.
   */
  private void postResult() {
    PaFrameFaceDetectResult detectResult = new PaFrameFaceDetectResult();
    detectResult.message = 0;
    detectResult.facePassFrame = facePassFrame;
    detectResult.feature = feature;
    detectResult.livenessScore = livenessScore;
    detectResult.age = age;
    detectResult.gender = gender;
    // A local copy of the handler keeps the null check and the send on the same object even if
    // deInit nulls the field in between.
    ResultHandler handler = resultHandler;
    if (handler != null) {
      handler.obtainMessage(PaAccessControlMessage.NORMAL_FACE, detectResult).sendToTarget();
    }
  }

  /**
   * Runs on the main looper and passes messages on only while a listener is set and offering is
   * true; codes with no case are ignored.
   */
  private class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (detectListener == null || !offering) {
        return;
      }
      switch (msg.what) {
        case PaAccessControlMessage.NO_FACE:
        case PaAccessControlMessage.ILLEGAL_FACE:
        case PaAccessControlMessage.TOO_CLOSE:
        case PaAccessControlMessage.TOO_FAR:
        case PaAccessControlMessage.BLURNESS_FAILED:
        case PaAccessControlMessage.TOO_DARK:
        case PaAccessControlMessage.TOO_BRIGHT:
        case PaAccessControlMessage.YRP_FAILED:
        case PaAccessControlMessage.ILLEGAL_FEATURE:
          // Failure codes reach the listener with a null frame.
          detectListener.onFaceDetectFrame(msg.what, null);
          break;
        case PaAccessControlMessage.HAS_FACE:
          // facePassFrame is read when the message is handled, not when it was posted.
          detectListener.onFaceDetectFrame(msg.what, facePassFrame);
          break;
        case PaAccessControlMessage.NORMAL_FACE:
          PaFrameFaceDetectResult detectResult = (PaFrameFaceDetectResult) msg.obj;
          if (config.irEnabled) {
            detectResult.livenessThreshold = 0.8F;
          } else {
            detectResult.livenessThreshold = 0.8F;
          }
          detectListener.onFaceDetectResult(detectResult);
          break;
      }
    }
  }

  /**
   * Checks run in a fixed order and the first failure is returned: confidence, yaw, blur, then too
   * dark and too bright; a landmark score of 0.8 against 0.85 returns ILLEGAL_FACE before any
   * native pose call.
   */
  public int checkFaceQuality(PAceFaceDetector.AceFaceInfo faceInfo) {
    if (faceInfo.landmarkscore < config.faceConfidenceThreshold) {
      PaAccessControlLogger.e("judgeFaceQuality: illegal confidence=" + faceInfo.landmarkscore);
      return PaAccessControlMessage.ILLEGAL_FACE;
    }
    float[] pose = PAceFaceDetector.nativeGetPose();
    // The absolute value fails both directions, so a yaw of -35 or 35 fails against a threshold of
    // 30.
    if (Math.abs(pose[0]) > config.yawThreshold) {
      PaAccessControlLogger.e("judgeFaceQuality: illegal yaw=" + faceInfo.yaw);
      return PaAccessControlMessage.YRP_FAILED;
    }
    float blur = PAceFaceDetector.nativeGetBlur();
    // Lower blur values fail, so the native blur value is treated as higher for sharper faces.
    if (blur < config.blurnessThreshold) {
      PaAccessControlLogger.e("judgeFaceQuality: illegal blurness=" + faceInfo.blurness);
      return PaAccessControlMessage.BLURNESS_FAILED;
    }
    float illumination = PAceFaceDetector.nativeGetIllumination();
    // With the default bounds, an illumination of 25 returns TOO_DARK and 250 returns TOO_BRIGHT.
    if (illumination < config.minBrightnessThreshold) {
      PaAccessControlLogger.e("judgeFaceQuality: illegal brightness=" + faceInfo.darkness);
      return PaAccessControlMessage.TOO_DARK;
    }
    if (illumination > config.maxBrightnessThreshold) {
      PaAccessControlLogger.e("judgeFaceQuality: illegal brightness=" + faceInfo.darkness);
      return PaAccessControlMessage.TOO_BRIGHT;
    }
    return 0;
  }

  /**
   * Used as the Runnable of workerThread; each pass blocks on take, and any exception, including
   * the InterruptedException from stopFrameDetect, ends the loop.
   */
  private class DetectThread extends Thread {

    @Override
    public synchronized void run() {
      try {
        while (running) {
          if (config.irEnabled) {
            // The frame half is taken before the info half, matching the order in which
            // offerIrFrame pairs them.
            YuvInfo yuvInfo = irFrameQueue.take();
            YuvInfo yuv2Info = irInfoQueue.take();
            detectIrFrame(yuvInfo,yuv2Info);
          } else {
            ImageFrame frame = frameQueue.take();
            detectFrame(frame);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private static class InstanceHolder {

    private static final FaceAccessController instance = new FaceAccessController();
  }
}
