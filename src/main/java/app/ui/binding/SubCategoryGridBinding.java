/*
 * Binds a SubCategoryGridWidgetLayout root to the RecyclerView inside it. bind looks up skuItemRv,
 * throws a NullPointerException naming it if it is absent, and otherwise casts the root and builds
 * the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.core.widgets.SubCategoryGridWidgetLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubCategoryGridBinding implements ViewBinding {
    @NonNull
    public final SubCategoryGridWidgetLayout rootView;

    @NonNull
    public final RecyclerView subCategoryRecycler;

    public SubCategoryGridBinding(@NonNull SubCategoryGridWidgetLayout rootView,
            @NonNull RecyclerView subCategoryRecycler) {
        this.rootView = rootView;
        this.subCategoryRecycler = subCategoryRecycler;
    }

    @Override
    @NonNull
    public SubCategoryGridWidgetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubCategoryGridBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.skuItemRv;
            // skuItemRv is the only lookup, so it is the only ID the failure message can name.
            RecyclerView subCategoryRecycler = ViewBindings.findChildViewById(rootView, R.id.skuItemRv);
            if (subCategoryRecycler != null) {
                // A root that is not a SubCategoryGridWidgetLayout fails here with a
                // ClassCastException, but only after the RecyclerView is found.
                return new SubCategoryGridBinding((SubCategoryGridWidgetLayout) rootView,
                        subCategoryRecycler);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
