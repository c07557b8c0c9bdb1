/*
 * Binds a screen with a FrameLayout root that holds a card, two ConstraintLayouts, a toolbar, a
 * shimmer container, a RecyclerView, an image, three TextViews and three included sections wrapped
 * by CardContainerBinding, ButtonBarBinding and FrameContainerBinding. bind checks thirteen ids in
 * a fixed order, each nested inside the success of the one before, wraps each included section as
 * soon as its view is found, and throws NullPointerException naming the first id it could not
 * find. The root is cast only in the final constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final CardContainerBinding cardHeader;
   @NonNull
   public final ConstraintLayout bottomLayout;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final AppCompatImageView imageView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final FrameContainerBinding progressSection;
   @NonNull
   public final ShimmerFrameLayout shimmerLayout;
   @NonNull
   public final ButtonBarBinding cardFooter;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final CardView card;

   /**
    * Parameters follow lookup order, not field order; bind passes thirteen views positionally, and
    * with three TextView and two ConstraintLayout parameters a swapped argument would still
    * compile.
    */
   public ShimmerListBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ConstraintLayout contentLayout, @NonNull CardContainerBinding cardHeader, @NonNull ButtonBarBinding cardFooter, @NonNull AppCompatImageView imageView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Toolbar toolbar, @NonNull ConstraintLayout bottomLayout, @NonNull TextView titleText, @NonNull FrameContainerBinding progressSection, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.card = card;
      this.contentLayout = contentLayout;
      this.cardHeader = cardHeader;
      this.cardFooter = cardFooter;
      this.imageView = imageView;
      this.shimmerLayout = shimmerLayout;
      this.toolbar = toolbar;
      this.bottomLayout = bottomLayout;
      this.titleText = titleText;
      this.progressSection = progressSection;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static ShimmerListBinding bind(@NonNull View rootView) {
      int id = R.id.bottomOthersContainer;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card != null) {
         id = R.id.contentContainer;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = R.id.deliveryChangeLayoutOthersConfirmOrder;
            // v is one scratch variable reused for each included section's view; each reuse comes
            // after the previous section was wrapped, so no earlier view is lost.
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v != null) {
               // Each nested bind runs as soon as its view is found; if one throws, that exception
               // leaves this method and later ids are never checked.
               CardContainerBinding cardHeader = CardContainerBinding.bind(v);
               id = R.id.fetchFormErrorContainer;
               v = ViewBindings.findChildViewById(rootView, id);
               if (v != null) {
                  ButtonBarBinding cardFooter = ButtonBarBinding.bind(v);
                  id = R.id.imageView4;
                  AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                  if (imageView != null) {
                     id = R.id.othersFormLoadingShimmerLayout;
                     ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                     if (shimmerLayout != null) {
                        id = R.id.othersToolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                           id = R.id.pricingErrorPrompt;
                           // pricingErrorPrompt fills bottomLayout; the TextViews come from
                           // pricingRetry for titleText, textView for subtitleText and
                           // toolbar_title for priceText.
                           ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                           if (bottomLayout != null) {
                              id = R.id.pricingRetry;
                              TextView titleText = ViewBindings.findChildViewById(rootView, id);
                              if (titleText != null) {
                                 id = R.id.progressLayout;
                                 // progressLayout is wrapped by FrameContainerBinding only after
                                 // pricingRetry has been found, so its own checks never run when
                                 // an earlier view is absent.
                                 v = ViewBindings.findChildViewById(rootView, id);
                                 if (v != null) {
                                    FrameContainerBinding progressSection = FrameContainerBinding.bind(v);
                                    id = R.id.textView;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                       id = R.id.toolbar_title;
                                       TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                       if (priceText != null) {
                                          id = R.id.widgetsRecyclerView;
                                          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                          if (recyclerView != null) {
                                             // Reached only when all thirteen lookups succeed; the
                                             // FrameLayout cast here throws ClassCastException for
                                             // a root of any other type.
                                             return new ShimmerListBinding((FrameLayout) rootView, card, contentLayout, cardHeader, cardFooter, imageView, shimmerLayout, toolbar, bottomLayout, titleText, progressSection, subtitleText, priceText, recyclerView);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the last id attempted; for example, when every view through progressLayout exists
      // but textView does not, the message names textView.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
