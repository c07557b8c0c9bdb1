/*
 * Binds a ComboBottomSheet root to a footer layout, a recycler list and three included layouts,
 * which are kept as their own nested bindings. For each included layout, bind first checks that
 * the child exists and then calls that layout's bind on it, so the outer object holds inner
 * bindings rather than bare views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.combos.ComboBottomSheet;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class ComboBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ComboBottomSheet rootView;

  /**
   * Receives the constructor's comboFlipperLoader argument, which bind builds from the view with
   * ID udfPopUpLayoutCombo.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutCombo;

  @NonNull
  public final ConstraintLayout comboLayout;

  /**
   * Built from the view with ID comboHeader.
   */
  @NonNull
  public final IconTextBinding4 comboUnfilledMandatory;

  @NonNull
  public final RecyclerView comboVariants;

  /**
   * Built from the view with ID comboFooter.
   */
  @NonNull
  public final CountItemBinding dialogHeader;

  /**
   * dialogHeader comes first and udfPopUpLayoutCombo last, the reverse of their field order.
   */
  public ComboBottomSheetBinding(@NonNull ComboBottomSheet rootView,
      @NonNull CountItemBinding dialogHeader, @NonNull ConstraintLayout comboLayout,
      @NonNull IconTextBinding4 comboUnfilledMandatory, @NonNull RecyclerView comboVariants,
      @NonNull LoadingWidgetBinding comboFlipperLoader) {
    this.rootView = rootView;
    this.udfPopUpLayoutCombo = comboFlipperLoader;
    this.comboLayout = comboLayout;
    this.comboUnfilledMandatory = comboUnfilledMandatory;
    this.comboVariants = comboVariants;
    this.dialogHeader = dialogHeader;
  }

  @Override
  @NonNull
  public ComboBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      id = R.id.comboFooter;
      View dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found. If it throws, the later IDs are never
      // looked up and the message below is not produced.
      CountItemBinding dialogHeaderBinding = CountItemBinding.bind(dialogHeader);

      id = R.id.comboFooterLayout;
      ConstraintLayout comboLayout = ViewBindings.findChildViewById(rootView, id);
      if (comboLayout == null) {
        break missingId;
      }

      id = R.id.comboHeader;
      View comboUnfilledMandatory = ViewBindings.findChildViewById(rootView, id);
      if (comboUnfilledMandatory == null) {
        break missingId;
      }
      IconTextBinding4 comboUnfilledMandatoryBinding =
          IconTextBinding4.bind(comboUnfilledMandatory);

      id = R.id.rvCombo;
      RecyclerView comboVariants = ViewBindings.findChildViewById(rootView, id);
      if (comboVariants == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutCombo;
      View comboFlipperLoader = ViewBindings.findChildViewById(rootView, id);
      if (comboFlipperLoader == null) {
        break missingId;
      }
      // This follows the same pattern: the child is checked on the outer root, then the inner
      // binding is built from it.
      LoadingWidgetBinding comboFlipperLoaderBinding = LoadingWidgetBinding.bind(comboFlipperLoader);

      return new ComboBottomSheetBinding((ComboBottomSheet) rootView, dialogHeaderBinding,
          comboLayout, comboUnfilledMandatoryBinding, comboVariants, comboFlipperLoaderBinding);
    }
    // Only a missing direct child reaches this point, and id names that child. For example, if
    // comboFooter and comboFooterLayout were found but comboHeader was not, the message names
    // comboHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
