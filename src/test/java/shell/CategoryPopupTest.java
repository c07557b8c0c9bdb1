/*
 * Drives the home screen in Robolectric against the shared backend, with a signed-in session
 * stored before each test. The test swipes, clicks and reads on-screen text to follow the category
 * button from home into its popup, then into the store's category page. The helpers pace
 * everything on `idle`, which advances the main looper in 50 ms steps. `text` flattens a view tree
 * so that one `contains` check can see every label, and `shownPopup` waits for the popup and lays
 * it out so that its rows can be found and clicked.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;
import static start.Screens.withText;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity;

import java.time.Duration;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;

/**
 * The home's category button: it shows once the page is swiped past its category tiles and opens the
 * popup of the quick categories that the server lists for the page's store; closed, the button opens it
 * again; a category opens its page of the store, whose subcategory tabs each show their own products.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPopupTest extends BackendTest {

    @Before
    public void signedInUser() {
        // What the OTP sign-in stores (AuthUtils.setInfoAfterVerification, OtpVerifyFragment.saveDataAndLoadHome).
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("user-" + UUID.randomUUID());
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @Test
    public void theCategoryButtonShowsPastTheCategoriesAndOpensTheStoresCategoriesAgainAfterClosing() throws Exception {
        // The `landingPage` extra set to `HOME_PAGE` picks home as the screen the activity opens
        // on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("landingPage", "HOME_PAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Forty steps give home two seconds of looper time for its first loads from the backend.
        idle(40);
        // The first tab's fragment is found by its tag, and its view holds the button, the cross
        // and the list.
        View page = home.getSupportFragmentManager().findFragmentByTag(TAB.FIRST_TAB.getTag()).getView();
        View button = page.findViewById(R.id.fabLottieView);
        assertFalse("the button waits until the category tiles are scrolled past", button.isShown());

        // Swiped down the page past the category tiles, the button shows.
        RecyclerView list = page.findViewById(R.id.secondaryRecyclerView);
        // Swipes up to ten times and stops as soon as the button shows; ten idle steps after each
        // swipe let the scroll settle and the scroll listener react.
        for (int i = 0; i < 10 && !button.isShown(); i++) {
            swipeUp(list);
            idle(10);
        }
        assertTrue("the button shows past the category tiles", button.isShown());

        button.performClick();
        // The popup is fetched only after the click, since `shownPopup` waits for the latest popup
        // window to be showing.
        PopupWindow popup = shownPopup();
        String shown = text(popup.getContentView());
        // The store's name is captured from the title and reused through `group(1)`, so the test
        // never hard-codes which store the server returns.
        Matcher title = Pattern.compile("Shop (.+) by category").matcher(shown);
        assertTrue(shown, title.find());
        // For a title reading "Shop X by category", the popup must also list "Fruits at X" and
        // "Snacks at X".
        assertTrue(shown, shown.contains("Fruits at " + title.group(1)) && shown.contains("Snacks at " + title.group(1)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fabCrossView).getVisibility());

        // Closed (a tap outside), the button shows again and opens the categories anew.
        popup.dismiss();
        // Twelve steps of 50 ms give the dismiss listener time to bring the button back.
        idle(12);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fabLottieView).getVisibility());
        page.findViewById(R.id.fabLottieView).performClick();
        // Compared by identity: reopening must show the same popup instance, not a new one.
        assertTrue(shownPopup() == popup);

        // A category opens that category's page of the store.
        ((View) withText(popup.getContentView(), "Fruits at " + title.group(1)).getParent()).performClick();
        idle(4);
        // Robolectric records the start instead of launching it, so the test builds the category
        // activity itself from the recorded intent.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreCategoryRevampActivity.class.getName(), category.getComponent().getClassName());
        StoreCategoryRevampActivity fruits = Robolectric.buildActivity(StoreCategoryRevampActivity.class, category).setup().get();
        until(() -> text(fruits.getWindow().getDecorView()).contains("Product 2 of Fruits 1") ? fruits : null, "the category's products");
        View screen = fruits.getWindow().getDecorView();
        String categories = text(screen);
        assertTrue(categories, categories.contains("Fruits 1") && categories.contains("Fruits 2"));
        // The store name captured from the popup title must also appear on the category page.
        assertTrue(categories, categories.contains(title.group(1)) && categories.contains("Product 2 of Fruits 1"));

        // The second subcategory's tab opens its own products.
        ((View) withText(screen, "Fruits 2").getParent()).performClick();
        until(() -> text(screen).contains("Product 1 of Fruits 2") ? screen : null, "the second subcategory's products");
        assertTrue(text(screen), text(screen).contains("Product 1 of Fruits 2"));
        // The pager's index is zero-based, so 1 is the second subcategory.
        assertEquals(1, ((ViewPager) fruits.findViewById(R.id.vpSubCategory)).getCurrentItem());
    }

    /** The popup once it shows, laid out in the size it takes on the screen. */
    private static PopupWindow shownPopup() throws InterruptedException {
        // Polls up to 40 single idle steps, two seconds in all, until the latest popup window
        // exists and is showing; otherwise the assertion fails.
        PopupWindow popup = null;
        for (int i = 0; i < 40 && (popup == null || !popup.isShowing()); i++) {
            idle(1);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue("no popup shows", popup != null && popup.isShowing());
        View content = popup.getContentView();
        // The content is measured and laid out by hand at exactly the popup's width and height, so
        // its children have sizes before the test reads and clicks them.
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, popup.getWidth(), popup.getHeight());
        return popup;
    }

    /** A finger's swipe up the list, from its lower part to its upper part. */
    private static void swipeUp(RecyclerView list) {
        // Every event shares the same down time; each move comes 30 ms after the last and the up
        // event comes at 300 ms.
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts at three quarters of the height and moves up one twentieth ten times, ending at
        // one quarter. For example, a height of 800 goes from 600 to 200 in steps of 40, and the
        // up event lands there too.
        float y = list.getHeight() * 3 / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() / 20f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y - list.getHeight() / 2f, 0));
    }

    /**
     * Appends, depth first, each TextView's text with a newline before it so that neighbouring
     * labels don't run together. Visibility isn't checked, so hidden views are included.
     */
    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append('\n').append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Each step sleeps 50 ms of real time, letting work on other threads progress, then runs the
     * main looper's tasks due within the next 50 ms of its clock.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
