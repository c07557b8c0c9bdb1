package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.OrderRoutes;

import com.calteria.faq.FaqActivity;
import com.calteria.faq.ResultForCancelTask;
import com.calteria.faq.faqoptions.FaqOptionsFragment;
import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.freshbot.ui.FreshbotChannelActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orders.OrderHistoryTest;
import repeatorder.RepeatOrderTest;
import start.BackendTest;
import sync.OrderSyncBase;

/**
 * Cancelling an active order from its tracking, through its FAQ: the reasons come from the backend, the one chosen
 * ends the FAQ with the cancel result, which the tracking hands to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqOptionsTest extends BackendTest {
    /** The tracking whose cancel button opened the FAQ (openCancelFaq). */
    private static Activity tracking;

    @Before
    public void signedInUser() {
        SignedInHome.signIn();
    }

    /**
     * One test: the order sync that lists the active order runs once a process (WorkManager keeps its polls,
     * see sync.OrderSyncBase). A chosen reason is enough to cancel; the typed one is needed instead of its
     * label, and sent.
     */
    @Test
    public void aChosenReasonCancelsTheOrderATypedOneOnceTyped() throws Exception {
        FaqActivity faq = openCancelFaq("Groceries from Fresh Mart");
        FaqOptionsFragment options = optionsOf(faq);
        assertFalse(options.getBinding().contentLayout.isEnabled());
        options.getBinding().optionGroup.getChildAt(0).performClick();
        idle();
        assertTrue(options.getBinding().contentLayout.isEnabled());
        assertEquals(View.GONE, options.getBinding().inputField.getVisibility());

        options.getBinding().optionGroup.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, options.getBinding().inputField.getVisibility());
        assertFalse(options.getBinding().contentLayout.isEnabled());
        options.getBinding().inputField.setText("   ");
        options.getBinding().contentLayout.performClick();
        idle();
        assertFalse(faq.isFinishing());

        options.getBinding().inputField.setText("Address is wrong");
        idle();
        assertTrue(options.getBinding().contentLayout.isEnabled());
        options.getBinding().contentLayout.performClick();
        waitFor(faq::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(faq).getResultCode());
        ResultForCancelTask result = shadowOf(faq).getResultIntent().getParcelableExtra(FaqActivity.RESULT_CANCEL_TASK);
        assertEquals(new ResultForCancelTask("Address is wrong", "FREE_TEXT", "GROCERY"), result);

        // Back in the tracking, the reason cancels the order: the tracking closes on its details, cancelled.
        shadowOf(tracking).receiveResult(faq.getIntent(), shadowOf(faq).getResultCode(), shadowOf(faq).getResultIntent());
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, OrderHistoryTest.nextScreen(tracking)).setup().get();
        OrderHistoryTest.waitForText(details, "Cancelled by you");
        assertTrue(tracking.isFinishing());
        // The details take the cancel's widget update and go on: their help opens the order's support.
        // The tracking's later answers may each find the order cancelled and start its details again, even while the help
        // opens (started screens are one queue for all activities): those starts are skipped.
        details.findViewById(R.id.tv_help).performClick();
        Intent next = OrderHistoryTest.nextScreen(details);
        while (OrderDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = OrderHistoryTest.nextScreen(details);
        }
        assertEquals(FreshbotChannelActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The user's active order of that title, from home's Orders tab: its tracking's cancel button opens the FAQ
     * (AppNavigator.cancelTask), on its options once they load.
     */
    private static FaqActivity openCancelFaq(String title) throws Exception {
        String taskId = OrderRoutes.placeOrder(title, "ACTIVE", "Partner is at the store", "Eggs");
        OrderSyncBase.syncedOrder(taskId, "ACTIVE");
        tracking = Robolectric.buildActivity(TaskTrackingActivity.class, OrderSyncBase.trackingFromOrdersTab(title)).setup().get();
        RepeatOrderTest.button(OrderHistoryTest.waitForText(tracking, "Cancel order")).performClick();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, OrderHistoryTest.nextScreen(tracking)).setup().get();
        waitFor(() -> optionsOf(faq) != null && optionsOf(faq).getView() != null
                && optionsOf(faq).getBinding().optionGroup.getChildCount() == 2);
        assertEquals("Why cancel " + taskId + "?", optionsOf(faq).getBinding().valueText.getText().toString());
        return faq;
    }

    private static FaqOptionsFragment optionsOf(FaqActivity faq) {
        return (FaqOptionsFragment) faq.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(check.ok());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
