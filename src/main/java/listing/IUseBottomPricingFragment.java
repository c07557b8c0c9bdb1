package listing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteria.pojo.Addresses;
import com.calteria.utils.AnalyticsUtils;

/**
 * A screen that hosts the bottom pricing fragment. The fragment reads the screen's page id and
 * address from it, and the analytics data it sends with the cart button events.
 */
public interface IUseBottomPricingFragment {

    @Nullable
    Addresses getCurrentAddress();

    @NonNull
    String getCurrentPageId();

    /**
     * By default the page id and the area and city of the current address; a screen that knows more
     * (source page, UDF amount, extras) overrides it.
     */
    @NonNull
    default AnalyticsUtils.CartBottomSheetAnalyticsData getCartAnalyticsData() {
        Addresses address = getCurrentAddress();
        return new AnalyticsUtils.CartBottomSheetAnalyticsData(
                getCurrentPageId(),
                null,
                null,
                address != null ? address.getAreaId() : null,
                address != null ? address.getCityId() : null,
                null);
    }
}
