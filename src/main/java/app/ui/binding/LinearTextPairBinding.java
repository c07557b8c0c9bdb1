/*
 * Binds a LinearLayout root to two text views, found under tvProductSelectedVolume and
 * unitTextView. bind checks them in that order and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public LinearTextPairBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText,
                                 @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        int layoutId = R.id.tvProductSelectedVolume;
        TextView firstText = ViewBindings.findChildViewById(rootView, layoutId);
        if (firstText != null) {
            // Reassigning layoutId before the second lookup is what lets the shared throw below
            // name the right missing view.
            layoutId = R.id.unitTextView;
            TextView secondText = ViewBindings.findChildViewById(rootView, layoutId);
            if (secondText != null) {
                // The cast to LinearLayout happens only once both children are found.
                return new LinearTextPairBinding((LinearLayout) rootView, firstText, secondText);
            }
        }
        // For example, with the first text present but unitTextView absent, layoutId is
        // unitTextView and the message names it.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
