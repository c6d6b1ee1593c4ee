/*
 * Keeps a face-feature gallery in a database and in the native PAceFaceDetector store, and wraps
 * native detection into PaAccessControlMessage status codes. init must run before any storage call
 * because it sets the dao field. initEngine then copies assets into the app files directory,
 * initialises the native engine from there and pushes every stored feature into the native store.
 * Export writes each feature as a featureId.bin float file, and import reads such files back,
 * stores them and adds them to the native store. Detection fills a caller-supplied AceFaceInfo
 * array whose first slot the build and distance methods then read.
 */
package com.pingan.ai.face.detector;

import android.app.Application;
import android.graphics.Bitmap;

import com.pingan.ai.face.common.PaAccessControlMessage;
import com.pingan.ai.face.entiry.ImageFrame;
import com.pingan.ai.face.entiry.PaFacePassFeature;
import com.pingan.ai.face.entiry.YuvInfo;
import com.pingan.ai.face.greendao.FeatureDbManager;
import com.pingan.ai.face.result.PaFaceDetectFrame;
import com.pingan.ai.face.result.PaFaceDetectImage;
import com.pingan.ai.face.util.FaceFileUtils;
import com.pingan.ai.face.util.PaAccessControlLogger;
import com.pingan.ai.face.util.RotationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pingan.ai.paverify.vertify.PAceFaceDetector;
import pingan.ai.paverify.vertify.PAceFaceDetector.AceFaceInfo;

public class FaceManager {
    /**
     * Null until init runs; every storage method dereferences it.
     */
    private FeatureDbManager dao;

    /**
     * The gender from the face attributes: 0 only when result[0] is strictly below result[1];
     * equal values give 1. The array needs at least two entries.
     */
    public int getGender(float[] result) {
        return result[0] < result[1] ? 0 : 1;
    }

    /**
     * The age from the face attributes: the third slot holds it as a float and is truncated
     * toward zero, so 2.9 gives 2.
     */
    public int getAge(float[] result) {
        return (int) result[2];
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final FaceManager INSTANCE = new FaceManager();
    }

    public static FaceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens the feature database that all add, delete, find and export calls go through.
     */
    public void init(Application application) {
        dao = FeatureDbManager.getInstance();
        dao.openDb(application);
    }

