/*
 * Lowercase string values for user and playback actions; the private constructor leaves INSTANCE
 * as the only instance. As compile-time constants, the values are inlined into Java callers, which
 * need recompiling after a change.
 */
package com.calteria.obvetec.utils;

import org.jetbrains.annotations.NotNull;

public final class ActionType {

    @NotNull
    public static final String CLICKED = "clicked";

    @NotNull
    public static final ActionType INSTANCE = new ActionType();

    @NotNull
    public static final String CLOSED = "closed";

    @NotNull
    public static final String MUTED = "muted";

    @NotNull
    public static final String UNMUTED = "unmuted";

    @NotNull
    public static final String BUFFERING = "buffering";

    @NotNull
    public static final String ENDED = "ended";

    @NotNull
    public static final String PLAY = "play";

    private ActionType() {
    }
}
