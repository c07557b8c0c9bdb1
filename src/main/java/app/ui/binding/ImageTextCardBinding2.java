/*
 * Binds a card made of an icon, a title, a subtitle and a badge image inside a ConstraintLayout
 * root. inflate creates the image_text_card_2 layout and passes it to bind, while bind alone
 * serves a root inflated elsewhere. Each of the four children must exist, or bind throws a
 * NullPointerException with the first missing id's name.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * iconImage and badgeImage are both ImageView, and titleText and subtitleText are both
     * TextView. Swapping either pair in a call compiles and binds the wrong views.
     */
    public ImageTextCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageTextCardBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // These ids carry a card prefix that the field names drop, so cardIconImage fills
            // iconImage and cardTitleText fills titleText; badgeImage keeps the same name.
            id = R.id.cardIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all four children were found.
            return new ImageTextCardBinding2((ConstraintLayout) rootView, iconImage, titleText,
                    subtitleText, badgeImage);
        }
        // For example, if the icon and title exist but cardSubtitleText does not, id was last set
        // to cardSubtitleText, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; a null parent with attachToParent true throws
        // NullPointerException at addView below.
        View root = inflater.inflate(R.layout.image_text_card_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
