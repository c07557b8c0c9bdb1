/*
 * Drives the UPI address screen that the payment page's UPI option opens for an unpaid order of
 * 249.5, with each test building its own screen from upiIntent. One test types an address and taps
 * pay, then waits on two things in order: that the backend has received a payment request, and
 * that the pay button is enabled again. It then checks the request's fields, the toast, and that
 * the screen and the typed address are still there. The other test presses back and reads the
 * result code the screen leaves.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static cart.AddToCartTest.idle;
import static start.Screens.until;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import backend.PaymentRoutes;

import com.calteria.activities.EnterUpiAddressActivity;
import com.calteria.user.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;

/**
 * A UPI payment from the payment page's UPI option (an unpaid order's, from the blocker at checkout), which the
 * stand-in gateway declines.
 */
@RunWith(RobolectricTestRunner.class)
public class UpiAddressTest extends BackendTest {

    @Test
    public void aDeclinedUpiPaymentKeepsTheAddressScreenForAnotherTry() throws Exception {
        EnterUpiAddressActivity upi = Robolectric.buildActivity(EnterUpiAddressActivity.class, upiIntent()).setup().get();
        EditText vpa = upi.findViewById(R.id.vpaEditText);
        Button pay = upi.findViewById(R.id.payButton);
        vpa.setText("asha@okbank");

        pay.performClick();
        // The button is disabled as soon as it is tapped, before any answer, so a second tap
        // cannot send another request.
        assertFalse("no second payment while one is asked for", pay.isEnabled());
        // Idles for up to 40 rounds and stops early once the backend has received the request, so
        // the wait at the next step covers only the answer.
        for (int i = 0; i < 40 && PaymentRoutes.REQUESTS.isEmpty(); i++) {
            idle();
        }
        until(() -> pay.isEnabled() ? pay : null, "the decline's answer");

        assertEquals(1, PaymentRoutes.REQUESTS.size());
        JsonObject asked = PaymentRoutes.REQUESTS.get(0);
        // The request must name the first key of PaymentRoutes.UNPAID as its task.
        assertEquals(PaymentRoutes.UNPAID.keySet().iterator().next(), asked.get("task_id").getAsString());
        // 249.5 is the amount upiIntent passes to paymentPage; 0.001 is the tolerance for the
        // double comparison.
        assertEquals(249.5, asked.get("amount").getAsDouble(), 0.001);
        assertEquals("UPI", asked.get("provider").getAsString());
        assertEquals("DEBIT", asked.get("type").getAsString());
        assertEquals("Initiate PayU failed!", ShadowToast.getTextOfLatestToast());
        assertTrue("the pay button is back for a retry", pay.isEnabled());
        assertFalse(upi.isFinishing());
        assertEquals("asha@okbank", vpa.getText().toString());
    }

    @Test
    public void backFromTheAddressScreenReportsNoPayment() throws Exception {
        EnterUpiAddressActivity upi = Robolectric.buildActivity(EnterUpiAddressActivity.class, upiIntent()).setup().get();
        upi.onBackPressed();
        assertEquals(10000, org.robolectric.Shadows.shadowOf(upi).getResultCode());
        assertTrue(upi.isFinishing());
    }

    /** The UPI screen as the payment page's UPI option opens it, for an unpaid order (PaymentBlockerTest.paymentPage). */
    private static Intent upiIntent() throws Exception {
        // The amount given here is the one the decline test expects in the request.
        return PaymentBlockerTest.payWith(PaymentBlockerTest.paymentPage(249.5), "UPI", "UPI");
    }
}
