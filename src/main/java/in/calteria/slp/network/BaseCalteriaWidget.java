package in.calteria.slp.network;

import java.util.Map;

public interface BaseCalteriaWidget extends CalteriaBaseAdapterModel {
    boolean enabled();

    Map<String, String> getEventMeta();

    String hashKey();

    CustomStyling styling();

    public static final class DefaultImpls {
        public static void equals(BaseCalteriaWidget widget) {
            CalteriaBaseAdapterModel.DefaultImpls.equals(widget);
        }

        /**
         * Falls back to an empty string when eventMeta is null or has no "widget_hashkey" entry,
         * so this never returns null.
         */
        public static String hashKey(BaseCalteriaWidget widget) {
            Map<String, String> eventMeta = widget.getEventMeta();
            if (eventMeta != null) {
                String hashKey = eventMeta.get("widget_hashkey");
                if (hashKey != null) {
                    return hashKey;
                }
            }

            return "";
        }
    }
}
