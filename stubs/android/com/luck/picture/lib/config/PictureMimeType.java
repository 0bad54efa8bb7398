// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The choose mode that lists images only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** Media type (PictureConfig.TYPE_*) of a MIME type such as "image/jpeg". */
    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
