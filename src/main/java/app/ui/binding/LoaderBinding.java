/*
 * Binds an already inflated LinearLayout whose only required child is the ProgressBar with ID pg.
 * The class offers bind alone, and bind throws a NullPointerException naming pg when that child is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LoaderBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final LinearLayout rootLayout;

    public LoaderBinding(
            LinearLayout rootLayout,
            ProgressBar progressBar
    ) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static LoaderBinding bind(View view) {
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.pg);
        if (progressBar != null) {
            // The root is cast to LinearLayout only after the progress bar is found, so a wrong
            // root class fails here with ClassCastException.
            return new LoaderBinding((LinearLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pg)));
    }
}
