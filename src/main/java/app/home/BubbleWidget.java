/*
 * A widget with a title and a list of items, whose bubble configuration is resolved with an
 * Android Context.
 */
package app.home;

import android.content.Context;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.BubbleConfigData;

import java.util.List;

public interface BubbleWidget extends BaseCalteriaWidget {

    public abstract String title();

    public abstract List items();

    BubbleConfigData bubbleConfigData(Context context);
}
