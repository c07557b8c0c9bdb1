/*
 * Checks the full-screen photo viewer that opens from an order's details. openPhoto places a
 * delivered order under a random title, attaches photo URLs under the test backend's /photos/
 * path, opens the details, taps one photo in the chat bubble, and builds the viewer from the
 * intent that tap recorded. The tests then check the pager position, the "Photos i of n" heading,
 * the thumbnail strip and the close button. The private idle helper advances the main looper
 * between steps, because the screens load through background work.
 */
package orderextras;

import static orders.OrderHistoryTest.nextScreen;
import static orders.OrderHistoryTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.OrderRoutes;

import com.calteria.user.R;

import in.calteria.revampedorderdetails.activities.FullScreenImageActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orders.OrderHistoryTest;

import repeatorder.RepeatOrderTest;

import start.BackendTest;

/** The photos the partner sends in an order's chat open full screen from the order's details. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest extends BackendTest {

    @Before
    public void signedInUser() {
        // Writes a signed-in session into AppPreferences before each test, so the details load as
        // the user's own order.
        OrderHistoryTest.signIn();
    }

    @Test
    public void aTappedPhotoOpensFullScreenAtThatPhoto() throws Exception {
        // The tapped index is zero-based and the heading is one-based: index 1 of two photos gives
        // pager item 1 and "Photos 2 of 2".
        Activity viewer = openPhoto(1, "bread.jpg", "bill.jpg");
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.vpFullScreenImages)).getCurrentItem());
        assertEquals("Photos 2 of 2", ((TextView) viewer.findViewById(R.id.tvPageHeading)).getText().toString());
        RecyclerView thumbnails = viewer.findViewById(R.id.rvImages);
        assertEquals(View.VISIBLE, thumbnails.getVisibility());
        assertEquals(2, thumbnails.getAdapter().getItemCount());

        // Closing is expected to finish the viewer.
        viewer.findViewById(R.id.fullScreenImageClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aThumbnailTurnsThePage() throws Exception {
        Activity viewer = openPhoto(2, "bread.jpg", "eggs.jpg", "bill.jpg");
        RecyclerView thumbnails = viewer.findViewById(R.id.rvImages);
        // The viewer opens on the third of three photos; tapping thumbnail 0 must move the pager
        // back to the first.
        thumbnails.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page change and heading update run through the looper, so it is advanced before the
        // asserts.
        idle(20);
        assertEquals(0, ((ViewPager2) viewer.findViewById(R.id.vpFullScreenImages)).getCurrentItem());
        assertEquals("Photos 1 of 3", ((TextView) viewer.findViewById(R.id.tvPageHeading)).getText().toString());
    }

    @Test
    public void aSinglePhotoShowsNeitherCounterNorThumbnails() throws Exception {
        // With one photo, the heading and the thumbnail strip are gone and the pager holds one
        // page.
        Activity viewer = openPhoto(0, "bill.jpg");
        assertEquals(View.GONE, viewer.findViewById(R.id.tvPageHeading).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.rvImages).getVisibility());
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.vpFullScreenImages)).getAdapter().getItemCount());
    }

    /** A delivered order whose partner sent the photos; taps photo {@code index} in the details' chat bubble. */
    private static Activity openPhoto(int index, String... photos) throws Exception {
        // Each test's order under a title of its own: the tests share the server's orders.
        String title = "Groceries " + UUID.randomUUID();
        // placeOrder returns the task id that the photo URLs and sendPhotos use.
        String taskId = OrderRoutes.placeOrder(title, "COMPLETED", "Delivered at 6:40 pm", "Brown bread");
        String[] urls = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            // For example, "bill.jpg" on task T becomes <backend url>/photos/T/bill.jpg.
            urls[i] = backend.url() + "/photos/" + taskId + "/" + photos[i];
        }
        OrderRoutes.sendPhotos(taskId, urls);
        Activity details = RepeatOrderTest.openDetails(title);
        // The details show a count label such as "3 photos" for three photos, which signals that
        // the bubble has been built.
        waitForText(details, photos.length + " photos");
        LinearLayout bubble = details.findViewById(R.id.rvImageCollection);
        // Each photo is one child of the bubble, so index selects the photo that is tapped.
        assertEquals(photos.length, bubble.getChildCount());
        idle(20); // the photos ignore taps within 400 ms of the device clock's start
        bubble.getChildAt(index).performClick();
        // The tap only records the started intent; nextScreen waits for it.
        Intent toViewer = nextScreen(details);
        assertEquals(FullScreenImageActivity.class.getName(), toViewer.getComponent().getClassName());
        // Building from the recorded intent gives the viewer the tap's extras, such as the photo
        // list and the starting position.
        Activity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, toViewer).setup().get();
        idle(20);
        return viewer;
    }

    /**
     * Each round sleeps 25 ms of real time, so background threads can progress, then moves the
     * main looper 50 ms. Twenty rounds are one second of looper time, which also clears the 400 ms
     * tap window.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
