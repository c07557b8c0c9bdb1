package in.calteria.home.http;

import android.os.Parcelable;

import json.adapters.WidgetModel;

import org.jetbrains.annotations.NotNull;

public interface HomeScreenWidget extends Parcelable, BaseCalteriaWidget, WidgetModel, Component {
    @NotNull
    public static final Companion Companion = HomeScreenWidget.Companion.$$INSTANCE;
    /**
     * Companion holds the same two keys; both copies must keep identical values.
     */
    @NotNull
    public static final String KEY_DISABLE = "disable";
    @NotNull
    public static final String KEY_LOCATION = "prefilledLocation";

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        @NotNull
        public static final String KEY_DISABLE = "disable";
        @NotNull
        public static final String KEY_LOCATION = "prefilledLocation";

        private Companion() {
        }
    }

    public static final class DefaultImpls {
        public static boolean enabled(@NotNull HomeScreenWidget homeScreenWidget) {
            return homeScreenWidget.getEnabled();
        }

        public static void equals(@NotNull HomeScreenWidget homeScreenWidget) {
            BaseCalteriaWidget.DefaultImpls.equals(homeScreenWidget);
        }

        /**
         * A null disabled flag means enabled; only an explicit true disables the widget.
         */
        public static boolean getEnabled(@NotNull HomeScreenWidget homeScreenWidget) {
            Boolean disabled = homeScreenWidget.getDisabled();
            return !(disabled != null ? disabled.booleanValue() : false);
        }

        /**
         * The id defaults to the view type, so two widgets of the same type share an id unless
         * getId is overridden.
         */
        public static String getId(@NotNull HomeScreenWidget homeScreenWidget) {
            return homeScreenWidget.getViewTypeForBaseAdapter();
        }

        @NotNull
        public static String hashKey(@NotNull HomeScreenWidget homeScreenWidget) {
            return BaseCalteriaWidget.DefaultImpls.hashKey(homeScreenWidget);
        }

        /**
         * Every HomeScreenWidget reports WIDGET unless an implementation overrides type().
         */
        @NotNull
        public static ComponentType type(@NotNull HomeScreenWidget homeScreenWidget) {
            return ComponentType.WIDGET;
        }
    }

    @Override // in.calteria.home.http.BaseCalteriaWidget
    boolean enabled();

    @Override // in.calteria.home.http.BaseCalteriaWidget, json.adapters.WidgetModel
    void equals();

    Boolean getDisabled();

    boolean getEnabled();

    String getId();

    CustomStyling getStyling();

    @Override // in.calteria.home.http.BaseCalteriaWidget, json.adapters.WidgetModel
    String getViewTypeForBaseAdapter();

    @Override // in.calteria.home.http.Component
    @NotNull
    ComponentType type();
}
