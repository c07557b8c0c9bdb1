/*
 * Custom layout that wraps an inflated section holding a header label and a vertical RecyclerView
 * of discovery items. init, run from every constructor, creates the item list, the click subject
 * and the adapter, and hides the section. setData then copies new items into that same list, sets
 * the header, shows the section and tells the adapter to refresh. Item clicks reach subscribers
 * through the public clickSubject, which the adapter receives.
 */
package com.calteria.views;

import android.content.Context;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import com.calteria.adapters.DiscoverySectionAdapter;
import com.calteria.pojo.DiscoverySectionItem;
import com.calteria.user.R;
import com.calteria.utils.ViewUtils;
import com.calteria.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Header plus a vertical list of discovery items. It is passed to ViewUtils.setGone when built
 * and again when setData receives no items.
 */
public class DiscoverySearchSectionRecyclerview extends RelativeLayout {
    private Context context;
    /**
     * This list is owned by this view and shared with the adapter. setData must change it in place
     * rather than replace it, or the adapter would keep showing the old list.
     */
    private List<DiscoverySectionItem> discoverySectionItems;
    private RecyclerView sectionContentRv;
    private TextView sectionHeaderLabel;
    private RelativeLayout parentView;
    /**
     * This subject is created once in init and handed to the adapter; subscribe to it to receive
     * item clicks. A PublishSubject emits only to current subscribers, so clicks made before
     * subscribing are lost.
     */
    public PublishSubject<Pair<Integer, DiscoverySectionItem>> clickSubject;
    private DiscoverySectionAdapter discoverySectionAdapter;

    public DiscoverySearchSectionRecyclerview(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DiscoverySearchSectionRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DiscoverySearchSectionRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * When CollectionUtils.isEmpty reports the list as empty, the section is hidden and the
     * previous items and header are left as they were. Example: three items and a name show the
     * section titled with that name and three rows.
     */
    public void setData(final List<DiscoverySectionItem> discoverySectionItems, String sectionName) {
        if (!CollectionUtils.isEmpty(discoverySectionItems)) {
            this.discoverySectionItems.clear();
            this.discoverySectionItems.addAll(discoverySectionItems);
            ViewUtils.setVisible(new View[]{parentView});
            sectionHeaderLabel.setText(sectionName);
            discoverySectionAdapter.notifyDataSetChanged();
        } else {
            ViewUtils.setGone(new View[]{parentView});
        }
    }

    /**
     * This hides the section without touching its items; a later setData with items shows it
     * again.
     */
    public void invalidateView() {
        ViewUtils.setGone(new View[]{parentView});
    }

    public void init() {
        discoverySectionItems = new ArrayList<>();
        clickSubject = PublishSubject.create();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The section is inflated without a root and then added as a child of this layout.
        parentView = (RelativeLayout) layoutInflater.inflate(R.layout.discovery_search_section_view, null);
        this.addView(parentView);
        sectionHeaderLabel = (TextView) parentView.findViewById(R.id.sectionHeaderLabel);
        sectionContentRv = (RecyclerView) parentView.findViewById(R.id.sectionContentRv);
        sectionContentRv.setLayoutManager(new LinearLayoutManager(context));
        ViewUtils.setGone(new View[]{parentView});
        // The adapter receives the list and the subject themselves, which is why both are created
        // before it.
        discoverySectionAdapter = new DiscoverySectionAdapter(discoverySectionItems, clickSubject);
        sectionContentRv.setAdapter(discoverySectionAdapter);
    }
}
