package com.pingan.ai.auth.http;

/**
 * Invoked from onPostExecute on the main thread. onFailure covers I/O errors, error statuses and
 * empty bodies.
 */
public interface HttpCallback {
    void onSuccess(String result);
    void onFailure();
}
