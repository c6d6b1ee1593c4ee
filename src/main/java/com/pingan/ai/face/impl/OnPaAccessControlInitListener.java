/*
 * Reports whether initialization succeeded or failed, and on failure passes a numeric error code.
 */
package com.pingan.ai.face.impl;

public interface OnPaAccessControlInitListener {
    void onSuccess();

    void onError(int errCode);
}
