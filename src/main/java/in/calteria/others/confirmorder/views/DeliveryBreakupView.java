/*
 * Builds the delivery-charge breakup drawer: it inflates the layout, lists the given pricing items
 * in a RecyclerView through DeliveryBreakUpAdaptor, shows the title, and wires the back button.
 * Pressing back notifies the caller and then logs a dismissal analytics event that carries the
 * pricing items as JSON along with the cp type and identifiers.
 */
package in.calteria.others.confirmorder.views;

import com.calteria.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.utils.Analytics;
import com.google.gson.Gson;

import in.calteria.others.confirmorder.adaptors.DeliveryBreakUpAdaptor;
import in.calteria.others.http.PricingItem;

import java.util.List;

public class DeliveryBreakupView {
    public interface Callbacks {
        void onBackPressed();
    }

    public View getView(LayoutInflater inflater, Context context, List<PricingItem> pricingItems, String title, Callbacks callbacks, String cpType, String cpDid, String cpTid, String cpKid) {
        View parentRoot = inflater.inflate(R.layout.view_delivery_breakup, null, false);
        RecyclerView recyclerView = parentRoot.findViewById(R.id.recyclerview);
        DeliveryBreakUpAdaptor adaptor = new DeliveryBreakUpAdaptor(pricingItems, context);
        recyclerView.setAdapter(adaptor);
        // Built with only a context, LinearLayoutManager lays the rows out vertically, one per
        // pricing item.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ImageView backButton = parentRoot.findViewById(R.id.back_button);
        TextView drawerTitle = parentRoot.findViewById(R.id.delivery_charges);
        drawerTitle.setText(title);
        if (backButton != null) {
            backButton.setOnClickListener((view) -> {
                if (callbacks != null) {
                    callbacks.onBackPressed();
                }

                // This runs after onBackPressed even when callbacks is null. The list is
                // serialized with a fresh Gson at click time, so the event holds whatever the list
                // contains when back is pressed, not when the view was built.
                Analytics.logCpDeliveryChargeBreakupDismissed(new Gson().toJson(pricingItems), null, null, cpDid, cpTid, cpKid, cpType, null);
            });
        }
        return parentRoot;
    }
}
