// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.engine;

/**
 * The image loader handed to the picker. The system picker that stands in loads its own images,
 * so nothing is called on it.
 */
public interface ImageEngine {
}
