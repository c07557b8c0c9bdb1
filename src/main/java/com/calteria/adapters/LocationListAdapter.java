/*
 * Lists location entries in a RecyclerView and forwards a tapped entry to a container action
 * listener as a "LOCATION" action. setItems stores the caller's list itself and redraws all rows.
 * Each row shows a title, a display address, an icon and a color strip chosen by the entry's tag,
 * and an ETA only when one is present. Holders record their bound position so the click handler
 * can look the entry up in items.
 */
package com.calteria.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.pojo.LocationListContainerData;
import com.calteria.utils.IconResolver;
import com.calteria.utils.KitchenContainerUtils;

import java.util.ArrayList;

public class LocationListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must all be LocationListContainerData, because binding and clicking
     * cast each one.
     */
    public ArrayList items = new ArrayList();
    public KitchenContainerUtils.ContainerActionListener listener;
    public Context context;
    /**
     * Used as the inflation parent, so rows take their layout params from it rather than from the
     * RecyclerView. attachToRoot is false, so rows are not added to it.
     */
    public LinearLayout parentView;


    public LocationListAdapter(Context context,
                               LinearLayout parentView,
                               KitchenContainerUtils.ContainerActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.parentView = parentView;
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView addressText;
        public ImageView iconView;
        public View colorView;
        public int position;
        public TextView etaText;

        public LocationViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.title_text);
            addressText = (TextView) v.findViewById(R.id.addressText);
            iconView = (ImageView) v.findViewById(R.id.iconView);
            etaText = (TextView) v.findViewById(R.id.etaText);
           colorView = v.findViewById(R.id.colorView);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing. Otherwise it sends the message content,
            // "LOCATION", null, "NONE" and the message extra data, which must be a String or null
            // for the cast to succeed.
            if (listener != null) {
                listener.onSimpleAction(((LocationListContainerData) items.get(position)).getMessage()
                                .getContent(),
                        "LOCATION",
                        null,
                        "NONE",
                        (String) ((LocationListContainerData) items.get(position)).getMessage()
                                .getExtraData());
            }
        }
    }

    public void bindLocation(LocationViewHolder holder, int position) {
        holder.position = position;
        holder.titleText.setText(((LocationListContainerData) items.get(position)).getTitle());
        holder.addressText.setText(((LocationListContainerData) items.get(position)).getDisplayAddress());
        // The tag picks both this icon and the strip color below. colorView's background must be a
        // GradientDrawable to accept that color.
        holder.iconView.setImageResource(IconResolver.getInstance().getIconDrawable(((LocationListContainerData) items.get(position)).getTag()));
        // The ETA view is shown or hidden in both branches so recycled holders do not keep another
        // row's state.
        if(!TextUtils.isEmpty(((LocationListContainerData) items.get(position)).getEta()))
        {
            holder.etaText.setVisibility(View.VISIBLE);
            holder.etaText.setText(((LocationListContainerData) items.get(position)).getEta());
        }else
        {
            holder.etaText.setVisibility(View.GONE);
        }
        ((GradientDrawable) holder.colorView.getBackground())
                .setColor(IconResolver.getInstance()
                        .getColor(((LocationListContainerData) items.get(position)).getTag()));
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.location_list_item, parentView, false);
        return new LocationViewHolder(v);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLocation((LocationViewHolder) holder, position);
    }
}
