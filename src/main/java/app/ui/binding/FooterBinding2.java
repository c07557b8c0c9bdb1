/*
 * Binds a ConstraintLayout root holding an image and two texts. bind casts the root up front and
 * checks lottie_bottom_image, lottie_title and lottie_title_description in that order. It stores
 * the root in both rootLayout and contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class FooterBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Refers to the same instance as rootLayout, because bind passes the single cast root to both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public FooterBinding2(
            @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconImage, @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FooterBinding2 bind(@NonNull View rootView) {
        // The cast runs before the lookups, so a root of another type throws ClassCastException
        // before any child is checked.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int layoutId = R.id.lottie_bottom_image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, layoutId);
        if (iconImage != null) {
            layoutId = R.id.lottie_title;
            // This lookup is tried only once the image was found, and a missing image leaves
            // layoutId on lottie_bottom_image.
            TextView firstText = ViewBindings.findChildViewById(rootView, layoutId);
            if (firstText != null) {
                layoutId = R.id.lottie_title_description;
                TextView secondText = ViewBindings.findChildViewById(rootView, layoutId);
                if (secondText != null) {
                    return new FooterBinding2(contentLayout, contentLayout, iconImage, firstText,
                            secondText
                    );
                }
            }
        }
        // Reached when any of the three lookups returned null, and the message uses the resource
        // name of the ID held in layoutId.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
