package com.ixnomex.ixnomex;

import android.app.Activity;

import org.devio.takephoto.app.TakePhoto;

/**
 * Starts a capture or a gallery pick through TakePhoto; the result reaches the activity's
 * TakeResultListener.
 */
public class PhotoHelperNew {
    private TakePhoto takePhoto;

    public PhotoHelperNew(Activity activity, TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    public void onTakePhotos(boolean crop, int width, int height) {
        takePhoto.onPickFromCapture(crop, width, height);
    }

    /**
     * Only one picture from the gallery is picked; source and limit are accepted as the caller
     * passes them.
     */
    public void onSelectPictures(int source, int limit, boolean crop, int width, int height) {
        takePhoto.onPickFromGallery(crop, width, height);
    }
}
