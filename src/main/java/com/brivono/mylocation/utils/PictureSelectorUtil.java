/*
 * Opens the system image picker from an Activity. The result arrives in that Activity's
 * onActivityResult under CHOOSE_REQUEST, and ImageUtil.getImageListByIntent can then turn it into
 * a path.
 */
package com.brivono.mylocation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 系统相册选图，结果在 onActivityResult 的 188 中返回
 */
public class PictureSelectorUtil {
    public static final int CHOOSE_REQUEST = 188;
    private final Activity activity;

    private PictureSelectorUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new object on every call; nothing is shared.
     */
    public static PictureSelectorUtil getInstance(Activity activity) {
        return new PictureSelectorUtil(activity);
    }

    // maxNum 最多选几张（系统相册只返回一张）；enableCrop 此处不裁剪
    public void openGallery(int maxNum, boolean enableCrop) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // Tries ACTION_GET_CONTENT first.
            activity.startActivityForResult(intent, CHOOSE_REQUEST);
        } catch (ActivityNotFoundException e) {
            // Falls back to ACTION_PICK on the media store when no app handles GET_CONTENT. If
            // that also has no handler, the exception propagates to the caller.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_REQUEST);
        }
    }
}
