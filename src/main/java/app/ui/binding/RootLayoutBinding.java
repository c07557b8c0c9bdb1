/*
 * Wraps a layout whose root is a ConstraintLayout and has no child lookups. bind only null-checks
 * and casts the view, and both inflate overloads create R.layout.root_layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calteria.user.R;

public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public RootLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * A null view gets an explicit NullPointerException. A non-null view of another type fails the
     * cast with ClassCastException.
     */
    public static RootLayoutBinding bind(View view) {
        if (view != null) {
            return new RootLayoutBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static RootLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached; it is added only when attachToParent is true, which requires a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.root_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent and false, so nothing is attached and no parent layout params are
     * generated for the inflated root.
     */
    public static RootLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
