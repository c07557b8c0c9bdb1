/*
 * Binds a LinearLayout root to its one required text view, found under title_widget.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class LinearTextBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public LinearTextBinding4(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTextBinding4 bind(@NonNull View rootView) {
        int layoutId = R.id.title_widget;
        // This searches only below rootView, so a view carrying that ID on the root itself would
        // not count.
        TextView textView = ViewBindings.findChildViewById(rootView, layoutId);
        if (textView != null) {
            // The LinearLayout cast runs after the lookup, so a missing child is reported before a
            // wrong root type.
            return new LinearTextBinding4((LinearLayout) rootView, textView);
        } else {
            // getResourceName gives the readable ID name for the exception message.
            String missingId = rootView.getResources().getResourceName(layoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
