/*
 * Binds a ConstraintLayout root that contains a text view, an included header layout and a footer
 * view. bind checks those three IDs in order, wraps the include in IncludedLayoutBinding, and
 * stores the root under two fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class ConstraintIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds the same object as rootLayout, because bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final IncludedLayoutBinding headerBinding;

    @NonNull
    public final View footerView;

    public ConstraintIncludeBinding(
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout contentLayout, @NonNull IncludedLayoutBinding headerBinding,
            @NonNull View footerView
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintIncludeBinding bind(@NonNull View rootView) {
        int layoutId = R.id.mobile_delivery_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, layoutId);
        if (titleText != null) {
            // The cast comes after the text lookup succeeds, so a missing mobile_delivery_text is
            // reported before a wrong root type would be.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            layoutId = R.id.scratch_card_header_layout;
            View header = ViewBindings.findChildViewById(rootView, layoutId);
            if (header != null) {
                // The include is bound as soon as it is found, before view5 is checked, and the
                // binding keeps this sub-binding rather than the raw header view.
                IncludedLayoutBinding headerBinding = IncludedLayoutBinding.bind(header);
                layoutId = R.id.view5;
                View footerView = ViewBindings.findChildViewById(rootView, layoutId);
                if (footerView != null) {
                    return new ConstraintIncludeBinding(contentLayout, titleText, contentLayout,
                            headerBinding, footerView
                    );
                }
            }
        }
        // layoutId names the last ID tried, which is the first one that was not found.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
