/*
 * Opens checkout on a store's cart and shuts the backend down once delivery now is shown. It then
 * opens the delivery slots sheet and checks that the sheet shows its error layout with a retry
 * button while the slot list is hidden.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static cartextras.CheckoutCountTest.twoFromAStoreAtCheckout;
import static start.Screens.settle;
import static start.Screens.shown;

import android.view.View;

import com.calteria.user.R;

import in.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet;
import in.calteria.checkout.ui.CheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** The delivery slots sheet, opened when the slots can't be fetched, says so and offers to try again. */
@RunWith(RobolectricTestRunner.class)
public class DeliverySlotsUnavailableTest extends BackendTest {

    @Test
    public void theSheetShowsTheErrorWithARetryInsteadOfTheSlots() throws Exception {
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        shown(checkout.getWindow().getDecorView(), "Delivery now");
        // The backend is closed only after checkout has loaded, so checkout itself is priced and
        // only the sheet's slot fetch fails.
        backend.close();

        checkout.findViewById(R.id.ddo_box).performClick();
        View error = null;
        // Polls up to 40 rounds of settle(100) until the error layout is visible. Before the sheet
        // is added or its view is created, error stays null and the loop continues.
        for (int i = 0; i < 40 && (error == null || error.getVisibility() != View.VISIBLE); i++) {
            settle(100);
            DeliverySlotsBottomSheet sheet = (DeliverySlotsBottomSheet) checkout.getSupportFragmentManager()
                    .findFragmentByTag(DeliverySlotsBottomSheet.TAG);
            error = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.error_layout);
        }
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, error.findViewById(R.id.action_button).getVisibility());
        // The slot list is found through the error layout's parent, so it must sit in the same
        // container as the error.
        assertEquals(View.GONE, ((View) error.getParent()).findViewById(R.id.rv_timings).getVisibility());
    }
}
