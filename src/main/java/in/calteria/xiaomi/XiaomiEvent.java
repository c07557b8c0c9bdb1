/*
 * Abstract base for events; subclasses pass null to the marker constructor, which only delegates
 * to the private no-argument one.
 */
package in.calteria.xiaomi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class XiaomiEvent {
    private XiaomiEvent() {
    }

    public XiaomiEvent(DefaultConstructorMarker marker) {
        this();
    }
}
