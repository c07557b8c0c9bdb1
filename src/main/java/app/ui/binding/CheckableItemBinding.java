/*
 * Wraps a checkable row whose root doubles as its container. bind looks up a checkbox, an image
 * and two text views below the given view, then returns a binding in which rootLayout and
 * containerLayout are the same ConstraintLayout. Each missing child aborts with a
 * NullPointerException naming its resource ID. Callers must supply a root that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CheckableItemBinding
        implements ViewBinding {

    /**
     * The same instance as containerLayout; both come from the single cast in bind, so changes
     * through either field affect one view.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.cbPndOtp and typed AppCompatCheckBox, so the widget at that ID must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    public final AppCompatCheckBox checkBox;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    public CheckableItemBinding(
            ConstraintLayout rootLayout,
            AppCompatCheckBox checkBox,
            AppCompatImageView iconImage,
            ConstraintLayout containerLayout,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText) {

        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The order decides which error surfaces. checkBox and iconImage are checked before the root
     * is cast, so a wrong root type together with a missing checkbox reports the
     * NullPointerException.
     */
    public static CheckableItemBinding bind(
            @NonNull View view) {

        AppCompatCheckBox checkBox =
                        ViewBindings.findChildViewById(
                                view, R.id.cbPndOtp);

        if (checkBox == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.cbPndOtp));
        }

        AppCompatImageView iconImage =
                        ViewBindings.findChildViewById(
                                view, R.id.ivPndOtp);

        if (iconImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.ivPndOtp));
        }

        // The root view also serves as the container layout.
        ConstraintLayout containerLayout =
                (ConstraintLayout) view;

        // primaryText comes from the ID ending in SubTitle and secondaryText from the one ending
        // in Title; keep this pairing in mind when setting text.
        AppCompatTextView primaryText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvPndOtpSubTitle);

        if (primaryText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvPndOtpSubTitle));
        }

        AppCompatTextView secondaryText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvPndOtpTitle);

        if (secondaryText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvPndOtpTitle));
        }

        // The cast root is passed twice, once for rootLayout and once for containerLayout.
        return new CheckableItemBinding(
                containerLayout,
                checkBox,
                iconImage,
                containerLayout,
                primaryText,
                secondaryText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout; it is the same object as containerLayout.
        return rootLayout;
    }
}
