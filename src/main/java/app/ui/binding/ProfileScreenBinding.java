/*
 * Binds the profile screen layout, rooted in a ConstraintLayout, through sixteen child lookups.
 * Three of those lookups find included layouts that are wrapped in their own binding classes. The
 * inflate overloads create the tree and pass it to bind. bind checks each ID in a fixed order,
 * converts the included views through ToolbarSearchViewBinding, ButtonBinding and
 * LabeledContainer2Binding, and throws naming the first absent ID. Callers reach the included
 * layouts through includeToolbar, includeEditProfile and includeNotifications rather than through
 * direct view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.CircleImageView;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEditProfile;

  /**
   * Holds the binding built from the view with ID chatBubbleView, not that view itself.
   */
  @NonNull
  public final ToolbarSearchViewBinding includeToolbar;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final ButtonBinding includeEditProfile;

  @NonNull
  public final LabeledContainer2Binding includeNotifications;

  @NonNull
  public final RecyclerView rvSadbhavna;

  @NonNull
  public final TextView tvSadbhavna;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View vStatusBg;

  @NonNull
  public final View vStatusProgress;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanStatusValue;

  @NonNull
  public final TextView tvPlanText;

  @NonNull
  public final TextView tvViewPlan;

  public ProfileScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEditProfile, @NonNull ToolbarSearchViewBinding includeToolbar,
      @NonNull ConstraintLayout llHeader, @NonNull ButtonBinding includeEditProfile,
      @NonNull LabeledContainer2Binding includeNotifications, @NonNull RecyclerView rvSadbhavna,
      @NonNull TextView tvSadbhavna, @NonNull ImageView ivProfile,
      @NonNull CircleImageView ivUserProfile, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull View vStatusBg, @NonNull View vStatusProgress,
      @NonNull TextView tvPlan, @NonNull TextView tvPlanStatusValue, @NonNull TextView tvPlanText,
      @NonNull TextView tvViewPlan) {
    this.rootView = rootView;
    this.layoutEditProfile = layoutEditProfile;
    this.includeToolbar = includeToolbar;
    this.llHeader = llHeader;
    this.includeEditProfile = includeEditProfile;
    this.includeNotifications = includeNotifications;
    this.rvSadbhavna = rvSadbhavna;
    this.tvSadbhavna = tvSadbhavna;
    this.ivProfile = ivProfile;
    this.ivUserProfile = ivUserProfile;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.vStatusBg = vStatusBg;
    this.vStatusProgress = vStatusProgress;
    this.tvPlan = tvPlan;
    this.tvPlanStatusValue = tvPlanStatusValue;
    this.tvPlanText = tvPlanText;
    this.tvViewPlan = tvViewPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the inflater can create layout params for it
    // from parent, then added by hand so this method still returns the inflated root.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      // Attachment comes before bind, so parent already contains the root while its children are
      // being checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionsLayout;
      LinearLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.chatBubbleView;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so the included layout is processed
      // before any later lookup here. Any exception it throws passes straight out rather than
      // through this method's missing-ID message.
      ToolbarSearchViewBinding binding_includeToolbar = ToolbarSearchViewBinding.bind(includeToolbar);

      // The root cast sits between lookups: with actionsLayout and chatBubbleView found but a root
      // that is not a ConstraintLayout, ClassCastException is thrown here before errorContainer is
      // checked. llHeader and rootView are the same object.
      ConstraintLayout llHeader = (ConstraintLayout) rootView;

      id = R.id.errorContainer;
      View includeEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeEditProfile == null) {
        break missingId;
      }
      ButtonBinding binding_includeEditProfile = ButtonBinding.bind(includeEditProfile);

      id = R.id.invoiceComponent;
      View includeNotifications = ViewBindings.findChildViewById(rootView, id);
      if (includeNotifications == null) {
        break missingId;
      }
      LabeledContainer2Binding binding_includeNotifications = LabeledContainer2Binding.bind(includeNotifications);

      id = R.id.itemsDiffList;
      RecyclerView rvSadbhavna = ViewBindings.findChildViewById(rootView, id);
      if (rvSadbhavna == null) {
        break missingId;
      }

      id = R.id.itemsDiffTitle;
      TextView tvSadbhavna = ViewBindings.findChildViewById(rootView, id);
      if (tvSadbhavna == null) {
        break missingId;
      }

      id = R.id.ivCartIcon;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivPartnerIcon;
      // The found view is cast to CircleImageView on assignment, so the layout must use that class
      // at ivPartnerIcon or a ClassCastException replaces the missing-view error.
      CircleImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator1;
      // separator1 and separator2 are bound as plain View, so any view class is accepted for them.
      View vStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBg == null) {
        break missingId;
      }

      id = R.id.separator2;
      View vStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (vStatusProgress == null) {
        break missingId;
      }

      id = R.id.summaryInfoTitle;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvPlanStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanStatusValue == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvPlanText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvViewPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPlan == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and three nested binds succeed. Argument order must
      // follow the constructor's parameters, since several are TextView and a swap would still
      // compile.
      return new ProfileScreenBinding((ConstraintLayout) rootView, layoutEditProfile,
          binding_includeToolbar, llHeader, binding_includeEditProfile,
          binding_includeNotifications, rvSadbhavna, tvSadbhavna, ivProfile, ivUserProfile,
          nestedScrollView, progressBar, vStatusBg, vStatusProgress, tvPlan, tvPlanStatusValue,
          tvPlanText, tvViewPlan);
    }
    // id still holds the ID that failed, for example summaryInfoTitle if that lookup returned
    // null, and getResourceName gives the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
