/*
 * Abstract base for effects; subclasses pass null to the marker constructor, which only delegates
 * to the private no-argument one.
 */
package in.calteria.xiaomi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class XiaomiEffect {
    private XiaomiEffect() {
    }

    public XiaomiEffect(DefaultConstructorMarker marker) {
        this();
    }
}
