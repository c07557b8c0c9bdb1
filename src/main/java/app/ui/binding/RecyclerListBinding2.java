/*
 * Wraps a view that is itself a RecyclerView, with no children to look up.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    public final RecyclerView listView;
    public final RecyclerView rootList;

    public RecyclerListBinding2(
            RecyclerView rootList,
            RecyclerView listView
    ) {
        this.rootList = rootList;
        this.listView = listView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootList;
    }

    public static RecyclerListBinding2 bind(View view) {
        // A null view is rejected here with the message rootView rather than reaching the cast.
        // The single RecyclerView then fills both fields.
        if (view != null) {
            RecyclerView listView = (RecyclerView) view;
            return new RecyclerListBinding2(listView, listView);
        }
        throw new NullPointerException("rootView");
    }
}
