package com.zalmedor.jinjinfinancial.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture picker. The picker stand-in loads its own images and
 * calls nothing on the engine, so the engine has no members; one instance serves every screen.
 */
public class ImageEngineUtils {

    private static final ImageEngine ENGINE = new ImageEngine() {
    };

    public static ImageEngine getImageEngine() {
        return ENGINE;
    }
}
