package sync;

import static start.Screens.until;
import static start.Screens.withText;

import android.view.View;

import backend.OrderRoutes;

import home.SignedInHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home's Orders tab with an active order the sync stored and a past one: both show on the tab's first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActiveAndPastOrdersTest extends OrderSyncBase {

    @Test
    public void anActiveOrderAndAPastOneShowTogether() throws Exception {
        String active = OrderRoutes.placeOrder("Vegetables from Green Basket", "ACTIVE", "Partner is at the store", "Onions");
        OrderRoutes.placeOrder("Snacks from Corner Shop", "COMPLETED", "Delivered at 7:10 pm", "Chips");
        syncedOrder(active, "ACTIVE");

        View tab = SignedInHome.openOrdersTab(SignedInHome.openHomeAfterLogin());
        until(() -> withText(tab, "Vegetables from Green Basket"), "the active order");
        // The past order lies right below the active one, not a screen further down.
        until(() -> withText(tab, "Snacks from Corner Shop"), "the past order below it");
    }
}
