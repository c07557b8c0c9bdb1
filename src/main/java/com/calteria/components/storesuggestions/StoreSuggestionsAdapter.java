/*
 * Rows come from the shared items list, which callers fill and which getItemCount sizes, and each
 * holder keeps the SuggestedStoreItemBinding it was inflated with so binding can set the store on
 * it. The listener field is read only when a row is tapped, so it can be set or swapped after rows
 * are bound.
 */
package com.calteria.components.storesuggestions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pojo.checkout.SuggestedStore;
import com.calteria.user.databinding.SuggestedStoreItemBinding;

import java.util.ArrayList;

/**
 * Makes and binds the rows of a StoreSuggestionsView: each row shows its store, and a tap tells
 * the listener.
 */
final class StoreSuggestionsAdapter extends RecyclerView.Adapter<StoreSuggestionsAdapter.ViewHolder> {
  final ArrayList<SuggestedStore> items = new ArrayList<>();
  SuggestedStoreListener listener;

  /**
   * Goes through the library's createViewHolder with view type 0, which calls onCreateViewHolder
   * below and records that type on the holder.
   */
  ViewHolder createViewHolder(ViewGroup parent) {
    return createViewHolder(parent, 0);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(SuggestedStoreItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    SuggestedStore store = items.get(position);
    holder.binding.setStore(store);
    // A new click handler is set on every bind and captures this position's store, so a recycled
    // row reports its current store; with no listener a tap does nothing.
    holder.binding.getRoot().setOnClickListener(view -> {
      if (listener != null) {
        listener.onStoreSelected(store);
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final SuggestedStoreItemBinding binding;

    ViewHolder(SuggestedStoreItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
