/*
 * Binds the recycler_list_3 layout: a RelativeLayout root holding a RecyclerView, a header
 * RelativeLayout and three TextViews. inflate builds the tree, optionally attaches it, and calls
 * bind. bind locates the five children and builds the binding, whose public references are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerListBinding3
implements ViewBinding {
    /**
     * Receives the view with ID section_header, because of the order in which bind passes its
     * arguments.
     */
    public final RelativeLayout emptyContainer;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * Text views map by position: section_header_label goes to textOne, show_less to textTwo and
     * show_more to textThree.
     */
    public RecyclerListBinding3(RelativeLayout relativeLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.recyclerView = recyclerView;
        this.emptyContainer = relativeLayout2;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
    }

    /**
     * Required children are checked in order, and id names the first missing one in the exception.
     * The root cast comes last.
     */
    public static RecyclerListBinding3 bind(View view) {
        int id = R.id.section_content_rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.section_content_rv);
        if (recyclerView != null) {
            id = R.id.section_header;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.section_header);
            if (relativeLayout != null) {
                id = R.id.section_header_label;
                TextView textView = ViewBindings.findChildViewById(view, R.id.section_header_label);
                if (textView != null) {
                    id = R.id.show_less;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.show_less);
                    if (textView2 != null) {
                        id = R.id.show_more;
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.show_more);
                        if (textView3 != null) {
                            return new RecyclerListBinding3((RelativeLayout)view, recyclerView, relativeLayout, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // For example, a layout lacking show_more passes four lookups, leaves id at show_more and
        // throws with that name. The four views already found are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates unattached, then adds to viewGroup only when attachToParent is true, which needs a non-null
     * viewGroup. bind runs after attaching.
     */
    public static RecyclerListBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.recycler_list_3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The returned binding's root is the view just inflated, whether or not it was added to
        // viewGroup.
        return RecyclerListBinding3.bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
