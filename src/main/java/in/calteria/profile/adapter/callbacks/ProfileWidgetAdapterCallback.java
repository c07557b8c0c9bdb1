/*
 * Lets a profile adapter pass widget clicks, by position, and per-item analytics events to its
 * host.
 */
package in.calteria.profile.adapter.callbacks;

import com.calteria.adapters.ProfileAdapter;

import org.jetbrains.annotations.NotNull;

public interface ProfileWidgetAdapterCallback {

    void onRecyclerWidgetViewClicked(int position);

    void logAnalytics(@NotNull ProfileAdapter.ItemModel data, String eventMode);
}
