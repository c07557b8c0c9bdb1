package mall;

import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.dunzomall.CalteriaMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.BackendTest;

/**
 * The mall, from the home page's banner: its stores with their products; the server out of reach as it
 * loads, its error, and the retry that loads it once the server answers again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest extends BackendTest {

    @Test
    public void aMallBannerOnHomeOpensTheMallWithItsStoresAndProducts() throws Exception {
        SignedInHome.signIn();
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        assertEquals(CalteriaMallActivity.class.getName(), toMall.getComponent().getClassName());
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        View screen = mall.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 1 of food-2"));
        waitFor(() -> mall.findViewById(R.id.ivSearchIcon).getVisibility() == View.VISIBLE);
        assertTrue(text(screen), text(screen).contains("Mall food") && text(screen).contains("Store food-1"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ivSearchIcon).getVisibility());
    }

    @Test
    public void aMallTheServerCannotGiveShowsItsErrorAndRetries() throws Exception {
        SignedInHome.signIn();
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        // The server cannot be reached as the mall loads.
        backend.close();
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        View screen = mall.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Retry"));
        assertTrue(text(screen), text(screen).contains("Please retry") && !text(screen).contains("Store food-1"));

        backend = backend.again();
        withText(screen, "Retry").performClick();
        waitFor(() -> text(screen).contains("Product 1 of food-2"));
        assertTrue(text(screen), text(screen).contains("Store food-1") && !text(screen).contains("Retry"));
    }
}
