/*
 * Shows a section of previous searches that stays hidden until setData gives it items. It shows at
 * most three rows and holds the rest behind a show-more button. The inner adapter reads the same
 * displayList object that the outer view edits, so each change to displayList is followed by an
 * adapter notify call. Taps on a title are pushed to clickSubject as (position, item) pairs. Taps
 * on the remove icon delete the matching entry from RecentSearchStore, save the store, and then
 * call removeDisplayItem, which refills the gap from moreList and hides the section once no rows
 * remain.
 */
package com.calteria.views;

import android.content.Context;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import com.calteria.search.RecentSearchStore;
import com.calteria.pojo.DiscoverySectionItem;
import com.calteria.pojo.DiscoverySectionItemPrevious;
import com.calteria.user.R;
import com.calteria.utils.CollectionUtils;
import com.calteria.utils.ViewUtils;
import com.calteria.utils.CalteriaPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreviousSearchSectionRecyclerview extends RelativeLayout {
  /**
   * Emits a (row position, item) pair each time a row title is tapped; it is created in init and
   * handed to the adapter.
   */
  public PublishSubject<Pair<Integer, DiscoverySectionItem>> clickSubject;
  private Context context;
  private RelativeLayout parentView;
  private TextView sectionHeaderLabel;
  private TextView showMoreButton;
  private RecyclerView sectionContentRv;
  private PreviousSearchSectionAdapter previousSearchSectionAdapter;
  /**
   * Rows currently shown; this exact list object is the adapter's backing list.
   */
  private List<DiscoverySectionItem> displayList;
  /**
   * Items beyond the first three, waiting to be shown by the button or to fill the place of
   * removed rows.
   */
  private List<DiscoverySectionItem> moreList;

  /**
   * Each constructor stores the context before init, because init inflates the layout through it.
   */
  public PreviousSearchSectionRecyclerview(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public PreviousSearchSectionRecyclerview(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  public PreviousSearchSectionRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }

  public void invalidateView() {
    ViewUtils.setGone(parentView);
  }

  /**
   * Splits items into the first three shown rows and the rest. For example, five items give
   * displayList [a, b, c], moreList [d, e] and a visible button, while two items are both shown
   * and the button is gone. Old content is cleared first, so repeated calls do not pile up. When
   * CollectionUtils.isEmpty reports items as empty, the section is hidden and both lists keep
   * their previous contents.
   */
  public void setData(List<DiscoverySectionItem> items, String title) {
    if (!CollectionUtils.isEmpty(items)) {
      this.displayList.clear();
      this.moreList.clear();
      if (items.size() > 3) {
        this.displayList.addAll(items.subList(0, 3));
        this.moreList.addAll(items.subList(3, items.size()));
        showMoreButton.setVisibility(VISIBLE);
      } else {
        this.displayList.addAll(items);
        showMoreButton.setVisibility(GONE);
      }
      ViewUtils.setVisible(parentView);
      sectionHeaderLabel.setText(title);
      previousSearchSectionAdapter.notifyDataSetChanged();
    } else {
      ViewUtils.setGone(this.parentView);
    }
  }

  /**
   * Moves every held item to the end of the shown list; the click handler in init hides the button
   * afterwards.
   */
  private void showCompleteData() {
    this.displayList.addAll(moreList);
    this.moreList.clear();
    previousSearchSectionAdapter.notifyDataSetChanged();
  }


  /**
   * Pops the first held item, or returns null when none remain, and keeps the button visible only
   * while items are still held after the pop.
   */
  private DiscoverySectionItem getnextItem() {
    DiscoverySectionItem nextItem = null;
    if (!CollectionUtils.isEmpty(moreList)) {
      nextItem = moreList.get(0);
      moreList.remove(0);
      if (moreList.size() > 0) {
        showMoreButton.setVisibility(VISIBLE);
      } else {
        showMoreButton.setVisibility(GONE);
      }
    }
    return nextItem;
  }

  /**
   * Removes a row and fills its place from moreList, so the section keeps up to three rows.
   * Example: shown [a, b, c] and held [d, e]; removing position 1 gives shown [a, c, d] and held
   * [e], with the button still visible. The range-changed call rebinds the rows from the removed
   * position onward, so their click listeners pick up their new positions.
   */
  private void removeDisplayItem(int position) {
    displayList.remove(position);
    previousSearchSectionAdapter.notifyItemRemoved(position);

    DiscoverySectionItem nextItem = getnextItem();
    if (nextItem != null) {
      displayList.add(nextItem);
      previousSearchSectionAdapter.notifyItemInserted(displayList.size() - 1);
    }
    previousSearchSectionAdapter.notifyItemRangeChanged(position, displayList.size());
    if (displayList.size() == 0) {
      invalidateView();
    }
  }

  /**
   * Creates the shared lists before the adapter, because the adapter keeps the displayList
   * reference it is given.
   */
  public void init() {
    this.displayList = new ArrayList<>();
    this.moreList = new ArrayList<>();
    clickSubject = PublishSubject.create();
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent and then added, so the inflated root becomes a child of this view.
    parentView = (RelativeLayout) inflater.inflate(R.layout.discovery_search_section_view, null);
    addView(parentView);

    sectionHeaderLabel = (TextView) parentView.findViewById(R.id.section_header);
    sectionContentRv = (RecyclerView) parentView.findViewById(R.id.section_content_rv);
    showMoreButton = (TextView) parentView.findViewById(R.id.views_all);
    sectionContentRv.setLayoutManager(new LinearLayoutManager(context));
    // The section stays hidden until setData receives items.
    ViewUtils.setGone(parentView);
    previousSearchSectionAdapter = new PreviousSearchSectionAdapter(displayList, clickSubject);
    sectionContentRv.setAdapter(previousSearchSectionAdapter);
    showMoreButton.setOnClickListener(view -> {
      showCompleteData();
      showMoreButton.setVisibility(GONE);
    });
  }

  /**
   * Binds each entry of the shared list to a row that has a title and a remove icon.
   */
  class PreviousSearchSectionAdapter extends RecyclerView.Adapter<PreviousSearchSectionAdapter.PreviousSearchViewHolder> {
    private List<DiscoverySectionItem> DiscoverySectionItemList;
    private PublishSubject<Pair<Integer, DiscoverySectionItem>> publishSubject;

    PreviousSearchSectionAdapter(List<DiscoverySectionItem> aDiscoverySectionItemList,
                                 PublishSubject<Pair<Integer, DiscoverySectionItem>> aPublishSubject) {
      this.DiscoverySectionItemList = aDiscoverySectionItemList;
      this.publishSubject = aPublishSubject;
    }

    @Override
    public PreviousSearchSectionAdapter.PreviousSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.discovery_section_previous_row, parent, false);
      return new PreviousSearchSectionAdapter.PreviousSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PreviousSearchSectionAdapter.PreviousSearchViewHolder holder, int position) {
      DiscoverySectionItem discoverySectionItem = DiscoverySectionItemList.get(position);
      holder.processData(discoverySectionItem, position, publishSubject);
    }

    @Override
    public int getItemCount() {
      return DiscoverySectionItemList.size();
    }

    class PreviousSearchViewHolder extends RecyclerView.ViewHolder {
      private ImageView removeSearchButton;
      private TextView discoverySectionItemTitle;

      public PreviousSearchViewHolder(View itemView) {
        super(itemView);
        removeSearchButton = (ImageView) itemView.findViewById(R.id.ic_remove_search);
        discoverySectionItemTitle = (TextView) itemView.findViewById(R.id.discovery_section_item_title);
      }

      public void processData(DiscoverySectionItem discoverySectionItem, int position,
                              PublishSubject<Pair<Integer, DiscoverySectionItem>> itemCLickEvent) {
        // Every bound item must be a DiscoverySectionItemPrevious, or this cast throws
        // ClassCastException.
        DiscoverySectionItemPrevious current = (DiscoverySectionItemPrevious) discoverySectionItem;
        this.discoverySectionItemTitle.setText(current.name);
        this.discoverySectionItemTitle.setOnClickListener((view) -> {
          // The position sent is the one given when the row was last bound.
          itemCLickEvent.onNext(Pair.create(position, discoverySectionItem));
        });

        // Deletes the first store entry whose name equals the trimmed row name, then saves the
        // whole store through CalteriaPreferences. A name that CollectionUtils treats as empty
        // skips the store, and only the row is removed.
        this.removeSearchButton.setOnClickListener((view) -> {
          RecentSearchStore recentSearchStore = RecentSearchStore.getInstance();
          String search = current.name;
          if (!CollectionUtils.isEmpty(search)) {
            search = search.trim();
            for (int index = 0; index < recentSearchStore.items.size(); index++) {
              if (recentSearchStore.items.get(index).name.equals(search)) {
                recentSearchStore.items.remove(index);
                break;
              }
            }
            CalteriaPreferences.init();
            CalteriaPreferences.saveRecentSearches(recentSearchStore);
          }
          removeDisplayItem(position);
        });
      }
    }
  }

}
