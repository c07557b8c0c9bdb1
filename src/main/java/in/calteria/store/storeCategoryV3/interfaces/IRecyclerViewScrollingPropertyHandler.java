/*
 * Exposes a list's scroll state: an RxJava stream of integer scroll values, the completely visible
 * range, the item count and the widget models.
 */
package in.calteria.store.storeCategoryV3.interfaces;

import json.adapters.WidgetModel;

import in.calteria.analytics.VisibleRange;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface IRecyclerViewScrollingPropertyHandler {
    Observable<Integer> getScrollInfo();
    @NotNull VisibleRange getFirstAndLastCompletelyVisiblePosition();
    int getItemCount();
    List<WidgetModel> getDataSet();
}
