// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app uses for the picker. */
    public static final int CHOOSE_REQUEST = 188;
    /** Selection mode allowing several items. */
    public static final int MULTIPLE = 2;

    /** Media types as PictureMimeType.getMimeType returns them. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureConfig() {
    }
}
