/*
 * Wraps a view that is itself an ImageView, with no children to look up and no inflate method;
 * bind rejects null and then casts, so a view of any other class throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final ImageView root;

    public ImageBinding(ImageView root) {
        this.root = root;
    }

    @Override
    public ImageView getRoot() {
        return root;
    }

    public static ImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageBinding((ImageView) rootView);
    }
}
