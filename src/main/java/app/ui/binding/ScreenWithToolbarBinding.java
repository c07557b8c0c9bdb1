/*
 * Binds a screen with a FrameLayout root containing a Toolbar, a RelativeLayout, a LinearLayout,
 * two TextViews, a ProgressBar, an ImageView and an included section wrapped by
 * LinearButtonBinding2. bind checks eight ids, starting at lookingForPartnerFailedLayout and
 * ending at toolbarlookingforpartner, each inside the success of the one before, and throws
 * NullPointerException naming the first id not found. The root is cast only in the final
 * constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ScreenWithToolbarBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final RelativeLayout contentContainer;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final LinearButtonBinding2 toolbarSection;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final ProgressBar progressBar;

   /**
    * Parameters follow lookup order rather than field order; with two TextView parameters,
    * swapping arguments in bind would still compile and bind the wrong views.
    */
   public ScreenWithToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearButtonBinding2 toolbarSection, @NonNull RelativeLayout contentContainer, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.toolbarSection = toolbarSection;
      this.contentContainer = contentContainer;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.progressBar = progressBar;
      this.imageView = imageView;
      this.footerLayout = footerLayout;
      this.toolbar = toolbar;
   }

   @NonNull
   public static ScreenWithToolbarBinding bind(@NonNull View rootView) {
      int id = R.id.lookingForPartnerFailedLayout;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v != null) {
         // The included section is wrapped before any other id is checked; if
         // LinearButtonBinding2.bind throws, that exception leaves this method and the remaining
         // ids go unchecked.
         LinearButtonBinding2 toolbarSection = LinearButtonBinding2.bind(v);
         id = R.id.lookingForPartnerLayout;
         RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
         if (contentContainer != null) {
            // lookingForPartnerSubTitle is stored in titleText and lookingForPartnerTitle in
            // subtitleText.
            id = R.id.lookingForPartnerSubTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.lookingForPartnerTitle;
               TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  id = R.id.progressBar;
                  ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                  if (progressBar != null) {
                     id = R.id.progressImageView;
                     ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                     if (imageView != null) {
                        // The LinearLayout with id titleSubtitleContainer is what footerLayout
                        // refers to.
                        id = R.id.titleSubtitleContainer;
                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                           id = R.id.toolbarlookingforpartner;
                           Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                           if (toolbar != null) {
                              // The FrameLayout cast happens only after all eight lookups succeed,
                              // so a root of another type surfaces here as ClassCastException.
                              return new ScreenWithToolbarBinding((FrameLayout) rootView, toolbarSection, contentContainer, titleText, subtitleText, progressBar, imageView, footerLayout, toolbar);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id names the lookup that failed, for example progressImageView when everything before it
      // was found.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
