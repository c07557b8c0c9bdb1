/*
 * Combines view lookup with a small holder of partner data. inflate adds the layout's contents
 * straight into the given parent and binds that parent. bind resolves five children by id in a
 * fixed order and throws, naming the first one it cannot find. After binding, setPartner and
 * setCount store their value and also write it to a text view. setTaskId and setPartnerTag only
 * store theirs. The getters return the stored values, not whatever the views currently display.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.components.postorder.PostOrderPartner;
import com.calteria.user.R;

/**
 * Partner card merged into its view: picture, name, call and chat buttons and the unread count.
 * Setting partner shows its display name; setting count shows it in the count badge. Task id and
 * tag are held for the view's listeners.
 */
public final class PartnerLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView partnerImageView;

  @NonNull
  public final TextView partnerNameTextView;

  @NonNull
  public final ImageView callPartnerButton;

  @NonNull
  public final ImageView chatPartnerButton;

  @NonNull
  public final TextView countTextView;

  /**
   * Last value passed to setPartner; null until it is first called.
   */
  @Nullable
  private PostOrderPartner partner;

  /**
   * Stored only; no view shows it.
   */
  @Nullable
  private String taskId;

  @Nullable
  private String partnerTag;

  @Nullable
  private String count;

  private PartnerLayoutBinding(@NonNull View rootView, @NonNull ImageView partnerImageView,
      @NonNull TextView partnerNameTextView, @NonNull ImageView callPartnerButton,
      @NonNull ImageView chatPartnerButton, @NonNull TextView countTextView) {
    this.rootView = rootView;
    this.partnerImageView = partnerImageView;
    this.partnerNameTextView = partnerNameTextView;
    this.callPartnerButton = callPartnerButton;
    this.chatPartnerButton = chatPartnerButton;
    this.countTextView = countTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public PostOrderPartner getPartner() {
    return partner;
  }

  /**
   * A null partner sets null text on the name view, which clears the previous name instead of
   * leaving it shown.
   */
  public void setPartner(@Nullable PostOrderPartner partner) {
    this.partner = partner;
    partnerNameTextView.setText(partner == null ? null : partner.getDisplayName());
  }

  @Nullable
  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(@Nullable String taskId) {
    this.taskId = taskId;
  }

  @Nullable
  public String getPartnerTag() {
    return partnerTag;
  }

  public void setPartnerTag(@Nullable String partnerTag) {
    this.partnerTag = partnerTag;
  }

  @Nullable
  public String getCount() {
    return count;
  }

  /**
   * Shown exactly as given, with no formatting. Null is stored as null and shows as empty text in
   * the badge.
   */
  public void setCount(@Nullable String count) {
    this.count = count;
    countTextView.setText(count);
  }

  @NonNull
  public static PartnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is added straight into parent, so a parent is required. A null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the views to parent, so parent is the root
    // passed to bind.
    inflater.inflate(R.layout.partner_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PartnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If several ids are missing, only the first one reached
    // is reported.
    missingId: {
      id = R.id.partnerImageView;
      ImageView partnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (partnerImageView == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      TextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.callPartnerButton;
      ImageView callPartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (callPartnerButton == null) {
        break missingId;
      }

      id = R.id.chatPartnerButton;
      ImageView chatPartnerButton = ViewBindings.findChildViewById(rootView, id);
      if (chatPartnerButton == null) {
        break missingId;
      }

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any View containing the five ids can be
      // bound.
      return new PartnerLayoutBinding(rootView, partnerImageView, partnerNameTextView, callPartnerButton,
          chatPartnerButton, countTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
