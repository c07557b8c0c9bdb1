/*
 * Overlay that shows an offer image from InterstitialData. It inflates view_interstitial and
 * starts GONE outside the layout editor, becoming visible only when setData finds the offer is not
 * marked dismissed in DismissedOffersStore. Tapping the overlay background or the close button
 * hides it and calls CountFormatter.handleDismiss. Tapping the image tracks an analytics event and
 * opens the data's CTA URL in WebPageActivity. The click handlers read the data field that setData
 * last stored.
 */
package com.calteria.components;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.activities.WebPageActivity;
import com.calteria.offers.DismissedOffersStore;
import com.calteria.pojo.InterstitialData;
import com.calteria.user.R;
import com.calteria.utils.Analytics2;
import com.calteria.utils.CountFormatter;
import image.process.ImageLoader;

import java.util.HashMap;

public final class InterstitialView extends FrameLayout {
    private InterstitialData data;
    private HashMap viewCache;

    public InterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,  attrs,  defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_interstitial, (ViewGroup) this);
        // Treats any tap on the overlay outside the image and the close button as a dismiss.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialView.onCloseClicked(InterstitialView.this);
            }
        });
        ((ImageView)this.findCachedView(R.id.close_button)).setOnClickListener((View.OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialView.onCloseClicked(InterstitialView.this);
            }
        }));
        ((ImageView)this.findCachedView(R.id.image_view)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialView.onImageClicked(InterstitialView.this);
            }
        });
        // Stays hidden until setData decides to show it; in the layout editor it stays visible for
        // preview.
        if (!this.isInEditMode()) {
            this.setVisibility(View.GONE);
        }

    }

    // Bit 2 of flags means that no attributes were passed
    private InterstitialView(Context context, AttributeSet attrs, int flags, byte unused) {
        // The one-argument constructor passes flags 6, where 6 & 2 is 2, so attrs is dropped. The
        // two-argument constructor passes 4, where 4 & 2 is 0, so attrs is kept. Both pass
        // defStyleAttr 0.
        this(context, (flags & 2) != 0 ? (AttributeSet)null : attrs, 0);
    }

    /**
     * Stores the data and shows the view with the offer image only when the offer has not been
     * dismissed.
     */
    public final void setData(InterstitialData data) {
        this.data = data;
        // Hiding first means that null data or a dismissed offer leaves the view hidden, even if
        // it was showing earlier data.
        this.setVisibility(View.GONE);
        // A missing store entry or FALSE counts as not dismissed; only an explicit TRUE keeps the
        // offer hidden.
        if (data != null && !Intrinsics.areEqual((Boolean) DismissedOffersStore.getInstance().offerStates.get(data.getOfferId()), Boolean.TRUE)) {
            ImageLoader.load((ImageView) this.findCachedView(R.id.image_view), 0, data.getImageBaseUrl());
            this.setVisibility(View.VISIBLE);
            return;
        }

    }

    public static final void onCloseClicked(InterstitialView view) {
        view.setVisibility(View.GONE);
        CountFormatter.handleDismiss(view.getContext());
    }

    public static final void onImageClicked(InterstitialView view) {
        // With no data, stringPlus turns the null prefix into "null_CLICKED", so an event is still
        // tracked.
        Analytics2.AnalyticsEvent event = new Analytics2.AnalyticsEvent(Intrinsics.stringPlus(view.data != null ? view.data.getEventsPrefix() : null, (Object) "_CLICKED"));
        InterstitialData data = view.data;
        Analytics2.track(event.withMeta(data != null? data.getMeta() : null).build());
        data = view.data;
        if(data != null) {
            final String ctaUrl = data.getCtaUrl();
            // Without a CTA URL the tap is only tracked. The URL is passed as both arguments to
            // createArgs.
            if (ctaUrl != null) {
                Intent intent = new Intent(view.getContext(), WebPageActivity.class);
                intent.putExtras(WebPageActivity.createArgs(ctaUrl, ctaUrl));
                view.getContext().startActivity(intent);
            }
            return;
        }

    }

    public InterstitialView(Context context) {
        this(context, (AttributeSet)null, 6, (byte)0);
    }

    public InterstitialView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, (byte)0);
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


}
