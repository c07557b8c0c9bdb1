package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cartextras.CheckoutCountTest.twoFromAStoreAtCheckout;
import static orders.OrderHistoryTest.nextScreen;
import static start.Screens.settle;
import static start.Screens.shown;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import backend.LoginRoutes;
import backend.OrderRoutes;
import backend.PaymentRoutes;

import com.calteria.activities.EnterUpiAddressActivity;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.activities.PaytmFundActivity;
import com.calteria.activities.PaytmOTPActivity;
import com.calteria.activities.PaytmRegistrationActivity;
import com.calteria.activities.PaytmSuccessActivity;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;

import checkout.PlaceOrderTest;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.paymentblocker.PaymentBlockerBottomSheet;
import in.calteria.pnd.PaymentMetaData;

import orders.OrderHistoryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * The pending-payment blocker: while an earlier order is unpaid, the server refuses checkout's order and the
 * blocker shows the unpaid one; its pay button opens the payment page, whose ways to pay the amount lead on to
 * the gateways (which decline: UpiAddressTest, AddCardTest, WalletTopUpTest); the wallet's is linked first.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentBlockerTest extends BackendTest {

    @Test
    public void anOrderRefusedForAnUnpaidOneShowsTheBlockerThatLeadsToPayingIt() throws Exception {
        long before = System.currentTimeMillis();
        String task = unpaidOrder(149.75);
        long after = System.currentTimeMillis();
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        View view = blockerOnPlacingTheOrder(checkout);
        assertEquals("Order " + task, text(view, R.id.content_payment_blocker_task_title));
        // When the unpaid order was placed, and its one item (two of Product 1).
        String placed = text(view, R.id.content_payment_blocker_task_sub_title);
        assertTrue(placed, placed.equals(CalteriaUtils.formatShortDateTime(before) + " \u2022 1 items")
                || placed.equals(CalteriaUtils.formatShortDateTime(after) + " \u2022 1 items"));
        // From the store to the checkout's address (home's place).
        assertEquals("Store grocery-2", text(view, R.id.content_payment_blocker_pickup_name));
        assertEquals("12.93,77.62", text(view, R.id.content_payment_blocker_pickup_address));
        assertEquals("Service area", text(view, R.id.content_payment_blocker_drop_name));
        assertEquals("Pin 12.93000, 77.62000", text(view, R.id.content_payment_blocker_drop_address));
        assertEquals("₹ 149.75", text(view, R.id.content_payment_blocker_invoice_amount));
        assertEquals("Pay ₹149", text(view, R.id.paynow_btn));
        assertEquals("only the unpaid order", 1, OrderRoutes.orders().size());
        assertEquals("the cart stays for later", 1, (int) io(() -> repo().getCount()));
        assertFalse(checkout.isFinishing());

        Intent toPay = pay(checkout, view);
        assertEquals(PaymentsWrapperActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(task, toPay.getStringExtra("task_id"));
        assertEquals(149.75, toPay.getDoubleExtra("amount", 0), 0.001);
        assertEquals("INV-" + task, ((PaymentMetaData) toPay.getParcelableExtra("payment_v2_metaData")).getInvoiceId());
        assertNull("the sheet goes once payment starts", checkout.getSupportFragmentManager().findFragmentByTag("payment_blocker"));

        // The payment page: the ways to pay the amount; UPI, chosen, is what the pay button pays with.
        PaymentsWrapperActivity payment = Robolectric.buildActivity(PaymentsWrapperActivity.class, toPay).setup().get();
        shown(payment.getWindow().getDecorView(), "UPI");
        assertEquals("Pay ₹149.75", payment.getTitle().toString());
        assertEquals(EnterUpiAddressActivity.class.getName(), payWith(payment, "UPI", "UPI").getComponent().getClassName());
    }

    @Test
    public void theWalletRowLinksAWalletFirstThenChecksItsBalanceBeforePaying() throws Exception {
        PaymentsWrapperActivity payment = paymentPage(149.75);
        shown(payment.getWindow().getDecorView(), "More options").performClick();
        Intent toLink = payWith(payment, "Paytm wallet", "Paytm wallet");
        assertEquals(PaytmRegistrationActivity.class.getName(), toLink.getComponent().getClassName());

        // Linked by the OTP texted to the phone; the success screen's tick goes back to the page, loaded again.
        PaytmRegistrationActivity link = Robolectric.buildActivity(PaytmRegistrationActivity.class, toLink).setup().get();
        link.binding.labelThree.performClick();
        PaytmOTPActivity otpScreen = Robolectric.buildActivity(PaytmOTPActivity.class, nextScreen(link)).setup().get();
        otpScreen.binding.payuOtpEt.setText(LoginRoutes.otpSentTo(AppPreferences.getInstance().getPhoneNumber()));
        PaytmSuccessActivity linked = Robolectric.buildActivity(PaytmSuccessActivity.class, nextScreen(otpScreen)).setup().get();
        linked.findViewById(R.id.btn_tick).performClick();
        shadowOf(otpScreen).receiveResult(linked.getIntent(), shadowOf(linked).getResultCode(), shadowOf(linked).getResultIntent());
        shadowOf(link).receiveResult(otpScreen.getIntent(), shadowOf(otpScreen).getResultCode(), shadowOf(otpScreen).getResultIntent());
        shadowOf(payment).receiveResult(toLink, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        settle(500);

        // The wallet now linked holds nothing (no top-up goes through): money is added first, on its screen.
        Intent toAddMoney = payWith(payment, "Paytm wallet", "Paytm wallet");
        assertEquals(PaytmFundActivity.class.getName(), toAddMoney.getComponent().getClassName());
        assertEquals(0, toAddMoney.getDoubleExtra("balance", -1), 0);
        assertEquals(149.75, toAddMoney.getDoubleExtra("amount", 0), 0.001);
    }

    /**
     * An order placed from home's store grocery-2 at checkout (PlaceOrderTest's way) that still owes the amount:
     * its task.
     */
    private static String unpaidOrder(double amount) throws Exception {
        PaymentRoutes.UNPAID.clear(); // an earlier test's order (the backend is the class's) is paid by now
        SignedInHome.signIn();
        String task = PlaceOrderTest.fillTheCart();
        CheckoutActivity checkout = PlaceOrderTest.openCheckout();
        PlaceOrderTest.placeOrderButton(checkout).performClick();
        OrderHistoryTest.nextScreen(checkout); // its tracking: the order is placed
        PaymentRoutes.UNPAID.put(task, amount);
        return task;
    }

    /** Checkout's place-order button tapped: the blocker's view, once it shows. */
    private static View blockerOnPlacingTheOrder(CheckoutActivity checkout) throws InterruptedException {
        shown(checkout.getWindow().getDecorView(), "Place order ₹20").performClick();
        PaymentBlockerBottomSheet sheet = null;
        for (int i = 0; i < 100 && sheet == null; i++) {
            settle(100);
            sheet = (PaymentBlockerBottomSheet) checkout.getSupportFragmentManager().findFragmentByTag("payment_blocker");
        }
        assertNotNull("the refused order brings up the blocker", sheet);
        settle(200);
        return sheet.requireView();
    }

    /** The blocker's pay button: the payment page's intent. */
    private static Intent pay(CheckoutActivity checkout, View blocker) throws InterruptedException {
        blocker.findViewById(R.id.paynow_btn).performClick();
        settle(200);
        return shadowOf(checkout).getNextStartedActivity();
    }

    /**
     * The payment page for an order that still owes the amount (unpaidOrder), as a user reaches it: checkout's
     * next order refused for it, the blocker's pay button.
     */
    public static PaymentsWrapperActivity paymentPage(double amount) throws Exception {
        unpaidOrder(amount);
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        return Robolectric.buildActivity(PaymentsWrapperActivity.class, pay(checkout, blockerOnPlacingTheOrder(checkout))).setup().get();
    }

    /** The payment page's way to pay that shows the text, chosen, then its pay button (which names it): the screen it opens. */
    public static Intent payWith(PaymentsWrapperActivity payment, String way, String buttonText) throws InterruptedException {
        View shownWay = shown(payment.getWindow().getDecorView(), way);
        settle(1000); // a method takes a tap a second after the last
        ((View) shownWay.getParent()).performClick();
        Button pay = (Button) ((ViewGroup) ((ViewGroup) payment.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertTrue(pay.isEnabled());
        assertEquals(buttonText, pay.getText().toString());
        pay.performClick();
        return nextScreen(payment);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
