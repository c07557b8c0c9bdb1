package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static start.Screens.settle;
import static start.Screens.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.couponCode.CouponListingActivity;
import in.calteria.couponCode.widgets.SingleCouponListingItemLayout;
import in.calteria.home.action.CouponListingAction;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * The checkout's coupon list, opened by its coupon action: a listed coupon checked by the offers service and
 * handed back to checkout, a typed code that is not for the order's store refused with the service's reason,
 * and a list that can't load.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends BackendTest {

    @Test
    public void aListedCouponIsCheckedAndHandedBackToCheckout() throws Exception {
        CouponListingActivity coupons = open("task-coupon-1");
        View welcome = shown(coupons, "WELCOME50");
        assertFalse("a coupon for another store can't be applied",
                row(shown(coupons, "FRESH20")).findViewById(R.id.couponApplyTv).isEnabled());
        row(welcome).findViewById(R.id.couponApplyTv).performClick();
        for (int i = 0; i < 40 && !coupons.isFinishing(); i++) {
            settle(100);
        }

        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("coupon-welcome",
                shadowOf(coupons).getResultIntent().getStringExtra(CouponListingActivity.COUPON_EXTRA_DATA));
    }

    @Test
    public void aTypedCodeForAnotherStoreIsRefusedWithTheServicesReason() throws Exception {
        CouponListingActivity coupons = open("task-coupon-2");
        shown(coupons, "WELCOME50");
        ((EditText) coupons.findViewById(R.id.editCouponCodeEt)).setText("fresh20");
        coupons.findViewById(R.id.applyCouponCodeTv).performClick();
        Dialog refused = null;
        for (int i = 0; i < 40 && refused == null; i++) {
            settle(100);
            refused = ShadowDialog.getLatestDialog();
        }

        assertNotNull("the refusal", refused);
        assertNotNull(withText(refused.getWindow().getDecorView(), "FRESH20 is not for the stores of this order"));
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void couponsThatCannotBeListedShowAnErrorWithARetry() throws Exception {
        CouponListingActivity coupons = open("");
        View error = shown(coupons, "Something went wrong");
        assertTrue(error.isShown());
        assertFalse(coupons.isFinishing());
    }

    /** Checkout's coupon action for an order at one store, then the list it opens. */
    private static CouponListingActivity open(String task) {
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("checkout", checkout, null, new Addresses()).openCouponListing(new CouponListingAction(
                "COUPON_LISTING", "BUY", "STORE", "funnel-1", task, null, "inv-coupon-1",
                Arrays.asList("dz-store-a")));
        Intent toCoupons = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CouponListingActivity.class.getName(), toCoupons.getComponent().getClassName());
        return Robolectric.buildActivity(CouponListingActivity.class, toCoupons).setup().get();
    }

    private static View shown(Activity screen, String text) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 40 && view == null; i++) {
            settle(100);
            view = withText(screen.getWindow().getDecorView(), text);
        }
        assertNotNull(text, view);
        return view;
    }

    private static View row(View view) {
        while (!(view instanceof SingleCouponListingItemLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
