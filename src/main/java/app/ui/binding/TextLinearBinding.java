/*
 * Binds a LinearLayout root to an AppCompatTextView child with ID btnConfirmPickupLocation and
 * keeps the root under two fields, rootView and linearLayout. bind checks the child first and
 * casts the root second. A missing child therefore gives a NullPointerException naming the ID, and
 * a wrong root type gives ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * bind sets this to the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatTextView textView;

    public TextLinearBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatTextView textView,
        @NonNull LinearLayout linearLayout
    ) {
        this.rootView = rootView;
        this.textView = textView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.btnConfirmPickupLocation;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // This cast is reached only after the child is found.
            LinearLayout linearLayout = (LinearLayout) rootView;

            // The same root reference fills both rootView and linearLayout.
            return new TextLinearBinding(linearLayout, textView, linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
