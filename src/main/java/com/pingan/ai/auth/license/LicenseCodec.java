package com.pingan.ai.auth.license;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Licence cipher: AES over UTF-8 text, keyed by the first 16 bytes of the SHA-256 of a key
 * string, carried as Base64. The request content is encrypted with the appKey; each licence
 * field is decrypted with the licence's own first field.
 */
public class LicenseCodec {

    private static volatile LicenseCodec instance;

    private LicenseCodec() {
    }

    public static LicenseCodec getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseCodec.class) {
                if (instance == null) {
                    instance = new LicenseCodec();
                }
            }
        }
        return instance;
    }

    public String encrypt(String machineCode, String appKey, String packageName) throws Exception {
        byte[] plain = (machineCode + "|" + packageName).getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, appKey).doFinal(plain), Base64.NO_WRAP);
    }

    public String decrypt(String key, String cipherField) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherField, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }
}
