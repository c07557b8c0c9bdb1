package sync;

import static start.Screens.until;

import android.app.Activity;

import backend.OrderRoutes;

import com.google.android.gms.maps.model.LatLng;

import in.calteria.revampedtasktracking.TaskTrackingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.TestMap;

/**
 * A partner on the way with an active order: the live sync stores the partner with the order, and
 * the order's tracking asks the backend where the partner is and shows them there on the live map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMap.InView.class, instrumentedPackages = "com.google.android.gms.maps")
public class PartnerOnTheMapTest extends OrderSyncBase {

    @Test
    public void theLiveMapShowsWhereThePartnerIs() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is on the way to you");
        OrderRoutes.partnerOnTheWay(taskId, 12, 12.9352, 77.6245);
        syncedOrder(taskId, "ACTIVE");

        Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, trackingFromOrdersTab("Groceries from Fresh Mart")).setup().get();
        LatLng partner = new LatLng(12.9352, 77.6245);
        until(() -> TestMap.markers().contains(partner) ? tracking : null, "the partner on the map");
    }
}
