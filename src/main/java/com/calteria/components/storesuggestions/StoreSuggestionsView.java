/*
 * Shows a list of suggested stores plus a custom location panel, and tracks one chosen location:
 * either a suggested store or a custom address. setSuggestions resets the selection, copies the
 * list into the adapter and rebuilds the rows. If it was given a location, it preselects the store
 * at the same coordinates, or falls back to setCustomStoreLocation. A tap on a row goes to
 * StoreSelectionListener, which changes selectedStore and selectedLocation through the static
 * accessors and then calls refreshStoreViews to redraw the rows. getSelectedStoreLocation reads
 * the outcome, preferring the selected store's address over the custom one.
 */
package com.calteria.components.storesuggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.Meta;
import com.calteria.pojo.checkout.SuggestedStore;
import com.calteria.user.databinding.CustomLocationViewBinding;
import com.calteria.user.databinding.SuggestedStoresViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class StoreSuggestionsView extends LinearLayout {

  private SuggestedStoresViewBinding mBinding;

  private StoreSuggestionsAdapter adapter;
  /**
   * The view's own copy of the stores. setSuggestions clears and refills it and then copies it
   * into adapter.items, so the row count in refreshStoreViews and the adapter positions refer to
   * the same stores.
   */
  private ArrayList<SuggestedStore> suggestions = new ArrayList<>();
  private StoreAddressListener storeAddressListener;
  private OnClickListener customStoreClickListener;
  /**
   * At most one store is marked selected. While a store is selected, selectedLocation mirrors that
   * store's "location" address; while it is null, selectedLocation holds a custom address or
   * nothing.
   */
  private SuggestedStore selectedStore;
  private Addresses selectedLocation;
  /**
   * Field initializers run after the super constructor and before initViews, so the adapter always
   * receives this non-null listener.
   */
  private StoreSelectionListener selectionListener = new StoreSelectionListener(this);

  /**
   * These static accessors let StoreSelectionListener, a separate class, read and write private
   * state; they only get or set and trigger no redraw.
   */
  public static final SuggestedStore getSelectedStore(StoreSuggestionsView view) {
    return view.selectedStore;
  }

  public static final void setSelectedLocation(StoreSuggestionsView view, Addresses location) {
    view.selectedLocation = location;
  }

  public static final void setSelectedStore(StoreSuggestionsView view, SuggestedStore store) {
    view.selectedStore = store;
  }

  /**
   * Throws the Kotlin uninitialized-property exception if called before initViews has assigned
   * mBinding; every constructor calls initViews first.
   */
  public static final SuggestedStoresViewBinding getBinding(StoreSuggestionsView view) {
    SuggestedStoresViewBinding binding = view.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }
    return binding;
  }

  public static final StoreAddressListener getStoreAddressListener(StoreSuggestionsView view) {
    return view.storeAddressListener;
  }

  public StoreSuggestionsView(Context context) {
    super(context);
    this.initViews(context);
  }

  public StoreSuggestionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initViews(context);
  }

  public StoreSuggestionsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initViews(context);
  }

  private final void initViews(Context context) {
    // Inflates the layout with this view as parent, so the row container and panels become
    // children of this LinearLayout.
    SuggestedStoresViewBinding binding = SuggestedStoresViewBinding.inflate(LayoutInflater.from(context), (ViewGroup)this);
    Intrinsics.checkExpressionValueIsNotNull(binding, "SuggestedStoresViewBindi…rom(context), this, true)");
    this.mBinding = binding;
    this.adapter = new StoreSuggestionsAdapter();
    StoreSuggestionsAdapter storeAdapter = this.adapter;
    if (storeAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    // Row taps reach StoreSelectionListener through the adapter; without this assignment, taps
    // would change no selection.
    storeAdapter.listener = (SuggestedStoreListener)this.selectionListener;
  }

  public final void setStoreAddressListener(StoreAddressListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.storeAddressListener = listener;
  }

  /**
   * The same listener is attached to both the custom store button and the edit location text, so
   * either one starts the caller's custom location flow.
   */
  public final void setCustomStoreClickListner(OnClickListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.customStoreClickListener = listener;
    SuggestedStoresViewBinding binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    binding.customStoreBtn.setOnClickListener(this.customStoreClickListener);
    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    binding.editLocationTxt.setOnClickListener(this.customStoreClickListener);
  }

  /**
   * Rebuilds the rows instead of recycling them: it removes every child of storesContainer, then
   * adds one freshly created and bound row per suggestion, so each row reflects the current
   * selected flags.
   */
  public final void refreshStoreViews() {
    SuggestedStoresViewBinding binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    binding.storesContainer.removeAllViews();
    int position;
    if (!((Collection)this.suggestions).isEmpty()) {
      int count = this.suggestions.size();

      // The loop count comes from suggestions while bindViewHolder indexes adapter.items by
      // position, so both lists must hold the same stores; setSuggestions keeps them in step.
      for(position = 0; position < count; ++position) {
        binding = this.mBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        LinearLayout container = binding.storesContainer;
        StoreSuggestionsAdapter storeAdapter = this.adapter;
        if (storeAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        binding = this.mBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        LinearLayout parentLayout = binding.storesContainer;
        Intrinsics.checkExpressionValueIsNotNull(parentLayout, "mBinding.storesContainer");
        ViewGroup parent = (ViewGroup)parentLayout;
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        StoreSuggestionsAdapter.ViewHolder holder = storeAdapter.createViewHolder(parent);
        storeAdapter.bindViewHolder(holder, position);
        View itemView = holder.binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(itemView, "binding.root");
        container.addView(itemView);
      }
    }

    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    // Requests a redraw of the container after its children were replaced.
    binding.storesContainer.invalidate();
  }

  public final void setSuggestions(ArrayList<SuggestedStore> items) {
    this.setSuggestions(items, (Addresses)null);
  }

  /**
   * Clears the old selection first so that a store from the previous list does not stay flagged. A
   * null or empty list hides storesLayout and shows the "No suggested stores" title.
   */
  public final void setSuggestions(ArrayList<SuggestedStore> items, Addresses location) {
    SuggestedStore previousStore = this.selectedStore;
    if (previousStore != null) {
      previousStore.setSelected(false);
    }

    this.selectedStore = (SuggestedStore)null;
    this.suggestions.clear();
    if (items != null && !items.isEmpty()) {
      SuggestedStoresViewBinding binding = this.mBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      LinearLayout storesLayout = binding.storesLayout;
      Intrinsics.checkExpressionValueIsNotNull(storesLayout, "mBinding.storesLayout");
      storesLayout.setVisibility(View.VISIBLE);
      binding = this.mBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      TextView textView = binding.titleTxt;
      Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.titleTxt");
      textView.setText("Select one of the suggested stores");
    } else {
      SuggestedStoresViewBinding binding = this.mBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      LinearLayout storesLayout = binding.storesLayout;
      Intrinsics.checkExpressionValueIsNotNull(storesLayout, "mBinding.storesLayout");
      storesLayout.setVisibility(View.GONE);
      binding = this.mBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      TextView textView = binding.titleTxt;
      Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.titleTxt");
      textView.setText("No suggested stores for this task");
    }

    if (items != null) {
      // Picks the first store whose "location" latitude and longitude both equal the given ones.
      // Intrinsics.areEqual compares with equals and counts two nulls as equal. For example, with
      // a given lat 12.9 and lng 77.6, a store at 12.9 and 77.6 is selected and the loop stops; a
      // store at 12.9 and 77.7 is skipped.
      if (location != null) {
        Iterator<SuggestedStore> iterator = items.iterator();

        // select the suggested store whose location matches the given one
        while (iterator.hasNext()) {
          SuggestedStore store = iterator.next();
          Meta meta = store != null ? store.getMeta() : null;
          Addresses storeLocation = meta != null ? meta.getAddress("location") : null;
          if (Intrinsics.areEqual((Object)(storeLocation != null ? storeLocation.getLat() : null), (Object)(location != null ? location.getLat() : null)) && Intrinsics.areEqual((Object)(storeLocation != null ? storeLocation.getLng() : null), (Object)(location != null ? location.getLng() : null))) {
            store.setSelected(true);
            this.selectedStore = store;
            this.selectedLocation = location;
            break;
          }
        }
      }

      // Stores are kept whether or not one matched.
      this.suggestions.addAll((Collection)items);
    }

    // When no store matched, a non-null location is shown in the custom panel instead; with a null
    // location neither a store nor the panel is set here.
    if (this.selectedStore == null && location != null) {
      this.setCustomStoreLocation(location);
    }

    StoreSuggestionsAdapter storeAdapter = this.adapter;
    if (storeAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    ArrayList<SuggestedStore> storeList = this.suggestions;
    // The adapter's items are replaced with the current suggestions before the rows are rebuilt,
    // which keeps the positions used in refreshStoreViews valid.
    storeAdapter.items.clear();
    if (storeList != null) {
      storeAdapter.items.addAll((Collection)storeList);
    }

    storeAdapter.notifyDataSetChanged();
    this.refreshStoreViews();
  }

  /**
   * Returns the selected store's "location" address when a store is selected, otherwise the custom
   * selectedLocation, which may be null.
   */
  public final Addresses getSelectedStoreLocation() {
    Addresses result;
    if (this.selectedStore != null) {
      SuggestedStore store = this.selectedStore;
      if (store == null) {
        Intrinsics.throwNpe();
      }

      Meta meta = store.getMeta();
      result = meta != null ? meta.getAddress("location") : null;
    } else {
      Addresses location = this.selectedLocation;
      result = location != null ? this.selectedLocation : null;
    }

    return result;
  }

  /**
   * Switches the selection to a custom address. It unflags and clears selectedStore, stores the
   * address, shows the custom panel with the address, makes it editable, hides the custom store
   * button and shows the edit text. It does not rebuild the rows itself.
   */
  public final void setCustomStoreLocation(Addresses location) {
    if (this.selectedStore != null) {
      SuggestedStore store = this.selectedStore;
      if (store == null) {
        Intrinsics.throwNpe();
      }

      store.setSelected(false);
      this.selectedStore = (SuggestedStore)null;
    }

    this.selectedLocation = location;
    SuggestedStoresViewBinding binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    CustomLocationViewBinding customLocationView = binding.customLocationView;
    Intrinsics.checkExpressionValueIsNotNull(customLocationView, "mBinding.customLocationView");
    View rootView = customLocationView.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(rootView, "mBinding.customLocationView.root");
    rootView.setVisibility(View.VISIBLE);
    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    TextView customStoreBtn = binding.customStoreBtn;
    Intrinsics.checkExpressionValueIsNotNull(customStoreBtn, "mBinding.customStoreBtn");
    customStoreBtn.setVisibility(View.GONE);
    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    customLocationView = binding.customLocationView;
    Intrinsics.checkExpressionValueIsNotNull(customLocationView, "mBinding.customLocationView");

    customLocationView.setStore(location != null ? location.getStoreObject(true) : null);
    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    customLocationView = binding.customLocationView;
    Intrinsics.checkExpressionValueIsNotNull(customLocationView, "mBinding.customLocationView");

    // The panel is editable here, while a store tap through StoreSelectionListener sets it back to
    // read-only.
    customLocationView.setEditable(true);
    binding = this.mBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    TextView textView = binding.editLocationTxt;
    Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.editLocationTxt");
    textView.setVisibility(View.VISIBLE);
  }
}
