package com.calteria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import com.calteria.pojo.DiscoverySectionItem;
import com.calteria.pojo.DiscoverySectionItemNearby;
import com.calteria.pojo.DiscoverySectionItemRepeat;
import com.calteria.pojo.DiscoverySectionItemTrending;
import com.calteria.user.R;

import java.util.List;

/**
 * One row per discovery item: its title and subtitle (display text and tag for a trending item).
 * A tap on a row emits its position and item on the given subject. The list is the caller's own,
 * so refilling it and notifying shows the new items.
 */
public class DiscoverySectionAdapter extends RecyclerView.Adapter<DiscoverySectionAdapter.DiscoverySectionViewHolder> {
    private final List<DiscoverySectionItem> discoverySectionItems;
    private final PublishSubject<Pair<Integer, DiscoverySectionItem>> clickSubject;

    public DiscoverySectionAdapter(List<DiscoverySectionItem> discoverySectionItems,
                                   PublishSubject<Pair<Integer, DiscoverySectionItem>> clickSubject) {
        this.discoverySectionItems = discoverySectionItems;
        this.clickSubject = clickSubject;
    }

    @Override
    public DiscoverySectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_section_row, parent, false);
        return new DiscoverySectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscoverySectionViewHolder holder, int position) {
        DiscoverySectionItem item = discoverySectionItems.get(position);
        String title = null;
        String subtitle = null;
        if (item instanceof DiscoverySectionItemTrending) {
            title = ((DiscoverySectionItemTrending) item).displayText;
            subtitle = ((DiscoverySectionItemTrending) item).displayTag;
        } else if (item instanceof DiscoverySectionItemNearby) {
            title = ((DiscoverySectionItemNearby) item).title;
            subtitle = ((DiscoverySectionItemNearby) item).subtitle;
        } else if (item instanceof DiscoverySectionItemRepeat) {
            title = ((DiscoverySectionItemRepeat) item).title;
            subtitle = ((DiscoverySectionItemRepeat) item).subtitle;
        }
        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
        holder.subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(view -> clickSubject.onNext(Pair.create(position, item)));
    }

    @Override
    public int getItemCount() {
        return discoverySectionItems.size();
    }

    static class DiscoverySectionViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView subtitleView;

        DiscoverySectionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.discovery_section_item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.discovery_section_item_subtitle);
        }
    }
}
