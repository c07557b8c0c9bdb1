/*
 * Shows thumbnails of local image files in a RecyclerView and reports taps by row position.
 * setFiles replaces the whole array and redraws every row. Each bind starts an image load for that
 * file, with image_background as both placeholder and fallback, and attaches a click listener.
 */
package com.calteria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;

import app.images.ImageLoadRequest;

import java.io.File;

public class FileImageAdapter extends RecyclerView.Adapter {

    public final FileItemClickListener listener;

    /**
     * Null until setFiles is called and counted as zero items; the array is held as passed in, not
     * copied.
     */
    public File[] files;

    public FileImageAdapter(FileItemClickListener listener) {
        this.listener = listener;
    }

    public interface FileItemClickListener {
        void onItemClick(int position);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.file_image_view);
        }
    }

    public void bindFile(FileViewHolder holder, int position) {
        new ImageLoadRequest.ImageRequestBuilder(holder.imageView, files[position])
                .setPlaceholder(R.drawable.image_background)
                .setFallbackResId(R.drawable.image_background)
                .loadWithState();
        // The listener receives the position captured at bind time, and it must be non-null.
        holder.imageView.setOnClickListener(view -> listener.onItemClick(position));
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new FileViewHolder(view);
    }

    public void setFiles(File[] files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFile((FileViewHolder)holder, position);
    }
}
