package in.calteria.slp.network;

import android.os.Parcelable;

public interface CalteriaWidget extends Parcelable, BaseCalteriaWidget, CalteriaBaseAdapterModel, Component {
    /**
     * Companion repeats KEY_DISABLE and KEY_LOCATION, so change both copies together.
     */
    Companion Companion_2 = Companion.$$INSTANCE;
    String KEY_DISABLE = "disable";
    String KEY_LOCATION = "prefilledLocation";

    Boolean getDisabled();

    boolean enabled();

    boolean getEnabled();

    String getId();

    CustomStyling getStyling();

    ComponentType type();

    public static final class DefaultImpls {
        public static boolean enabled(CalteriaWidget widget) {
            return widget.getEnabled();
        }

        /**
         * A null getDisabled counts as not disabled, so widgets default to enabled; true ^ x is
         * just !x.
         */
        public static boolean getEnabled(CalteriaWidget widget) {
            Boolean disabled = widget.getDisabled();
            boolean isDisabled = false;
            if (disabled != null) {
                isDisabled = disabled.booleanValue();
            }

            return true ^ isDisabled;
        }

        /**
         * The id defaults to the adapter view type, so widgets of one type share an id.
         */
        public static String getId(CalteriaWidget widget) {
            return widget.getViewTypeForBaseAdapter();
        }

        public static ComponentType type(CalteriaWidget widget) {
            return ComponentType.WIDGET;
        }

        public static void equals(CalteriaWidget widget) {
            BaseCalteriaWidget.DefaultImpls.equals(widget);
        }

        public static String hashKey(CalteriaWidget widget) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(widget);
        }
    }

    public static final class Companion {
        public static final String KEY_DISABLE = "disable";
        public static final String KEY_LOCATION = "prefilledLocation";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

}
