package com.calteria.utils;

import com.google.gson.Gson;

/**
 * This class provides singleton gson instance.
 */
abstract public class GsonProvider {

    /**
     * One Gson shared by all callers. Gson instances are thread-safe.
     */
    public static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
