/*
 * Inflates or binds a FrameLayout-rooted collection list layout that holds an image, a container,
 * a RecyclerView and two text views. inflate builds the view tree from the collection_list layout
 * and hands it to bind. bind looks up each child by ID and throws a NullPointerException naming
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CollectionListBinding implements ViewBinding {

    public final FrameLayout root;
    public final ImageView image;
    public final LinearLayout container;
    public final RecyclerView list;
    public final TextView titleText;
    public final TextView subtitleText;

    public CollectionListBinding(FrameLayout root, ImageView image, LinearLayout container, RecyclerView list,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * root itself when attachToParent is true; in that case parent must be non-null. Either way
     * the new tree goes through bind, so a layout that lacks a child fails here.
     */
    public static CollectionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.collection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollectionListBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view; for example, a
        // layout with no recycler_view exits here with id equal to that ID, and no later lookups
        // run.
        missingId: {
            id = R.id.no_search_icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.no_search_item_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.skuListingErrorTextview;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.whoops_tv;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CollectionListBinding((FrameLayout) rootView, image, container, list, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
