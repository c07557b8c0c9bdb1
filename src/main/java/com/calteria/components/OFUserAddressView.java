/*
 * Address section view inflated from of_user_address_layout through BaseOFView. Its lock and
 * disable flags decide whether setEditLocationListener attaches a click handler to the
 * base_location row. setTitleColor recolours the title. Repeated child lookups go through a lazily
 * created id-to-view cache.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;

import java.util.HashMap;

public final class OFUserAddressView extends BaseOFView {
    /**
     * Assigned once, in the static initializer, to the class's fully qualified name.
     */
    private static final String TAG;
    private final String titleKey;
    private boolean isEditable;
    private boolean isLocked;
    private boolean isDisabled;
    private Addresses address;
    private static final int requestCode = 82;
    public static final Companion companion = new Companion((byte)0);
    /**
     * Created on the first lookup; a missing id is stored as null and searched again on each call.
     */
    private HashMap viewCache;

    /**
     * A listener is attached only when the view is neither locked nor disabled. Otherwise any
     * existing click handler on base_location is cleared.
     */
    public final void setEditLocationListener(OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        LinearLayout baseLocation = (LinearLayout)this.findViewById(R.id.base_location);
        if(this.isLocked || this.isDisabled) {
            if(baseLocation != null) {
                // Clearing, rather than doing nothing, removes a listener that an earlier call
                // attached while the view was unlocked.
                baseLocation.setOnClickListener((android.view.View.OnClickListener)null);
            }

        } else {
            if(baseLocation != null) {
                // The OnClickListener is wrapped as a Kotlin function and then passed to
                // CatalogItemAdapter, whose result becomes the row's listener.
                final ClickListenerFunction clickFunction = new ClickListenerFunction(listener);
                baseLocation.setOnClickListener((View.OnClickListener) new CatalogItemAdapter(clickFunction));
            }
        }
    }

    public final void setTitleColor(int color) {
        // Goes through the cache, so view_title is found once and then reused.
        TextView title = (TextView)this.findCachedView(R.id.view_title);
        title.setTextColor(color);
    }


    public OFUserAddressView(Context context) {
        this(context, (AttributeSet)null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public OFUserAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public OFUserAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.of_user_address_layout, context, attrs, defStyleAttr);
        // Each instance starts with its own empty Addresses object.
        this.address = new Addresses();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.titleKey = "title";
        this.isEditable = false;
        this.isLocked = false;
        this.isDisabled = false;
    }

    static {
        String name = OFUserAddressView.class.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "OFUserAddressView::class.java.name");
        TAG = name;
    }

    private View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Companion holder with no members. The public byte constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
