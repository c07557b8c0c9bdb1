package checkout;

import static cart.AddToCartTest.product;
import static cartextras.CheckoutCountTest.atCheckout;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.settle;
import static start.Screens.shown;
import static start.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.sku.ProductItemKt;
import com.calteria.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.skuCart.CartContext;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.calteria.task.TaskSession;
import start.BackendTest;
import start.DeviceResultReceiver;

/**
 * Medicines at checkout: the order waits for a prescription; the image picked from the prescription widget is
 * uploaded, the order priced again with it, and then placed. A phone-high screen, so that checkout's rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = DeviceResultReceiver.class)
public class PrescriptionTest extends BackendTest {

    @Test
    public void medicinesAreOrderedOnceTheirPrescriptionIsUploaded() throws Exception {
        CheckoutActivity checkout = medicinesAtCheckout();
        View screen = checkout.getWindow().getDecorView();
        shown(screen, "Add a prescription for the medicines of dz-pharmacy Terms");
        assertFalse(shown(screen, "Place order ₹120").isEnabled());

        checkout.findViewById(R.id.add_prescription_btn).performClick();
        ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 20 && picker == null; i++) {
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

        View placeOrder = null;
        for (int i = 0; i < 100 && placeOrder == null; i++) {
            settle(100);
            placeOrder = withText(screen, "Place order ₹120");
            placeOrder = placeOrder != null && placeOrder.isEnabled() ? placeOrder : null;
        }
        assertNotNull("the order is priced again with the uploaded prescription", placeOrder);
        placeOrder.performClick();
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

    /** Two strips of a medicine in the cart of a Medicines store, checked out the way the cart bar does. */
    private static CheckoutActivity medicinesAtCheckout() throws Exception {
        CartContext pharmacy = new CartContext("dz-pharmacy", "Corner Pharmacy",
                new TaskSession("BUY", "Medicines", "funnel-1", null, "BUY", new Addresses()), null, "store", null, null, "",
                "Corner Pharmacy", null);
        return atCheckout(ProductItemKt.toCartItemWithoutVariantsOrAddons(product("dz-pharmacy", "sku-strip", "Pain relief strip", 60), 2),
                pharmacy);
    }
}
