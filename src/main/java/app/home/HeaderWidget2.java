/*
 * Accessors for a header widget: a span-text title, an icon, widget data and lazy-loading state.
 */
package app.home;

import com.calteria.pojo.SpanText;

import in.calteria.home.http.HeaderIcon;
import in.calteria.home.http.HeaderWidgetData;
import in.calteria.home.http.LazyLoading;

public interface HeaderWidget2 {

    public abstract SpanText title();

    public abstract HeaderIcon headerIcon();

    HeaderWidgetData widgetData();

    public abstract boolean needToLazyLoad();

    public abstract LazyLoading getLazyLoadData();
}
