/*
 * Binds a ConstraintLayout status view that holds a Lottie animation, a close image and a text
 * message. bind finds the three children by ID in order and throws a NullPointerException naming
 * the first one absent. container is the root itself, not a separate child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LottieStatusBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animation;
    public final ImageView icon;
    /**
     * Refers to the same object as root, since bind fills both from the view passed in.
     */
    public final ConstraintLayout container;
    public final TextView message;

    public LottieStatusBinding(ConstraintLayout rootView, LottieAnimationView animation,
            ImageView icon, ConstraintLayout container, TextView message) {
        this.root = rootView;
        this.animation = animation;
        this.icon = icon;
        this.container = container;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LottieStatusBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fabLottie;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.imgCrossPopup;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Cast after the first two lookups succeed, so a root of the wrong type throws
            // ClassCastException before txtFAB is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.txtFAB;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new LottieStatusBinding((ConstraintLayout) rootView, animation, icon, container,
                    message);
        }
        // Reached only through a break, with id holding the ID of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
