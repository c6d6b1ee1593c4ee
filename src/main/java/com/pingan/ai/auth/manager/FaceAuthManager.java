package com.pingan.ai.auth.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pingan.ai.auth.license.LicenseCodec;
import com.pingan.ai.auth.model.AuthResponse;
import com.pingan.ai.auth.common.AuthConfig;
import com.pingan.ai.auth.http.HttpCallback;
import com.pingan.ai.auth.http.HttpClient;
import com.pingan.ai.auth.device.DeviceInfo;
import com.pingan.ai.auth.device.PrefsStore;
import com.pingan.ai.auth.jni.NativeAiFaceAuthAPI;

import dalvik.system.PathClassLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthManager {
    public interface AuthCallback {
        void onSuccess(String authToken);

        void onError(int error);
    }

    private static volatile FaceAuthManager instance;

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static FaceAuthManager getInstance() {
        if (instance == null) {
            synchronized (FaceAuthManager.class) {
                if (instance == null) {
                    instance = new FaceAuthManager();
                }
            }
        }
        return instance;
    }

    private PrefsStore store;
    private Context mContext;
    private String authCode;
    private String expireTime;
    private LicenseCodec codec;
    private NativeAiFaceAuthAPI nativeApi;
    private String serverUrl;
    private String bundleId;
    private String authToken;
    private String validFlag;
    private String license;
    private String APP_ID;
    private String appKey;
    private String licenseKey;
    private String authCodeSource;
    private String tokenSource;
    private String validSource;
    private String expireSource;
    private String bundleSource;

    private FaceAuthManager() {
    }

    /**
     * Each setter writes both this instance and the static AuthConfig field, which HttpClient
     * reads.
     */
    public FaceAuthManager setServerUrl(String val) {
        serverUrl = val;
        AuthConfig.serverUrl = val;
        return this;
    }

    public FaceAuthManager setAppId(String APP_ID) {
        this.APP_ID = APP_ID;
        AuthConfig.APP_ID = APP_ID;
        return this;
    }

    public FaceAuthManager setAppKey(String key) {
        this.appKey = key;
        AuthConfig.appKey = appKey;
        return this;
    }

    /**
     * Throws IllegalArgumentException unless serverUrl, APP_ID and appKey were set. Results from
     * the network path arrive through onPostExecute on the main thread.
     */
    public void authorize(Context context, final AuthCallback callback) {
        Log.e("PAFacePass", "license version:2.0.0");
        if (TextUtils.isEmpty(serverUrl)) {
            throw new IllegalArgumentException("request url must not be empty");
        } else if (TextUtils.isEmpty(APP_ID)) {
            throw new IllegalArgumentException("app_id  must not be empty");
        } else if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("app_key  must not be empty");
        } else {
            this.mContext = context;
            // The native API gets the package name and the face_detect library path before any
            // other native call. Any exception here ends with -1002.
            nativeApi = new NativeAiFaceAuthAPI();
            String packageName = context.getPackageName();
            LicenseCodec.getInstance(mContext);
            try {
                String sourceDir = mContext.getPackageCodePath();
                // This loader over the app's own code path and native library dir is used only to
                // find the library file path.
                PathClassLoader pathClassLoader = new PathClassLoader(sourceDir, mContext.getApplicationInfo().nativeLibraryDir, ClassLoader.getSystemClassLoader());
                String libDetectPath = pathClassLoader.findLibrary("face_detect");
                nativeApi.setPackageInfo(packageName, libDetectPath);
            } catch (Exception e) {
                callback.onError(-1002);
                return;
            }
            codec = LicenseCodec.getInstance(context);
            store = new PrefsStore(context, "LICENSE");
            license = readLicense();
            // An empty value means nothing is cached, so a license is requested from the server.
            // Otherwise the cached one is checked offline.
            if (license.isEmpty()) {
                String imei = DeviceInfo.getImei(context);
                // Falls back to the device id. If both are empty, no request is sent and -1008 is
                // reported.
                if (TextUtils.isEmpty(imei)) {
                    imei = DeviceInfo.getDeviceId(context);
                    if (TextUtils.isEmpty(imei)) {
                        //获取不到IMEI 退出
                        callback.onError(-1008);
                        return;
                    }
                }
                String machineCode = nativeApi.getMachineCode(mContext);
                String encryptContent;
                try {
                    // The machine code is encrypted with appKey and the package name. Any failure
                    // ends with -1005.
                    encryptContent = codec.encrypt(machineCode, appKey, mContext.getPackageName());
                } catch (Exception e) {
                    callback.onError(-1005);
                    return;
                }
                HttpClient.getInstance().request(APP_ID, encryptContent, imei, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AuthResponse response;
                        try {
                            response = parseResponse(result);
                        } catch (JSONException e) {
                            callback.onError(-1006);
                            return;
                        }

                        // Maps server codes to client error codes. Any code not listed becomes
                        // -999, and a non-numeric code makes Integer.valueOf throw
                        // NumberFormatException.
                        if (!response.getCode().equals("0")) {
                            int errorCode = Integer.valueOf(response.getCode());
                            int code = -999;
                            switch (errorCode) {
                                case 1002:
                                    code = -1001;
                                    break;
                                case -1:
                                    code = -1000;
                                    break;
                                case 9996:
                                    code = -1002;
                                    break;
                                case 9997:
                                    code = -1004;
                                    break;
                                case 9998:
                                    code = -1003;
                                    break;
                            }
                            callback.onError(code);
                            return;
                        }

                        license = response.getData().getResult();

                        if (license == null || license.equals("")) {
                            callback.onError(-1006);
                            return;
                        }
                        // The license needs exactly six pipe-separated fields, which parseLicense
                        // reads by index. For example, "k|a|t|v|e|b" splits into six parts.
                        String[] licenseData = license.split("\\|");
                        if (licenseData.length != 6) {
                            callback.onError(-1006);
                            return;
                        }
                       checkLicense(callback, true);
                    }

                    @Override
                    public void onFailure() {
                        callback.onError(-1007);
                    }
                });
            } else {
                checkLicense(callback, false);
            }
        }
    }

    /**
     * requester is true when the license came from the server just now. It selects -1009 over
     * -1012 on a decrypt failure and allows the license to be saved.
     */
    private void checkLicense(AuthCallback callback, boolean requester) {
        parseLicense(license);
        try {
            decryptFields();
        } catch (Exception e) {
            if (requester) {
                callback.onError(-1009);
            } else {
                callback.onError(-1012);
            }
            return;
        }
        if (validFlag.equals("1")) {
            if (bundleId.equals(mContext.getPackageName())) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                String now = df.format(new Date());
                // Compares dates as strings, which matches time order only if the decrypted
                // expireTime uses the same fixed-width layout as df, including the double space.
                if (expireTime.compareTo(now) > 0) {
                    int auth = nativeApi.nativeKeyAuthority(mContext, authCode);
                    if (auth == 1) {
                        //说明后端鉴权通过，保存到本地, 只有服务端请求缓存
                        if(requester)saveLicense(AuthConfig.licenseStoreKey, license);
                        callback.onSuccess(authToken);
                    } else {
                        //授权出错
                        callback.onError(-1011);
                    }
                } else {
                    // license已经过期
                    callback.onError(-1013);
                    // Clears only the in-memory copy. The stored entry under licenseStoreKey is
                    // not touched here.
                    license = "";
                }
            } else {
                //本地包名与鉴权包名bundelId不匹配
                callback.onError(-1010);
            }
        }
    }
    /**
     * The "data" field is itself a JSON string and is parsed a second time. A missing code, msg,
     * appId or result throws JSONException.
     */
    private AuthResponse parseResponse(String json) throws JSONException {
        AuthResponse response = new AuthResponse();
        JSONObject obj = new JSONObject(json);
        String code = obj.getString("code");
        String msg = obj.getString("msg");
        response.setCode(code);
        response.setMessage(msg);
        AuthResponse.AuthData data = new AuthResponse.AuthData();
        if (obj.has("data")) {
            String rawData = obj.getString("data");
            JSONObject dataObj = new JSONObject(rawData);
            String appId = dataObj.getString("appId");
            String result = dataObj.getString("result");
            data.setAppId(appId);
            data.setResult(result);
            response.setData(data);
        }
        return response;
    }

    private String readLicense() {
        return (String) store.get(AuthConfig.licenseStoreKey, "");
    }

    private void saveLicense(String filename, String license) {
        store.put(filename, license);
    }

    /**
     * Expects at least six fields. Field 0 is the key used to decrypt the other five.
     */
    private void parseLicense(String license) {
        String[] data = license.split("\\|");
        licenseKey = data[0];
        authCodeSource = data[1];
        tokenSource = data[2];
        validSource = data[3];
        expireSource = data[4];
        bundleSource = data[5];

    }

    /**
     * Every field is decrypted with licenseKey. The first exception propagates to checkLicense.
     */
    private void decryptFields() throws Exception {
        authCode = codec.decrypt(licenseKey, authCodeSource);
        authToken = codec.decrypt(licenseKey, tokenSource);
        validFlag = codec.decrypt(licenseKey, validSource);
        bundleId = codec.decrypt(licenseKey, bundleSource);
        expireTime = codec.decrypt(licenseKey, expireSource);
    }

}
