/*
 * Immutable event carrying the count to apply on removal; ProductDetailsLogic copies it into a
 * RemoveFromCartRepoEffect.
 */
package in.calteria.xiaomi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoveItemClickEvent extends XiaomiEvent {
    private final int count;

    public RemoveItemClickEvent(int count) {
        super((DefaultConstructorMarker) null);
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
