package in.calteria.home.widgets.storecollection.interfaces;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.LazyLoading;
import in.calteria.home.http.StoreWidgetItem;

import java.util.List;
import java.util.Map;

public interface StoreCollectionTileInfo extends BaseCalteriaWidget {
    String widgetId();
    List<StoreWidgetItem> items();
    String bgColor();
    /**
     * Float, so fractional values like 2.5 are allowed; nothing here bounds the range.
     */
    float visibleTileCount();
    float aspectRatio();
    String storeTitle();
    String storeSubtitle();
    Map<String , String> eventMeta();
    boolean isEmpty();
    LazyLoading getLazyLoadData();
    boolean needToLazyLoad ();
 }
