// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking goes to the system's picker (ACTION_GET_CONTENT); previews go to ACTION_VIEW. One object
 * serves both as the selector and as its option chain.
 */
public class PictureSelector {
    private static Context appContext;
    private final Activity activity;
    private String mimeType = "image/*";
    private boolean multiple;
    private int maxSelectNum = 1;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        // obtainMultipleResult reads through this static context, so create must have run earlier
        // in the same process; the library's own obtainMultipleResult needs no earlier call.
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int chooseMode) {
        // Any mode other than images lists every file type here, whereas PictureSelector lists
        // only the media of the chosen mode.
        mimeType = chooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*";
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        multiple = selectionMode == PictureConfig.MULTIPLE;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        // The system picker has no count limit, so maxSelectNum only decides between single and
        // multiple choice here, unlike PictureSelector, which stops the user at maxSelectNum
        // items.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    // Options of the library's own picker and preview screens; the system's screens have none of them.
    public PictureSelector loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelector theme(int themeStyleId) { return this; }
    public PictureSelector themeStyle(int themeStyleId) { return this; }
    public PictureSelector minSelectNum(int minSelectNum) { return this; }
    public PictureSelector imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelector cameraFileName(String cameraFileName) { return this; }
    public PictureSelector isSingleDirectReturn(boolean singleDirectReturn) { return this; }
    public PictureSelector previewImage(boolean enable) { return this; }
    public PictureSelector previewVideo(boolean enable) { return this; }
    public PictureSelector enablePreviewAudio(boolean enable) { return this; }
    public PictureSelector isCamera(boolean isCamera) { return this; }
    public PictureSelector isOpenStyleCheckNumMode(boolean enable) { return this; }
    public PictureSelector isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelector enableCrop(boolean enableCrop) { return this; }
    public PictureSelector compress(boolean compress) { return this; }
    public PictureSelector compressQuality(int quality) { return this; }
    public PictureSelector synOrAsy(boolean synchronous) { return this; }
    public PictureSelector glideOverride(int width, int height) { return this; }
    public PictureSelector withAspectRatio(int aspectRatioX, int aspectRatioY) { return this; }
    public PictureSelector hideBottomControls(boolean hide) { return this; }
    public PictureSelector isGif(boolean isGif) { return this; }
    public PictureSelector freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelector circleDimmedLayer(boolean circle) { return this; }
    public PictureSelector showCropFrame(boolean show) { return this; }
    public PictureSelector showCropGrid(boolean show) { return this; }
    public PictureSelector openClickSound(boolean openSound) { return this; }
    public PictureSelector selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelector previewEggs(boolean previewEggs) { return this; }
    public PictureSelector cutOutQuality(int quality) { return this; }
    public PictureSelector minimumCompressSize(int sizeKb) { return this; }
    public PictureSelector isNotPreviewDownload(boolean notDownload) { return this; }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Only the item at position opens, in an outside viewer, whereas the library opens its own
        // preview that pages through all of medias.
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getMimeType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            Log.w("PictureSelector", "no viewer for " + uri, e);
        }
    }

    /**
     * The items a picker result holds. A content Uri is copied to the app's cache so that it can
     * be read as a file (LocalMedia.getAndroidQToPath); an item that can't be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = appContext.getContentResolver();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String type = resolver.getType(uri);
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (type == null && extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            if (type == null) {
                type = "image/*";
            }
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                result.add(new LocalMedia(uri.getPath(), null, type));
                continue;
            }
            String suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File copy = new File(appContext.getCacheDir(),
                    "picture_" + System.currentTimeMillis() + "_" + i + (suffix != null ? "." + suffix : ""));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                result.add(new LocalMedia(uri.toString(), copy.getPath(), type));
            } catch (IOException e) {
                Log.w("PictureSelector", "can't read " + uri, e);
                copy.delete();
            }
        }
        return result;
    }
}
