/*
 * Binds a ConstraintLayout holding one image view and two text views. bind looks up the three
 * children in order and records the ID of the first absent one for the NullPointerException
 * message. When all are present, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class PriceTagBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    /**
     * primaryText is the tvDDOSubtitle view and secondaryText is the tvDDOTitle view.
     */
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final ConstraintLayout rootLayout;

    public PriceTagBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView imageView,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * For example, with ivDDOiIcon present but tvDDOSubtitle absent, id becomes R.id.tvDDOSubtitle
     * and tvDDOTitle is never searched.
     */
    public static PriceTagBinding bind(View view) {
        int id;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.ivDDOiIcon);
        if (imageView != null) {
            AppCompatTextView primaryText = ViewBindings.findChildViewById(view, R.id.tvDDOSubtitle);
            if (primaryText != null) {
                AppCompatTextView secondaryText = ViewBindings.findChildViewById(view, R.id.tvDDOTitle);
                if (secondaryText != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new PriceTagBinding((ConstraintLayout) view, imageView, primaryText, secondaryText);
                }
                id = R.id.tvDDOTitle;
            } else {
                id = R.id.tvDDOSubtitle;
            }
        } else {
            id = R.id.ivDDOiIcon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
