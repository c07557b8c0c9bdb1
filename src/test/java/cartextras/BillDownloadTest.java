package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calteria.pojo.Addresses;

import in.calteria.app_navigation.AppNavigator;
import in.core.downloader.FileDownloader;
import in.core.downloader.StoragePaths;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;

/**
 * An order's bill downloaded through the system's DownloadManager: when the download completes the
 * system tells the app (CalteriaDownloadReceiver), which opens the bill in a PDF viewer, or says it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillDownloadTest extends BackendTest {

    @Test
    public void aDownloadedBillOpensInAPdfViewer() throws Exception {
        String name = "bill-" + UUID.randomUUID() + ".pdf";
        long id = downloadBill(name);
        File bill = new File(StoragePaths.INSTANCE.getDownloadPath(RuntimeEnvironment.getApplication()), name);
        Files.write(bill.toPath(), "%PDF-1.4".getBytes());
        completed(id);

        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = viewer.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.calteria.user.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + name));
        // The viewer reads the file through the app's provider.
        byte[] read = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes();
        assertEquals("%PDF-1.4", new String(read));
    }

    @Test
    public void aBillThatDidNotArriveIsReportedAndOpensNothing() throws Exception {
        long id = downloadBill("bill-" + UUID.randomUUID() + ".pdf");
        completed(id);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Couldn't download the bill. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(FileDownloader.INSTANCE.getDownloads().isEmpty());
    }

    /** The order screen's bill button (AppNavigator.startPDFFileDownload); answers the download's id. */
    private long downloadBill(String name) {
        // As on a device, the app's external files lie in the external storage (Robolectric keeps two folders).
        File storage = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("order_details", screen, null, new Addresses()).startPDFFileDownload(backend.url() + "/bills/" + name, name);
        assertEquals("Downloading bill... Just a moment", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        return FileDownloader.INSTANCE.getDownloads().keySet().iterator().next();
    }

    /** What the DownloadManager sends the app's package when a download ends. */
    private static void completed(long id) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
