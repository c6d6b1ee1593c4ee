package com.pingan.ai.auth.http;

import org.apache.commons.codec.binary.Hex;

import android.os.AsyncTask;
import android.util.Log;

import com.pingan.ai.auth.manager.FaceAuthManager;
import com.pingan.ai.auth.common.AuthConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    private static volatile HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            // Correct as long as every creation path locks the same object, even though that
            // object is FaceAuthManager.class.
            synchronized (FaceAuthManager.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private HttpClient() {
    }


    /**
     * Returns null if the algorithm is unavailable or the key is rejected. Both strings are
     * converted with the platform default charset.
     */
    private String hmacSha256(String data, String key) {
        String ret = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] out = mac.doFinal(data.getBytes());
            char[] chars = Hex.encodeHex(out);
            ret = new String(chars);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            ret = null;
        }

        return ret;
    }

    /**
     * Returns lowercase hex, two digits per byte (byte 0x0A becomes "0a"), so SHA-256 gives 64
     * characters. Returns null for null or empty input or an unknown algorithm.
     */
    private String sha256Hex(String shaSecret, String algorithm) {
        if (shaSecret != null && shaSecret.length() > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(shaSecret.getBytes());
                byte[] bytes = md.digest();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < bytes.length; i++) {
                    int tmpValue = bytes[i] & 0xFF;
                    String hashKey = Integer.toHexString(tmpValue);
                    // Integer.toHexString drops the leading zero for values below 16, so it is
                    // padded here.
                    if (hashKey.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hashKey);
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Canonical string built from the method, path, query (an empty line if none), one "key:value"
     * line per header in map order, the ";"-joined key list, then the payload hash. The signature
     * is the HMAC of that string's SHA-256 hex. Returns "" if any of the four required headers is
     * missing.
     */
    private String buildSignature(String method, String path, String queryStr, Map<String, String> requestHeaders, String payloadHash) {
        String buildStr = "";
        //method
        buildStr += method + '\n';
        //path
        buildStr += path + '\n';
        //queryStr
        if (queryStr.equals("")) {
            buildStr += '\n';
        } else {
            buildStr += queryStr + '\n';
        }
        String signedHeaders = "";
        if (requestHeaders.get("x-appid") == null ||
                requestHeaders.get("x-timestamp") == null ||
                requestHeaders.get("x-deviceid") == null ||
                requestHeaders.get("content-type") == null) {
            return "";
        }

        //headers
        for (String key : requestHeaders.keySet()) {

            buildStr += key + ":" + requestHeaders.get(key) + '\n';

            if (signedHeaders.equals("")) {
                signedHeaders += key;
            } else {
                signedHeaders += ";" + key;
            }

        }

        // With the sorted TreeMap from sendRequest, this line reads
        // "content-type;x-appid;x-deviceid;x-timestamp".
        buildStr += signedHeaders + '\n';


        buildStr += payloadHash;

        String canonicalRequest = sha256Hex(buildStr, "SHA-256");


        String secretKey = "YOUR_SECRET_KEY";
        //signature
        String signature = hmacSha256(canonicalRequest, secretKey);

        return signature;
    }

    public void request(String appId, String encryptContent, String imei, HttpCallback callback) {
        RequestTask task = new RequestTask(appId, encryptContent, imei, callback);
        // Runs on the shared thread pool so concurrent requests are not queued on the serial
        // default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    class RequestTask extends AsyncTask<String, Void, String> {

        private String appId;
        private String encryptContent;
        private String imei;
        private HttpCallback callback;

        /**
         * Request data comes from these fields. The varargs passed to doInBackground are not read.
         */
        public RequestTask(String appId, String encryptContent, String imei, HttpCallback callback) {
            this.appId = appId;
            this.encryptContent = encryptContent;
            this.callback = callback;
            this.imei = imei;
        }

        /**
         * Installs a socket factory from a new TLS context built with the system default trust
         * managers, and returns the factory the connection had before.
         */
        private SSLSocketFactory configureTls(HttpsURLConnection connection) {
            // 获取默认的SocketFactory
            SSLSocketFactory factory = connection.getSSLSocketFactory();
            try {
                //获取TLS协议的上下文
                SSLContext sc = SSLContext.getInstance("TLS");
                //使用系统默认的TrustManager初始化上下文
                sc.init(null, null, new SecureRandom());
                // 让连接使用该上下文创建的SocketFactory
                connection.setSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return factory;
        }

        @Override
        protected String doInBackground(String... selectedParams) {
            return sendRequest(selectedParams);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        /**
         * 发送请求
         */
        protected String sendRequest(String[] selectedParams) {
            JSONObject config = new JSONObject();
            try {
                config.put("appId", appId);
                config.put("encryptContent", encryptContent);
                config.put("imei", imei);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String config_str = config.toString();
            HttpURLConnection conn = null;
            try {
                URL url = new URL(AuthConfig.serverUrl);
                if (url.getProtocol().toLowerCase().equals("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    configureTls((HttpsURLConnection) conn);
                    ((HttpsURLConnection) conn).getHostnameVerifier();
                } else if (url.getProtocol().toLowerCase().equals("http")) {
                    conn = (HttpURLConnection) url.openConnection();
                }
                conn.setConnectTimeout(AuthConfig.timeoutMillis);//设置超时时间
                conn.setReadTimeout(AuthConfig.timeoutMillis);
                conn.setDoOutput(true);
                // One timestamp is used for both the X-Timestamp header and the signature.
                String current_timestamp = Long.toString(System.currentTimeMillis());
                // Hashes the same string that is written as the body. Both sides use getBytes()
                // with the default charset.
                String payloadHash = sha256Hex(config_str, "SHA-256");


                conn.setRequestMethod("POST");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("X-Appid", "YOUR_APP_ID");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("X-Timestamp", current_timestamp);
                conn.setRequestProperty("X-Deviceid", "BIAP-1VN");

                // The TreeMap keeps keys lowercase and sorted. Its values must equal the headers
                // set above so the signed content matches what is sent.
                Map<String, String> signParams = new TreeMap<>();
                signParams.put("content-type", "application/json");
                signParams.put("x-appid", "YOUR_APP_ID");
                signParams.put("x-deviceid", "BIAP-1VN");
                signParams.put("x-timestamp", current_timestamp);


                String signature = buildSignature("POST", AuthConfig.activeDeviceAuthPath, "", signParams, payloadHash);
                conn.setRequestProperty("Authorization", signature.toLowerCase());
                OutputStream os = conn.getOutputStream();
                os.write(config_str.getBytes());
                os.close();
                //响应码,成功码200
                Log.i("https", "code=" + conn.getResponseCode());
                //认证返回码
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                String result = "";
                while ((line = br.readLine()) != null) {
                    result += line;
                }
                br.close();
                // An empty body is also reported as null, which leads to onFailure.
                if (!result.isEmpty()) {
                    return result;
                }

            } catch (IOException e) {
            }
            return null;
        }

        /**
         * 处理请求结果
         */
        protected void deliverResult(String selectedResponse) {
            super.onPostExecute(selectedResponse);
            if (selectedResponse != null) {
                callback.onSuccess(selectedResponse);
            } else {
                callback.onFailure();
            }
        }

    }

}
