/*
 * Opens the backend's reasons page for an order's feedback option the way home does, then submits
 * a choice. Each test signs in with a fresh random token, asks for a page by option id, and drives
 * the radio options, the free-text field and the submit button. It then polls the backend's
 * recorded submissions. A submission is sent only once a reason is chosen and, for the option that
 * needs text, non-blank text is typed.
 */
package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.HelpRoutes;

import com.calteria.feedback.FeedbackAPI;
import com.calteria.feedback.FeedbackOptionsActivity;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.home.FeedbackConfirmationCallback;
import in.calteria.home.HomeScreenActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** After an order's feedback dialog: the backend's page of reasons opens, the reason chosen goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackOptionsTest extends BackendTest {

    @Before
    public void signedInUser() {
        // A new random token for each test, with a fixed user id, so no state depends on a
        // previous test's sign-in.
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @Test
    public void aChosenReasonIsSubmitted() throws Exception {
        FeedbackOptionsActivity page = openOptions(3);
        assertEquals("What went wrong?", text(page, R.id.headerText));
        // The page's title carries the option id asked for: 3 here.
        assertEquals("Tell us about feedback 3", text(page, R.id.feedbackTitleTv));
        View submit = page.findViewById(R.id.feedbackActionButton);
        assertFalse(submit.isEnabled());
        options(page).getChildAt(0).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The page finishes right on submit, before the backend has the body, so the body is
        // polled for below.
        assertTrue(page.isFinishing());
        // Choosing the first reason on option 3's page sends exactly {"id":30}.
        waitFor(() -> HelpRoutes.feedbackSubmitted.contains("{\"id\":30}"));
    }

    @Test
    public void somethingElseNeedsTextAndSendsIt() throws Exception {
        FeedbackOptionsActivity page = openOptions(4);
        EditText other = page.findViewById(R.id.feedbackOtherOptionText);
        View submit = page.findViewById(R.id.feedbackActionButton);
        options(page).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, other.getVisibility());
        assertFalse(submit.isEnabled());
        // Whitespace alone still leaves submit disabled.
        other.setText("  ");
        assertFalse(submit.isEnabled());
        other.setText("Rude partner");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Waits for any body with id 99, then checks the exact body, which carries the typed text.
        waitFor(() -> HelpRoutes.feedbackSubmitted.stream().anyMatch(sent -> sent.contains("\"id\":99")));
        assertTrue(HelpRoutes.feedbackSubmitted.contains("{\"id\":99,\"text\":\"Rude partner\"}"));
    }

    /**
     * What home does when the order feedback dialog's option asks for the next page (HomeScreenActivity,
     * submitFeedbackConfirmation): the backend's answer goes to home's callback, which opens the page.
     */
    private static FeedbackOptionsActivity openOptions(int optionId) throws Exception {
        // Only built, not created: home serves as the context and starter for the callback.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).get();
        FeedbackAPI.INSTANCE.onFeedbackConfirmation(home, optionId, new FeedbackConfirmationCallback(home));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent that peek only looked at, and the page is set up
        // from it.
        FeedbackOptionsActivity page = Robolectric.buildActivity(FeedbackOptionsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Both tests rely on exactly two reasons on the page: one that submits directly, one that
        // asks for text.
        assertEquals(2, options(page).getChildCount());
        return page;
    }

    private static RadioGroup options(FeedbackOptionsActivity page) {
        return page.findViewById(R.id.feedbackOptions);
    }

    private static String text(FeedbackOptionsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    interface Check {
        boolean ok();
    }

    /**
     * Up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper time, then one last check, so a
     * condition never met fails the test.
     */
    private static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(check.ok());
    }
}
