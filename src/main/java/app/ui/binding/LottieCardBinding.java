/*
 * Binds a ConstraintLayout card that holds a Lottie animation, a LinearLayout and two
 * AppCompatTextView labels. bind looks up the four children by ID in order and throws a
 * NullPointerException naming the first missing one. It casts the root only once all four are
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LottieCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Bound from linearBottomLabelsContainer; titleText and subtitleText come from tvOrderStatus
     * and tvTag.
     */
    public final LinearLayout header;
    public final LottieAnimationView animation;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public LottieCardBinding(ConstraintLayout rootView, LinearLayout header,
            LottieAnimationView animation, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.root = rootView;
        this.header = header;
        this.animation = animation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LottieCardBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the single throw below while
        // id still holds the ID just tried.
        missingId: {
            id = R.id.linearBottomLabelsContainer;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.milestoneLottie;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTag;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LottieCardBinding((ConstraintLayout) rootView, header, animation,
                    titleText, subtitleText);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
