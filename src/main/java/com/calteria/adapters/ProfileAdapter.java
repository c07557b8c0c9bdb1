/*
 * Backs the account/profile screen's RecyclerView with a flat list of row models built once from
 * stored preferences and remote config, then rendered and clicked through several holder types.
 * buildItems fills the shared items list; getItemViewType maps each row's model type to a view
 * type; onCreateViewHolder picks a layout and holder for that view type; bindItem fills the holder
 * from preferences. Click handling in the holders reads the same items list by adapter position
 * and launches the matching screen, often with startActivityForResult so the hosting activity
 * receives the outcome. State such as simplStatus and the stored wallet tokens decide both the
 * layout and the text shown.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.AboutCalteriaActivity;
import com.calteria.activities.ChatApplication;
import com.calteria.activities.PaytmFundActivity;
import com.calteria.activities.PaytmRegistrationActivity;
import com.calteria.activities.SavedCardsActivity;
import com.calteria.activities.SavedLocationsActivity;
import com.calteria.activities.SimplCreditInfoActivity;
import com.calteria.activities.SimplRegistrationActivity;
import com.calteria.activities.WebPageActivity;
import com.calteria.obvetec.R;
import com.calteria.fragments.ProfileListFragment;
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.PaytmAmountData;
import com.calteria.pojo.SimplCreditData;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.AppVersion;
import com.calteria.utils.StringUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.google.gson.Gson;

import analytics2.AnalyticsTracker;
import app.images.ImageLoadRequest;
import in.calteria.freshbot.FreshbotSupportType;
import in.calteria.freshbot.ui.FreshbotChannelActivity;
import in.calteria.notification.ui.NotificationSettingActivity;
import in.calteria.profile.AccountSettingsActivity;
import in.calteria.profile.adapter.callbacks.ProfileWidgetAdapterCallback;
import in.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData;
import in.calteria.revampedageverification.finalverification.data.models.ProfilePageConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileAdapter extends RecyclerView.Adapter {

  /**
   * View-type codes returned by getItemViewType. They form a separate numbering from the ItemModel
   * type constants, which is why the two TYPE_DIVIDER values differ (5 here, 18 in ItemModel).
   * View type 0 is used for the action layout.
   */
  public static final int TYPE_ITEM = 1;
  public static int TYPE_PROFILE = 2;
  public static int TYPE_DIVIDER = 5;
  public static int TYPE_VERSION = 3;
  public static int TYPE_HELP = 4;

  /**
   * Raw list holding ItemModel and LinkItem objects. Every reader casts entries to ItemModel, so
   * nothing else may be added.
   */
  public List items;
  public RecyclerView recyclerView;
  public Activity activity;
  public EditProfileListener editProfileListener;
  public FundActionListener fundListener;
  /**
   * source is passed to the fund, credit-info, account-settings and help screens;
   * registrationSource is passed to the registration, credit-registration and web-link screens.
   */
  public String source, registrationSource;
  /**
   * Null means no status text is known yet. While it is null, the credit row shows the stored
   * token amount and a tap opens the info screen. Otherwise the text itself is shown and a tap
   * shows a loading dialog.
   */
  public String simplStatus = null;
  public Addresses addresses;
  public  ProfileWidgetAdapterCallback callback;

  /**
   * The fragment is stored as both the edit-profile and the fund listener, so it must implement
   * both interfaces.
   */
  public ProfileAdapter(Activity activity, ProfileListFragment fragment,
                        RecyclerView recyclerView, String registrationSource, String source, ProfileWidgetAdapterCallback callback, Addresses addresses) {
    this.activity = activity;
    this.editProfileListener = fragment;
    this.fundListener =fragment;
    this.recyclerView = recyclerView;
    this.callback = callback;
    this.addresses = addresses;
    this.registrationSource = registrationSource;
    this.source = source;
    // Must run after activity is assigned, because the ItemModel resource constructor resolves
    // colors through activity.
    buildItems();
  }

  /**
   * findItemIndex returns -1 when no help row exists, so the check skips notifying. The help row
   * is built after the header, so it never sits at position 0.
   */
  public void refreshHelpItem() {
    int index = findItemIndex(ItemModel.TYPE_HELP);
    if (index > 0) {
      notifyItemChanged(index);
    }
  }

  /**
   * Implemented by the fragment and fired from the header's edit-profile button.
   */
  public interface EditProfileListener {
    void onEditProfileClicked();
  }

  public interface FundActionListener {
    void onFundAction();
  }

  /**
   * Only the first row with the given model type is refreshed. A type with no row notifies
   * nothing.
   */
  public void notifyItemChangedByType(int itemType) {
    for (int i = 0; i < items.size(); i++) {
      if (((ItemModel) items.get(i)).type == itemType) {
        notifyItemChanged(i);
        break;
      }
    }
  }

  /**
   * Passing true opens the credit-info screen right after the status is stored. The flag is
   * unboxed, so it must not be null.
   */
  public void setSimplStatus(String simplStatus, Boolean isSimplDataFetched) {
    this.simplStatus = simplStatus;
    if (isSimplDataFetched) openSimplCreditInfo();
  }

  /**
   * Request code 10005 routes the result to the hosting activity's onActivityResult.
   */
  public final void openSimplCreditInfo() {
    Intent intent = new Intent(activity, SimplCreditInfoActivity.class);
    intent.putExtra("SOURCE", source);
    activity.startActivityForResult(intent, 10005);
    activity.overridePendingTransition(R.anim.slide_from_right, 0);
  }

  /**
   * Wallet and credit rows switch layout on stored tokens. For example, with a wallet access token
   * saved, the wallet row returns 0 and gets the action layout with a value column. Without a
   * token it falls back to TYPE_ITEM and the plain row. Any unlisted model type also gets
   * TYPE_ITEM.
   */
  @Override
  public int getItemViewType(int position) {
    if (items != null && items.get(position) != null) {
      if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_PAYTM_STATUS) {  // PAYTM
        String token = AppPreferences.getInstance().getPaytmAccessToken();
        return token != null ? 0 : TYPE_ITEM;
      } else if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_SIMPL_CREDIT) { // SIMPL
        return AppPreferences.getInstance().getSimplToken() != null ? 0 : TYPE_ITEM;
      } else if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_DIVIDER) {
        return TYPE_DIVIDER;
      } else if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_PROFILE) {
        return TYPE_PROFILE;
      } else if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_VERSION) {
        return TYPE_VERSION;
      } else if (((ItemModel) items.get(position)).getType() == ItemModel.TYPE_HELP) {
        return TYPE_HELP;
      }
    }
    return TYPE_ITEM;
  }

  /**
   * Linear scan that returns the index of the first row with the given model type, or -1.
   */
  public final int findItemIndex(int type) {
    for (int i = 0; i < items.size(); i++) {
      ItemModel item = (ItemModel) items.get(i);
      if (item.type == type) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes only the first match and does not notify the adapter. Callers must notify afterwards,
   * as reloadItems does after buildItems.
   */
  public final void removeItemByType(int type) {
    for (int i = 0; i < items.size(); i++) {
      ItemModel item = (ItemModel) items.get(i);
      if (item.type == type) {
        items.remove(i);
        return;
      }
    }
  }

  /**
   * Runs at the end of buildItems, so the removal is covered by the notify that follows a rebuild.
   */
  public final void removeReferralItemIfDisabled() {
    if (StringUtils.isNull(ConfigPreferences.INSTANCE.getReferralData())) {
      removeItemByType(ItemModel.TYPE_REFER_AND_EARN);
    }
  }

  /**
   * The order of adds is the on-screen order. Header and divider come first, then the money and
   * wallet rows, optional linked-wallet and credit rows, addresses, cards, remote links, settings,
   * help, terms and version last.
   */
  public final void buildItems() {
    // The first call creates the list. Later calls clear and refill the same instance, so any
    // reference obtained from getItems stays current.
    if (StringUtils.isNull(items)) {
      items = new ArrayList();
    } else {
      items.clear();
    }

    /* HEADER WIDGET */
    items.add(new ItemModel((ItemModel.TYPE_PROFILE)));
    items.add(new ItemModel(ItemModel.TYPE_DIVIDER));
    /* ACCOUNT SECTIONS */
    items.add(new ItemModel(
        R.color.white_new,
        R.drawable.ic_money_management,
        R.string.money_management,
        ItemModel.TYPE_MONEY_MANAGEMENT
    ));
    items.add(new ItemModel(
        R.color.wallet_item_color,
        R.drawable.ic_wallet_new,
        R.string.fund_wallet, ItemModel.TYPE_PAYTM_STATUS));

    // The linked-wallet row appears only when a LazyPay config exists and reports eligible or
    // linked.
    if (CalteriaUtils.getLazyPayConfig() != null && (CalteriaUtils.getLazyPayConfig().isEligible() || CalteriaUtils.getLazyPayConfig().isLinked())) {
      items.add(new ItemModel(
          R.color.wallet_item_color,
          R.drawable.ic_linked_wallet_new,
          R.string.linked_wallet,
          ItemModel.TYPE_WALLET_ACCESS));
    }

    // Any status other than "NONE" shows the credit row, including a null status.
    if (!"NONE".equals(CalteriaUtils.getSimplVisibilityStatus())) {
      items.add(new ItemModel(
          R.color.color_simpl_sdk_green,
          R.drawable.ic_simpl_credits,
          R.string.get_credits,
          ItemModel.TYPE_SIMPL_CREDIT));
    }
    items.add(new ItemModel(
        R.color.address_item_color,
        R.drawable.ic_address_book_new,
        R.string.setting_my_addresses,
        ItemModel.TYPE_EDIT_ADDRESSES));
    items.add(new ItemModel(
        R.color.settings_item_color,
        R.drawable.ic_saved_cards_new,
        R.string.saved_cards,
        ItemModel.TYPE_SAVED_PAYMENT_MODE));
    // web links configured remotely
    try {
      // Expects a JSON array of objects with displayText, bgColor, iconUrl and url. Entries
      // missing any of these fall back to null in optString and are skipped by the allNotNull
      // check.
      String weblinks = ConfigPreferences.INSTANCE.getWebLinks();
      if (!StringUtils.isBlankString(weblinks)) {
        JSONArray webLinksArray = new JSONArray(weblinks);
        for (int j = 0; j < webLinksArray.length(); j++) {
          JSONObject jsonObject = webLinksArray.getJSONObject(j);
          String title = jsonObject.optString("displayText", null);
          String bgColor = jsonObject.optString("bgColor", null);
          String iconUrl = jsonObject.optString("iconUrl", null);
          String url = jsonObject.optString("url", null);

          // A bgColor that Color.parseColor cannot read throws inside the LinkItem constructor.
          // The catch below then stops the remaining links but keeps those already added.
          if (StringUtils.allNotNull(title, bgColor, iconUrl, url)) {
            LinkItem linkItem = new LinkItem(bgColor, title, ItemModel.TYPE_LINK, iconUrl, url);
            items.add(linkItem);
          }
        }
      }
    } catch (Exception e) {
      // Only the link block is guarded, so the fixed settings, help, terms and version rows are
      // still added after a malformed config.
      e.printStackTrace();
    }

    /* PROFILE SETTINGS */
    items.add(new ItemModel(
        R.color.settings_item_color,
        R.drawable.ic_account_settings_new,
        R.string.account_settings,
        ItemModel.TYPE_ACCOUNT_SETTINGS));
    items.add(new ItemModel(
        R.color.notification_item_color,
        R.drawable.ic_profile_notification,
        R.string.notification_settings,
        ItemModel.TYPE_NOTIFICATION_SETTINGS));
    // OTHERS
    items.add(new ItemModel(
        R.color.help_item_color,
        R.drawable.ic_chat_icon,
        R.string.settings_help_support,
        ItemModel.TYPE_HELP));
    items.add(new ItemModel(
        R.color.divider_color,
        R.drawable.ic_tnc_new,
        R.string.settings_tnc,
        ItemModel.TYPE_TERMS));
    // VERSION ITEM
    items.add(new ItemModel(ItemModel.TYPE_VERSION));

    // Removes the refer-and-earn row when no referral data is stored.
    removeReferralItemIfDisabled();
  }

  /**
   * Rebuilds the rows from current preferences and config, then redraws everything. A failure
   * while building is caught, leaving the list partly filled and undrawn.
   */
  public void reloadItems() {
    try {
      buildItems();
      notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Redraws without rebuilding. Use it when only stored values such as tokens, amounts or
   * simplStatus changed, not which rows exist.
   */
  public void refresh() {
    notifyDataSetChanged();
  }

  /**
   * Plain row holder and base of every other holder. It also holds the shared tap routing by model
   * type. The views it looks up are null in layouts that lack those ids, so the null checks below
   * matter.
   */
  public class BaseViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;
    public ImageView iconView;
    public ImageView arrowView;
    public LinearLayout rowLayout;

    public BaseViewHolder2(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.titleView);
      iconView = itemView.findViewById(R.id.iconView);
      arrowView = itemView.findViewById(R.id.arrowView);
      rowLayout = itemView.findViewById(R.id.rowLayout);
    }

    /**
     * Called on recycle so a reused holder does not keep routing taps when its next row never sets
     * a listener.
     */
    public void clearClickListener() {
      if (rowLayout != null) {
        rowLayout.setOnClickListener(null);
      }
    }

    /**
     * Routes a tap on a plain row by its model type. Wallet, linked-wallet and credit registration
     * use distinct request codes (10008, 10014, 10004) so the activity can tell their results
     * apart.
     */
    @Override
    public void onClick(View v) {
      // NO_POSITION occurs while the row is being removed or the data was just changed, so the tap
      // is dropped instead of indexing items.
      int currentPosition = getAdapterPosition();
      if (currentPosition == RecyclerView.NO_POSITION) {
        return;
      }
      ItemModel itemModel = (ItemModel) items.get(currentPosition);
      int type = itemModel.type;
      if (type == ItemModel.TYPE_SAVED_PAYMENT_MODE) {
        AnalyticsTracker.logSimpleEvent("numClicksOnSavedCard");
        Intent intent = new Intent(activity, SavedCardsActivity.class);
        intent.putExtra("EXTRA_PAYMENT_MODE", false);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_EDIT_ADDRESSES) {
        AnalyticsTracker.logSimpleEvent("numClicksOnEditLocation");
        Intent intent = new Intent(activity, SavedLocationsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_TERMS) {
        // Terms open only when a terms URL is configured. Otherwise the tap launches nothing but
        // is still logged below.
        if (!TextUtils.isEmpty(ConfigPreferences.INSTANCE.getTermsUrl())) {
          Intent intent = new Intent(activity, AboutCalteriaActivity.class);
          intent.putExtras(AboutCalteriaActivity.createTitleBundle(itemModel.title));
          activity.startActivity(intent);
          activity.overridePendingTransition(R.anim.slide_from_right, 0);
        }
      } else if (type == ItemModel.TYPE_REFER_AND_EARN) {
        shareReferral();
      } else if (type == ItemModel.TYPE_SIMPL_CREDIT) {
        Intent intent = new Intent(activity, SimplRegistrationActivity.class);
        intent.putExtra("SOURCE", registrationSource);
        activity.startActivityForResult(intent, 10004);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_LINK) {
        // Safe cast only because rows of TYPE_LINK are created solely as LinkItem in buildItems.
        LinkItem linkItem = (LinkItem) (items.get(currentPosition));
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("SOURCE", registrationSource);
        intent.putExtra("REFER_PARTNER", true);
        intent.putExtras(WebPageActivity.createArgs(linkItem.url, linkItem.title));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_PAYTM_STATUS) {
        Intent intent = new Intent(activity, PaytmRegistrationActivity.class);
        intent.putExtra("is_paytm", true);
        intent.putExtra("SOURCE", registrationSource);
        activity.startActivityForResult(intent, 10008);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_WALLET_ACCESS) {
        Intent intent = new Intent(activity, PaytmRegistrationActivity.class);
        intent.putExtra("is_paytm", false);
        intent.putExtra("SOURCE", registrationSource);
        activity.startActivityForResult(intent, 10014);
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_NOTIFICATION_SETTINGS) {
        activity.startActivity(new Intent(activity, NotificationSettingActivity.class));
        activity.overridePendingTransition(R.anim.slide_from_right, 0);
      } else if (type == ItemModel.TYPE_MONEY_MANAGEMENT) {
        callback.onRecyclerWidgetViewClicked(type);
      } else if (type == ItemModel.TYPE_ACCOUNT_SETTINGS) {
        AccountSettingsActivity.Companion.startActivity(activity, source, ProfileAdapter.this.addresses);
      }
      // Header, divider and version rows are built with a null title, so they are never logged.
      if (itemModel.title != null) {
        callback.logAnalytics((ItemModel) items.get(currentPosition), null);
      }
    }

    /**
     * Requires rowLayout to exist in the inflated layout. bindItem calls this only for link rows
     * and the default branch.
     */
    public void setClickListener() {
      rowLayout.setOnClickListener(this);
    }
  }

  /**
   * Header holder. Its two buttons call the fragment directly, and the inherited row click is
   * overridden to do nothing.
   */
  public class ProfileViewHolder extends BaseViewHolder2 {
    public TextView greetingView;
    public TextView phoneView, subtitleView, editProfileButton;
    public ConstraintLayout profileContainer;

    public ProfileViewHolder(View itemView) {
      super(itemView);
      this.greetingView = itemView.findViewById(R.id.greetings);
      this.phoneView = itemView.findViewById(R.id.phone_view);
      this.subtitleView = itemView.findViewById(R.id.subtitle);
      this.editProfileButton = itemView.findViewById(R.id.edit_profile_button);
      this.profileContainer = itemView.findViewById(R.id.views_container);

      // Both listeners point to the same fragment object set in the adapter constructor.
      editProfileButton.setOnClickListener(view -> onEditProfileClick(view));
      profileContainer.setOnClickListener(view -> onFundClick(view));
    }

    private void onEditProfileClick(View view) {
      editProfileListener.onEditProfileClicked();
    }

    private void onFundClick(View view) {
      fundListener.onFundAction();
    }

    @Override
    public void onClick(View v) {
    }
  }

  /**
   * The whole inflated view is the divider, and bindItem sets its height.
   */
  public class DividerViewHolder extends BaseViewHolder2 {
    public View dividerView;

    public DividerViewHolder(View itemView) {
      super(itemView);
      dividerView = itemView;
    }
  }

  /**
   * Holder for view type 0, the wallet and credit rows that show a value such as a balance.
   */
  public class ActionViewHolder extends BaseViewHolder2 {
    public TextView valueView;

    public ActionViewHolder(View itemView) {
      super(itemView);
      valueView = itemView.findViewById(R.id.valueView);
    }

    /**
     * Reads the displayed value before logging, so analytics receive the amount text the user saw,
     * or "" when there is none.
     */
    @Override
    public void onClick(View v) {
      // Position comes from the RecyclerView rather than getAdapterPosition, so v must be a direct
      // child of recyclerView to resolve.
      int currentPosition = recyclerView.getChildAdapterPosition(v);
      if (currentPosition == RecyclerView.NO_POSITION) {
        return;
      }
      ItemModel item = (ItemModel) items.get(currentPosition);
      int itemType = item.type;
      if (itemType == ItemModel.TYPE_SIMPL_CREDIT) {
        // With no status, the info screen opens. With a status, only a loading dialog is shown
        // here.
        if (simplStatus == null) {
          openSimplCreditInfo();
        } else {
          LoadingDialog.getInstance(activity).show();
        }
      } else if (itemType == ItemModel.TYPE_PAYTM_STATUS) {
        openPaytmFund();
      } else {
        // Other types fall back to the shared routing, which also logs the row.
        super.onClick(v);
      }
      String amount = "";
      if (valueView != null && valueView.getText() != null) {
        amount = valueView.getText().toString();
      }
      if (item.title != null) {
        callback.logAnalytics(item, amount);
      }
    }
  }

  /**
   * Request code 9110 identifies the fund result. The flag value false is sent under the
   * add-fund-and-pay extra key.
   */
  public void openPaytmFund() {
    Intent intent = new Intent(activity, PaytmFundActivity.class);
    intent.putExtra("SOURCE", source);
    intent.putExtra("extras_add_fund_and_pay", false);
    activity.startActivityForResult(intent, 9110);
    activity.overridePendingTransition(R.anim.slide_from_right, 0);
  }

  /**
   * Does nothing when no referral data is stored. A null share message or failure while sharing is
   * caught and printed.
   */
  public final void shareReferral() {
    ConfigResponseData.ReferralData referralData = ConfigPreferences.INSTANCE.getReferralData();
    if (StringUtils.isNull(referralData)) return;

    try {
      String defaultMsg = referralData.getShareMessage().getDefaultMsg();
      CalteriaUtils.shareMessage(defaultMsg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Inner class, so each instance needs the adapter's activity. Models must therefore be created
   * only after the constructor assigns it.
   */
  public class ItemModel {
    public int color;
    public int iconRes;
    public String title;
    public int type;

    /**
     * Model type codes stored in type and matched by getItemViewType, bindItem and the click
     * handlers.
     */
    public static final int TYPE_SAVED_PAYMENT_MODE = 2;
    public static final int TYPE_EDIT_ADDRESSES = 3;
    public static final int TYPE_REFER_AND_EARN = 4;
    public static final int TYPE_TERMS = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_SIMPL_CREDIT = 7;
    public static final int TYPE_PAYTM_STATUS = 9;
    public static final int TYPE_PROFILE = 12;
    public static final int TYPE_VERSION = 13;
    public static final int TYPE_HELP = 14;
    public static final int TYPE_WALLET_ACCESS = 16;
    public static final int TYPE_NOTIFICATION_SETTINGS = 17;
    public static final int TYPE_DIVIDER = 18;
    public static final int TYPE_MONEY_MANAGEMENT = 19;
    public static final int TYPE_ACCOUNT_SETTINGS = 20;

    /**
     * Resolves the color and title from resource ids at creation time, so later locale or theme
     * changes need reloadItems.
     */
    public ItemModel(int color, int resId, int titleRes, int type) {
      this.color = activity.getResources().getColor(color);
      this.iconRes = resId;
      this.title = ChatApplication.getInstance().getString(titleRes);
      this.type = type;
    }

    /**
     * Used for remote links. The color must be a string Color.parseColor accepts, such as
     * "#RRGGBB", or it throws IllegalArgumentException.
     */
    public ItemModel(String color, int resId, String title, int type) {
      this.color = Color.parseColor(color);
      this.iconRes = resId;
      this.title = title;
      this.type = type;
    }

    /**
     * Marker rows (header, divider, version) keep the default color 0, iconRes 0 and a null title.
     */
    public ItemModel(int type) {
      this.type = type;
    }

    public int getType() {
      return type;
    }
  }

  /**
   * Remote link row. It has no icon resource (0); the icon is loaded from iconUrl in bindItem with
   * a placeholder.
   */
  public class LinkItem extends ItemModel {
    public String iconUrl;
    public String url;

    public LinkItem(String color, String title, int type, String iconUrl, String url) {
      super(color, 0, title, type);
      this.iconUrl = iconUrl;
      this.url = url;
    }
  }

  public List getItems() {
    return items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Every holder created by onCreateViewHolder is a BaseViewHolder2, so the cast holds.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((BaseViewHolder2) holder, position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleViewHolder((BaseViewHolder2) holder);
  }

  /**
   * View type 0 gives the action layout, and the header, divider, version and help codes get their
   * own layouts. Everything else, including TYPE_ITEM, gets the plain row.
   */
  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
   BaseViewHolder2 viewHolder;
    if (viewType == 0) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_action, parent, false);
      viewHolder = new ActionViewHolder(itemView);
    } else if (viewType == TYPE_PROFILE) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_view, parent, false);
      viewHolder = new ProfileViewHolder(itemView);
    } else if (viewType == TYPE_DIVIDER) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_view, parent, false);
      viewHolder = new DividerViewHolder(itemView);
    } else if (viewType == TYPE_VERSION) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_version_view, parent, false);
      viewHolder = new VersionViewHolder(itemView);
    } else if (viewType == TYPE_HELP) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_item_help_new, parent, false);
      viewHolder = new HelpViewHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_item, parent, false);
      viewHolder = new BaseViewHolder2(itemView);
    }
    return viewHolder;
  }

  /**
   * Resets reused holder state first, then fills the holder by model type. The casts rely on
   * getItemViewType having chosen the matching holder for that type.
   */
  public void bindItem(BaseViewHolder2 holder, int position) {
    int type = ((ItemModel) items.get(position)).type;
    // Holders are recycled across rows, so the background is reset before any type-specific
    // binding.
    if (holder.rowLayout != null) {
      holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_new));
    }
    // Clears the old icon and cancels any pending URL load so a late image from a previous link
    // row cannot land on this row.
    if (holder.iconView != null) {
      holder.iconView.setImageDrawable(null);
      new ImageLoadRequest.ImageRequestBuilder(holder.iconView, (String) null).cancelLoad();
    }
    if (type == ItemModel.TYPE_LINK) {
      ItemModel item = (ItemModel) (items.get(position));
      holder.titleView.setText(item.title);
      holder.setClickListener();
      LinkItem linkItem = (LinkItem) item;
      new ImageLoadRequest.ImageRequestBuilder(
          holder.iconView,
          linkItem.iconUrl)
          .setPlaceholder(R.drawable.ic_link_new)
          .loadWithState();
    } else if (type == ItemModel.TYPE_PROFILE) {
      ProfileViewHolder profileVH = ((ProfileViewHolder) holder);
      String mobile = AppPreferences.getInstance().getPhoneNumber();
      String name = AppPreferences.getInstance().getFullName();
      String email = AppPreferences.getInstance().getEmailId();

      // The phone number is shown with a "+91 " prefix. For example, a stored number 9876543210
      // shows as "+91 9876543210".
      if (profileVH.phoneView != null && mobile != null) {
        String mobileNumber = "+91 " +mobile;
        profileVH.phoneView.setText(mobileNumber);
      }
      // Falls back to "Hey there!" when no name is stored. Otherwise the text reads "Hi, " plus
      // the name plus "!".
      String userName = "Hey there!";
      if (profileVH.greetingView != null && name != null && !name.isEmpty()) {
        userName = "Hi, " + name + "!";
      }
      profileVH.greetingView.setText(userName);
      if (profileVH.subtitleView != null && email != null && !email.isEmpty()) {
        profileVH.subtitleView.setVisibility(View.VISIBLE);
        profileVH.subtitleView.setText(email);
      } else {
        profileVH.subtitleView.setVisibility(View.GONE);

      }
      // The age-verification card shows only when the config's show flag is on and both title and
      // subtitle are non-empty. Otherwise it is hidden.
      AgeVerificationConfigData ageConfig = ConfigPreferences.INSTANCE.getAgeVerificationConfig();
      if (isProfilePageVisible(ageConfig)) {
        ProfilePageConfig profilePage = ageConfig.getProfilePage();
        profileVH.profileContainer.setVisibility(View.VISIBLE);
        TextView title = profileVH.profileContainer.findViewById(R.id.certify_title_tv);
        TextView subtitle = profileVH.profileContainer.findViewById(R.id.certify_subtitle_tv);
        String titleText = profilePage.getData().getTitle();
        String subtitleText = profilePage.getData().getSubtitle();
        if (hasProfileText(titleText, subtitleText)) {
          title.setText(titleText);
          subtitle.setText(subtitleText);
        } else {
          profileVH.profileContainer.setVisibility(View.GONE);
        }
      } else {
        profileVH.profileContainer.setVisibility(View.GONE);
      }
    } else if (type == ItemModel.TYPE_VERSION) {
      VersionViewHolder versionVh = (VersionViewHolder) holder;
      String versionWithPrefix = "Version " + AppVersion.getVersionName();
      if (versionVh.versionView != null) {
        versionVh.versionView.setText(versionWithPrefix);
      }
    } else if (type == ItemModel.TYPE_HELP) {
      HelpViewHolder helpVH = (HelpViewHolder) holder;
      ItemModel item = (ItemModel) items.get(position);
      helpVH.titleView2.setText(item.title);
      helpVH.iconView2.setImageDrawable(activity.getResources().getDrawable(item.iconRes));
    } else if (type == ItemModel.TYPE_DIVIDER) {
      // The divider height is fixed at 10dp converted to pixels for the activity's display
      // density.
      DividerViewHolder divideVh = (DividerViewHolder) holder;
      ViewGroup.LayoutParams params = divideVh.dividerView.getLayoutParams();
      int height = CalteriaUtils.dpToPxRounded(10, activity);
      params.height = height;
      divideVh.dividerView.setLayoutParams(params);
      divideVh.dividerView.setVisibility(View.VISIBLE);
    } else {
      ItemModel item = (ItemModel) items.get(position);
      holder.titleView.setText(item.title);
      holder.setClickListener();
      holder.iconView.setImageDrawable(activity.getResources().getDrawable(item.iconRes));
      // Only wallet and credit rows with a stored token reach here as ActionViewHolder. Their
      // value text is reset to black first.
      if (holder instanceof ActionViewHolder) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        actionViewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.black));
        if (item.type == ItemModel.TYPE_SIMPL_CREDIT) {
          if (actionViewHolder.valueView != null) {
            // With no status, the value comes from the stored credit token JSON. Without a token,
            // the row shows the registration title and hides the value.
            if (simplStatus == null) {
              String simplTokenData = AppPreferences.getInstance().getSimplToken();
              if (simplTokenData != null) {
                if (holder.titleView != null) {
                  holder.titleView.setText(R.string.simpl_credits);
                }
                SimplCreditData simplResult = new Gson().fromJson(simplTokenData, SimplCreditData.class);
                if (simplResult != null && simplResult.getAmount() != null) {
                  // intValue keeps only the whole part, so an amount of 250.75 shows as "₹250".
                  String creditValue = "\u20b9" + simplResult.getAmount().intValue();
                  actionViewHolder.valueView.setText(creditValue);
                }
              } else {
                if (holder.titleView != null) {
                  holder.titleView.setText(R.string.get_credits);
                }
                actionViewHolder.valueView.setVisibility(View.GONE);
              }
            } else {
              if (holder.titleView != null) {
                holder.titleView.setText(R.string.simpl_credits);
              }
              actionViewHolder.valueView.setText(simplStatus);
            }
          }
        } else if (item.type == ItemModel.TYPE_PAYTM_STATUS) {
          if (actionViewHolder.valueView != null) {
            actionViewHolder.valueView.setTextColor(activity.getResources().getColor(R.color.black));
            // The stored amount JSON is parsed on every bind. With no stored data, or a null API
            // status, the value text is left unchanged.
            PaytmAmountData paytmAmount = null;
            String amountData = AppPreferences.getInstance().getPaytmAmountData();
            if (amountData != null) {
              paytmAmount = new Gson().fromJson(amountData, PaytmAmountData.class);
            }
            if (paytmAmount != null && paytmAmount.getApiStatus() != null) {
              String val = PaytmPaymentHelper.formatAmount(
                  paytmAmount.getApiStatus(),
                  paytmAmount.getAmount());
              actionViewHolder.valueView.setText(val);
            }
          }
        } else {
          if (actionViewHolder.valueView != null) {
            actionViewHolder.valueView.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  /**
   * Drops the row click listener whenever a holder leaves the screen.
   */
  public void recycleViewHolder(BaseViewHolder2 holder) {
    super.onViewRecycled(holder);
    holder.clearClickListener();
  }

  /**
   * Null-safe check across the config and its profile-page section before reading the show flag.
   */
  public final boolean isProfilePageVisible(AgeVerificationConfigData ageConfig) {
    return ageConfig != null && ageConfig.getProfilePage() != null && ageConfig.getProfilePage().getShow();
  }

  /**
   * True only when both strings are non-null and non-empty.
   */
  public final boolean hasProfileText(String title, String subtitle) {
    return title != null && subtitle != null && !title.isEmpty() && !subtitle.isEmpty();
  }

  /**
   * Version footer. It registers itself as the click listener, but its onClick is empty, so taps
   * do nothing.
   */
  public class VersionViewHolder extends BaseViewHolder2 {
    public TextView versionView;

    public VersionViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      versionView = itemView.findViewById(R.id.versionView);
    }

    @Override
    public void onClick(View v) {
    }
  }

  /**
   * Help row with its own title, icon and container views. Taps go through rowLayout2 instead of
   * the inherited row routing.
   */
  public class HelpViewHolder extends BaseViewHolder2 {
    public TextView titleView2;
    public ImageView iconView2;
    public LinearLayout rowLayout2;

    public HelpViewHolder(View itemView) {
      super(itemView);
      titleView2 = itemView.findViewById(R.id.titleView);
      iconView2 = itemView.findViewById(R.id.iconView);
      arrowView = itemView.findViewById(R.id.arrowView);
      rowLayout2 = itemView.findViewById(R.id.rowLayout2);

      rowLayout2.setOnClickListener(view -> onHelpClick(view));
    }

    /**
     * Opens the support chat in the Global support type, tagged with source.
     */
    private void onHelpClick(View view) {
      FreshbotChannelActivity.startActivity(
          activity,
          null,
          FreshbotSupportType.Global,
          source
      );
    }
  }
}
