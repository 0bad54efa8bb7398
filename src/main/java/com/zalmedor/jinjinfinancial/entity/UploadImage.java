package com.zalmedor.jinjinfinancial.entity;

/**
 * Reply of the image upload: the address of the stored image.
 */
public class UploadImage {

    /**
     * Address of the stored image, as the server returns it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
