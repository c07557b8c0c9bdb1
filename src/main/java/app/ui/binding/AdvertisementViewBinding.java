/*
 * Binds a layout rooted at an AdvertisementViewWidget to four typed child views: a plain View, two
 * images and a text. bind looks the children up one at a time, each lookup nested inside the
 * previous success. It either builds the binding from all four or falls through to a single throw.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.AdvertisementViewWidget;

public final class AdvertisementViewBinding implements ViewBinding {
    @NonNull
    public final AdvertisementViewWidget rootWidget;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final AppCompatTextView messageText;

    public AdvertisementViewBinding(
            @NonNull AdvertisementViewWidget rootWidget, @NonNull View dividerView,
            @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
            @NonNull AppCompatTextView messageText
    ) {
        this.rootWidget = rootWidget;
        this.dividerView = dividerView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public AdvertisementViewWidget getRoot() {
        return rootWidget;
    }

    @NonNull
    public static AdvertisementViewBinding bind(@NonNull View rootView) {
        // layoutId always holds the ID of the lookup last tried, so when the chain falls through
        // it names the first missing view. For example, if ivAdvertisement is absent, layoutId was
        // set to that ID and ivArrow is never looked up.
        int layoutId = R.id.backgroundView;
        View dividerView = ViewBindings.findChildViewById(rootView, layoutId);
        if (dividerView != null) {
            layoutId = R.id.ivAdvertisement;
            AppCompatImageView leftImage =
                    ViewBindings.findChildViewById(rootView, layoutId);
            if (leftImage != null) {
                layoutId = R.id.ivArrow;
                AppCompatImageView rightImage =
                        ViewBindings.findChildViewById(rootView, layoutId);
                if (rightImage != null) {
                    layoutId = R.id.tvAdvertisement;
                    AppCompatTextView messageText =
                            ViewBindings.findChildViewById(rootView, layoutId);
                    if (messageText != null) {
                        // The root cast happens only once all four children are found.
                        return new AdvertisementViewBinding((AdvertisementViewWidget) rootView,
                                dividerView, leftImage, rightImage, messageText
                        );
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null, and getResourceName turns the
        // numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
