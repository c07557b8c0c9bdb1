// Stand-in for the main entry of the SHIELD device-fingerprint SDK (com.calveria.android.* here), a
// closed SDK that no registry serves. It computes no device fingerprint and sends nothing anywhere: the
// attributes and signals it is given are only kept in memory.
package com.calveria.android;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Shield {

    public enum LogLevel {
        INFO
    }

    /** The level the SDK's own loggers are created with. */
    public static volatile LogLevel logLevel = LogLevel.INFO;

    private static volatile Shield instance;

    private final String siteId;
    private final String environment;
    private final Map<String, Map<String, String>> attributesByScreen = new HashMap<>();
    private final Set<String> signals = Collections.synchronizedSet(new LinkedHashSet<>());

    private Shield(String siteId, String environment) {
        this.siteId = siteId;
        this.environment = environment;
    }

    /**
     * @throws IllegalStateException before setSingletonInstance has been called
     */
    public static Shield getInstance() {
        Shield shield = instance;
        if (shield == null) {
            throw new IllegalStateException("Shield has not been set up");
        }
        return shield;
    }

    public static void setSingletonInstance(Shield shield) {
        instance = shield;
    }

    /** There is nothing to wait for in the stand-in, so the action runs at once. */
    public void whenReady(Runnable action) {
        action.run();
    }

    public void sendAttributes(String screenName, Map<String, String> attributes) {
        synchronized (attributesByScreen) {
            attributesByScreen.put(screenName, new HashMap<>(attributes));
        }
    }

    public void reportSignal(String name) {
        signals.add(name);
    }

    public static final class Builder {

        private final String siteId;
        private String environment;

        public Builder(Context context, String siteId, String secretKey) {
            this.siteId = siteId;
        }

        public Builder environment(String environment) {
            this.environment = environment;
            return this;
        }

        public Shield build() {
            return new Shield(siteId, environment);
        }
    }
}
