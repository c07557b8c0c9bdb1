/*
 * Wraps a FrameLayout root and four required children found by ID: one ConstraintLayout and three
 * AppCompatTextView instances. bind is the only factory here. It expects a view that has already
 * been built, checks each child in turn, and passes them with the root to the constructor, whose
 * final fields then stay fixed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class FrameTextBinding
implements ViewBinding {
    public final ConstraintLayout container;
    public final FrameLayout rootView;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textTwo;

    /**
     * The three text views are told apart only by argument position: bind passes tvOTP, tvSubtitle
     * and tvTitle, which land in textOne, textTwo and textThree.
     */
    public FrameTextBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = frameLayout;
        this.container = constraintLayout;
        this.textOne = appCompatTextView;
        this.textTwo = appCompatTextView2;
        this.textThree = appCompatTextView3;
    }

    /**
     * Looks up the container first, then the three texts. The first null stops the chain, and id
     * names its ID in the exception. The final root cast throws ClassCastException if the view is
     * not a FrameLayout.
     */
    public static FrameTextBinding bind(View view) {
        int id = R.id.animation_layout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.animation_layout);
        if (constraintLayout != null) {
            id = R.id.tvOTP;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvOTP);
            if (appCompatTextView != null) {
                id = R.id.tvSubtitle;
                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tvSubtitle);
                if (appCompatTextView2 != null) {
                    id = R.id.tvTitle;
                    AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (appCompatTextView3 != null) {
                        return new FrameTextBinding((FrameLayout)view, constraintLayout, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        // This line is reached only after a null lookup. For example, if only tvTitle is absent,
        // the first three lookups succeed, id holds tvTitle, and the message carries that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout cast in bind. The container is one of its descendants, not the
        // root itself.
        return this.rootView;
    }
}
