/*
 * Binds a MediaMatrixWidgetLayout root to a Barrier, a Button, a page indicator, a RecyclerView
 * and a horizontal scroll bar. bind is the only factory here. It checks these children in order
 * and builds the binding from an existing view, and getRoot returns that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

import in.core.recyclerview.page_indicators.PageIndicatorView;
import in.core.recyclerview.scrollbars.HorizontalScrollBar;
import in.core.widgets.MediaMatrixWidgetLayout;

public final class MediaMatrixBinding
implements ViewBinding {
    public final Barrier barrier;
    public final Button actionButton;
    public final PageIndicatorView pageIndicator;
    public final MediaMatrixWidgetLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the one cast root for both
     * parameters.
     */
    public final MediaMatrixWidgetLayout matrixLayout;
    public final RecyclerView recyclerView;
    public final HorizontalScrollBar scrollBar;

    public MediaMatrixBinding(MediaMatrixWidgetLayout mediaMatrixWidgetLayout, Barrier barrier, Button button, PageIndicatorView pageIndicatorView, MediaMatrixWidgetLayout mediaMatrixWidgetLayout2, RecyclerView recyclerView, HorizontalScrollBar horizontalScrollBar) {
        this.rootView = mediaMatrixWidgetLayout;
        this.barrier = barrier;
        this.actionButton = button;
        this.pageIndicator = pageIndicatorView;
        this.matrixLayout = mediaMatrixWidgetLayout2;
        this.recyclerView = recyclerView;
        this.scrollBar = horizontalScrollBar;
    }

    /**
     * Each required child is looked up in a fixed order, with id set before each lookup. For
     * example, when only rvWidgetItemsContainer is missing, the first three lookups and the root
     * cast succeed and the message names that ID.
     */
    public static MediaMatrixBinding bind(View view) {
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            id = R.id.btnPrimaryAction;
            Button button = ViewBindings.findChildViewById(view, R.id.btnPrimaryAction);
            if (button != null) {
                id = R.id.pageIndicator;
                PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(view, R.id.pageIndicator);
                if (pageIndicatorView != null) {
                    // Unlike the other bindings, the root is cast mid-chain: after pageIndicator
                    // is found and before the RecyclerView is sought. A root of the wrong type
                    // therefore throws ClassCastException even when later children are absent.
                    MediaMatrixWidgetLayout mediaMatrixWidgetLayout = (MediaMatrixWidgetLayout)view;
                    id = R.id.rvWidgetItemsContainer;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvWidgetItemsContainer);
                    if (recyclerView != null) {
                        id = R.id.scrollBar;
                        HorizontalScrollBar horizontalScrollBar = ViewBindings.findChildViewById(view, R.id.scrollBar);
                        if (horizontalScrollBar != null) {
                            // The same reference is passed as the first and fifth arguments.
                            return new MediaMatrixBinding(mediaMatrixWidgetLayout, barrier, button, pageIndicatorView, mediaMatrixWidgetLayout, recyclerView, horizontalScrollBar);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. getResourceName turns the ID held in id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public MediaMatrixWidgetLayout getRoot() {
        return this.rootView;
    }
}
