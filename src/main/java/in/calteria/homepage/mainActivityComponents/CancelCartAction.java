/*
 * Handles the Cancel button of the cart bottom sheet. When invoked with no arguments it first runs
 * the given reset action, then logs a cart alert click with action "Cancel" and the outer
 * navigator's source and page id.
 */
package in.calteria.homepage.mainActivityComponents;

import in.calteria.analytics.AnalyticsEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

final class CancelCartAction extends Lambda<Unit> implements Function0<Unit> {
    public CancelCartAction(Function0<Unit> function0,HomepageCartNavigatorImpl outerClassReference) {
        super(0);
        this.resetAction = function0;
        this.outer = outerClassReference;
    }
    public final Function0<Unit> resetAction;
    public final HomepageCartNavigatorImpl outer;

    public final void doInvoke() {
        resetAction.invoke();
        outer.widgetCallback.logAnalytics(AnalyticsEvent.CART_ALERT_CLICKED.getValue(), MapsKt.mapOf(TuplesKt.to("action", "Cancel"), TuplesKt.to("source_page", outer.source), TuplesKt.to("landing_page", outer.pageId)));
    }
    @Override
    public Unit invoke() {
        // Returns Unit so the class satisfies Function0<Unit> for callers that expect a Kotlin
        // lambda.
        doInvoke();
        return Unit.INSTANCE;
    }
}
