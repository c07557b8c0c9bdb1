/*
 * Binds a layout with a ConstraintLayout root holding a RecyclerView, three AppCompatTextViews and
 * a plain View. bind casts the root first and keeps it as contentLayout, then checks
 * rvRecentDropLocations, tvDrop, tvDropMessage, tvDropTitle and view in order, throwing
 * NullPointerException with the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerTextBinding3 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final View divider;
   @NonNull
   public final AppCompatTextView footerText;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final AppCompatTextView subtitleText;
   @NonNull
   public final AppCompatTextView titleText;

   public RecyclerTextBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText, @NonNull View divider) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.divider = divider;
   }

   @NonNull
   public static RecyclerTextBinding3 bind(@NonNull View rootView) {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // whether or not its children exist; contentLayout and rootView end up as the same object.
      ConstraintLayout contentLayout_ = (ConstraintLayout) rootView;
      ConstraintLayout contentLayout = contentLayout_;
      int id = R.id.rvRecentDropLocations;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
         // tvDrop fills titleText, tvDropMessage fills subtitleText and tvDropTitle fills
         // footerText, following the constructor's parameter order.
         id = R.id.tvDrop;
         AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.tvDropMessage;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
               id = R.id.tvDropTitle;
               AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
               if (footerText != null) {
                  // The id named view supplies divider, typed only as View, so any view class with
                  // that id satisfies the lookup.
                  id = R.id.view;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null) {
                     return new RecyclerTextBinding3((ConstraintLayout) rootView, contentLayout, recyclerView, titleText, subtitleText, footerText, divider);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
