/*
 * Binds a FrameLayout root to a ConstraintLayout, an included header layout, an inner FrameLayout,
 * an image, a CircleImageView and two texts. bind walks the required IDs in a fixed order, nesting
 * each lookup in the previous success. It hands the included header view to
 * LottieHeaderBinding.bind, so the result carries that sub-binding rather than a raw View. The
 * first absent ID ends the chain and is reported by name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.views.CircleImageView;
import com.visa.R;

public final class CircleAvatarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Sub-binding for the included header, built from the view found under lottie_header rather
     * than the view itself.
     */
    @NonNull
    public final LottieHeaderBinding includedAvatar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public CircleAvatarBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ConstraintLayout contentLayout, @NonNull LottieHeaderBinding includedAvatar,
            @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
            @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.includedAvatar = includedAvatar;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static CircleAvatarBinding bind(@NonNull View rootView) {
        // Lookups run in this order: cl_root, lottie_header, fl_avatar, iv_acquisition_icon,
        // civ_user_avatar, tv_avatar_name, tv_subtext. layoutId is updated before each one, so it
        // names whichever lookup failed.
        int layoutId = R.id.cl_root;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, layoutId);
        if (contentLayout != null) {
            layoutId = R.id.lottie_header;
            View includedAvatar = ViewBindings.findChildViewById(rootView, layoutId);
            if (includedAvatar != null) {
                // The included view is bound as soon as it is found, before fl_avatar and the
                // later IDs are checked, so anything this bind raises comes ahead of those checks.
                LottieHeaderBinding headerBinding = LottieHeaderBinding.bind(includedAvatar);
                layoutId = R.id.fl_avatar;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, layoutId);
                if (frameContainer != null) {
                    layoutId = R.id.iv_acquisition_icon;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, layoutId);
                    if (iconImage != null) {
                        layoutId = R.id.civ_user_avatar;
                        CircleImageView avatarImage =
                                ViewBindings.findChildViewById(rootView, layoutId);
                        if (avatarImage != null) {
                            layoutId = R.id.tv_avatar_name;
                            TextView nameText = ViewBindings.findChildViewById(rootView, layoutId);
                            if (nameText != null) {
                                layoutId = R.id.tv_subtext;
                                AppCompatTextView subtitleText =
                                        ViewBindings.findChildViewById(rootView, layoutId);
                                if (subtitleText != null) {
                                    // rootView is cast to FrameLayout only here, after every child
                                    // has been found, and a root of another type throws
                                    // ClassCastException.
                                    return new CircleAvatarBinding((FrameLayout) rootView,
                                            contentLayout, headerBinding, frameContainer, iconImage,
                                            avatarImage, nameText, subtitleText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if civ_user_avatar is missing, the last assignment made was layoutId =
        // R.id.civ_user_avatar, so the message carries that name.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
