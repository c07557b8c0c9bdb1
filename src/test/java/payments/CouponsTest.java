/*
 * Runs the coupon flow from a priced checkout: the coupon row opens the listing screen, which is
 * built from the intent that checkout started. The first test applies a coupon and carries the
 * list's result back to checkout by hand. It then checks the lowered price and the bill line, and
 * removes the coupon again. Other tests cover a typed code the offers service refuses through a
 * dialog, the terms toggle with its arrow animation, and a list that fails because the backend was
 * shut down. The helpers find views by their visible text and climb from a text view up to its
 * enclosing row or widget.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.io;
import static cart.AddToCartTest.wrapper;
import static cartextras.CheckoutCountTest.billValue;
import static cartextras.CheckoutCountTest.twoFromAStoreAtCheckout;
import static start.Screens.settle;
import static start.Screens.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.StartBackend;

import com.calteria.user.R;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.couponCode.CouponCodeWidgetLayout;
import in.calteria.couponCode.CouponListingActivity;
import in.calteria.couponCode.widgets.SingleCouponListingItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;
import start.Screens;

/**
 * Coupons: one picked from checkout's coupon row, checked by the offers service, taken off the order and
 * removed again; a typed code that is not for the order's store refused with the service's reason; a list
 * that can't load.
 * A tall screen, so that the bill below checkout's address widget and item rows is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CouponsTest extends BackendTest {

    @Test
    public void aCouponPickedAtCheckoutLowersTheOrderUntilItIsRemoved() throws Exception {
        // The cart is worth 20, and the shown order button confirms that checkout is priced before
        // the coupon row is used.
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        shown(checkout, "Place order ₹20");

        CouponListingActivity coupons = open(checkout);
        Intent toCoupons = coupons.getIntent();
        View welcome = shown(coupons, "WELCOME50");
        // FRESH20 is the code that the second test's refusal names as not for this order's stores,
        // and here its row's apply button is already off.
        assertFalse("a coupon for another store can't be applied",
                up(shown(coupons, "FRESH20"), SingleCouponListingItemLayout.class).findViewById(R.id.couponApplyTv).isEnabled());
        up(welcome, SingleCouponListingItemLayout.class).findViewById(R.id.couponApplyTv).performClick();
        // Applying closes the list once the offers service accepts the coupon; this waits up to 40
        // rounds of 100 ms.
        for (int i = 0; i < 40 && !coupons.isFinishing(); i++) {
            settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The list and checkout are built apart, so the list's result is handed to checkout by
        // hand, paired with the intent that opened the list.
        shadowOf(checkout).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());

        // Half of 20 (at most 100 off).
        shown(checkout, "Place order ₹10");
        shown(checkout, "WELCOME50 applied");
        assertEquals("-₹10", billValue(checkout, "Coupon discount"));
        // After the applied coupon's remove control is tapped, the price goes back to 20 and the
        // stored coupon id is null.
        checkout.findViewById(R.id.iv_ccb).performClick();
        shown(checkout, "Place order ₹20");
        assertNull(io(wrapper()::getCouponId));
    }

    @Test
    public void aTypedCodeForAnotherStoreIsRefusedWithTheServicesReason() throws Exception {
        CouponListingActivity coupons = open(twoFromAStoreAtCheckout());
        shown(coupons, "WELCOME50");
        ((EditText) coupons.findViewById(R.id.editCouponCodeEt)).setText("fresh20");
        coupons.findViewById(R.id.applyCouponCodeTv).performClick();
        Dialog refused = null;
        // The refusal comes as a dialog, polled for up to 40 rounds of 100 ms.
        for (int i = 0; i < 40 && refused == null; i++) {
            settle(100);
            refused = ShadowDialog.getLatestDialog();
        }

        assertNotNull("the refusal", refused);
        assertNotNull(withText(refused.getWindow().getDecorView(), "FRESH20 is not for the stores of this order"));
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void aCouponsTnCsShowOnTappingTnCsAndHideOnTappingHideAsItsArrowTurns() throws Exception {
        CouponListingActivity coupons = open(twoFromAStoreAtCheckout());
        View row = up(shown(coupons, "WELCOME50"), SingleCouponListingItemLayout.class);
        assertFalse("T&Cs hidden at first", showsTnCs(row));

        ((View) withText(row, "T&Cs").getParent()).performClick();
        assertTrue(Screens.shown(row, "Valid once per user").isShown());
        assertNotNull(withText(row, "Hide"));

        // The wait lets the arrow's turn finish, so the rotation reads 180 and not a value part of
        // the way there.
        settle(500);
        assertEquals(180f, row.findViewById(R.id.aivArrowViewMoreLess).getRotation(), 0f);
        assertEquals("the coupon's icon stays upright", 0f, row.findViewById(R.id.couponLeftIconIv).getRotation(), 0f);
        ((View) withText(row, "Hide").getParent()).performClick();
        assertFalse(showsTnCs(row));
        assertNotNull(withText(row, "T&Cs"));
        // The arrow turns back to 0 once the terms are hidden.
        settle(500);
        assertEquals(0f, row.findViewById(R.id.aivArrowViewMoreLess).getRotation(), 0f);
    }

    @Test
    public void couponsThatCannotBeListedShowAnErrorWithARetry() throws Exception {
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        shown(checkout, "Place order ₹20");
        // The offers service can't be reached once checkout is shown.
        backend.close();
        try {
            CouponListingActivity coupons = open(checkout);
            View error = shown(coupons, "Something went wrong");
            assertTrue(error.isShown());
            assertFalse(coupons.isFinishing());
        } finally {
            // The field gets a started backend again whether or not the assertions passed.
            backend = StartBackend.start();
        }
    }

    /** Checkout's coupon row, tapped once checkout is priced, then the list it opens. */
    private static CouponListingActivity open(CheckoutActivity checkout) throws InterruptedException {
        // The tap goes to the coupon widget that holds the "Apply coupon" text, not to the text
        // itself.
        up(shown(checkout, "Apply coupon"), CouponCodeWidgetLayout.class).performClick();
        Intent toCoupons = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CouponListingActivity.class.getName(), toCoupons.getComponent().getClassName());
        return Robolectric.buildActivity(CouponListingActivity.class, toCoupons).setup().get();
    }

    private static View shown(Activity screen, String text) throws InterruptedException {
        return Screens.shown(screen.getWindow().getDecorView(), text);
    }

    /**
     * This returns false when the terms text is absent; isShown also counts a hidden ancestor as
     * hidden.
     */
    private static boolean showsTnCs(View row) {
        View tnc = withText(row, "Valid once per user");
        return tnc != null && tnc.isShown();
    }

    /**
     * The caller must pass a view that sits inside a view of the class, because the climb stops
     * only on a match.
     */
    private static View up(View view, Class<? extends View> row) {
        while (!row.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
