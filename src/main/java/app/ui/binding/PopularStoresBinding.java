/*
 * Binds the single RecyclerView child of a PopularStoreViewWidget root. There is no inflate
 * method, so bind needs an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.PopularStoreViewWidget;

public final class PopularStoresBinding implements ViewBinding {
    public final PopularStoreViewWidget root;
    public final RecyclerView recyclerView;
    
    public PopularStoresBinding(PopularStoreViewWidget root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    
    public static PopularStoresBinding bind(View view) {
        // Only one child is required, so no id variable is kept, and the exception names rvList
        // directly.
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.rvList);
        if(list != null){
            // The cast runs only after rvList is found.
            return new PopularStoresBinding((PopularStoreViewWidget)view, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvList)));
    }
    
    @Override
    public PopularStoreViewWidget getRoot() {
        return root;
    }
}
