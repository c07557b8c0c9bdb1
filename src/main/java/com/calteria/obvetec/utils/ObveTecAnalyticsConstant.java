/*
 * Snake_case key names for analytics on media and video playback, such as media URL, resolution,
 * length, audio status and loading time. The private constructor leaves INSTANCE as the only
 * instance. Each key is a compile-time constant, so Java callers copy its value when they are
 * compiled, and a changed value reaches them only after they are recompiled.
 */
package com.calteria.obvetec.utils;

import org.jetbrains.annotations.NotNull;

public final class ObveTecAnalyticsConstant {

    @NotNull
    public static final ObveTecAnalyticsConstant INSTANCE = new ObveTecAnalyticsConstant();

    @NotNull
    public static final String ACTION_TYPE = "action_type";

    @NotNull
    public static final String VIDEO_IS_LOOP = "video_is_loop";

    @NotNull
    public static final String VIDEO_RES = "video_res";

    @NotNull
    public static final String MEDIA_TYPE = "media_type";

    @NotNull
    public static final String MEDIA_LENGTH = "media_length";

    @NotNull
    public static final String SCREEN_RES = "screen_res";

    @NotNull
    public static final String VIDEO_AUDIO_STATUS = "video_audio_status";

    @NotNull
    public static final String INITIAL_LOADING_TIME = "initial_loading_time";

    @NotNull
    public static final String HEADER_CREATIVE_TYPE = "header_creative_type";

    @NotNull
    public static final String CURRENT_VIDEO_TIMESTAMP = "current_video_timestamp";

    @NotNull
    public static final String VIEW_RES = "view_res";

    @NotNull
    public static final String MEDIA_URL = "media_url";

    private ObveTecAnalyticsConstant() {
    }
}
