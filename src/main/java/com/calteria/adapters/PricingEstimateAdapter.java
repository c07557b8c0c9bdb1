/*
 * List adapter for pricing estimate rows, each showing two texts and a formatted price from an
 * Estimate.Info.PricingEstimate.Data. It uses the view-holder pattern: a newly inflated row stores
 * its holder in the view tag, and a recycled row takes its holder back from there. The first row
 * gets a delivery icon and every later row an editorial-note icon. The estimate list is held
 * exactly as passed in.
 */
package com.calteria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.R;
import com.calteria.pojo.createtask.Estimate;
import com.calteria.utils.StringUtils;

import java.util.List;

public class PricingEstimateAdapter extends BaseAdapter {
    /**
     * Raw list whose elements must all be Estimate.Info.PricingEstimate.Data, since getView and
     * getItem cast them.
     */
    public final List estimates;
    public final Context context;

    public class PricingViewHolder {
        public TextView text1View;
        public TextView text2View;
        public TextView priceView;
        public ImageView iconView;

        public PricingViewHolder(View v) {
            iconView = (ImageView) v.findViewById(R.id.icon);
            text1View = (TextView) v.findViewById(R.id.text1);
            text2View = (TextView) v.findViewById(R.id.text2);
            priceView = (TextView) v.findViewById(R.id.price);
        }
    }

    public PricingEstimateAdapter(Context context, List estimates) {
        this.context = context;
        this.estimates = estimates;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        PricingViewHolder holder;
        // Only a freshly inflated row gets a new holder. A recycled convertView must carry the
        // holder set here in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.part_pricing_estimate_item,
                            parent,
                            false);
            holder = new PricingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PricingViewHolder) convertView.getTag();
        }

        Estimate.Info.PricingEstimate.Data estimateData = (Estimate.Info.PricingEstimate.Data) estimates.get(position);
        holder.text1View.setText(estimateData.getText1());
        holder.text2View.setText(estimateData.getText2());
        holder.priceView.setText(StringUtils
                .formatPrice(estimateData.getPrice()));

        // The icon is set in both branches because a recycled row still shows the icon from its
        // previous position.
        if (position == 0) {
            holder.iconView.setImageResource(R.drawable.ic_delivery_estimate);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_editorial_note);
        }

        return convertView;
    }

    @Override
    public Estimate.Info.PricingEstimate.Data getItem(int position) {
        return (Estimate.Info.PricingEstimate.Data) estimates.get(position);
    }

    @Override
    public int getCount() {
        return estimates.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }
}
