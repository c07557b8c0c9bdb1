package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.OrderRoutes;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.store.StoreActivity;

import in.core.downloader.FileDownloader;
import in.core.downloader.StoragePaths;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import orders.OrderHistoryTest;

import repeatorder.RepeatOrderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Screens;

/**
 * A delivered order's bill, offered by its details and downloaded through the system's DownloadManager: when the
 * download completes the system tells the app (CalteriaDownloadReceiver), which opens the bill in a PDF viewer, or
 * says it failed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillDownloadTest extends BackendTest {

    @Test
    public void aDeliveredOrdersBillIsDownloadedAndOpensInAPdfViewer() throws Exception {
        // Two of Product 2 (₹20) and one of Product 1 (₹10) of home's store grocery-2, ordered at checkout for a later
        // delivery (₹20 off), since delivered.
        SignedInHome.signIn();
        StoreActivity store = CheckoutCountTest.twoFromAStore(SignedInHome.openHomeAfterLogin(), "Product 2 of grocery-2");
        tap(counter(store, "Product 1 of grocery-2"), R.id.add_button);
        for (int i = 0; i < 40 && io(() -> repo().getCount()) != 2; i++) {
            idle();
        }
        String task = io(wrapper()::getTaskReferenceId);
        CheckoutActivity checkout = CheckoutCountTest.checkoutFrom(store);
        Screens.shown(checkout.getWindow().getDecorView(), "Place order ₹50");
        checkout.findViewById(R.id.noRushCell).performClick();
        Screens.shown(checkout.getWindow().getDecorView(), "Place order ₹30").performClick();
        OrderHistoryTest.nextScreen(checkout); // its tracking: the order is placed
        OrderRoutes.updateOrder(task, "COMPLETED", "Delivered at 6:40 pm");
        externalStorage();
        // The order's details, as its row in the order history opens them, list each line with its quantity and
        // price, and the bill; its bill button starts the download.
        Activity details = RepeatOrderTest.openDetails("Order from Store grocery-2");
        View line = OrderHistoryTest.rowOf(OrderHistoryTest.waitForText(details, "Product 2 of grocery-2"));
        assertEquals("2", ((TextView) line.findViewById(R.id.tv_item_count)).getText().toString());
        assertEquals("₹40", ((TextView) line.findViewById(R.id.tv_item_price)).getText().toString());
        // Under them, the bill: the lines' total, the savings and what the order cost.
        assertEquals("₹50", CheckoutCountTest.billValue(details, "Item total"));
        assertEquals("-₹20", CheckoutCountTest.billValue(details, "Savings"));
        assertEquals("₹30", CheckoutCountTest.billValue(details, "To pay"));
        RepeatOrderTest.button(OrderHistoryTest.waitForText(details, "Download bill")).performClick();
        assertEquals("Downloading bill... Just a moment", ShadowToast.getTextOfLatestToast());
        long id = FileDownloader.INSTANCE.getDownloads().keySet().iterator().next();
        String name = FileDownloader.INSTANCE.getDownloads().get(id).getFileName();

        // The system's DownloadManager fetches the bill into the app's downloads.
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri url = shadowOf(shadowOf(downloads).getRequest(id)).getUri();
        File bill = new File(StoragePaths.INSTANCE.getDownloadPath(RuntimeEnvironment.getApplication()), name);
        try (InputStream in = new URL(url.toString()).openStream()) {
            Files.copy(in, bill.toPath());
        }
        completed(id);

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = viewer.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.calteria.user.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + name));
        // The viewer reads, through the app's provider, a PDF of the order, whose lines add up.
        String read = new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes());
        assertTrue(read, read.startsWith("%PDF-") && read.contains("(Order from Store grocery-2)")
                && read.contains("(2 x Product 2 of grocery-2 - Rs 40)") && read.contains("(1 x Product 1 of grocery-2 - Rs 10)")
                && read.contains("(Savings -Rs 20)") && read.contains("(Total Rs 30.00)"));
    }

    @Test
    public void aBillThatDidNotArriveIsReportedAndOpensNothing() throws Exception {
        OrderHistoryTest.signIn();
        OrderRoutes.placeOrder("Medicines from City Pharmacy", "COMPLETED", "Delivered at 7:10 pm", "Cough syrup");
        externalStorage();
        Activity details = RepeatOrderTest.openDetails("Medicines from City Pharmacy");
        RepeatOrderTest.button(OrderHistoryTest.waitForText(details, "Download bill")).performClick();
        assertEquals("Downloading bill... Just a moment", ShadowToast.getTextOfLatestToast());
        // The system's DownloadManager ends the download without the file.
        completed(FileDownloader.INSTANCE.getDownloads().keySet().iterator().next());

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Couldn't download the bill. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(FileDownloader.INSTANCE.getDownloads().isEmpty());
    }

    /** As on a device, the app's external files lie in the external storage (Robolectric keeps two folders). */
    private static void externalStorage() {
        File storage = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /** What the DownloadManager sends the app's package when a download ends. */
    private static void completed(long id) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
