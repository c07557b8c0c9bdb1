/*
 * Gives typed access to every view of R.layout.header_search, including twelve included
 * sub-layouts that are each wrapped by their own binding class. Both inflate overloads build the
 * tree and pass its root to bind. bind finds each child by id in a fixed order and casts the root
 * to RelativeLayout, then passes all forty values to the constructor in the same order. A missing
 * view stops bind at the first gap and throws with that view's resource name, so a returned
 * binding always has every field set. Several field names differ from the layout ids they come
 * from, so changes to the layout should be matched by id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.pnd.PnDBannerUI;

public final class HeaderSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Found under R.id.logo_image; lookup starts here, so this is the first id reported if the
   * layout is empty.
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * Looked up under R.id.search_action_button, not an id matching the field name.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Built by DetailCardBinding.bind on the view with id top_section. bottomSection is a second,
   * separate instance of the same binding type.
   */
  @NonNull
  public final DetailCardBinding topSection;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  /**
   * Built by CheckboxItemBinding.bind on the view with id search_bar.
   */
  @NonNull
  public final CheckboxItemBinding searchBar;

  /**
   * Built by TextLayoutBinding.bind on the view with id promo_bar.
   */
  @NonNull
  public final TextLayoutBinding promoBar;

  /**
   * One of two EditText fields; this one comes from R.id.search_input, while inputField comes from
   * R.id.input_field.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * Comes from R.id.search_title_text; subtitleText likewise comes from R.id.search_subtitle_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final View spacerView;

  @NonNull
  public final View placeholderView;

  /**
   * The second DetailCardBinding, built from the view with id bottom_section.
   */
  @NonNull
  public final DetailCardBinding bottomSection;

  @NonNull
  public final View footerView;

  /**
   * A PnDBannerUI found under R.id.banner_ui. Because the lookup is generic, any other view type
   * at that id fails with ClassCastException in bind.
   */
  @NonNull
  public final PnDBannerUI bannerUi;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Built by FrameContainerBinding.bind on the view with id card_section.
   */
  @NonNull
  public final FrameContainerBinding cardSection;

  @NonNull
  public final TextView infoText;

  /**
   * The root view itself.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  /**
   * Built by CheckableItemBinding.bind on the view with id grid_section.
   */
  @NonNull
  public final CheckableItemBinding gridSection;

  /**
   * Built by ConstraintImageTextBinding.bind on the view with id chip_section.
   */
  @NonNull
  public final ConstraintImageTextBinding chipSection;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View indicatorView;

  /**
   * Built by TippingBinding.bind on the view with id status_section.
   */
  @NonNull
  public final TippingBinding statusSection;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Built by HeaderViewBinding.bind on the view with id menu_section; rowSection and tailSection
   * are built the same way from row_section and tail_section.
   */
  @NonNull
  public final HeaderViewBinding menuSection;

  @NonNull
  public final ConstraintTextBinding rowSection;

  @NonNull
  public final ImageTextCardBinding tailSection;

  /**
   * Stores all forty arguments as given, with no checks. Many neighbouring parameters share a
   * type, such as separatorTop and separatorBottom, or the two DetailCardBinding sections.
   * Reordering arguments therefore still compiles but swaps fields, so any change here must match
   * the call in bind.
   */
  public HeaderSearchBinding(@NonNull RelativeLayout root, @NonNull ImageView logoImage,
      @NonNull Button actionButton, @NonNull DetailCardBinding topSection,
      @NonNull View separatorTop, @NonNull View separatorBottom,
      @NonNull CheckboxItemBinding searchBar, @NonNull TextLayoutBinding promoBar,
      @NonNull EditText searchInput, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View overlayView, @NonNull EditText inputField, @NonNull ImageView clearIcon,
      @NonNull View dividerView, @NonNull LinearLayout contentLayout, @NonNull TextView hintText,
      @NonNull LinearLayout listLayout, @NonNull View spacerView, @NonNull View placeholderView,
      @NonNull DetailCardBinding bottomSection, @NonNull View footerView,
      @NonNull PnDBannerUI bannerUi, @NonNull ConstraintLayout containerLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView helperText,
      @NonNull LinearLayout actionLayout, @NonNull FrameContainerBinding cardSection,
      @NonNull TextView infoText, @NonNull RelativeLayout emptyLayout,
      @NonNull CheckableItemBinding gridSection,
      @NonNull ConstraintImageTextBinding chipSection, @NonNull FrameLayout frameLayout,
      @NonNull TextView counterText, @NonNull View indicatorView,
      @NonNull TippingBinding statusSection, @NonNull Toolbar toolbar,
      @NonNull HeaderViewBinding menuSection, @NonNull ConstraintTextBinding rowSection,
      @NonNull ImageTextCardBinding tailSection) {
    this.root = root;
    this.logoImage = logoImage;
    this.actionButton = actionButton;
    this.topSection = topSection;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.searchBar = searchBar;
    this.promoBar = promoBar;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayView = overlayView;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.listLayout = listLayout;
    this.spacerView = spacerView;
    this.placeholderView = placeholderView;
    this.bottomSection = bottomSection;
    this.footerView = footerView;
    this.bannerUi = bannerUi;
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.helperText = helperText;
    this.actionLayout = actionLayout;
    this.cardSection = cardSection;
    this.infoText = infoText;
    this.emptyLayout = emptyLayout;
    this.gridSection = gridSection;
    this.chipSection = chipSection;
    this.frameLayout = frameLayout;
    this.counterText = counterText;
    this.indicatorView = indicatorView;
    this.statusSection = statusSection;
    this.toolbar = toolbar;
    this.menuSection = menuSection;
    this.rowSection = rowSection;
    this.tailSection = tailSection;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. It returns the same object as
   * emptyLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, root layout attributes that need a parent to be resolved are not applied.
   */
  @NonNull
  public static HeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done below so that the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.header_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches header_search. ViewBindings.findChildViewById searches
   * only below rootView, never rootView itself.
   */
  @NonNull
  public static HeaderSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id is updated before each lookup, so the error names the first missing view in this order.
    // For example, if both clear_icon and toolbar are absent, only clear_icon is reported.
    missingId: {
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.search_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.top_section;
      View topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }
      // The included view only has to exist here; the views inside it are resolved by
      // DetailCardBinding.bind at this point, before any later lookup.
      DetailCardBinding topSectionBinding = DetailCardBinding.bind(topSection);

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      CheckboxItemBinding searchBarBinding = CheckboxItemBinding.bind(searchBar);

      id = R.id.promo_bar;
      View promoBar = ViewBindings.findChildViewById(rootView, id);
      if (promoBar == null) {
        break missingId;
      }
      TextLayoutBinding promoBarBinding = TextLayoutBinding.bind(promoBar);

      // This EditText and the one under input_field must both be present; neither stands in for
      // the other.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Same sub-layout type as top_section, bound separately so the two sections keep independent
      // view references.
      id = R.id.bottom_section;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      DetailCardBinding bottomSectionBinding = DetailCardBinding.bind(bottomSection);

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.banner_ui;
      // findChildViewById infers its return type from this variable, so the checked cast to
      // PnDBannerUI happens at this assignment.
      PnDBannerUI bannerUi = ViewBindings.findChildViewById(rootView, id);
      if (bannerUi == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.card_section;
      View cardSection = ViewBindings.findChildViewById(rootView, id);
      if (cardSection == null) {
        break missingId;
      }
      FrameContainerBinding cardSectionBinding = FrameContainerBinding.bind(cardSection);

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out. If the root is not a RelativeLayout,
      // ClassCastException is thrown here, and only after all lookups above have succeeded.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      id = R.id.grid_section;
      View gridSection = ViewBindings.findChildViewById(rootView, id);
      if (gridSection == null) {
        break missingId;
      }
      CheckableItemBinding gridSectionBinding = CheckableItemBinding.bind(gridSection);

      id = R.id.chip_section;
      View chipSection = ViewBindings.findChildViewById(rootView, id);
      if (chipSection == null) {
        break missingId;
      }
      ConstraintImageTextBinding chipSectionBinding = ConstraintImageTextBinding.bind(chipSection);

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.status_section;
      View statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }
      TippingBinding statusSectionBinding = TippingBinding.bind(statusSection);

      // Toolbar is looked up by the shared id name toolbar, which collection_page also uses; ids
      // are resolved within this tree only.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.menu_section;
      View menuSection = ViewBindings.findChildViewById(rootView, id);
      if (menuSection == null) {
        break missingId;
      }
      HeaderViewBinding menuSectionBinding = HeaderViewBinding.bind(menuSection);

      id = R.id.row_section;
      View rowSection = ViewBindings.findChildViewById(rootView, id);
      if (rowSection == null) {
        break missingId;
      }
      ConstraintTextBinding rowSectionBinding = ConstraintTextBinding.bind(rowSection);

      id = R.id.tail_section;
      View tailSection = ViewBindings.findChildViewById(rootView, id);
      if (tailSection == null) {
        break missingId;
      }
      ImageTextCardBinding tailSectionBinding = ImageTextCardBinding.bind(tailSection);

      // Arguments follow the constructor's parameter order exactly. emptyLayout and the cast
      // rootView are the same object, so root and emptyLayout always refer to one view.
      return new HeaderSearchBinding((RelativeLayout) rootView, logoImage, actionButton,
          topSectionBinding, separatorTop, separatorBottom, searchBarBinding, promoBarBinding,
          searchInput, titleText, subtitleText, overlayView, inputField, clearIcon, dividerView,
          contentLayout, hintText, listLayout, spacerView, placeholderView, bottomSectionBinding,
          footerView, bannerUi, containerLayout, headerLayout, helperText, actionLayout,
          cardSectionBinding, infoText, emptyLayout, gridSectionBinding, chipSectionBinding,
          frameLayout, counterText, indicatorView, statusSectionBinding, toolbar, menuSectionBinding,
          rowSectionBinding, tailSectionBinding);
    }
    // getResourceName yields the package:id/entry form, for example a message ending in
    // id/tail_section if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that no caller ever receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
