package in.calteria.home.http;

import json.adapters.WidgetModel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface BaseCalteriaWidget extends WidgetModel {

    public static final class DefaultImpls {
        public static void equals(@NotNull BaseCalteriaWidget baseCalteriaWidget) {
            WidgetModel.DefaultImpls.equals(baseCalteriaWidget);
        }

        /**
         * Reads widget_hashkey from the event meta; returns an empty string when the map or the
         * key is absent, never null.
         */
        @NotNull
        public static String hashKey(@NotNull BaseCalteriaWidget baseCalteriaWidget) {
            String str;
            Map<String, String> eventMeta = baseCalteriaWidget.getEventMeta();
            return (eventMeta == null || (str = eventMeta.get("widget_hashkey")) == null) ? "" : str;
        }
    }

    boolean enabled();

    void equals();

    Map<String, String> getEventMeta();

    @Override // json.adapters.WidgetModel
    String getViewTypeForBaseAdapter();

    @NotNull
    String hashKey();

    @NotNull
    CustomStyling styling();
}
