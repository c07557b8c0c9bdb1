/*
 * Wraps a RelativeLayout root without any child lookups. baseContent and rootView are the same
 * object. bind rejects a null view with a NullPointerException whose message is "rootView", and a
 * view that is not a RelativeLayout fails with a ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout baseContent;

    public RelativeRootBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseContent) {
        this.rootView = rootView;
        this.baseContent = baseContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeRootBinding bind(@NonNull View rootView) {
        // The explicit check gives a null argument a named NullPointerException before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout baseContent = (RelativeLayout) rootView;
        return new RelativeRootBinding((RelativeLayout) rootView, baseContent);
    }
}
