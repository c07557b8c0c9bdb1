package ui.counter;

import com.calteria.views.AnalyticsCallback;
import com.calteria.views.OnCountChangeListener;
import in.core.view.sku.AddButtonStyling;

public interface AddCountView {

    int getCount();

    void setCount(int count);

    void setOnCountActionListener(OnCountChangeListener onCountChangeListener);

    /**
     * The tag and visibility setters default to no-ops, so implementers need not override them.
     */
    default void setTagAndSubtag(String tag, String subtag) {}

    void setAnalyticsCallBack(AnalyticsCallback analyticsCallback);

    default void setAddViewVisibility(int visibility) {}

    void setupAddButtonStyling(AddButtonStyling addButtonStyling);
}
