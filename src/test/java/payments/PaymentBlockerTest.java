package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.idle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import backend.PaymentRoutes;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.user.R;

import in.calteria.paymentblocker.PaymentBlockerBottomSheet;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.paymentblocker.di.PendingPaymentsModule;
import in.calteria.pendingPayment.PendingPaymentAPIFailureEvent;
import in.calteria.pendingPayment.PendingPaymentEffectHandler;
import in.calteria.pendingPayment.PendingPaymentRelatedEvent;
import in.calteria.pendingPayment.PreviousTaskPendingPaymentEffect;
import in.calteria.pendingPayment.ShowPendingPaymentEvent;
import in.calteria.pnd.PaymentMetaData;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** The pending-payment blocker: checkout's pending-payment effect asks the backend and shows the unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentBlockerTest extends BackendTest {

    @Test
    public void anUnpaidOrderBlocksWithItsAmountAndLeadsToPayingIt() throws Exception {
        PaymentRoutes.UNPAID.put("task-unpaid-1", 149.75);
        PendingPaymentRelatedEvent event = fetchPendingPayment();
        assertTrue(String.valueOf(event), event instanceof ShowPendingPaymentEvent);

        // CheckoutActivity.openPendingPaymentPage, on a screen of the app.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentBlockerBottomSheet sheet = PaymentBlockerBottomSheet.Companion.showNewInstance(
                screen.getSupportFragmentManager(), ((ShowPendingPaymentEvent) event).getPendingPaymentsResponse(), "checkout");
        idle();
        View view = sheet.requireView();
        assertEquals("Order task-unpaid-1", text(view, R.id.content_payment_blocker_task_title));
        assertEquals("₹ 149.75", text(view, R.id.content_payment_blocker_invoice_amount));
        assertEquals("Pay ₹149", text(view, R.id.paynow_btn));

        view.findViewById(R.id.paynow_btn).performClick();
        idle();
        Intent toPay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentsWrapperActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("task-unpaid-1", toPay.getStringExtra("task_id"));
        assertEquals(149.75, toPay.getDoubleExtra("amount", 0), 0.001);
        assertEquals("INV-task-unpaid-1", ((PaymentMetaData) toPay.getParcelableExtra("payment_v2_metaData")).getInvoiceId());
        assertNull("the sheet goes once payment starts", screen.getSupportFragmentManager().findFragmentByTag("payment_blocker"));
    }

    @Test
    public void withNothingUnpaidNoBlockerOpens() throws Exception {
        PaymentRoutes.UNPAID.clear();
        assertTrue(fetchPendingPayment() instanceof PendingPaymentAPIFailureEvent);
    }

    /** Checkout's PreviousTaskPendingPaymentEffect through its handler and repository, built as checkout's component builds them. */
    private static PendingPaymentRelatedEvent fetchPendingPayment() {
        PendingPaymentsModule module = new PendingPaymentsModule();
        PendingPaymentsRepository repository = module.pendingPaymentsRepository(module.pendingPaymentsAPI(
                ChatApplication.appComponent.getBaseSubcomponent().okHttpClient(),
                ChatApplication.appComponent.getBaseSubcomponent().converterFactory()));
        return Observable.just(PreviousTaskPendingPaymentEffect.INSTANCE)
                .compose(PendingPaymentEffectHandler.INSTANCE.<Object>fetchPendingPayment(GlobalScope.INSTANCE, repository))
                .timeout(20, TimeUnit.SECONDS)
                .blockingFirst();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
