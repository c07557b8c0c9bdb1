/*
 * Abstract base of every intention merged by ConfirmOrderIntentionGroup; the marker constructor
 * simply delegates.
 */
package in.calteria.others.confirmorder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConfirmOrderIntentions {

    protected ConfirmOrderIntentions() {

    }

    public ConfirmOrderIntentions(DefaultConstructorMarker $constructor_marker) {

        this();
    }
}
