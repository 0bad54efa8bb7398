package com.zalmedor.jinjinfinancial.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture picker; one instance serves every screen.
 */
public class ImageEngineUtils {

    /**
     * Shared by every screen, so it must hold no per-screen state.
     */
    private static final ImageEngine ENGINE = new ImageEngine() {
    };

    public static ImageEngine getImageEngine() {
        return ENGINE;
    }
}
