/*
 * Accessors for a widget made of a rich-text title, an image, an action button and event metadata.
 */
package app.home;

import com.calteria.pojo.sku.CalteriaRichText;

import in.calteria.store.data.ActionButton;

import java.util.Map;

public interface ActionTitleWidget {

    public abstract CalteriaRichText title();

    public abstract String imageUrl();

    public abstract Map<String, String> eventMeta();

    public abstract String widgetId();

    public abstract ActionButton actionButton();


}
