/*
 * Inflates and binds a layout whose NestedScrollView root holds an image, a button, several text
 * views, a progress bar, an inner ConstraintLayout, a checkbox and an edit text. inflate creates
 * the view tree from R.layout.nested_scroll, optionally adds it to a parent, then delegates to
 * bind. bind checks ten child IDs in a fixed order, each lookup nested in the previous success,
 * and builds the binding from all ten plus the cast root. The first missing ID ends the chain and
 * is reported by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class NestedScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under scroll_constraint, so it is a child view distinct from rootScrollView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final AppCompatEditText inputEditText;

    public NestedScrollBinding(
            @NonNull NestedScrollView rootScrollView, @NonNull ImageView imageView,
            @NonNull Button actionButton, @NonNull AppCompatTextView titleText,
            @NonNull TextView detailText, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatTextView subtitleText, @NonNull TextView headerText,
            @NonNull AppCompatEditText inputEditText
    ) {
        this.rootScrollView = rootScrollView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.inputEditText = inputEditText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Builds the binding from a freshly inflated layout. The layout is always inflated with
     * attachToRoot false, so LayoutInflater returns the layout's own root, which bind needs. A
     * given parent is still used for its layout params, and attaching is then done by hand.
     */
    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.nested_scroll, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // With false, parent may be null and the view is left detached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the view already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static NestedScrollBinding bind(@NonNull View rootView) {
        // Lookup order: ivHeader, pay_handling_charges_tooltip, tvCheckboxText,
        // verify_phone_heading, progressBar, scroll_constraint, termsCheckBox, tvCheckboxSubText,
        // title, user_name_edit_text.
        int layoutId = R.id.ivHeader;
        ImageView imageView = ViewBindings.findChildViewById(rootView, layoutId);
        if (imageView != null) {
            layoutId = R.id.pay_handling_charges_tooltip;
            // The view under pay_handling_charges_tooltip is typed as a Button here. The generic
            // result of findChildViewById is cast to the declared type, so a view of another class
            // fails with ClassCastException.
            Button actionButton = ViewBindings.findChildViewById(rootView, layoutId);
            if (actionButton != null) {
                layoutId = R.id.tvCheckboxText;
                AppCompatTextView titleText =
                        ViewBindings.findChildViewById(rootView, layoutId);
                if (titleText != null) {
                    layoutId = R.id.verify_phone_heading;
                    TextView detailText =
                            ViewBindings.findChildViewById(rootView, layoutId);
                    if (detailText != null) {
                        layoutId = R.id.progressBar;
                        ProgressBar progressBar =
                                ViewBindings.findChildViewById(rootView, layoutId);
                        if (progressBar != null) {
                            layoutId = R.id.scroll_constraint;
                            ConstraintLayout contentLayout =
                                    ViewBindings.findChildViewById(rootView, layoutId);
                            if (contentLayout != null) {
                                layoutId = R.id.termsCheckBox;
                                AppCompatCheckBox checkBox =
                                        ViewBindings.findChildViewById(rootView, layoutId);
                                if (checkBox != null) {
                                    layoutId = R.id.tvCheckboxSubText;
                                    AppCompatTextView subtitleText =
                                            ViewBindings.findChildViewById(rootView, layoutId);
                                    if (subtitleText != null) {
                                        // title is looked up near the end, after eight other
                                        // children, so a layout missing only this ID still runs
                                        // eight successful lookups before failing.
                                        layoutId = R.id.title;
                                        TextView headerText =
                                                ViewBindings.findChildViewById(rootView, layoutId);
                                        if (headerText != null) {
                                            layoutId = R.id.user_name_edit_text;
                                            AppCompatEditText inputEditText =
                                                    ViewBindings.findChildViewById(rootView, layoutId);
                                            if (inputEditText != null) {
                                                // The NestedScrollView cast runs only once all ten
                                                // children are found.
                                                return new NestedScrollBinding(
                                                        (NestedScrollView) rootView, imageView,
                                                        actionButton, titleText,
                                                        detailText, progressBar, contentLayout,
                                                        checkBox, subtitleText, headerText,
                                                        inputEditText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if termsCheckBox is absent, the chain stops after scroll_constraint
        // succeeded, layoutId holds R.id.termsCheckBox and the message names it.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
