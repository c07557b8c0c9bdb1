/*
 * Binds a CalteriaCashSeparatorLayout root to its one required child, the view with ID topDivider.
 * bind throws a NullPointerException naming that ID when the child is absent, and otherwise casts
 * the root and returns both views in a new binding.
 */
package app.ui.binding;

import android.view.View;

import com.calteria.user.R;
import in.calteria.dunzocashpage.widgetsv2.CalteriaCashSeparatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashSeparatorBinding implements ViewBinding {

    public final CalteriaCashSeparatorLayout root;
    public final View separator;

    public CashSeparatorBinding(CalteriaCashSeparatorLayout rootView,
                                View separator) {
        this.root = rootView;
        this.separator = separator;
    }

    @Override
    public CalteriaCashSeparatorLayout getRoot() {
        return root;
    }

    public static CashSeparatorBinding bind(View rootView) {

        View separator =
                ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (separator == null) {
            String id =
                    rootView.getResources().getResourceName(R.id.topDivider);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }

        // The cast throws ClassCastException if the root passed in is any other view type.
        return new CashSeparatorBinding((CalteriaCashSeparatorLayout) rootView, separator);
    }
}
