package in.calteria.revampedtasktracking.interfaces;

import app.feedback.action.ScreenAction;

import android.media.AudioManager;

import androidx.lifecycle.Lifecycle;

import com.calteria.multimediamodule.video.factory.VideoFactory;

import in.calteria.home.action.HomeScreenAction;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import json.adapters.WidgetModel;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import widget.WidgetCallback;

/**
 * A widget callback that is also notified when a milestone animation finishes.
 */
public interface AnimationCallback extends WidgetCallback {

    @Override
    AudioManager getAudioManager();

    @Override
    Map getGlobalAnalyticsAttributes();

    @Override
    Lifecycle getLifeCycle();

    @Override
    VideoFactory getMediaFactory();

    @Override
    @NotNull
    String getPageName();

    @Override
    float getScreenWidthMultiplier();

    @Override
    void logAnalytics(@NotNull String event, Map meta);

    @Override
    @NotNull
    Observable observable(@NotNull WidgetModel widgetModel);

    @Override
    void onClick(@NotNull ScreenAction action, @NotNull Function0 customCallback);

    @Override
    void onItemClicked(@NotNull HomeScreenAction action);

    /**
     * Receives the index of the milestone whose animation has just completed.
     */
    void onMilestoneAnimationCompleted(int index);

    /**
     * Static bridges that forward to the WidgetCallback defaults. Implementers can delegate these
     * four getters here instead of writing their own.
     */
    public final static class DefaultImpls {

        public static AudioManager getAudioManager(@NotNull AnimationCallback callback) {
            return WidgetCallback.DefaultImpls.getAudioManager(callback);
        }

        public static float getScreenWidthMultiplier(@NotNull AnimationCallback callback) {
            return WidgetCallback.DefaultImpls.getScreenWidthMultiplier(callback);
        }

        public static Map<String, String> getGlobalAnalyticsAttributes(@NotNull AnimationCallback callback) {
            return WidgetCallback.DefaultImpls.getGlobalAnalyticsAttributes(callback);
        }

        public static VideoFactory getMediaFactory(@NotNull AnimationCallback callback) {
            return WidgetCallback.DefaultImpls.getMediaFactory(callback);
        }
    }
}
