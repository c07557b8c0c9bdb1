/*
 * Parcelable widget contract exposing type and id strings, plus a version as both Integer and int.
 */
package in.calteria.slp.network.widgets.base;

import android.os.Parcelable;

public interface VersionedWidgetInterface extends Parcelable {
    Integer getVersion();

    int version();

    String widget();

    String widgetId();
}
