/*
 * Shows images loaded from URLs in a RecyclerView and reports taps by row position. setUrls
 * replaces the whole array and redraws every row. Each bind starts a load for that URL, with no
 * placeholder set, and attaches a click listener.
 */
package com.calteria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;

import app.images.ImageLoadRequest;

public class UrlImageAdapter extends RecyclerView.Adapter {

    public final UrlItemClickListener listener;

    /**
     * Null before setUrls is called and counted as zero items; calling setUrls with no arguments
     * gives an empty array.
     */
    public String[] urls;

    public UrlImageAdapter(UrlItemClickListener listener) {
        this.listener = listener;
    }

    public interface UrlItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; binding goes through bindUrl.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public UrlViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.file_image_view);
        }
    }

    public void bindUrl(UrlViewHolder holder, int position) {
        String url = urls[position];
        new ImageLoadRequest.ImageRequestBuilder(holder.imageView, url)
                .loadWithState();
        // The listener receives the position captured at bind time, and it must be non-null.
        holder.imageView.setOnClickListener(view -> listener.onItemClick(position));
    }

    @Override
    public UrlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new UrlViewHolder(view);
    }

    public void setUrls(String... urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUrl((UrlViewHolder)holder, position);
    }
}
