/*
 * Binds the loading layout, a ConstraintLayout with a state icon, a progress bar and two text
 * views. inflate creates and optionally attaches the tree. bind then checks the four children in a
 * fixed order and builds the binding, or throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LoadingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public LoadingBinding(ConstraintLayout root, ConstraintLayout contentLayout,
            ImageView iconImage, ProgressBar progressBar, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when children are missing; the same object later fills both root
        // and contentLayout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id = R.id.ivOfferStateIcon;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ivOfferStateProgress;
            ProgressBar progressProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressProgressBar != null) {
                // R.id.revampSnackbarBottomSheetSubtitle fills titleText and
                // R.id.revampSnackbarBottomSheetTitle fills subtitleText, so the field names are
                // the reverse of the IDs.
                id = R.id.revampSnackbarBottomSheetSubtitle;
                TextView titleTextTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextTextView != null) {
                    id = R.id.revampSnackbarBottomSheetTitle;
                    TextView descTextTextView = ViewBindings.findChildViewById(rootView, id);
                    if (descTextTextView != null) {
                        return new LoadingBinding(contentLayout,
                                contentLayout, imageView, progressProgressBar, titleTextTextView,
                                descTextTextView);
                    }
                }
            }
        }
        // Each level of nesting assigns id before its lookup, so falling through from any depth
        // reports the innermost ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
