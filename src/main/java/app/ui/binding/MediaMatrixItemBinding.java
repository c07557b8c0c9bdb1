/*
 * Binds a MediaMatrixItemLayout root to its multimedia view and offer label, and also keeps the
 * root a second time as matrixItemLayout. bind finds the multimedia view, casts the root, and then
 * finds the offer label. The first missing child makes bind throw a NullPointerException with that
 * ID's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteria.multimediamodule.MultimediaViewLayout;

import com.calteria.user.R;
import in.core.view.MediaMatrixItemLayout;
import in.calteria.offerlabels.views.OfferLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaMatrixItemBinding implements ViewBinding {

    @NonNull
    public final MediaMatrixItemLayout rootView;

    /**
     * This is the same object as rootView whenever the binding comes from bind.
     */
    @NonNull
    public final MediaMatrixItemLayout matrixItemLayout;

    @NonNull
    public final OfferLabelTextView offerLabelView;

    @NonNull
    public final MultimediaViewLayout multimediaView;

    public MediaMatrixItemBinding(
        @NonNull MediaMatrixItemLayout rootView,
        @NonNull MultimediaViewLayout multimediaView,
        @NonNull MediaMatrixItemLayout matrixItemLayout,
        @NonNull OfferLabelTextView offerLabelView
    ) {
        this.rootView = rootView;
        this.multimediaView = multimediaView;
        this.matrixItemLayout = matrixItemLayout;
        this.offerLabelView = offerLabelView;
    }

    @Override
    @NonNull
    public MediaMatrixItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaMatrixItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.multiMediaView;
            MultimediaViewLayout multimediaView = ViewBindings.findChildViewById(rootView, id);
            if (multimediaView == null) {
                break missingId;
            }

            // This cast sits between the two lookups, so once multiMediaView is found, a root of
            // another type throws ClassCastException even if tvOffer is missing.
            MediaMatrixItemLayout matrixItemLayout = (MediaMatrixItemLayout) rootView;

            id = R.id.tvOffer;
            OfferLabelTextView offerLabelView = ViewBindings.findChildViewById(rootView, id);
            if (offerLabelView == null) {
                break missingId;
            }

            // The root is cast again here instead of reusing matrixItemLayout; both casts give the
            // same reference.
            return new MediaMatrixItemBinding((MediaMatrixItemLayout) rootView, multimediaView,
                matrixItemLayout, offerLabelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
