package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files shipped in src/main/assets.
 */
public class AssetUtils {

    /**
     * The whole file as UTF-8 text; "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read may fill only part of the buffer, so only len bytes are copied each time.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The text is decoded once, after all bytes are in, so a multi-byte character split
            // across two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("AssetUtils", "read " + fileName + " failed", e);
            return "";
        }
    }
}
