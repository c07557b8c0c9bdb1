/*
 * Shows invoice rows in a vertical list: the constructor inflates the layout into this frame,
 * finds its RecyclerView and hands it to setup, which attaches a layout manager and the one
 * adapter. setViewItems later swaps the adapter's rows.
 */
package com.calteria.orderDetails.invoice;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calteria.user.R;

import java.util.HashMap;
import java.util.List;

public final class InvoiceView extends FrameLayout {
   /**
    * Created with the view, before the constructor body runs, so setup always has an adapter to
    * attach.
    */
   private final InvoiceAdapter adapter = new InvoiceAdapter();
   private HashMap viewCache;

   private void setup(RecyclerView view) {
      // With nested scrolling off, the list's scroll gestures are not passed on to a scrolling
      // parent.
      view.setNestedScrollingEnabled(false);
      LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      view.setLayoutManager(manager);
      view.setAdapter(this.adapter);
   }

   public final void setViewItems(List<? extends InvoiceViewItem> viewItems) {
      this.adapter.items = viewItems;
      // Needed because writing the field alone does not tell the RecyclerView to rebind its rows.
      this.adapter.notifyDataSetChanged();
   }

   public InvoiceView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.invoice_view, this);
      int recyclerViewId = R.id.recyclerView;
      // views found by id are cached for later lookups
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      View cachedView = (View) this.viewCache.get(recyclerViewId);
      if (cachedView == null) {
         cachedView = findViewById(recyclerViewId);
         this.viewCache.put(recyclerViewId, cachedView);
      }
      RecyclerView recyclerView = (RecyclerView) cachedView;
      this.setup(recyclerView);
   }
}