    /**
     * 导出所有特征到指定文件目录
     *
     * @param path 例如/storage/14E6-1405
     */
    public int exportAllFeatures(String path) {
        // mkdir makes only the last directory level; an existing path is used as is.
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        List<PaFacePassFeature> features = this.getAllFaces();
        // A null or empty gallery returns FACE_NOT_EXIST before any file is written.
        if (features == null || features.size() < 1) {
            return PaAccessControlMessage.FACE_NOT_EXIST;
        } else {
            for (int i = 0; i < features.size(); i++) {
                String featureId = features.get(i).getFeatureId();
                // Stored bytes are turned back into floats and written to path/featureId.bin, one
                // file per feature.
                FaceFileUtils.writeFeatureFile(FaceFileUtils.bytesToFloats(features.get(i).getFeature()), path + File.separator + featureId + ".bin");
            }
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    /**
     * 根据标签tag导出特征到指定文件目录
     *
     * @param path 例如/storage/14E6-1405
     */
    public int exportFeaturesByTag(String path, String tag) {
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        // Same as the full export, but only features with the given tag are written.
        List<PaFacePassFeature> features = this.getFacesByTag(tag);
        if (features == null || features.size() < 1) {
            return PaAccessControlMessage.FACE_NOT_EXIST;
        } else {
            for (int i = 0; i < features.size(); i++) {
                String featureId = features.get(i).getFeatureId();
                FaceFileUtils.writeFeatureFile(FaceFileUtils.bytesToFloats(features.get(i).getFeature()), path + File.separator + featureId + ".bin");
            }
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    /**
     * 导出到指定文件目录
     */
    public int exportFeature(String path, String featureId) {
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        PaFacePassFeature feature = this.getFace(featureId);
        // getFace also yields null when the lookup throws, so both cases return FACE_NOT_FOUND.
        if (feature == null)
            return PaAccessControlMessage.FACE_NOT_FOUND;
        FaceFileUtils.writeFeatureFile(FaceFileUtils.bytesToFloats(feature.getFeature()), path + File.separator + featureId + ".bin");
        return PaAccessControlMessage.RESULT_OK;
    }

    /**
     * 从指定的文件目录下导入特征
     */
    public int importFeaturesFromDir(String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        // listFiles gives null when the path is not a readable directory; an empty directory
        // returns the same FILE_NOT_FOUND.
        if (files == null || files.length == 0) {
            return PaAccessControlMessage.FILE_NOT_FOUND;
        }
        List<PaFacePassFeature> facePassFeatures = new ArrayList<>();
        int index = 0;
        for (File file1 : files) {
            // Any name containing ".bin" anywhere qualifies, and replace strips every occurrence,
            // so "a.bin.txt" becomes id "a.txt".
            if (file1.getName().contains(".bin")) {
                index++;
                // nanoTime plus a running count, so two files read within the same clock tick
                // still get different record ids.
                long recordId = System.nanoTime() + index;
                String fileId = file1.getName().replace(".bin", "");
                float[] featureFloats = FaceFileUtils.readFeatureFile(path + File.separator + file1.getName());
                byte[] featureData = FaceFileUtils.floatsToBytes(featureFloats);
                // Features imported this way all get the fixed tag "DefaultFeatureTag".
                facePassFeatures.add(new PaFacePassFeature(recordId, "DefaultFeatureTag", fileId, featureData));
                // Rows are written in batches of 1000 through insertOrReplaceAll; a failed batch
                // returns its code and stops the import.
                if (facePassFeatures.size() == 1000) {
                    int batchCode = addFaces(facePassFeatures);
                    if (batchCode != PaAccessControlMessage.RESULT_OK) {
                        return batchCode;
                    }
                    facePassFeatures.clear();
                }
                // The native store gets each feature as soon as it is read, while its database row
                // waits for its batch.
                PAceFaceDetector.nativeAddFaceIntoDataBase(fileId, featureFloats);
            }
        }
        // Writes the remainder, so 2500 files give batches of 1000, 1000 and then 500 here.
        if (facePassFeatures.size() > 0) {
            int batchCode = this.addFaces(facePassFeatures);
            if (batchCode != PaAccessControlMessage.RESULT_OK) {
                return batchCode;
            }
            facePassFeatures.clear();
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    /**
     * 从指定的文件目录按标签导入特征
     */
    public int importFeaturesFromDirByTag(String path, String tag) {
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null || files.length == 0) {
            return PaAccessControlMessage.FILE_NOT_FOUND;
        }
        int index = 0;
        for (File file1 : files) {
            String name = file1.getName();
            // Only the last four characters are tested, so "a.bin" matches and "a.bin.txt" does
            // not; names shorter than four characters can never match.
            String test = name.length() >= 4 ? name.substring(name.length() - 4, name.length()) : name;
            if (test.contains(".bin")) {
                index++;
                long recordId = System.nanoTime() + index;
                String fileId = file1.getName().replace(".bin", "");
                float[] featureFloats = FaceFileUtils.readFeatureFile(path + File.separator + file1.getName());
                byte[] featureData = FaceFileUtils.floatsToBytes(featureFloats);
                PaFacePassFeature facePassFeature = new PaFacePassFeature(recordId, tag, fileId, featureData);
                // Inserts one row at a time. A failed insert stops the import with its code, and
                // only inserted features go to the native store.
                int addCode = this.addFace(facePassFeature);
                if (addCode != PaAccessControlMessage.RESULT_OK) {
                    return addCode;
                }
                PAceFaceDetector.nativeAddFaceIntoDataBase(fileId, featureFloats);
            }
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    public int addFace(PaFacePassFeature facePassFeature) {
        // Any exception from the insert, whatever its cause, is reported as FACE_EXIST.
        try {
            dao.insertFeature(facePassFeature);
        } catch (Exception e) {
            return PaAccessControlMessage.FACE_EXIST;
        }

        return PaAccessControlMessage.RESULT_OK;
    }

    public int addFaces(List<PaFacePassFeature> list) {
        try {
            // Insert-or-replace for the whole list; any exception is reported as FACE_EXIST.
            dao.insertOrReplaceAll(list);
        } catch (Exception e) {
            return PaAccessControlMessage.FACE_EXIST;
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    public void deleteFace(PaFacePassFeature facePassFeature) {
        dao.deleteFeature(facePassFeature);
    }

    public void deleteAllFaces() {
        dao.deleteAll();
    }

    public void updateFace(PaFacePassFeature facePassFeature, PaFacePassFeature newFacePassFeature) {
        long recordId = facePassFeature.getRecordId();
        // Only the recordId of the first argument is used to find the row; with no such row the
        // call returns silently.
        PaFacePassFeature updateFeature = dao.findById(recordId);
        if (updateFeature == null) {
            return;
        }
        // Tag, featureId and feature come from the second argument while the row keeps its
        // recordId; only the database row changes here.
        updateFeature.setTag(newFacePassFeature.getTag());
        updateFeature.setFeatureId(newFacePassFeature.getFeatureId());
        updateFeature.setFeature(newFacePassFeature.getFeature());
        dao.updateFeature(updateFeature);
    }

    public PaFacePassFeature getFace(String fileId) {
        PaFacePassFeature facePassFeature = null;
        try {
            // Exceptions are swallowed, so a failed lookup and a missing id both return null.
            facePassFeature = dao.findByFeatureId(fileId);
        } catch (Exception e) {
        }
        return facePassFeature;
    }

    public List<PaFacePassFeature> getFacesByTag(String tag) {
        return dao.findByTag(tag);
    }

    public List<PaFacePassFeature> getAllFaces() {
        return dao.loadAllFeatures();
    }

    /**
     * 初始化引擎并将图库添加到引擎中
     */
    public int initEngine(Application application) {
        String path = application.getFilesDir().getAbsolutePath();
        // Assets must be in the files directory before nativeInitialize reads from that path.
        FaceFileUtils.copyAssets(application, path);
        boolean state = PAceFaceDetector.nativeInitialize(path);
        PaAccessControlLogger.e("nativeInitialize :" + state);
        int result = state ? PaAccessControlMessage.RESULT_OK : PaAccessControlMessage.MOUDLE_INIT_ERROR;
        List<PaFacePassFeature> list = this.getAllFaces();
        // Stored features are pushed to the native store even when initialisation failed; the
        // returned code reflects only nativeInitialize.
        if (list != null && list.size() >= 1) {
            for (int i = 0; i < list.size(); i++) {
                PAceFaceDetector.nativeAddFaceIntoDataBase(list.get(i).getFeatureId(),
                        FaceFileUtils.bytesToFloats(list.get(i).getFeature()));
            }
        }
        return result;
    }

    public void release() {
        // The native face store is unloaded before the engine is destroyed.
        PAceFaceDetector.nativeUnloadFacesDataBase();
        PAceFaceDetector.nativeDestroy();
    }

    public int detectIrFaces(final YuvInfo rgbInfo, final YuvInfo irInfo, AceFaceInfo[] faceInfo) {
        // IR data and sizes come before the RGB ones in this native call. A nonzero native code
        // and a face count below one both map to NO_FACE, and faceInfo needs at least one element.
        int code = PAceFaceDetector.nativeIRDetectFaces(irInfo.yuvData, rgbInfo.yuvData, irInfo.width, irInfo.height, rgbInfo.width, rgbInfo.height, faceInfo);
        if (code != PaAccessControlMessage.RESULT_OK) {
            return PaAccessControlMessage.NO_FACE;
        }
        if (faceInfo[0].faceNum < 1) {
            return PaAccessControlMessage.NO_FACE;
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    public int detectFaces(ImageFrame frameData, AceFaceInfo[] faceInfo) {
        // A nonzero native code and a face count below one both become NO_FACE; faceInfo must hold
        // at least one element.
        int code = PAceFaceDetector.nativeDetectFaces(frameData.data, frameData.width, frameData.height, frameData.orientation, faceInfo);
        if (code != PaAccessControlMessage.RESULT_OK)
            return PaAccessControlMessage.NO_FACE;
        if (faceInfo[0].faceNum < 1)
            return PaAccessControlMessage.NO_FACE;
        return PaAccessControlMessage.RESULT_OK;
    }

    public int detectFacesByFile(final String filePath, final AceFaceInfo[] faceInfo) {
        // Same mapping as detectFaces, but the native side reads the image from filePath.
        int code = PAceFaceDetector.nativeDetectFacesByFile(filePath, faceInfo);
        if (code != PaAccessControlMessage.RESULT_OK)
            return PaAccessControlMessage.NO_FACE;
        if (faceInfo[0].faceNum < 1) {
            return PaAccessControlMessage.NO_FACE;
        }
        return PaAccessControlMessage.RESULT_OK;
    }

    public int checkFaceDistance(final YuvInfo yuvInfo, final AceFaceInfo faceInfo) {
        int w = yuvInfo.width;
        int h = yuvInfo.height;
        int ymax = faceInfo.top;
        int ymin = faceInfo.bottom;
        int xmax = faceInfo.left;
        int xmin = faceInfo.right;
        // The face width is the absolute left-to-right span of the box; the height is computed but
        // only the width goes into the check.
        int w1 = Math.abs(xmax - xmin);
        int h1 = Math.abs(ymax - ymin);
        // The face width is compared against the shorter frame side, so a portrait and a landscape
        // frame of the same size give the same result.
        int size = w < h ? w : h;
        int code = getDistanceResult(size, w1);
        return code;
    }

    public int checkFaceDistance(final ImageFrame frame, final AceFaceInfo faceInfo) {
        int w = frame.width;
        int h = frame.height;
        int ymax = faceInfo.top;
        int ymin = faceInfo.bottom;
        int xmax = faceInfo.left;
        int xmin = faceInfo.right;
        int w1 = Math.abs(xmax - xmin);
        int h1 = Math.abs(ymax - ymin);
        int size = w < h ? w : h;
        // Same check as the YuvInfo overload, using the ImageFrame size.
        int code = getDistanceResult(size, w1);
        return code;
    }

    public PaFaceDetectFrame buildDetectFrame(final ImageFrame frame, final AceFaceInfo[] faceInfo) {
        PaFaceDetectFrame detectFrame = new PaFaceDetectFrame();
        detectFrame.frame = frame.data;
        detectFrame.frmaeWidth = frame.width;
        detectFrame.frameHeight = frame.height;
        detectFrame.frameOri = frame.orientation;
        detectFrame.rectX = faceInfo[0].left;
        detectFrame.rectY = faceInfo[0].top;
        // The rectangle comes from the first detected face only, with width right minus left and
        // height bottom minus top.
        detectFrame.rectW = faceInfo[0].right - faceInfo[0].left;
        detectFrame.rectH = faceInfo[0].bottom - faceInfo[0].top;
        detectFrame.faceConfidence = faceInfo[0].landmarkscore;
        // Pose slots 0, 1 and 2 are taken as yaw, roll and pitch; these native getters take no
        // arguments, so their values come from the engine's own state rather than from the frame
        // passed in.
        float[] pose = PAceFaceDetector.nativeGetPose();
        detectFrame.yaw = pose[0];
        detectFrame.roll = pose[1];
        detectFrame.pitch = pose[2];
        detectFrame.blurness = PAceFaceDetector.nativeGetBlur();
        detectFrame.brightness = PAceFaceDetector.nativeGetIllumination();
        return detectFrame;
    }

    public PaFaceDetectImage buildDetectImage(final String filePath, final AceFaceInfo[] faceInfo) {
        PaFaceDetectImage detectImage = new PaFaceDetectImage();
        try {
            // A decode failure leaves bitmap null, but the rectangle and quality values are still
            // filled.
            Bitmap image = FaceFileUtils.decodeBitmap(filePath);
            detectImage.bitmap = image;
        } catch (Exception e) {
            detectImage.bitmap = null;
        }
        detectImage.rectX = faceInfo[0].left;
        detectImage.rectY = faceInfo[0].top;
        detectImage.rectW = faceInfo[0].right - faceInfo[0].left;
        detectImage.rectH = faceInfo[0].bottom - faceInfo[0].top;
        detectImage.faceConfidence = faceInfo[0].landmarkscore;
        float[] pose = PAceFaceDetector.nativeGetPose();
        detectImage.yaw = pose[0];
        detectImage.roll = pose[1];
        detectImage.pitch = pose[2];
        detectImage.blurness = PAceFaceDetector.nativeGetBlur();
        detectImage.brightness = PAceFaceDetector.nativeGetIllumination();
        return detectImage;
    }

    /**
     * Returns the native attribute array that getGender and getAge read from.
     */
    public float[] getAttributes() {
        return PAceFaceDetector.nativeAttriBute();
    }

    private int getDistanceResult(int size, int w) {
        // The ratio has bounds of 1/8 and 5/8, and values equal to either bound pass. On a 640x480
        // frame, a 100-wide face gives 0.208, which is OK; a 50-wide face gives 0.104, which is
        // TOO_FAR; a 320-wide face gives 0.667, which is TOO_CLOSE. When size is 0, a nonzero
        // width gives Infinity and returns TOO_CLOSE, while a zero width gives NaN and returns
        // RESULT_OK.
        float ratio = (float) w / size;
        if (ratio < 1f / 8)
            return PaAccessControlMessage.TOO_FAR;
        if (ratio > 5f / 8)
            return PaAccessControlMessage.TOO_CLOSE;
        return PaAccessControlMessage.RESULT_OK;
    }
}
