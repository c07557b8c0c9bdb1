/*
 * Holds typed references to twenty-one views under a RelativeLayout root: four groups of image,
 * container, subtitle and title sharing an ID prefix, plus two images, a button and two text
 * views. The one-argument inflate forwards to the three-argument one, which inflates the layout
 * and hands the root to bind. bind then resolves all twenty-one views by ID and calls the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with ID helpArrowImageView. imageView2 holds helpImageView.
   */
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout row1Container;

  @NonNull
  public final LinearLayout row2Container;

  @NonNull
  public final LinearLayout row3Container;

  @NonNull
  public final LinearLayout row4Container;

  @NonNull
  public final TextView row1Subtitle;

  @NonNull
  public final TextView row1Title;

  @NonNull
  public final TextView row2Subtitle;

  @NonNull
  public final TextView row2Title;

  @NonNull
  public final TextView row3Subtitle;

  @NonNull
  public final TextView row3Title;

  @NonNull
  public final TextView row4Subtitle;

  @NonNull
  public final TextView row4Title;

  /**
   * row5Title and row6Title come from subtitleTextView and titleTextView, and they have no
   * matching container or subtitle field.
   */
  @NonNull
  public final TextView row5Title;

  @NonNull
  public final TextView row6Title;

  /**
   * Parameter order matches the alphabetical ID order used in bind, not the field order. Each
   * group arrives as image, container, subtitle, title, and button sits between the noPurchase and
   * packageWeight groups.
   */
  public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionButton,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout row1Container, @NonNull TextView row1Subtitle,
      @NonNull TextView row1Title, @NonNull ImageView imageView4,
      @NonNull LinearLayout row2Container, @NonNull TextView row2Subtitle,
      @NonNull TextView row2Title, @NonNull Button button, @NonNull ImageView imageView7,
      @NonNull LinearLayout row3Container, @NonNull TextView row3Subtitle,
      @NonNull TextView row3Title, @NonNull ImageView imageView8,
      @NonNull LinearLayout row4Container, @NonNull TextView row4Subtitle,
      @NonNull TextView row4Title, @NonNull TextView row5Title, @NonNull TextView row6Title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    // Assignments follow field order while the parameters follow lookup order. Each argument still
    // goes to the field with the same name.
    this.button = button;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.row1Container = row1Container;
    this.row2Container = row2Container;
    this.row3Container = row3Container;
    this.row4Container = row4Container;
    this.row1Subtitle = row1Subtitle;
    this.row1Title = row1Title;
    this.row2Subtitle = row2Subtitle;
    this.row2Title = row2Title;
    this.row3Subtitle = row3Subtitle;
    this.row3Title = row3Title;
    this.row4Subtitle = row4Subtitle;
    this.row4Title = row4Title;
    this.row5Title = row5Title;
    this.row6Title = row6Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false even when attaching, so the call returns the inflated root
    // rather than parent, and bind casts that root. addView then attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.relative_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so a break leaves id on the
      // first absent view in that order.
      id = R.id.helpArrowImageView;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.helpImageView;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.noAutosOrCabsImageView;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The noAutosOrCabs IDs fill the row1 fields, noPurchase fills row2, packageWeight fills
      // row3 and restrictedIllegalItems fills row4. Their images go to imageView3, imageView4,
      // imageView7 and imageView8 in that order.
      id = R.id.noAutosOrCabsLayout;
      LinearLayout row1Container = ViewBindings.findChildViewById(rootView, id);
      if (row1Container == null) {
        break missingId;
      }

      id = R.id.noAutosOrCabsSubtitleTextView;
      TextView row1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (row1Subtitle == null) {
        break missingId;
      }

      id = R.id.noAutosOrCabsTitleTextView;
      TextView row1Title = ViewBindings.findChildViewById(rootView, id);
      if (row1Title == null) {
        break missingId;
      }

      id = R.id.noPurchaseImageView;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.noPurchaseLayout;
      LinearLayout row2Container = ViewBindings.findChildViewById(rootView, id);
      if (row2Container == null) {
        break missingId;
      }

      id = R.id.noPurchaseSubtitleTextView;
      TextView row2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (row2Subtitle == null) {
        break missingId;
      }

      id = R.id.noPurchaseTitleTextView;
      TextView row2Title = ViewBindings.findChildViewById(rootView, id);
      if (row2Title == null) {
        break missingId;
      }

      // This lookup is typed as Button, so a view under this ID that is not a Button fails with
      // ClassCastException at this assignment instead of reaching the message below.
      id = R.id.okGotItButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.packageWeightImageView;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.packageWeightLayout;
      LinearLayout row3Container = ViewBindings.findChildViewById(rootView, id);
      if (row3Container == null) {
        break missingId;
      }

      id = R.id.packageWeightSubtitleTextView;
      TextView row3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (row3Subtitle == null) {
        break missingId;
      }

      id = R.id.packageWeightTitleTextView;
      TextView row3Title = ViewBindings.findChildViewById(rootView, id);
      if (row3Title == null) {
        break missingId;
      }

      id = R.id.restrictedIllegalItemsImageView;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.restrictedIllegalItemsLayout;
      LinearLayout row4Container = ViewBindings.findChildViewById(rootView, id);
      if (row4Container == null) {
        break missingId;
      }

      id = R.id.restrictedIllegalItemsSubtitleTextView;
      TextView row4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (row4Subtitle == null) {
        break missingId;
      }

      id = R.id.restrictedIllegalItemsTitleTextView;
      TextView row4Title = ViewBindings.findChildViewById(rootView, id);
      if (row4Title == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView row5Title = ViewBindings.findChildViewById(rootView, id);
      if (row5Title == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView row6Title = ViewBindings.findChildViewById(rootView, id);
      if (row6Title == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-one lookups succeed, so a wrong root type
      // surfaces only when every child is present.
      return new RelativeLayoutBinding((RelativeLayout) rootView, actionButton, imageView2,
          imageView3, row1Container, row1Subtitle, row1Title, imageView4, row2Container,
          row2Subtitle, row2Title, button, imageView7, row3Container, row3Subtitle, row3Title,
          imageView8, row4Container, row4Subtitle, row4Title, row5Title, row6Title);
    }
    // For example, if the first six views are present but noPurchaseImageView is absent, id was
    // last set to that ID. The message then names it, and the remaining fourteen lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
