package com.pingan.ai.auth.model;

import java.io.Serializable;

/**
 * Parsed server reply. A code of "0" means success, and data stays null when the reply carries no
 * "data" field.
 */
public class AuthResponse implements Serializable {

    /**
     * result holds the pipe-separated license string that FaceAuthManager splits and decrypts.
     */
    public static class AuthData {
        private String appId;
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    private String code;
    private AuthData data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AuthData getData() {
        return data;
    }

    public void setData(AuthData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
