/*
 * Drives the mall screen end to end against the test backend held in the inherited backend field:
 * each test signs in, takes the intent started by the first banner on home, builds the mall
 * activity from it and polls the decor view's text until the server's data shows. The veg tests
 * read each store's product row through tiles, which scrolls every horizontal row and matches the
 * veg mark's bitmap. The error tests close the backend before the load or switch that must fail
 * and replace it with backend.again() before tapping Retry, so the order close, act, again, retry
 * matters.
 */
package mall;

import static cart.AddToCartTest.tap;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.dunzomall.CalteriaMallActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.BackendTest;

/**
 * The mall, from the home page's banner: its stores with their products; its veg switch; the server out of
 * reach as it loads, its error, and the retry that loads it once the server answers again; its cart bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest extends BackendTest {

    @Test
    public void aMallBannerOnHomeOpensTheMallWithItsStoresAndProducts() throws Exception {
        SignedInHome.signIn();
        // Index 0 picks the first banner; its intent is checked for the mall's class before the
        // activity is built, so a banner leading elsewhere fails here rather than in a later wait.
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        assertEquals(CalteriaMallActivity.class.getName(), toMall.getComponent().getClassName());
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        View screen = mall.getWindow().getDecorView();
        // The first wait is on the second store's first product and the second on the search icon,
        // so the assertions below read a screen with both stores loaded.
        waitFor(() -> text(screen).contains("Product 1 of food-2"));
        waitFor(() -> mall.findViewById(R.id.ivSearchIcon).getVisibility() == View.VISIBLE);
        assertTrue(text(screen), text(screen).contains("Mall food") && text(screen).contains("Store food-1"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ivSearchIcon).getVisibility());
    }

    @Test
    public void theVegSwitchShowsOnlyTheVegProductsEachWithItsVegMarkAndAllOfThemAgainWhenOff() throws Exception {
        CalteriaMallActivity mall = mallFromHomesBanner();
        View screen = mall.getWindow().getDecorView();
        // The veg icon's own bitmap, compared pixel by pixel in tiles, so a tile counts as veg
        // only when it shows this exact mark.
        Bitmap veg = ((BitmapDrawable) mall.getDrawable(R.drawable.ic_food_veg)).getBitmap();

        mall.findViewById(R.id.vegSwitchButton).performClick();
        // Products 1 and 3 of each store are the veg ones: switched on, the rows hold four tiles,
        // and switched off all six come back in store order with the same two marks per store.
        waitFor(() -> tiles(screen, veg).equals(List.of("Product 1 of food-1, veg", "Product 3 of food-1, veg",
                "Product 1 of food-2, veg", "Product 3 of food-2, veg")));
        mall.findViewById(R.id.vegSwitchButton).performClick();
        waitFor(() -> tiles(screen, veg).equals(List.of("Product 1 of food-1, veg", "Product 2 of food-1", "Product 3 of food-1, veg",
                "Product 1 of food-2, veg", "Product 2 of food-2", "Product 3 of food-2, veg")));
    }

    @Test
    public void aProductAddedInTheMallShowsOnItsCartBarWhoseTapOpensTheCheckoutWithIt() throws Exception {
        CalteriaMallActivity mall = mallFromHomesBanner();
        View screen = mall.getWindow().getDecorView();
        // tap is applied to the result of tap, so the plus inside the product's count view is
        // pressed twice and the bar below should read 2 items.
        tap(tap(((View) withText(screen, "Product 1 of food-2").getParent()).findViewById(R.id.gridItemCountView), R.id.plus), R.id.plus);

        View bar = mall.findViewById(R.id.bottom_pricing_fragment);
        // The wait needs both the visible button and the "2 items" text, so the total is not read
        // while the bar still shows only the first add.
        waitFor(() -> bar.findViewById(R.id.btnContinue).isShown() && text(bar).contains("2 items"));
        assertEquals("₹20", ((TextView) bar.findViewById(R.id.tvTotalPrice)).getText().toString());
        bar.findViewById(R.id.btnContinue).performClick();
        // The intent the Continue tap starts is checked and built, and the checkout is waited on
        // until it lists the product added here.
        Intent toCheckout = nextScreen(mall);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        View checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get().getWindow().getDecorView();
        waitFor(() -> text(checkout).contains("Product 1 of food-2"));
    }

    /** A signed-in user's mall, opened from home's banner, once its products show. */
    private static CalteriaMallActivity mallFromHomesBanner() throws Exception {
        // Unlike the first test, this helper asserts nothing about the banner's target and only
        // waits for the second store's product before returning.
        SignedInHome.signIn();
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        waitFor(() -> text(mall.getWindow().getDecorView()).contains("Product 1 of food-2"));
        return mall;
    }

    /** The tiles of each store's row as a user swipes through it: the product's name, and "veg" where it wears the veg mark. */
    private static List<String> tiles(View view, Bitmap veg) {
        List<String> tiles = new ArrayList<>();
        // A detached or non-visible view adds nothing, so while the mall shows an error or is
        // still loading the result is an empty list and the caller's wait keeps polling.
        if (!view.isAttachedToWindow() || view.getVisibility() != View.VISIBLE) {
            return tiles;
        }
        // Only bound positions have view holders, so each position is scrolled to and the main
        // looper run for 50 ms before its tile is read; the loop also ends if the row leaves the
        // window mid-scan.
        if (view.getId() == R.id.gridRowXRecyclerView) {
            RecyclerView row = (RecyclerView) view;
            for (int i = 0; i < row.getAdapter().getItemCount() && row.isAttachedToWindow(); i++) {
                row.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // A shortened list here cannot equal the expected one, so the caller's wait simply
                // polls again.
                if (row.findViewHolderForAdapterPosition(i) == null) {
                    // The row went as the list changed.
                    break;
                }
                View tile = row.findViewHolderForAdapterPosition(i).itemView;
                ImageView mark = tile.findViewById(R.id.gridItemFoodTypeView);
                // A hidden mark or one with another bitmap gives no ", veg" suffix.
                boolean isVeg = mark.getVisibility() == View.VISIBLE && ((BitmapDrawable) mark.getDrawable()).getBitmap().sameAs(veg);
                tiles.add(((TextView) tile.findViewById(R.id.gridItemTitleView)).getText() + (isVeg ? ", veg" : ""));
            }
        } else if (view instanceof ViewGroup) {
            // Children are walked in layout order, which puts the first store's row before the
            // second's in the result.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles.addAll(tiles(((ViewGroup) view).getChildAt(i), veg));
            }
        }
        return tiles;
    }

    @Test
    public void aMallTheServerCannotGiveShowsItsErrorAndRetries() throws Exception {
        SignedInHome.signIn();
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        // The server cannot be reached as the mall loads.
        backend.close();
        // The activity is built only after the close, so its first load is the one that fails.
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        View screen = mall.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Retry"));
        // The error text must show and no store content may remain alongside it.
        assertTrue(text(screen), text(screen).contains("Please retry") && !text(screen).contains("Store food-1"));

        // The retry runs against the server that again() returns, kept in the same field for the
        // rest of the test.
        backend = backend.again();
        withText(screen, "Retry").performClick();
        waitFor(() -> text(screen).contains("Product 1 of food-2"));
        // After the retry the error's Retry text must be gone with the stores back.
        assertTrue(text(screen), text(screen).contains("Store food-1") && !text(screen).contains("Retry"));
    }

    @Test
    public void aRetryAfterTheVegSwitchFailedShowsOnlyTheVegProducts() throws Exception {
        CalteriaMallActivity mall = mallFromHomesBanner();
        View screen = mall.getWindow().getDecorView();
        Bitmap veg = ((BitmapDrawable) mall.getDrawable(R.drawable.ic_food_veg)).getBitmap();
        // The server cannot be reached as the veg switch is turned on.
        backend.close();
        // The switch is turned on while the server is closed, so the veg reload is the request
        // that fails.
        mall.findViewById(R.id.vegSwitchButton).performClick();
        waitFor(() -> text(screen).contains("Retry"));

        backend = backend.again();
        withText(screen, "Retry").performClick();
        // The retry must keep the switch's state: only the four veg tiles come back.
        waitFor(() -> tiles(screen, veg).equals(List.of("Product 1 of food-1, veg", "Product 3 of food-1, veg",
                "Product 1 of food-2, veg", "Product 3 of food-2, veg")));
    }
}
