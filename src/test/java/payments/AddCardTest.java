package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.payment.PaymentHelper;

import backend.PaymentRoutes;

import com.calteria.activities.AddADebitCreditCardActivity;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.user.R;
import com.google.gson.JsonObject;

import in.calteria.pnd.PaymentMetaData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** A new card typed on the payment page's card screen; the stand-in gateway declines its card check. */
@RunWith(RobolectricTestRunner.class)
public class AddCardTest extends BackendTest {

    @Test
    public void aCardTheGatewayDeclinesCannotBePaidWith() throws Exception {
        AddADebitCreditCardActivity card = openAddCard();
        EditText number = card.findViewById(R.id.edt_card_number);
        TextView pay = card.findViewById(R.id.pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("PAY ₹ 520.0", pay.getText().toString());

        for (char digit : "4111111111111111".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("the field groups the digits by four", "4111 1111 1111 1111", number.getText().toString());
        for (int i = 0; i < 40 && PaymentRoutes.REQUESTS.isEmpty(); i++) {
            idle();
        }
        idle();

        assertEquals("one check, at the eighth digit", 1, PaymentRoutes.REQUESTS.size());
        JsonObject check = PaymentRoutes.REQUESTS.get(0);
        assertEquals("only the first six digits leave the phone", "411111", check.get("card_bin").getAsString());
        assertEquals("inv-card-1", check.get("invoice_id").getAsString());
        assertEquals("task-card-1", check.get("task_reference_id").getAsString());
        assertFalse("a declined card check leaves pay off", pay.isEnabled());
        assertFalse(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aMistypedCardNumberIsRefusedBeforeAnyPayment() throws Exception {
        AddADebitCreditCardActivity card = openAddCard();
        ((EditText) card.findViewById(R.id.edt_card_number)).setText("4111 1111 1111 1112");
        ((EditText) card.findViewById(R.id.edt_card_name)).setText("Asha");
        card.findViewById(R.id.pay).performClick();
        TextView error = card.findViewById(R.id.error_txt);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(card.getString(R.string.card_number_invalid), error.getText().toString());
        assertFalse(card.isFinishing());
    }

    /** The payment page's extras (as the pending-payment sheet builds them) through its new-card option. */
    private static AddADebitCreditCardActivity openAddCard() {
        Bundle data = new Bundle();
        data.putString("task_id", "task-card-1");
        data.putDouble("amount", 520);
        Intent payments = PaymentsWrapperActivity.Companion.createIntent(Robolectric.buildActivity(Activity.class).get(), data,
                new PaymentsWrapperActivity.PaymentScreenData(4, null, new ArrayList<>(), null, null),
                new PaymentMetaData("inv-card-1", null, null, false, null, null, null, null, false, null), true, false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentHelper.startAddCardActivity(page, payments.getExtras());
        Intent toCard = shadowOf(page).getNextStartedActivity();
        assertEquals(AddADebitCreditCardActivity.class.getName(), toCard.getComponent().getClassName());
        return Robolectric.buildActivity(AddADebitCreditCardActivity.class, toCard).setup().get();
    }
}
