package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calteria.faq.FaqActivity;
import com.calteria.faq.FaqAnalyticsData;
import com.calteria.faq.ResultForCancelTask;
import com.calteria.faq.faqoptions.FaqOptionsFragment;
import com.calteria.faq.faqoptions.FaqQueryInfo;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** Cancelling an order through its FAQ: the reasons come from the backend, the one chosen ends the FAQ with the cancel result. */
@RunWith(RobolectricTestRunner.class)
public class FaqOptionsTest extends BackendTest {

    @Before
    public void signedInUser() {
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @Test
    public void aChosenReasonCancelsTheOrder() throws Exception {
        FaqActivity faq = openCancelFaq("T-301");
        FaqOptionsFragment options = optionsOf(faq);
        assertFalse(options.getBinding().contentLayout.isEnabled());
        options.getBinding().optionGroup.getChildAt(0).performClick();
        idle();
        assertTrue(options.getBinding().contentLayout.isEnabled());
        assertEquals(View.GONE, options.getBinding().inputField.getVisibility());
        options.getBinding().contentLayout.performClick();
        waitFor(faq::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(faq).getResultCode());
        ResultForCancelTask result = shadowOf(faq).getResultIntent().getParcelableExtra(FaqActivity.RESULT_CANCEL_TASK);
        assertEquals(new ResultForCancelTask("Ordered by mistake", "MISTAKE", "fast"), result);
    }

    @Test
    public void aTypedReasonIsNeededBeforeItCancelsAndIsSentInsteadOfTheLabel() throws Exception {
        FaqActivity faq = openCancelFaq("T-302");
        FaqOptionsFragment options = optionsOf(faq);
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
        ResultForCancelTask result = shadowOf(faq).getResultIntent().getParcelableExtra(FaqActivity.RESULT_CANCEL_TASK);
        assertEquals(new ResultForCancelTask("Address is wrong", "FREE_TEXT", "fast"), result);
    }

    /** The FAQ as an order's cancel action opens it (AppNavigator.cancelTask), on its options once they load. */
    private static FaqActivity openCancelFaq(String taskId) throws Exception {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        FaqActivity.Companion.startActivityForResult(order, new FaqQueryInfo("u-4821", taskId, Map.of("intent", "CANCEL_ORDER")),
                false, taskId, new FaqAnalyticsData(taskId, null, "BUY", "fast", null, "track_order_page_load"));
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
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
