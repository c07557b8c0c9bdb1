/*
 * Wraps the multi_card_layout screen: inflate builds the view tree, and bind walks twenty-three
 * child ids in a fixed order, storing each found view in a typed field. Three of those views are
 * handed to the bind method of a nested binding type, and the nested binding, not the raw view, is
 * kept. The root is kept twice, as rootView and as content. A lookup that returns null ends the
 * walk, and that view's id is reported in a NullPointerException, so callers receive either a
 * binding with every field set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

public final class MultiCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Back-button group: backCardView and backImageView come from backButtonCollapsed and
   * backButtonCollapsedImage, cardview1 and card1Img from backButtonExpanded and
   * backButtonExpandedImage, and bgImg from backButtonErrorImage.
   */
  @NonNull
  public final CardView backCardView;

  @NonNull
  public final ImageFilterView backImageView;

  @NonNull
  public final ImageFilterView bgImg;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final ImageFilterView card1Img;

  /**
   * camView is the card under backButtonForErrors; camera is the FragmentContainerView under
   * bottom_pricing_fragment, and cardView is the card under bottom_pricing_fragment_layout.
   */
  @NonNull
  public final CardView camView;

  @NonNull
  public final FragmentContainerView camera;

  @NonNull
  public final CardView cardView;

  /**
   * cardView1 is the card under card_rv_holder, and cardImg is the ImageView under emptyView.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final ImageView cardImg;

  /**
   * Nested binding built from the errorContainer view, so the views inside it are reached through
   * this field rather than looked up by this class.
   */
  @NonNull
  public final ActionRowBinding2 cardImgLayout;

  @NonNull
  public final AppCompatImageView cardMiddleImg;

  @NonNull
  public final Space cardMiddleSpace;

  /**
   * Nested binding over the ivHeaderMedia view; the plain view itself is not kept in a field.
   */
  @NonNull
  public final MultiMediaItemBinding cardMultimediaItem;

  @NonNull
  public final AppCompatImageView cardOverlayImg;

  /**
   * container is the MotionLayout under motionBase, and container2 is the RevampedSnackbarLayout
   * under revampSnackbarLayout.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final RevampedSnackbarLayout container2;

  /**
   * Same object as rootView, obtained during bind by a cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * filterImage is searchButton, preview is shadowView and title is tvHeaderTitle.
   */
  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final View preview;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Nested binding over udfPopUpLayoutCustomPage. It is built last, so a failure inside it can
   * surface only after every other lookup has succeeded.
   */
  @NonNull
  public final LoadingWidgetBinding transparentCard;

  public MultiCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backCardView, @NonNull ImageFilterView backImageView,
      @NonNull ImageFilterView bgImg, @NonNull CardView cardview1,
      @NonNull ImageFilterView card1Img, @NonNull CardView camView,
      @NonNull FragmentContainerView camera, @NonNull CardView cardView,
      @NonNull CardView cardView1, @NonNull ImageView cardImg,
      @NonNull ActionRowBinding2 cardImgLayout, @NonNull AppCompatImageView cardMiddleImg,
      @NonNull Space cardMiddleSpace, @NonNull MultiMediaItemBinding cardMultimediaItem,
      @NonNull AppCompatImageView cardOverlayImg, @NonNull MotionLayout container,
      @NonNull RevampedSnackbarLayout container2, @NonNull ConstraintLayout content,
      @NonNull RecyclerView contentRecyclerView, @NonNull ImageFilterView filterImage,
      @NonNull View preview, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull AppCompatTextView title, @NonNull LoadingWidgetBinding transparentCard) {
    this.rootView = rootView;
    this.backCardView = backCardView;
    this.backImageView = backImageView;
    this.bgImg = bgImg;
    this.cardview1 = cardview1;
    this.card1Img = card1Img;
    this.camView = camView;
    this.camera = camera;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardImg = cardImg;
    this.cardImgLayout = cardImgLayout;
    this.cardMiddleImg = cardMiddleImg;
    this.cardMiddleSpace = cardMiddleSpace;
    this.cardMultimediaItem = cardMultimediaItem;
    this.cardOverlayImg = cardOverlayImg;
    this.container = container;
    this.container2 = container2;
    this.content = content;
    this.contentRecyclerView = contentRecyclerView;
    this.filterImage = filterImage;
    this.preview = preview;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
    this.transparentCard = transparentCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, since
    // the inflater has no container type to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; with attachToParent true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.multi_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backButtonCollapsed;
      // findChildViewById searches below rootView. Its generic result is checked against the
      // local's declared type on assignment, so a view of another class throws ClassCastException
      // instead of being reported as missing.
      CardView backCardView = ViewBindings.findChildViewById(rootView, id);
      if (backCardView == null) {
        break missingId;
      }

      id = R.id.backButtonCollapsedImage;
      ImageFilterView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.backButtonErrorImage;
      ImageFilterView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.backButtonExpanded;
      CardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.backButtonExpandedImage;
      ImageFilterView card1Img = ViewBindings.findChildViewById(rootView, id);
      if (card1Img == null) {
        break missingId;
      }

      id = R.id.backButtonForErrors;
      CardView camView = ViewBindings.findChildViewById(rootView, id);
      if (camView == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment;
      FragmentContainerView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment_layout;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_rv_holder;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View cardImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardImgLayout == null) {
        break missingId;
      }
      // Reached only once errorContainer is non-null. Any exception thrown inside the nested bind
      // propagates out of this method unchanged and skips the message built at the end.
      ActionRowBinding2 bindingCardImgLayout = ActionRowBinding2.bind(cardImgLayout);

      id = R.id.errorHeader;
      AppCompatImageView cardMiddleImg = ViewBindings.findChildViewById(rootView, id);
      if (cardMiddleImg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space cardMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardMiddleSpace == null) {
        break missingId;
      }

      id = R.id.ivHeaderMedia;
      View cardMultimediaItem = ViewBindings.findChildViewById(rootView, id);
      if (cardMultimediaItem == null) {
        break missingId;
      }
      // Same pattern as errorContainer: ivHeaderMedia must be present before its nested binding is
      // built.
      MultiMediaItemBinding bindingCardMultimediaItem = MultiMediaItemBinding.bind(cardMultimediaItem);

      id = R.id.ivHeaderMediaError;
      AppCompatImageView cardOverlayImg = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlayImg == null) {
        break missingId;
      }

      id = R.id.motionBase;
      MotionLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // A child lookup cannot return the root itself, so content is taken by casting. The cast
      // happens mid-walk, so a root that is not a ConstraintLayout fails here before rvWidgets and
      // the ids after it are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.rvWidgets;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutCustomPage;
      View transparentCard = ViewBindings.findChildViewById(rootView, id);
      if (transparentCard == null) {
        break missingId;
      }
      LoadingWidgetBinding bindingTransparentCard = LoadingWidgetBinding.bind(transparentCard);

      // rootView is cast again here; it is the same object already held in content, so both fields
      // refer to one view.
      return new MultiCardLayoutBinding((ConstraintLayout) rootView, backCardView, backImageView,
          bgImg, cardview1, card1Img, camView, camera, cardView, cardView1, cardImg,
          bindingCardImgLayout, cardMiddleImg, cardMiddleSpace, bindingCardMultimediaItem,
          cardOverlayImg, container, container2, content, contentRecyclerView, filterImage, preview,
          shimmerLayout, title, bindingTransparentCard);
    }
    // Example: if the walk succeeds up to motionBase but revampSnackbarLayout is absent, id holds
    // that id and the message ends with its package:id/revampSnackbarLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
