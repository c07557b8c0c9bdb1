/*
 * Drives a checkout holding two items of one product, opened by twoAtCheckout, through its
 * delivery controls and reads each result back from the screen. Each test clicks a view by its id.
 * It then waits, through the Screens helpers shown, settle and until, for text or a started
 * activity to appear, because the sheet's fragment, the started intent and the re-priced bill all
 * come after the click rather than at once.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static cartextras.CheckoutCountTest.billValue;
import static cartextras.CheckoutCountTest.twoAtCheckout;
import static start.Screens.settle;
import static start.Screens.shown;
import static start.Screens.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;

import in.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.location.LocationChooserActivity;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import start.BackendTest;

/**
 * Where and when checkout delivers: its address widget, first showing the address of home's location, opens the
 * delivery slots sheet, whose later slot, once confirmed, is what checkout delivers at and prices (its savings off
 * the order), and the location chooser, whose address checkout then delivers to; the delivery options switch between now and later, re-pricing.
 * A tall screen, so that the bill below checkout's address widget and item rows is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DeliveryAddressAndTimeTest extends BackendTest {

    /**
     * Opens the slots sheet from the delivery widget, picks the first slot of the later row and
     * confirms it. The widget must then name that slot, and the bill must show a negative slot
     * saving that the order button subtracts from 40.
     */
    @Test
    public void aLaterSlotPickedFromTheAddressWidgetIsDeliveredAtAndSaves() throws Exception {
        CheckoutActivity checkout = twoAtCheckout("Product 2 of grocery-2");
        shown(checkout.getWindow().getDecorView(), "Delivery now");

        checkout.findViewById(R.id.ddo_box).performClick();
        DeliverySlotsBottomSheet sheet = null;
        // The sheet is added through the fragment manager after the click, so it is looked up by
        // its tag for up to 40 rounds of settle(100) before the assertion gives up.
        for (int i = 0; i < 40 && sheet == null; i++) {
            settle(100);
            sheet = (DeliverySlotsBottomSheet) checkout.getSupportFragmentManager().findFragmentByTag(DeliverySlotsBottomSheet.TAG);
        }
        assertNotNull(sheet);
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // The later row is reached as the parent of its "Pick a slot" label. The first child of
        // its slots container is the slot picked, and its text is kept to match against the widget
        // later.
        View laterRow = (View) shown(sheetView, "Pick a slot").getParent();
        TextView firstSlot = (TextView) ((ViewGroup) laterRow.findViewById(R.id.slots)).getChildAt(0);
        String slot = firstSlot.getText().toString();
        firstSlot.performClick();
        // Tapping a slot only selects it; checkout takes the slot once the sheet's submit button
        // is pressed.
        sheetView.findViewById(R.id.submit_button).performClick();

        shown(checkout.getWindow().getDecorView(), "Delivery " + slot);
        // The bill shows the saving as a negative rupee amount: "-₹15" loses its ₹ to give "-15",
        // which parses and negates to 15, so the button must then read "Place order ₹25".
        int savings = -Integer.parseInt(billValue(checkout, "Delivery slot savings").replace("₹", ""));
        assertTrue(savings > 0);
        // 40 is the total for delivery now, the same value the last test sees once it switches
        // back to now.
        shown(checkout.getWindow().getDecorView(), "Place order ₹" + (40 - savings));
    }

    /**
     * Taps the address widget and answers the location chooser it starts with a picked address.
     * The widget is then expected to show that address's line and tag.
     */
    @Test
    public void theAddressWidgetTakesTheDropAddressPickedFromTheLocationChooser() throws Exception {
        CheckoutActivity checkout = twoAtCheckout("Product 2 of grocery-2");
        shown(checkout.getWindow().getDecorView(), "Delivery now");
        // First, where home's page is placed (no GPS fix: the service area), its address line made from the point.
        shown(checkout.getWindow().getDecorView(), "Pin 12.93000, 77.62000");

        checkout.findViewById(R.id.address_box).performClick();
        // The chooser is started for a result, so its intent is polled with until, which fails
        // naming "the location chooser" if it never appears. A started intent for any other screen
        // makes the lambda return null and the poll go on.
        Intent toChooser = until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(checkout).peekNextStartedActivityForResult();
            return next != null && LocationChooserActivity.class.getName().equals(next.intent.getComponent().getClassName()) ? next.intent : null;
        }, "the location chooser");
        assertEquals(LocationChooserActivity.class.getName(), toChooser.getComponent().getClassName());
        // The address is built as the chooser would return it and sent back as a Serializable
        // extra under the chooser's KEY_PICKED_ADDRESS.
        Addresses address = new Addresses();
        address.setId("a-7");
        address.setLat("12.9352");
        address.setLng("77.6245");
        address.setAddress_line("7 Lake Road");
        address.setTag("Home");
        // receiveResult hands RESULT_OK and this extra to checkout as the answer to the intent it
        // started, as if the chooser had finished.
        shadowOf(checkout).receiveResult(toChooser, Activity.RESULT_OK,
                new Intent().putExtra(LocationChooserActivity.KEY_PICKED_ADDRESS, (Serializable) address));

        // Both the address line and the tag set above must then be on screen, in place of the pin
        // line shown first.
        shown(checkout.getWindow().getDecorView(), "7 Lake Road");
        shown(checkout.getWindow().getDecorView(), "Home");
    }

    /**
     * Switches the delivery option to later and back. Later saves ₹20 and takes the ₹40 order to
     * ₹20, and now restores ₹40 with its own radio checked.
     */
    @Test
    public void deliveringLaterIsChosenFromTheDeliveryOptionsAndBackToNow() throws Exception {
        CheckoutActivity checkout = twoAtCheckout("Product 2 of grocery-2");
        View screen = checkout.getWindow().getDecorView();
        shown(screen, "Deliver later");

        // Each option is a cell holding its own radio button, so the choice is read through that
        // cell's radio child.
        checkout.findViewById(R.id.noRushCell).performClick();
        shown(screen, "Place order ₹20");
        assertEquals("-₹20", billValue(checkout, "Later delivery savings"));
        assertTrue(((RadioButton) checkout.findViewById(R.id.noRushCell).findViewById(R.id.radio)).isChecked());

        checkout.findViewById(R.id.instantCell).performClick();
        shown(screen, "Place order ₹40");
        assertTrue(((RadioButton) checkout.findViewById(R.id.instantCell).findViewById(R.id.radio)).isChecked());
        // Once now is chosen again, the later cell's subtitle reads "Tomorrow" and its text colour
        // is no longer the one parsed here.
        TextView laterTime = checkout.findViewById(R.id.noRushCell).findViewById(R.id.subTitle);
        assertEquals("Tomorrow", laterTime.getText().toString());
        assertNotEquals(Color.parseColor("#02A367"), laterTime.getCurrentTextColor());
    }
}
