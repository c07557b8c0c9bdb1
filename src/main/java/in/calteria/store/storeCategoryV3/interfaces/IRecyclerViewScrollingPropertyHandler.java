package in.calteria.store.storeCategoryV3.interfaces;

import json.adapters.WidgetModel;

import in.calteria.analytics.VisibleRange;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import pf.l_2;

/**
 * Exposes only getters: scroll info, visible range, item count and the widget list.
 */
public interface IRecyclerViewScrollingPropertyHandler {
    l_2<Integer> getScrollInfo();
    @NotNull VisibleRange getFirstAndLastCompletelyVisiblePosition();
    int getItemCount();
    List<WidgetModel> getDataSet();
}
