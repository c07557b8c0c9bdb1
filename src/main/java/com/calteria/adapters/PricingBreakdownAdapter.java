/*
 * Shows a list of pricing breakdown entries, each bound to one row of a single view type with a
 * title, an optional subtitle and a value formatted by the entry's type.
 */
package com.calteria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.pojo.createtask.Estimate;
import com.calteria.utils.StringUtils;
import com.calteria.utils.ViewUtils;

import java.util.List;

public class PricingBreakdownAdapter extends RecyclerView.Adapter {
    public final List items;

    public PricingBreakdownAdapter(List items) {
        this.items = items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindRow((PricingBreakdownAdapter.BreakdownHolder) holder, position);
    }

    /**
     * The title drawable is cleared before the "SURGE" check, because a recycled row may still
     * carry the flame. The subtitle is hidden when it is blank.
     */
    public void bindRow(PricingBreakdownAdapter.BreakdownHolder holder, int position) {
        Estimate.InfoNew.PricingBreakdown.Data breakdown = (Estimate.InfoNew.PricingBreakdown.Data) this.items.get(position);
        holder.titleView.setText(StringUtils.toTitleCase(breakdown.getText1()));
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if ("SURGE".equalsIgnoreCase(breakdown.getType())) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flame, 0, 0, 0);
        }

        holder.subtitleView.setText(breakdown.getSubText());
        holder.valueView.setText(this.formatValue(breakdown));
        ViewUtils.setVisibleOrGone(holder.subtitleView, !StringUtils.isBlankString(breakdown.getSubText()));
    }

    /**
     * For "PRICING" (any case), parses the trimmed text2 as a double and formats it, e.g. " 120 "
     * is formatted from 120.0. A parse failure or null text2 is caught and returns the raw text2.
     * "STRING" and "SURGE" return text2 unchanged, which may be null. Every other type goes
     * through emptyIfNull.
     */
    public final String formatValue(Estimate.InfoNew.PricingBreakdown.Data breakdown) {
        if ("PRICING".equalsIgnoreCase(breakdown.getType())) {
            try {
                return StringUtils.formatPrice(Double.parseDouble(breakdown.getText2().trim()));
            } catch (Exception e) {
                return breakdown.getText2();
            }
        } else if (!"STRING".equalsIgnoreCase(breakdown.getType()) && !"SURGE".equalsIgnoreCase(breakdown.getType())) {
            return StringUtils.emptyIfNull(breakdown.getText2());
        } else {
            return breakdown.getText2();
        }
    }

    public PricingBreakdownAdapter.BreakdownHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PricingBreakdownAdapter.BreakdownHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_breakdown, parent, false));
    }

    public class BreakdownHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super sets itemView, so the lookups search the inflated
         * row.
         */
        public TextView titleView = itemView.findViewById(R.id.title);
        public TextView valueView = itemView.findViewById(R.id.price);
        public TextView subtitleView = itemView.findViewById(R.id.subtitle);

        public BreakdownHolder(View itemView) {
            super(itemView);
        }
    }
}
