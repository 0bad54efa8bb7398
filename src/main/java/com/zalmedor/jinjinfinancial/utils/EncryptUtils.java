package com.zalmedor.jinjinfinancial.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the phone number and password sent to the server: encrypt is AES/ECB/PKCS5Padding with
 * the app's 16-byte key, Base64 (no wrap) out; digest is the SHA-256 of the text as lowercase hex.
 * The server uses the same key and algorithms.
 */
public class EncryptUtils {

    private static final String KEY = "JinJinFinance@16";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // AES needs a key of 16, 24 or 32 bytes, so KEY must stay one of those lengths and
            // match the server's.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // ECB takes no IV, so the same text always gives the same output string.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String digest(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] hash = messageDigest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps the leading zero and reads a negative byte as unsigned: 10 gives
                // "0a", (byte) -1 gives "ff"; the result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
