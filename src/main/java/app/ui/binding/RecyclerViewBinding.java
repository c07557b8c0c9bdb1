/*
 * Wraps a layout whose root is itself a RecyclerView, exposing that one view as both rootView and
 * itemList with no child lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView itemList;

    public RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check turns a null root into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView fails here with ClassCastException.
        RecyclerView itemList = (RecyclerView) rootView;
        return new RecyclerViewBinding((RecyclerView) rootView, itemList);
    }

}
