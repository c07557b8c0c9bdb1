/*
 * Binds a store listing layout to one included cart summary block. bind finds the include by its
 * headerBlock id, wraps it with CartSummaryBinding.bind, and returns a binding over the cast root.
 * A missing include throws a NullPointerException naming headerBlock.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import com.calteria.storelisting.views.StoreListingLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreListingBinding implements ViewBinding {
    @NonNull
    public final StoreListingLayout rootView;

    @NonNull
    public final CartSummaryBinding headerBlock;

    public StoreListingBinding(@NonNull StoreListingLayout rootView,
            @NonNull CartSummaryBinding headerBlock) {
        this.rootView = rootView;
        this.headerBlock = headerBlock;
    }

    @Override
    @NonNull
    public StoreListingLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StoreListingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.headerBlock;
            // The raw include is null-checked first, so its absence reports headerBlock instead of
            // reaching the nested bind.
            View headerBlock = ViewBindings.findChildViewById(rootView, id);
            if (headerBlock == null) {
                break missingId;
            }
            CartSummaryBinding binding_headerBlock = CartSummaryBinding.bind(headerBlock);

            // The root is cast only after the nested binding is built, so a root of another type
            // fails with ClassCastException here.
            return new StoreListingBinding((StoreListingLayout) rootView, binding_headerBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
