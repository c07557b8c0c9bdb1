/*
 * Binds the dialog layout to typed view fields, either after inflating it or on an existing view
 * tree. bind checks the children in a fixed order: audio icon, dismiss icon, media view, primary
 * action button and shadow view. The root view itself fills obveTecPopUpDialog. The first child
 * that is not found breaks out of the labeled block, and a NullPointerException names its resource
 * id. ActivityObveTecInterruptBinding calls bind on its included container view.
 */
package com.calteria.obvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.obvetec.R;
import com.calteria.obvetec.ui.ObveTecDialogLayout;
import com.calteria.multimediamodule.MultimediaViewLayout;

/**
 * View binding for layout_demand_shaping_dialog. Its root must be a ObveTecDialogLayout.
 */
public final class LayoutObveTecDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as obveTecPopUpDialog.
     */
    @NonNull
    private final ObveTecDialogLayout rootView;

    @NonNull
    public final AppCompatImageView aivAudio;

    @NonNull
    public final AppCompatImageView aivDismiss;

    @NonNull
    public final ObveTecDialogLayout obveTecPopUpDialog;

    @NonNull
    public final MultimediaViewLayout mediaView;

    @NonNull
    public final AppCompatTextView primaryActionButton;

    /**
     * It is typed only as View, so the layout may use any view class for it.
     */
    @NonNull
    public final View shadowView;

    /**
     * Private, so every instance comes from bind, which has already checked each child.
     */
    private LayoutObveTecDialogBinding(@NonNull ObveTecDialogLayout rootView,
            @NonNull AppCompatImageView aivAudio, @NonNull AppCompatImageView aivDismiss,
            @NonNull ObveTecDialogLayout obveTecPopUpDialog,
            @NonNull MultimediaViewLayout mediaView,
            @NonNull AppCompatTextView primaryActionButton, @NonNull View shadowView) {
        this.rootView = rootView;
        this.aivAudio = aivAudio;
        this.aivDismiss = aivDismiss;
        this.obveTecPopUpDialog = obveTecPopUpDialog;
        this.mediaView = mediaView;
        this.primaryActionButton = primaryActionButton;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public ObveTecDialogLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutObveTecDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutObveTecDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added by hand afterwards, so root is the
        // inflated layout and not the parent.
        View root = inflater.inflate(R.layout.layout_demand_shaping_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutObveTecDialogBinding bind(@NonNull View rootView) {
        // Kept outside the block so that the throw below knows the id of the failed lookup.
        int id;
        missingId: {
            // The check order decides which id is reported when several views are missing:
            // aivAudio is checked first.
            id = R.id.aivAudio;
            AppCompatImageView aivAudio = ViewBindings.findChildViewById(rootView, id);
            if (aivAudio == null) {
                break missingId;
            }

            id = R.id.aivDismiss;
            AppCompatImageView aivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (aivDismiss == null) {
                break missingId;
            }

            // obveTecPopUpDialog is the root itself. The cast throws ClassCastException if
            // the layout's root has any other type.
            ObveTecDialogLayout obveTecPopUpDialog = (ObveTecDialogLayout) rootView;

            id = R.id.mediaView;
            MultimediaViewLayout mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.primaryActionButton;
            AppCompatTextView primaryActionButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryActionButton == null) {
                break missingId;
            }

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // rootView is cast again here, and obveTecPopUpDialog refers to the same object.
            return new LayoutObveTecDialogBinding((ObveTecDialogLayout) rootView, aivAudio,
                    aivDismiss, obveTecPopUpDialog, mediaView, primaryActionButton,
                    shadowView);
        }
        // Reached only by a break, with id still set to the lookup that returned null, such as
        // mediaView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
