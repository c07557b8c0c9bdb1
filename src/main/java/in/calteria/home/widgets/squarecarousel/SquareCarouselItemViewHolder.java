/*
 * Binds one square carousel item to its row view and reports clicks and window attachment. On each
 * bind, bind loads the image and fills the name and closed label from the item. It then wires a
 * click handler that passes the item's action to the listener and logs an analytics event. It also
 * swaps in a fresh attach listener that reports this bind's position once the row reaches the
 * window. Because holders are recycled, each bind overwrites all of this row state.
 */
package in.calteria.home.widgets.squarecarousel;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;
import com.calteria.utils.ActionTracking;
import com.calteria.utils.Analytics;

import timber.log.Timber;

import image.process.ImageLoader;

import in.calteria.extensions.AndroidViewKt;
import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.action.HomeScreenActionListener;
import in.calteria.home.action.StoreAction;
import in.calteria.home.analytics.WidgetAttachedToWindowListener;
import in.calteria.home.http.NotSoSquareCarouselWidget;

public final class SquareCarouselItemViewHolder extends RecyclerView.ViewHolder {
    private final ViewGroup root;
    private final HomeScreenActionListener actionListener;
    /**
     * Listener added by the latest bind, kept so the next bind can remove it; null until the first
     * bind.
     */
    private View.OnAttachStateChangeListener attachStateListener;

    public SquareCarouselItemViewHolder(
        ViewGroup root,
        HomeScreenActionListener actionListener) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(actionListener, "actionListener");
        this.root = root;
        this.actionListener = actionListener;
    }

    /**
     * Must run on every (re)bind, since the view may still carry the click handler, alpha state
     * and attach listener of a previous item.
     */
    public final void bind(final NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem item,
              final boolean enabled,
              final int position,
              WidgetAttachedToWindowListener attachListener) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(attachListener, "attachListener");
        loadImage(item);
        // Null unless the item's action is a StoreAction; the same value feeds the text view and
        // the attach log lines.
        final String name = getStoreName(item);

        showClosedLabel(item);

        setStoreName(name);

        final ViewGroup root = this.root;

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                handleClick(item);
            }
        });

        // Passes the inverse of enabled, so a disabled item is drawn with DISABLED_ALPHA and an
        // enabled one is restored.
        AndroidViewKt.grayOutAndDisable(root, !enabled, AndroidViewKt.DISABLED_ALPHA);

        // Without this removal a recycled row would pile up listeners and report the old positions
        // as well as the new one on each attach.
        if (this.attachStateListener != null) {
            root.removeOnAttachStateChangeListener(this.attachStateListener);
        }
        this.attachStateListener = getOnAttachStateChangeListener(name, attachListener, position);
        root.addOnAttachStateChangeListener(this.attachStateListener);
    }

    // Only store actions carry a store name.
    private String getStoreName(NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem item) {
        HomeScreenAction action = item.getAction();
        // instanceof is also false for a null action, so a missing action and a non-store action
        // both end in a null name.
        if (!(action instanceof StoreAction)) {
            action = null;
        }

        StoreAction storeAction = (StoreAction)action;
        return storeAction != null ? storeAction.getName() : null;
    }

    private void setStoreName(String name) {
        TextView tv = (TextView)this.root.findViewById(R.id.squareCarouselTextView);
        Intrinsics.checkExpressionValueIsNotNull(tv, "root.squareCarouselTextView");
        tv.setText(name);
    }

    private void showClosedLabel(NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem item) {
        TextView tv = (TextView)this.root.findViewById(R.id.highlightTextView);
        Intrinsics.checkExpressionValueIsNotNull(tv, "root.highlightTextView");
        // INVISIBLE rather than GONE keeps the label's space reserved, so open and closed items
        // lay out the same size.
        tv.setVisibility(Intrinsics.areEqual(item.getOperationalStatus(), NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem.OPERATIONAL_STATUS_CLOSED) ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadImage(NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem item) {
        ImageLoader.load(root.getContext(), Uri.parse(item.getImageUrl()).toString(),
            (ImageView) this.root.findViewById(R.id.squareCarouselImageView));
    }

    /**
     * Runs the action before tracking. The tracked name, id and type all come from the same
     * action, under the fixed "home_page_load" source label.
     */
    private void handleClick(NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem item) {
        actionListener.onAction(item.getAction());

        Analytics.Companion.track(item.getEventMeta(),
            ActionTracking.Companion.getActionName(item.getAction()),
            ActionTracking.Companion.getActionId(item.getAction()),
            ActionTracking.Companion.getActionType(item.getAction()),
            "home_page_load");
    }

    /**
     * name and position are captured at bind time; a null name prints as "null" through string
     * concatenation.
     */
    private View.OnAttachStateChangeListener getOnAttachStateChangeListener(final String name, final WidgetAttachedToWindowListener attachListener,
                                                                            final int position) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d(name + " is detached", new Object[0]);
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d(name + " is attached", new Object[0]);

                // Fires on every attach, for example each time the row scrolls back on screen, not
                // only the first.
                attachListener.onWidgetAttachedToWindow(position);
            }
        };
    }
}
