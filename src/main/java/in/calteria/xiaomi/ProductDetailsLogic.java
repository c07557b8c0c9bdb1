/*
 * Pure Mobius update function for the product details screen: each event yields the next model and
 * the set of effects to run. Add and remove clicks change the model through its add and remove
 * methods and request cart storage effects. Error, checkout and terms events leave the model
 * untouched and only dispatch one singleton effect.
 */
package in.calteria.xiaomi;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

import com.spotify.mobius.Next;
import com.spotify.mobius.Update;

public final class ProductDetailsLogic implements Update<XiaomiDetailsModel, XiaomiEvent, XiaomiEffect> {
    public static final ProductDetailsLogic INSTANCE;

    private ProductDetailsLogic() {
    }

    @Override
    public final Next<XiaomiDetailsModel, XiaomiEffect> update(XiaomiDetailsModel model, XiaomiEvent event) {
        Next next;
        XiaomiDetailsModel afterAddClick;
        if (event instanceof AddItemClickEvent) {
            afterAddClick = model.add();
            // When add() flags an error, the new model is published with no effect, so nothing is
            // written to the cart.
            if (afterAddClick.getShowError()) {
                next = Next.next(afterAddClick);
            } else {
                Set<XiaomiEffect> effects = SetsKt.setOf((XiaomiEffect) new AddToCartRepoEffect());
                next = Next.next(afterAddClick, effects);
            }

            return next;
        } else if (event instanceof RemoveItemClickEvent) {
            // The count travels unchanged from event to effect; for example,
            // RemoveItemClickEvent(2) yields RemoveFromCartRepoEffect(2).
            return Next.next(model.remove(), SetsKt.setOf((XiaomiEffect) new RemoveFromCartRepoEffect(((RemoveItemClickEvent) event).getCount())));
        } else if (event instanceof ShowErrorEvent) {
            return Next.dispatch(SetsKt.setOf(ShowErrorEffect.INSTANCE));
        } else if (event instanceof GoToCheckoutEvent) {
            return Next.dispatch(SetsKt.setOf(CheckoutEffect.INSTANCE));
        } else if (event instanceof TncClickEvent) {
            return Next.dispatch(SetsKt.setOf(OpenTnCEffect.INSTANCE));
        } else {
            // Any other subtype, such as FullScreenEvent, or a null event ends here and throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    static {
        INSTANCE = new ProductDetailsLogic();
    }
}
