/*
 * Shows key/value items as RecyclerView rows: each invoice_item row's two text views are looked up
 * once in RowHolder, then onBindViewHolder fills them from the item at that position.
 */
package com.calteria.orderDetails.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;

import java.util.Collections;
import java.util.List;

/**
 * The rows of an InvoiceView, each an invoice_item row with its key and value.
 */
final class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.RowHolder> {
   /**
    * Empty, not null, so getItemCount gives 0 before a list is assigned.
    */
   List<? extends InvoiceViewItem> items = Collections.emptyList();

   @Override
   public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false since RecyclerView attaches each row itself.
      return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_item, parent, false));
   }

   @Override
   public void onBindViewHolder(RowHolder holder, int position) {
      InvoiceViewItem item = items.get(position);
      holder.key.setText(item.getKey());
      holder.value.setText(item.getValue());
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows.
      return items == null ? 0 : items.size();
   }

   static final class RowHolder extends RecyclerView.ViewHolder {
      final TextView key;
      final TextView value;

      RowHolder(View itemView) {
         super(itemView);
         key = itemView.findViewById(R.id.invoice_item_key);
         value = itemView.findViewById(R.id.invoice_item_value);
      }
   }
}
