/*
 * Holds one banner view in a RecyclerView list. bind loads the item's image into the
 * bannerImageView child and, when clickable is true, installs a click handler. That handler passes
 * the item's action to the listener and then logs an analytics event built from the item's event
 * metadata and its action. Views are recycled, so bind sets or clears the click handler on every
 * call.
 */
package in.calteria.home.widgets.banner;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calteria.user.R;
import com.calteria.utils.ActionTracking;
import com.calteria.utils.Analytics;

import image.process.ImageLoader;

import in.calteria.home.action.HomeScreenActionListener;
import in.calteria.home.http.BannerWidgetItem;

import java.util.Map;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    private final View root;
    private final HomeScreenActionListener listener;

    public BannerViewHolder(View view, HomeScreenActionListener homeScreenActionListener) {
        super(view);
        this.root = view;
        this.listener = homeScreenActionListener;
    }

    public final void bind(BannerWidgetItem bannerWidgetItem, boolean clickable) {
        // The image URL is parsed into a Uri and turned back into a string before loading, and the
        // image view is looked up on every bind.
        ImageLoader.load(this.root.getContext(), Uri.parse(bannerWidgetItem.getImageUrl()).toString(), (ImageView) this.root.findViewById(R.id.bannerImageView));
        if (clickable) {
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The action is dispatched first; logging follows it within the same click.
                    BannerViewHolder.this.listener.onAction(bannerWidgetItem.getAction());
                    // Reports the click together with values derived from the item's action
                    Analytics.Companion analyticsCompanion = Analytics.Companion;
                    Map<String, String> eventMeta = bannerWidgetItem.getEventMeta();
                    ActionTracking.Companion nameCompanion = ActionTracking.Companion;
                    String actionName = ActionTracking.Companion.getActionName(bannerWidgetItem.getAction());
                    ActionTracking.Companion typeCompanion = ActionTracking.Companion;
                    String actionType = ActionTracking.Companion.getActionType(bannerWidgetItem.getAction());
                    ActionTracking.Companion valueCompanion = ActionTracking.Companion;
                    // The event carries the item's eventMeta together with the action's name, type
                    // and value, under the fixed label "home_page_load".
                    Analytics.Companion.logEvent(eventMeta, actionName, actionType,
                            ActionTracking.Companion.getActionValue(bannerWidgetItem.getAction()), "home_page_load");
                }
            });
        } else {
            // Clearing the handler stops a recycled view from keeping the click behaviour of an
            // earlier clickable banner.
            this.root.setOnClickListener(null);
        }
    }
}
