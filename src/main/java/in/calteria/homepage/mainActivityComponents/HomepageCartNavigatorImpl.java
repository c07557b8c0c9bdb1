/*
 * Shows the global cart bottom sheet on the home page and wires its two buttons to analytics
 * logging and follow-up actions. The constructor keeps the dispatcher, context, page id, source
 * and widget callback, and each must be non-null. Page id, source and widget callback are
 * package-private so CancelCartAction can read them. A call builds the message text, then a Clear
 * cart button that logs and posts a ClearCartData event carrying the pending sku action, and a
 * Cancel button that resets and logs.
 */
package in.calteria.homepage.mainActivityComponents;

import android.content.Context;

import in.calteria.analytics.AnalyticsEvent;
import in.calteria.errors.ActionButton;
import in.calteria.globalCart.CartType;
import in.calteria.globalCart.GlobalCartBottomSheetError;
import in.calteria.globalCart.GlobalCartBottomSheetHelper;
import in.calteria.homepage.components.HomeEvent;
import in.calteria.store.base.EventDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cart.ClearCartData;

import app.feedback.action.ScreenAction;
import app.feedback.action.StoreSkuAction;

import widget.WidgetCallback;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import logging.AppLogger;

public final class HomepageCartNavigatorImpl {

    private final EventDispatcher<HomeEvent> dispatcher;
    private final Context context;
    final String pageId;
    final String source;
    final WidgetCallback widgetCallback;

    public HomepageCartNavigatorImpl(
            EventDispatcher<HomeEvent> dispatcher,
            Context context,
            String pageId,
            String source,
            WidgetCallback widgetCallback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(widgetCallback, "widgetCallback");

        this.dispatcher = dispatcher;
        this.context = context;
        this.pageId = pageId;
        this.source = source;
        this.widgetCallback = widgetCallback;
    }

    public void showGlobalCartBottomSheet(
            CartType cartType,
            String startText,
            String endText,
            ScreenAction skuAction,
            Function0<Unit> resetAction
    ) {
        Intrinsics.checkNotNullParameter(cartType, "cartType");
        Intrinsics.checkNotNullParameter(skuAction, "skuAction");
        Intrinsics.checkNotNullParameter(resetAction, "resetAction");


        // PND, BUY and OTHERS all fall through to the same branch, and a cart type outside these
        // three shows no sheet.
        switch (cartType) {
            case PND:
            case BUY:
            case OTHERS:
                String incomingCartStore;
                // Only a StoreSkuAction carries a store name. Any other action is logged as an
                // error, and the message gets an empty store name instead of the call stopping.
                if (skuAction instanceof StoreSkuAction) {
                    incomingCartStore = ((StoreSkuAction) skuAction).storeName();
                } else {
                    AppLogger.INSTANCE.error("Store name cannot be assigned");
                    incomingCartStore = "";
                }
                // The message is built from the BUY type's value and the incoming cart type's
                // value, together with startText and the store name. Its wording comes from
                // GlobalCartBottomSheetError.
                String fixedText = GlobalCartBottomSheetError.INSTANCE.getMessage(
                        CartType.BUY.getValue(),
                        cartType.getValue(),
                        startText,
                        incomingCartStore
                );

                // Logs the click and posts the pending sku action once the cart is cleared
                final class ClearCartAction extends Lambda<Unit> implements Function0<Unit> {
                    ClearCartAction() {
                        super(0);
                    }

                    /**
                     * The click is logged before the event is posted, so the analytics entry is
                     * already sent if posting throws. skuAction is captured from the enclosing
                     * call and must stay effectively final.
                     */
                    public void doInvoke() {
                        widgetCallback.logAnalytics(AnalyticsEvent.CART_ALERT_CLICKED.getValue(),
                                MapsKt.mapOf(
                                        TuplesKt.to("action", "Clear"),
                                        TuplesKt.to("source_page", source),
                                        TuplesKt.to("landing_page", pageId)
                                )
                        );
                        // No follow-up callback is passed with the cleared cart's action.
                        dispatcher.postEvent(new ClearCartData(skuAction, null));
                    }

                    @Override
                    public Unit invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                // A new helper is made on each call. resetAction is handed over on its own as well
                // as through the Cancel button, and source and pageId go along with the message.
                new GlobalCartBottomSheetHelper()
                        .showGlobalCart(
                                context,
                                new ActionButton(
                                        "Clear cart",
                                        new ClearCartAction()
                                ),
                                new ActionButton(
                                        "Cancel",
                                        new CancelCartAction(resetAction,HomepageCartNavigatorImpl.this)
                                ),
                                resetAction,
                                source,
                                fixedText,
                                pageId

                        );
        }
    }
}
