package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.idle;
import static start.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.PaymentRoutes;

import com.calteria.pojo.Addresses;
import com.google.gson.JsonObject;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.couponCode.CouponListingActivity;
import in.calteria.home.action.CouponListingAction;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** The checkout's coupon list, opened by its coupon action, when the offers service can't answer. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends BackendTest {

    @Test
    public void couponsThatCannotBeListedShowAnErrorWithARetry() throws Exception {
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("checkout", checkout, null, new Addresses()).openCouponListing(new CouponListingAction(
                "COUPON_LISTING", "BUY", "STORE", "funnel-1", "task-coupon-1", null, "inv-coupon-1",
                Arrays.asList("dz-store-a")));
        Intent toCoupons = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CouponListingActivity.class.getName(), toCoupons.getComponent().getClassName());
        CouponListingActivity coupons = Robolectric.buildActivity(CouponListingActivity.class, toCoupons).setup().get();
        View error = null;
        for (int i = 0; i < 40 && error == null; i++) {
            idle();
            error = withText(coupons.getWindow().getDecorView(), "Something went wrong");
        }

        assertNotNull("the list's error state", error);
        assertTrue(error.isShown());
        assertEquals(1, PaymentRoutes.REQUESTS.size());
        JsonObject asked = PaymentRoutes.REQUESTS.get(0);
        assertEquals("task-coupon-1", asked.get("task_reference_id").getAsString());
        assertEquals("dz-store-a", asked.getAsJsonArray("dzids").get(0).getAsString());
        assertFalse(coupons.isFinishing());
    }
}
