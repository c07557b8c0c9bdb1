/*
 * Shows a price padded with spaces inside the strike_text_view layout inflated by BaseOFView, with
 * optional colors for the text, dash and strike line. setupView hides the whole view for an empty
 * price; otherwise it fills and colors the children and shows or hides the strike line.
 * setPriceTextSize resizes the price text. Both reach children through findCachedView, which
 * stores findViewById results in a map keyed by view id.
 */
package com.calteria.components;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;

import java.util.Arrays;
import java.util.HashMap;

public final class StrikeTextView extends BaseOFView {
    /**
     * Created lazily on first lookup. It maps Integer view ids to the views found for them.
     */
    private HashMap viewCache;

    /**
     * price must be non-null or the check throws. An empty string hides the view and skips every
     * other step.
     */
    public final void setupView(String price, String color, boolean showStrikeLine, String strikeColor) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        if(TextUtils.isEmpty(price)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            TextView contentText = (TextView)this.findCachedView(R.id.content_text);
            Intrinsics.checkExpressionValueIsNotNull(contentText, "content_text");
            // Pads the price with one space on each side, so "99" becomes " 99 ".
            contentText.setText(String.format(" %s ", Arrays.copyOf(new Object[]{price}, 1)));
            // One color feeds both the price text and the dash. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, as it also does for
            // strikeColor below.
            if(!TextUtils.isEmpty(color)) {
                ((TextView)this.findCachedView(R.id.content_text)).setTextColor(Color.parseColor(color));
                this.findCachedView(R.id.dash).setBackgroundColor(Color.parseColor(color));
            }

            if(!TextUtils.isEmpty(strikeColor)) {
                this.findCachedView(R.id.strike_line).setBackgroundColor(Color.parseColor(strikeColor));
            }

            View strikeLine = this.findCachedView(R.id.strike_line);
            Intrinsics.checkExpressionValueIsNotNull(strikeLine, "strike_line");
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            strikeLine.setVisibility(showStrikeLine?0:8);
        }

    }

    public final void setPriceTextSize(int size) {
        TextView contentText = (TextView)this.findCachedView(R.id.content_text);
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // size is a dimension resource id. The unit is pixels, so the pixels from getDimension
        // are used as they are.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
    }

    /**
     * A null lookup is stored, but get then returns null, so that id is searched again on the next
     * call.
     */
    private View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public StrikeTextView(Context context) {
        this(context, null);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(R.layout.strike_text_view, context, attrs, defStyle);
    }
}
