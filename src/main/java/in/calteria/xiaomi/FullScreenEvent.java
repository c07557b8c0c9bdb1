/*
 * Event carrying a URL fixed at construction; ProductDetailsLogic has no branch for it, so
 * updating with it throws.
 */
package in.calteria.xiaomi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FullScreenEvent extends XiaomiEvent {
    private final String url;

    public FullScreenEvent(String url) {
        super((DefaultConstructorMarker) null);
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
