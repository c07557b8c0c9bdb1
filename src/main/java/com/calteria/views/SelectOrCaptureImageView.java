package com.calteria.views;

import android.view.LayoutInflater;
import android.view.View;

import com.calteria.user.R;

/**
 * Sheet content that lets the user pick an image from the gallery or take one with the camera.
 */
public class SelectOrCaptureImageView {
    public interface Callbacks {
        void backButton();

        void openGallery();

        void openCamera();
    }

    /**
     * The error line shows only when showError is true, e.g. after an image that could not be used.
     */
    public View getView(LayoutInflater inflater, boolean showError, Callbacks callbacks) {
        View parentRoot = inflater.inflate(R.layout.view_select_or_capture_image, null, false);
        parentRoot.findViewById(R.id.select_image_error).setVisibility(showError ? View.VISIBLE : View.GONE);
        parentRoot.findViewById(R.id.select_image_back).setOnClickListener(view -> callbacks.backButton());
        parentRoot.findViewById(R.id.select_image_gallery).setOnClickListener(view -> callbacks.openGallery());
        parentRoot.findViewById(R.id.select_image_camera).setOnClickListener(view -> callbacks.openCamera());
        return parentRoot;
    }
}
