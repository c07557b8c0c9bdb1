package in.calteria.feedback.model;

import android.os.Parcelable;

import json.adapters.WidgetModel;

import in.calteria.home.http.BaseCalteriaWidget;
import in.calteria.home.http.Component;
import in.calteria.home.http.ComponentType;

import org.jetbrains.annotations.NotNull;

/**
 * A feedback choice that is also a widget, a component and a Parcelable.
 */
public interface FeedbackOption extends Parcelable, BaseCalteriaWidget, WidgetModel, Component {
    @NotNull
    String KEY_DISABLE = "disable";
    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    @NotNull
    FeedbackOptionData getData();

    Boolean getDisabled();

    boolean getEnabled();

    String getId();

    @Override
    String getViewTypeForBaseAdapter();

    @Override
    @NotNull
    ComponentType type();

    @Override
    boolean enabled();

    @Override
    void equals();

    public final class DefaultImpls {
        /**
         * enabled() only passes through to getEnabled().
         */
        public static boolean enabled(@NotNull final FeedbackOption $this) {
            return $this.getEnabled();
        }

        public static void equals(@NotNull final FeedbackOption $this) {
            BaseCalteriaWidget.DefaultImpls.equals($this);
        }

        /**
         * The id is the adapter view type, so options that share a view type also share an id.
         */
        public static String getId(@NotNull final FeedbackOption $this) {
            return $this.getViewTypeForBaseAdapter();
        }

        /**
         * A null disabled flag counts as false. An option is only turned off when disabled is
         * true.
         */
        public static boolean getEnabled(@NotNull final FeedbackOption $this) {
            final Boolean disabled = $this.getDisabled();
            return !(disabled != null ? disabled : false);
        }

        @NotNull
        public static String hashKey(@NotNull final FeedbackOption $this) {
            return BaseCalteriaWidget.DefaultImpls.hashKey($this);
        }

        @NotNull
        public static ComponentType type(@NotNull final FeedbackOption $this) {
            // Always returns WIDGET, whatever the option's data holds.
            return ComponentType.WIDGET;
        }
    }

    /**
     * The Companion repeats KEY_DISABLE; keep both values the same.
     */
    public final class Companion {
        @NotNull
        public static final String KEY_DISABLE = "disable";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
