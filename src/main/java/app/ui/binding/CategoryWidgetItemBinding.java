/*
 * Wraps an inflated category widget item, whose root must be a CategoryWidgetV2ItemView, and
 * exposes its two required descendants as final fields. bind looks up ivCategoryImage and then
 * tvCategoryName under the root, builds the binding only when both exist, and otherwise throws
 * NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.CategoryWidgetV2ItemView;
import in.calteria.offerlabels.views.OfferLabelContainerView;

public final class CategoryWidgetItemBinding implements ViewBinding {
   @NonNull
   public final CategoryWidgetV2ItemView rootView;
   @NonNull
   public final OfferLabelContainerView offerLabelContainer;
   @NonNull
   public final TextView labelText;

   public CategoryWidgetItemBinding(@NonNull CategoryWidgetV2ItemView rootView, @NonNull OfferLabelContainerView offerLabelContainer, @NonNull TextView labelText) {
      this.rootView = rootView;
      this.offerLabelContainer = offerLabelContainer;
      this.labelText = labelText;
   }

   @NonNull
   public static CategoryWidgetItemBinding bind(@NonNull View rootView) {
      // id always holds the id currently being looked up, so the exception after the if-block
      // names the lookup that failed; for example, if ivCategoryImage is found but tvCategoryName
      // is not, id ends as tvCategoryName.
      int id = R.id.ivCategoryImage;
      OfferLabelContainerView offerLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerLabelContainer != null) {
         id = R.id.tvCategoryName;
         TextView labelText = ViewBindings.findChildViewById(rootView, id);
         if (labelText != null) {
            // The cast to CategoryWidgetV2ItemView happens only after both lookups succeed, so a
            // root of any other type throws ClassCastException here rather than the missing-view
            // error.
            return new CategoryWidgetItemBinding((CategoryWidgetV2ItemView) rootView, offerLabelContainer, labelText);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public CategoryWidgetV2ItemView getRoot() {
      return this.rootView;
   }
}
