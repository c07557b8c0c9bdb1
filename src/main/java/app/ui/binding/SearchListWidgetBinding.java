/*
 * Binds a SearchListWidgetLayout root to a RecyclerView, a LinearLayout and two text views. bind
 * looks them up in the same order as the constructor's arguments, casts the root last and returns
 * the binding. The first null lookup makes bind throw a NullPointerException naming that ID
 * instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.core.widgets.SearchListWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListWidgetBinding implements ViewBinding {

    @NonNull
    public final SearchListWidgetLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public SearchListWidgetBinding(
        @NonNull SearchListWidgetLayout rootView,
        @NonNull RecyclerView recyclerView,
        @NonNull LinearLayout linearLayout,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public SearchListWidgetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListWidgetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.StoreSearchWidgetRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchViewMore;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.searchViewMoreText;
            // findChildViewById searches the subtree of each direct child, so searchViewMoreText
            // is found whether or not it sits inside searchViewMore.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.showingResults;
            // showingResults is the last lookup, so the error names it only when the three earlier
            // IDs were all found.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded.
            return new SearchListWidgetBinding((SearchListWidgetLayout) rootView, recyclerView,
                linearLayout, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
