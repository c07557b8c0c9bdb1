package feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import backend.StartBackend;
import backend.SupportRoutes;

import com.calteria.utils.AppPreferences;

import in.calteria.di.JsonParserProvider;
import in.calteria.feedback.model.AppFeedbackData;
import in.calteria.feedback.utils.AppFeedbackManager;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.TestDevice;

/** The in-app feedback sheet: "not really", one reason ticked, submitted to the backend, thanks shown. */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackTest {
    /** The feedback screens as the backend sends them with an order (AppFeedbackData). */
    private static final String SCREENS = """
            {"taskId": "T-601", "feedbackData": {"is_native_flow_enabled": true, "screens": {
              "initial_screen": {"widgets": [
                {"type": "app_rating__header", "data": {"image_url": "", "title": "Enjoying the app?", "subtitle": "Tell us"}},
                {"type": "app_rating__decision", "data": {"positive": {"title": "Yes"}, "negative": {"title": "Not really"}}}]},
              "feedback_form": {"widgets": [
                {"type": "app_rating__feedback_form", "data": {"options": [
                  {"type": "app_rating__feedback_option_without_comment", "data": {"id": 7, "title": "Late delivery"}}]}},
                {"type": "app_rating__submit", "data": {"title": "Submit"}, "action": "/api/gateway/proxy/feedback/v1/app-feedback"}]},
              "feedback_submission": {"widgets": [
                {"type": "app_rating__header", "data": {"image_url": "", "title": "Thanks for telling us", "subtitle": ""}}]}}}}
            """;
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void feedbackWithAReasonIsSentAndThanked() throws Exception {
        AppFeedbackData data = JsonParserProvider.INSTANCE.getMoshi().adapter(AppFeedbackData.class).fromJson(SCREENS);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // What home does with the feedback data it is opened with (MainActivityScreen.showAppFeedback).
        AppFeedbackManager.INSTANCE.setup(data).doReview(home);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(sheet, "Not really") != null);
        find(sheet, "Not really").performClick();
        waitFor(() -> find(sheet, "Late delivery") != null);
        find(sheet, "Late delivery").performClick();
        waitFor(() -> find(sheet, "Submit") != null && find(sheet, "Submit").isEnabled());
        find(sheet, "Submit").performClick();
        waitFor(() -> find(sheet, "Thanks for telling us") != null);

        String sent = SupportRoutes.appFeedback;
        assertTrue(sent, sent != null && sent.contains("\"id\":7"));
    }

    interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(check.ok());
    }

    private static View find(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
