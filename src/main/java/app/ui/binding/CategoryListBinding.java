/*
 * Maps a ConstraintLayout to typed references for an image view, a nested button-bar layout, a
 * LinearLayout, a RecyclerView, a checked text view and a text view. bind looks them up by id in a
 * fixed order and turns the errorContainer child into a ButtonBarBinding. It constructs the
 * binding only when every lookup succeeds. A missing child ends the sequence at once with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.calteria.user.R;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class CategoryListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested ButtonBarBinding built from the errorContainer child; its views are reached through
   * this object.
   */
  @NonNull
  public final ButtonBarBinding headerBinding;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * icon comes before headerBinding here, the reverse of the field declarations; bind passes
   * arguments in this constructor order.
   */
  public CategoryListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView icon, @NonNull ButtonBarBinding headerBinding,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatCheckedTextView checkedText, @NonNull AppCompatTextView labelText) {
    this.root = root;
    this.icon = icon;
    this.headerBinding = headerBinding;
    this.container = container;
    this.recyclerView = recyclerView;
    this.checkedText = checkedText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id on the failed lookup, so later children are never
    // searched once one is missing.
    missingId: {
      id = R.id.backBtn;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // Checked for null before it is passed on, so ButtonBarBinding.bind only receives a view
      // that exists.
      View _headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_headerBinding == null) {
        break missingId;
      }
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(_headerBinding);

      id = R.id.llToolbar;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rvNotificationChannel;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFooterMessage;
      // The view under this id must be an AppCompatCheckedTextView; any other type throws
      // ClassCastException here.
      AppCompatCheckedTextView checkedText = (AppCompatCheckedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.tvFooterTitle;
      AppCompatTextView labelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast comes last, after all six children were found.
      return new CategoryListBinding((ConstraintLayout) rootView, icon, headerBinding, container,
          recyclerView, checkedText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
