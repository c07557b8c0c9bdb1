/*
 * Renders a payment breakdown as a vertical stack of key/value rows, each inflated from one shared
 * row layout. setData clears the stack and then picks one of two sources. If the server's pricing
 * breakup list has entries, it adds one row per entry. Otherwise it builds a fixed set of rows
 * from the service amount, the product amount and an optional discount. addKeyValueRow does the
 * inflating and appending for both paths, so rows appear in call order. The short constructors go
 * through the mask constructor, which fills in defaults before the three-argument constructor sets
 * the orientation.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.OptionCardData;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;

import java.util.ArrayList;

public final class PaymentCardBreakdownView extends LinearLayout {
    public PaymentCardBreakdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    public final void setData(OptionCardData data) {
        // Clearing first makes each call a full replacement, so calling setData twice never
        // duplicates rows. A null data leaves the view empty.
        this.removeAllViews();
        if (data != null) {
            ArrayList<OptionCardData.KeyValue> arrayList = data.getNew_pricing_breakup();
            // A null list counts as size 0, so null and empty both fall through to the fallback
            // rows.
            if ((arrayList != null ? arrayList.size() : 0) > 0) {
                ArrayList<OptionCardData.KeyValue> arrayList2 = data.getNew_pricing_breakup();
                if (arrayList2 == null) {
                    Intrinsics.throwNpe();
                }
                for (OptionCardData.KeyValue keyValue : arrayList2) {
                    this.addKeyValueRow(keyValue.getKey(), keyValue.getValue());
                }
                // Returning here keeps the fallback rows from being added after a non-empty
                // breakup.
                return;
            }
            String chargesLabel = this.getResources().getString(R.string.calteria_charges_string);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u20B9");
            // Both amounts get the same one-character prefix before the formatted number.
            stringBuilder.append(CalteriaUtils.formatAmount(data.getCalteria_service_amount()));
            this.addKeyValueRow(chargesLabel, stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append("\u20B9");
            stringBuilder.append(CalteriaUtils.formatAmount(data.getProduct_amount()));
            this.addKeyValueRow("Sub Total", stringBuilder.toString());
            // The discount row appears only when a discount object exists. Its text and price go
            // in unchanged, so either may be null.
            if (data.getCalteria_discount() != null) {
                OptionCardData.DunzoxDiscount dunzoxDiscount = data.getCalteria_discount();
                String text = dunzoxDiscount != null ? dunzoxDiscount.getText() : null;
                dunzoxDiscount = data.getCalteria_discount();
                String price = dunzoxDiscount != null ? dunzoxDiscount.getPrice() : null;
                this.addKeyValueRow(text, price);
            }
        }
    }
    
    private final void addKeyValueRow(String key, String value) {
        // Inflated with no parent and then appended by addView, so each row lands below the
        // previous one in the vertical layout.
        View view = View.inflate(this.getContext(), R.layout.item_payment_key_value, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        TextView keyText = (TextView) view.findViewById(R.id.key_text);
        Intrinsics.checkExpressionValueIsNotNull(keyText, "view.key_text");
        keyText.setText(key);
        TextView valueText = (TextView) view.findViewById(R.id.value_text);
        Intrinsics.checkExpressionValueIsNotNull(valueText, "view.value_text");
        valueText.setText(value);
        this.addView(view);
    }
    
    public PaymentCardBreakdownView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }
    
    public PaymentCardBreakdownView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs are kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }
    
    // Bits of mask select which trailing arguments fall back to their defaults
    public PaymentCardBreakdownView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
