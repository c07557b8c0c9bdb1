/*
 * Binds a sampling widget whose root is a SamplingWidgetLayout holding an AppCompatImageView, a
 * TabLayout, two AppCompatTextViews and a ViewPager2. bind checks ivSamplingIcon, tabLayout,
 * tvSamplingExclusive, tvSamplingTitle and vpSamplingItems in that order, nesting each lookup
 * under the last success, and throws NullPointerException naming the first missing id. container
 * and rootView hold the same root object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calteria.user.R;
import com.google.android.material.tabs.TabLayout;

import in.core.checkout.widgets.SamplingWidgetLayout;

public final class SamplingWidgetBinding implements ViewBinding {
   @NonNull
   public final SamplingWidgetLayout rootView;
   @NonNull
   public final AppCompatImageView iconImage;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final SamplingWidgetLayout container;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final ViewPager2 viewPager;
   @NonNull
   public final AppCompatTextView subtitleText;

   public SamplingWidgetBinding(@NonNull SamplingWidgetLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull SamplingWidgetLayout container, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.tabLayout = tabLayout;
      this.container = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.viewPager = viewPager;
   }

   @NonNull
   public static SamplingWidgetBinding bind(@NonNull View rootView) {
      int id = R.id.ivSamplingIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         // The root is cast right after the first lookup, so a root of another type throws
         // ClassCastException here only when ivSamplingIcon was found; otherwise the missing-view
         // error comes first.
         SamplingWidgetLayout container_ = (SamplingWidgetLayout) rootView;
         SamplingWidgetLayout container = container_;
         id = R.id.tabLayout;
         TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
         if (tabLayout != null) {
            // tvSamplingExclusive feeds titleText and tvSamplingTitle feeds subtitleText.
            id = R.id.tvSamplingExclusive;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.tvSamplingTitle;
               AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  id = R.id.vpSamplingItems;
                  ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                  if (viewPager != null) {
                     // The constructor takes container before tabLayout, not in field order; this
                     // positional call must keep that order.
                     return new SamplingWidgetBinding((SamplingWidgetLayout) rootView, iconImage, container, tabLayout, titleText, subtitleText, viewPager);
                  }
               }
            }
         }
      }

      // id holds the last attempted lookup, so vpSamplingItems being absent while the rest exist
      // gives a message naming vpSamplingItems.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public SamplingWidgetLayout getRoot() {
      return this.rootView;
   }
}
