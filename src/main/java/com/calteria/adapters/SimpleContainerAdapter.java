/*
 * Shows a row of simple text cards in a RecyclerView and stretches them to share the screen width
 * when there are two or three items. Screen width is read once, at construction, from the
 * activity's default display. Each holder records its layout's default minimum width and margins,
 * and binding restores them before applying count-based sizing, so a recycled holder never keeps
 * sizes from another item count. A tap serializes the message extra data with the shared Gson and
 * forwards it to the listener together with the content, type, action and location type.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.pojo.SimpleContainerData;
import com.calteria.utils.GsonProvider;
import com.calteria.utils.KitchenContainerUtils;

import java.util.ArrayList;

public class SimpleContainerAdapter extends RecyclerView.Adapter {
    public ArrayList items = new ArrayList();
    public KitchenContainerUtils.ContainerActionListener listener;
    public Context context;
    public LinearLayout container;
    /**
     * Width in pixels of the default display as measured in the constructor; it is not updated
     * afterwards.
     */
    public int screenWidth;

    public SimpleContainerAdapter(Activity context, LinearLayout container, KitchenContainerUtils.ContainerActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.container = container;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView contentText;
        /**
         * Set on each bind and used by onClick to find the tapped item.
         */
        public int position;
        public int defaultMinWidth;
        public int defaultLeftMargin;
        public int defaultRightMargin;

        public SimpleViewHolder(View v) {
            super(v);
            contentText = (TextView) v.findViewById(R.id.content_text);
            // Captured from the freshly inflated layout before any bind changes it, so these are
            // the values bindItem restores.
            defaultMinWidth = contentText.getMinWidth();
            ViewGroup.MarginLayoutParams defaultParams = (ViewGroup.MarginLayoutParams) contentText.getLayoutParams();
            defaultLeftMargin = defaultParams.leftMargin;
            defaultRightMargin = defaultParams.rightMargin;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                try {
                    // The listener is called only when the item has a message with non-null extra
                    // data. Any exception while building or forwarding the call is printed and
                    // goes no further.
                    if (((SimpleContainerData) items.get(position)).getMessage() != null && ((SimpleContainerData) items.get(position)).getMessage()
                            .getExtraData() != null) {
                        String extaData = GsonProvider.getGson()
                                .toJson(((SimpleContainerData) items.get(position)).getMessage()
                                        .getExtraData());
                        listener.onExtendedAction(((SimpleContainerData) items.get(position)).getMessage()
                                        .getContent(),
                                ((SimpleContainerData) items.get(position)).getMessage()
                                        .getType(),
                                null,
                                ((SimpleContainerData) items.get(position)).getAction(),
                                extaData,
                                ((SimpleContainerData) items.get(position)).getMessage()
                                        .getLocationType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void bindItem(SimpleViewHolder holder, int position) {
        holder.position = position;
        holder.contentText.setText(((SimpleContainerData) items.get(position)).getContent());
        // Restores the defaults first, so counts other than two or three show the layout's own
        // sizing.
        ViewGroup.MarginLayoutParams defaultParams = (ViewGroup.MarginLayoutParams) holder.contentText.getLayoutParams();
        defaultParams.leftMargin = holder.defaultLeftMargin;
        defaultParams.rightMargin = holder.defaultRightMargin;
        holder.contentText.setMinWidth(holder.defaultMinWidth);
        // With two items, margins are paddingText/4 on each side and the minimum width is
        // screenWidth/2 minus paddingText/2. For example, a width of 1080 and paddingText of 40
        // give margins of 10 and a minimum width of 540 - 20 = 520.
        if (getItemCount() == 2) {
            int paddingText = (int) this.context.getResources()
                    .getDimension(R.dimen.margin_20);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.contentText.getLayoutParams();
            params.rightMargin = paddingText / 4;
            params.leftMargin = paddingText / 4;
            holder.contentText.setMinWidth(screenWidth / getItemCount() - paddingText / getItemCount());

        }
        // With three items, margins are paddingText/6 and the minimum width is screenWidth/3 minus
        // paddingText/3, all in integer division. For example, 1080 and 40 give margins of 6 and a
        // minimum width of 360 - 13 = 347.
        if (getItemCount() == 3) {
            int paddingText = (int) this.context.getResources()
                    .getDimension(R.dimen.margin_20);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.contentText.getLayoutParams();
            params.rightMargin = paddingText / 6;
            params.leftMargin = paddingText / 6;
            holder.contentText.setMinWidth(screenWidth / getItemCount() - paddingText / getItemCount());

        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.simple_container_card, container, false);
        return new SimpleViewHolder(v);
    }

    public void setItems(ArrayList items) {
        // Stores a copy of the passed list, so later changes to the caller's list do not reach the
        // adapter until setItems is called again.
        this.items.clear();
        this.items = new ArrayList(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder) holder, position);
    }

}
