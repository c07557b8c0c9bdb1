/*
 * Binds a ConstraintLayout root to one TextView and one ImageView. bind looks up search, then
 * searchWidgetLayoutIcon, and throws a NullPointerException naming whichever is missing first.
 * constraintRoots and rootView refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ConstraintTextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintRoots;

    /**
     * qrImage holds the view with ID searchWidgetLayoutIcon, and textView holds search.
     */
    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView textView;

    public ConstraintTextImageBinding(
            @NonNull ConstraintLayout rootView, @NonNull
    TextView textView,
            @NonNull ConstraintLayout constraintRoots, @NonNull ImageView qrImage) {
        this.rootView = rootView;
        this.constraintRoots = constraintRoots;
        this.qrImage = qrImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.search;
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.search);
            if (textView != null) {
                // The root is cast between the two lookups. When search is found but the root is
                // not a ConstraintLayout, the error is a ClassCastException rather than the
                // missing-view message.
                ConstraintLayout constraintRoots = (ConstraintLayout) rootView;

                id = R.id.searchWidgetLayoutIcon;
                ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.searchWidgetLayoutIcon);
                if (qrImage != null) {
                    return new ConstraintTextImageBinding((ConstraintLayout) rootView, textView,
                            constraintRoots, qrImage);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the ID of the failed lookup, either search or searchWidgetLayoutIcon, and the
        // message includes its resource name.
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
