/*
 * An empty BaseOFView subclass built with 0 as its layout argument. Both public constructors end
 * in the private one, whose byte argument only selects the overload.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;

public final class WebLinkView extends BaseOFView {
    /**
     * Shared instance of the empty Companion, which has no members besides its two constructors.
     */
    public static final Companion DEFAULT = new Companion((byte) 0);

    public WebLinkView(Context context) {
        this(context, null);
    }

    public WebLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }

    private WebLinkView(Context context, AttributeSet attrs, byte unused) {
        super(0, context, attrs, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
