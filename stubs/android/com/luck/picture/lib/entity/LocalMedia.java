// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.entity;

/**
 * One picked item. For a content Uri, path is the Uri and androidQToPath a readable copy of it in
 * the app's cache; for a file, path is the file and androidQToPath is null.
 */
public class LocalMedia {
    private final String path;
    private final String androidQToPath;
    private final String mimeType;

    public LocalMedia(String path, String androidQToPath, String mimeType) {
        this.path = path;
        this.androidQToPath = androidQToPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
