/*
 * Drives the card screen that the payment page opens for an order left unpaid, and checks what it
 * does with a card number. Both tests start from openAddCard, which builds the page through
 * PaymentBlockerTest's helpers on the backend BackendTest provides. The first test types a number
 * digit by digit, waits for the card-check request that PaymentRoutes records, and checks what
 * that request carried and that the screen stays put with pay off. The second test fills the whole
 * form at once and taps pay, then expects the inline error.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.PaymentRoutes;

import com.calteria.activities.AddADebitCreditCardActivity;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.user.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;
import start.Screens;

/**
 * A new card typed on the payment page's card screen (an unpaid order's, from the blocker at checkout); the
 * stand-in gateway declines its card check.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCardTest extends BackendTest {

    @Test
    public void aCardTheGatewayDeclinesCannotBePaidWith() throws Exception {
        AddADebitCreditCardActivity card = openAddCard();
        EditText number = card.findViewById(R.id.edt_card_number);
        TextView pay = card.findViewById(R.id.pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("PAY ₹ 520.0", pay.getText().toString());

        // Each digit is appended on its own, so the field gets one keystroke at a time, as typing
        // would give it; the next assertion checks the grouping that results.
        for (char digit : "4111111111111111".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("the field groups the digits by four", "4111 1111 1111 1111", number.getText().toString());
        // This polls up to 40 idle rounds until the card check reaches the backend's recorded
        // requests.
        for (int i = 0; i < 40 && PaymentRoutes.REQUESTS.isEmpty(); i++) {
            idle();
        }
        // One more round after the request arrives lets the decline reach the screen before pay's
        // state is read.
        idle();

        assertEquals("one check, at the eighth digit", 1, PaymentRoutes.REQUESTS.size());
        JsonObject check = PaymentRoutes.REQUESTS.get(0);
        assertEquals("only the first six digits leave the phone", "411111", check.get("card_bin").getAsString());
        // unpaidOrder clears UNPAID and then puts one task, so the first key is that order's task;
        // for a task "t-1" the invoice would be "INV-t-1".
        String task = PaymentRoutes.UNPAID.keySet().iterator().next();
        assertEquals("INV-" + task, check.get("invoice_id").getAsString());
        assertEquals(task, check.get("task_reference_id").getAsString());
        assertFalse("a declined card check leaves pay off", pay.isEnabled());
        // A decline keeps the user here: the screen is not finishing and no other screen was
        // started.
        assertFalse(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aMistypedCardNumberIsRefusedBeforeAnyPayment() throws Exception {
        AddADebitCreditCardActivity card = openAddCard();
        ((EditText) card.findViewById(R.id.edt_card_number)).setText("4111 1111 1111 1112");
        ((EditText) card.findViewById(R.id.edt_card_name)).setText("Asha");
        // Pay is tapped with the number and the name filled in, so the shown error is the one for
        // the number.
        card.findViewById(R.id.pay).performClick();
        TextView error = card.findViewById(R.id.error_txt);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(card.getString(R.string.card_number_invalid), error.getText().toString());
        assertFalse(card.isFinishing());
    }

    /** The payment page's new-card option among its other ways, for an unpaid order (PaymentBlockerTest.paymentPage): the card screen. */
    private static AddADebitCreditCardActivity openAddCard() throws Exception {
        // The order owes 520, which the card screen's pay label shows as "PAY ₹ 520.0".
        PaymentsWrapperActivity payment = PaymentBlockerTest.paymentPage(520);
        // The card section shows once the user asks for more than the preferred ways.
        Screens.shown(payment.getWindow().getDecorView(), "More options").performClick();
        // The row and its pay button both read "Add a new card"; payWith taps the row, checks the
        // button's text, taps the button and returns the intent it started.
        Intent toCard = PaymentBlockerTest.payWith(payment, "Add a new card", "Add a new card");
        assertEquals(AddADebitCreditCardActivity.class.getName(), toCard.getComponent().getClassName());
        return Robolectric.buildActivity(AddADebitCreditCardActivity.class, toCard).setup().get();
    }
}
