package checkout;

import static cartextras.CheckoutCountTest.checkoutFrom;
import static cartextras.CheckoutCountTest.twoOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.settle;
import static start.Screens.shown;
import static start.Screens.until;
import static start.Screens.withText;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calteria.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import start.BackendTest;
import start.DeviceResultReceiver;
import store.BrowseStoresTest;

/**
 * Medicines at checkout, a pharmacy's cart from home's Pharmacy tile: the order waits for a prescription; the image picked from the prescription widget is
 * uploaded, the order priced again with it, and then placed; removing the image leaves the order waiting again. A phone-high screen, so that checkout's rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = DeviceResultReceiver.class)
public class PrescriptionTest extends BackendTest {

    @Test
    public void medicinesAreOrderedOnceTheirPrescriptionIsUploaded() throws Exception {
        CheckoutActivity checkout = medicinesAtCheckout();
        View screen = checkout.getWindow().getDecorView();
        assertFalse(shown(screen, "Place order ₹20").isEnabled());

        upload(checkout);
        placeOrder(screen, true).performClick();
        Intent toTracking = null;
        for (int i = 0; i < 100 && toTracking == null; i++) {
            settle(100);
            for (Intent started = shadowOf(checkout).getNextStartedActivity(); started != null; started = shadowOf(checkout).getNextStartedActivity()) {
                toTracking = TaskTrackingActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())
                        ? started : toTracking;
            }
        }
        assertNotNull("placing the order opens its tracking", toTracking);
    }

    @Test
    public void aRemovedPrescriptionLeavesTheOrderWaitingForAnother() throws Exception {
        CheckoutActivity checkout = medicinesAtCheckout();
        View screen = checkout.getWindow().getDecorView();
        upload(checkout);
        placeOrder(screen, true);

        checkout.findViewById(R.id.delete_btn).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null, "the removal's confirmation")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        placeOrder(screen, false);
    }

    /** Picks an image from the prescription widget's picker; its row uploads it. */
    private static void upload(CheckoutActivity checkout) throws InterruptedException {
        shown(checkout.getWindow().getDecorView(), "Add a prescription for the medicines of pharmacy-1 Terms");
        checkout.findViewById(R.id.add_prescription_btn).performClick();
        ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 100 && picker == null; i++) {
            settle(100);
            for (ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
                 started != null && picker == null; started = shadowOf(checkout).getNextStartedActivityForResult()) {
                picker = Intent.ACTION_CHOOSER.equals(started.intent.getAction()) ? started : null;
            }
        }
        assertNotNull("the prescription widget opens the image picker", picker);
        Uri photo = Uri.parse("content://media/prescription.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(checkout.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(checkout).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** The order's button once the backend has priced the order as placeable or not (up to 10 s). */
    private static View placeOrder(View screen, boolean enabled) throws InterruptedException {
        View placeOrder = null;
        for (int i = 0; i < 100 && placeOrder == null; i++) {
            settle(100);
            placeOrder = withText(screen, "Place order ₹20");
            placeOrder = placeOrder != null && placeOrder.isEnabled() == enabled ? placeOrder : null;
        }
        assertNotNull((enabled ? "" : "no longer ") + "priced with an uploaded prescription", placeOrder);
        return placeOrder;
    }

    /**
     * Two of a medicine (₹10) added on the page of the first pharmacy that home's Pharmacy tile lists; the checkout
     * its cart bar opens.
     */
    private static CheckoutActivity medicinesAtCheckout() throws Exception {
        return checkoutFrom(twoOf(BrowseStoresTest.storeIntent("pharmacy"), "Product 1 of pharmacy-1"));
    }
}
