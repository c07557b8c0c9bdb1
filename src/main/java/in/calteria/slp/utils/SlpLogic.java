/*
 * Extracts dzid strings from the first five store widgets in a widget list. A stateless singleton
 * reached through INSTANCE makes one pass: it keeps the StoreWidget instances in their original
 * order, takes at most five, and maps each to its action's dzid. That mapping succeeds only when
 * the action is a StoreAction.
 */
package in.calteria.slp.utils;

import in.calteria.slp.network.CalteriaWidget;
import in.calteria.slp.network.actions.CalteriaAction;
import in.calteria.slp.network.actions.StoreAction;
import in.calteria.slp.network.widgets.StoreWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SlpLogic {
    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final SlpLogic INSTANCE = new SlpLogic();

    private SlpLogic() {
    }

    /**
     * Null input gives CollectionsKt.emptyList(). Each selected StoreWidget adds exactly one entry, which is null
     * when its action is not a StoreAction, so results may hold nulls.
     */
    public final List<String> topFiveStoreDzids(List<? extends CalteriaWidget> widgets) {
        List<String> dzids;
        if (widgets != null) {
            // Collects only StoreWidget entries in list order; other widget kinds are dropped
            // before the cap of five is applied.
            Collection<CalteriaWidget> storeWidgets = new ArrayList<>();

            for (CalteriaWidget widget : widgets) {
                if (widget instanceof StoreWidget) {
                    storeWidgets.add(widget);
                }
            }

            // Caps the result at five. For example, seven store widgets among ten widgets yield
            // the first five store widgets, while three store widgets yield all three.
            List topFive = CollectionsKt.take(storeWidgets, 5);
            if (topFive != null) {
                // The capacity matches topFive's size, because collectionSizeOrDefault falls back
                // to 10 only for non-Collection iterables.
                dzids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) topFive, 10));
                Iterator iterator = topFive.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    StoreWidget candidate = (StoreWidget) item;
                    StoreWidget storeWidget;
                    if (item instanceof StoreWidget) {
                        storeWidget = candidate;
                    } else {
                        storeWidget = null;
                    }

                    CalteriaAction widgetAction;
                    if (storeWidget != null) {
                        widgetAction = storeWidget.getAction();
                    } else {
                        widgetAction = null;
                    }

                    StoreAction action = null;
                    // instanceof is false for a null action, so a widget with no action or a
                    // non-store action contributes a null dzid.
                    if (widgetAction instanceof StoreAction) {
                        action = (StoreAction) widgetAction;
                    }

                    String dzid;
                    if (action != null) {
                        dzid = action.getDzid();
                    } else {
                        dzid = null;
                    }

                    dzids.add(dzid);
                }

                return dzids;
            }
        }

        // Reached on null input; the returned empty list comes from Kotlin's emptyList.
        dzids = CollectionsKt.emptyList();
        return dzids;
    }

}
