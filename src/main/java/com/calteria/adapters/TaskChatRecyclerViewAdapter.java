/*
 * Shows one task's chat in a RecyclerView by turning each row of a message Cursor into one of
 * twenty view types. getItemViewType picks the type from the row's type and sender, and
 * bindMessage fills the holder by parsing the row's JSON content. Image rows move through statuses
 * stored in the chat provider (false, progress-upload, progress-download, true, failed).
 * ImageWorkScheduler jobs report back through ResultReceivers, which update mImageUploadSet and
 * rebind rows. The constructor writes colors, bubble width and the status icon map into static
 * fields, so the latest adapter decides them for all. Consecutive messages from one sender are
 * grouped by looking one row ahead, and failed messages open a resend dialog that hands pending
 * rows to ChatNotificationService.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.ImageViewerActivity;
import com.calteria.chat.ChatNotificationService;
import com.calteria.fragments.TaskChatFragment;
import com.calteria.network.API;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.ConfirmLogisticsPricingReq;
import com.calteria.pojo.ParticipantModel;
import com.calteria.pojo.TaskListItem;
import com.calteria.pojo.checkout.PricingInfo;
import com.calteria.utils.ChatCardBuilder;
import com.calteria.utils.StringUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.IconResolver;
import com.calteria.utils.ParticipantUtils;
import com.calteria.utils.StatusIconProvider;
import com.calteria.utils.TaskColorManager;
import com.calteria.utils.AppPreferences;
import com.visa.R;

import androidx.core.graphics.ColorUtils;

import in.calteria.revampedorderlisting.data.local.OrderListing;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import analytics2.AnalyticsTracker;
import logging.AppLogger;
import app.images.ImageLoadRequest;
import image.work.ImageMapping;
import image.work.ImageWorkScheduler;
import logging.CrashlyticsLogger;
import app.payment.PaymentHelper;
import contracts.AddressContract;
import contracts.ChatContract;
import contracts.ResendContract;
import upload.ImageContext;

public class TaskChatRecyclerViewAdapter extends RecyclerView.Adapter {

    public static final String TAG = TaskChatRecyclerViewAdapter.class.getCanonicalName();
    /**
     * Resources of the activity given to the latest constructor. View holders and the background
     * builders read dimensions and drawables from it, so it must be set before any holder is
     * created.
     */
    public static Resources sResources;
    /**
     * Opaque white stays in use until the constructor reads the task color.
     */
    public static int sTaskColor = Color.WHITE;
    /**
     * Color of the task card state view and the unread chevron, set by the constructor from the
     * listing's tag and sub-tag.
     */
    public static int sCardColor = Color.WHITE;
    /**
     * Widest a text, image or location bubble may grow, in pixels. The constructor sets it to one
     * percent less than sImageSizePercent of the screen width: on a 1080-pixel-wide screen, (67 -
     * 1) * 1080 / 100 = 712. Holders read it once when they are created, so a later change leaves
     * existing holders as they are.
     */
    public static int sMaxBubbleWidth = 150;
    /**
     * Share of the screen width, in percent, given to image squares and map previews. With 67 on a
     * 1080-pixel screen an image row's content box is 67 * 1080 / 100 = 723 pixels on each side.
     */
    public static int sImageSizePercent = 67;
    /**
     * Map preview height as a percent of the screen height; 15 on a 1920-pixel-tall screen gives
     * 288 pixels.
     */
    public static int sMapHeightPercent = 15;
    /**
     * Zoom level added to the static map query and to the cached map file name, so changing it
     * makes maps cached under the old value miss.
     */
    public static int sMapZoom = 15;
    /**
     * Maps a message_status value to the icon drawn at the end of the time label. READ reuses the
     * DELIVERED drawable. A status with no key gives null, which leaves the time label without a
     * right-hand icon.
     */
    public static HashMap<String, Drawable> sStatusDrawables = new HashMap<>();

    /**
     * Participants of mTaskId, keyed as ParticipantUtils returns them. bindSenderInfo looks up
     * sender phones here, and the status rows pass the map to the participant message builders.
     * refreshParticipants replaces it.
     */
    public HashMap<String, ParticipantModel> mParticipants;
    /**
     * Message rows of the conversation. Binding moves the cursor freely, so every reader positions
     * it first, and the look-ahead code moves it back to the current row before returning.
     */
    public Cursor mCursor;
    public ImageUploadListener mImageUploadListener;
    public View mTaskCardStateView;
    public View mUnreadChevronView;
    public String mLastPaymentMethod;
    /**
     * Column name to index for mCursor, filled by setCursor. Most reads go through this map. A
     * name missing from it gives a null Integer, and unboxing that null throws.
     */
    public HashMap<String, Integer> mColumnIndices = new HashMap<>();
    /**
     * Initial drawn for the current user. It defaults to Y and is replaced by the upper-cased
     * first letter of the stored full name when one exists.
     */
    public String mUserInitial = "Y";
    /**
     * Message id to image transfer state: the result receivers, the row position to report, the
     * view type and the last progress value, where -1 means no transfer is showing. registerImage
     * adds entries, the receivers update progress, and the image branches of bindMessage read
     * progress to drive the progress bar.
     */
    public Map<String, ImageMapping> mImageUploadSet = new HashMap<>();
    public boolean mEnabled = true;
    public AppPreferences mUserSession = AppPreferences.getInstance();
    /**
     * Handler on the looper of the thread that built the adapter; decodeIntoImageView posts its
     * retries here.
     */
    public Handler mHandler = new Handler();
    public Activity mActivity;
    public final String mUser;
    public TaskChatFragment taskChatFragment;
    /**
     * Conversation id. It is appended to the chat provider URI for every write and used in the
     * resend selections.
     */
    public String mConvId;
    /**
     * Task this chat belongs to. It is used to load participants, to decide whether date markers
     * show and in image analytics events.
     */
    public String mTaskId;
    /**
     * Current user's id from the session. It is compared, ignoring case, with sender_id to choose
     * between own and incoming view types.
     */
    public final String mUserId;
    /**
     * Current user's phone. Rows sent from this phone show mUserInitial and an empty name label.
     */
    public final String mUserPhone;
    public RecyclerView mRecyclerView;
    public PaymentHelper.PaymentResultCallback paymentResultCallback;
    public ClipboardManager mClipboardManager;
    /**
     * Screen size in pixels, read once in the constructor. Image, map and bubble sizes are derived
     * from it.
     */
    public Point mDisplaySize;
    /**
     * Order whose tag and sub-tag choose the task colors and the task card icon. It must be
     * non-null when the constructor runs.
     */
    public OrderListing mOrderListing;

    /**
     * Step order matters here. mTaskId is stored before refreshParticipants loads participants for
     * it, sResources before the status icons are read, setCursor before any binding, and
     * mDisplaySize before sMaxBubbleWidth is derived. Each construction rewrites the static
     * colors, width and icon map, which all instances share.
     */
    public TaskChatRecyclerViewAdapter(Activity activity,
                                       String user,
                                       Cursor cursor,
                                       String convId,
                                       String taskId,
                                       OrderListing orderListing,
                                       RecyclerView recyclerView,
                                       PaymentHelper.PaymentResultCallback paymentResultCallback,
                                       TaskChatFragment taskChatFragment) {
        this.mActivity = activity;
        this.mUser = user;
        this.taskChatFragment = taskChatFragment;
        this.mConvId = convId;
        this.mTaskId = taskId;
        // mUserSession is set by its field initializer, so it can be read here before the
        // constructor assigns it again further down.
        this.mUserId = mUserSession.getUserId();
        this.mUserPhone = mUserSession.getPhoneNumber();
        refreshParticipants();
        this.mRecyclerView = recyclerView;
        sResources = this.mActivity.getResources();
        setCursor(cursor);
        this.paymentResultCallback = paymentResultCallback;
        this.mUserSession = AppPreferences.getInstance();
        // Clipboard used by the long-press copy in the text holders.
        mClipboardManager = (ClipboardManager) mActivity.getSystemService("clipboard");
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        String userName = mUserSession.getFullName();
        if (!TextUtils.isEmpty(userName)) {
            // Only the first character of the name is used, so a name starting with "k" gives "K".
            this.mUserInitial = userName.substring(0, 1).toUpperCase();
        }
        mDisplaySize = new Point();
        display.getSize(mDisplaySize);
        this.mOrderListing = orderListing;
        // The tag color tints own text bubbles through getBubbleBackground and the REST_SELECTION
        // card background. The tag plus sub-tag color goes to the task card state view and the
        // unread chevron.
        sTaskColor = TaskColorManager.getInstance().getTagColor(mOrderListing.getTag());
        sCardColor = TaskColorManager.getInstance().getTaskColor(mOrderListing.getTag(), mOrderListing.getSubTag());
        // Computed after display.getSize, because mDisplaySize is all zeros until then.
        sMaxBubbleWidth = (sImageSizePercent - 1) * mDisplaySize.x / 100;
        // The icons are put again on every construction. The map is static, so all adapters share
        // the latest drawables.
        sStatusDrawables.put("PENDING", sResources.getDrawable(R.drawable.ic_chat_status_pending));
        sStatusDrawables.put("SENT", sResources.getDrawable(R.drawable.ic_chat_status_sent));
        sStatusDrawables.put("DELIVERED", sResources.getDrawable(R.drawable.ic_chat_status_delivered));
        sStatusDrawables.put("READ", sResources.getDrawable(R.drawable.ic_chat_status_delivered));
        sStatusDrawables.put("IMAGE_SENT", sResources.getDrawable(R.drawable.ic_chat_image_sent));
        sStatusDrawables.put("NOT_SENT", sResources.getDrawable(R.drawable.ic_chat_not_sent));
        // Copied once into mLastPaymentMethod; call loadLastPaymentMethod again to pick up a later
        // change in the session.
        loadLastPaymentMethod();
    }

    /**
     * Retry for a failed incoming image: hides the retry icon and enqueues the download again with
     * an empty file name. The request only goes out when registerImage has created a mapping for
     * mid.
     */
    private void onRetryClicked(IncomingImageViewHolder h, String url, String mid, int pos, View view) {
        h.statusIcon.setVisibility(View.GONE);
        downloadImage(url, mid, "", pos);
    }

    /**
     * Looks the image up by the last path segment of its URL, so "a/b/photo.jpg" is looked up as
     * "photo.jpg" in the pictures directory. Returns whether that file exists. The decode into iv
     * runs either way.
     */
    private boolean loadCachedImage(ImageView iv, String imageUrl) {
        String[] split = imageUrl.split("/");
        return loadLocalImage(iv, split[split.length - 1]);
    }

    /**
     * Enqueues a download only when registerImage has made a mapping for messageId that has a
     * download receiver; otherwise nothing happens. The row position sent to the worker comes from
     * the mapping rather than from rowPosition, so the receiver later notifies the position
     * recorded in getItemViewType.
     */
    public void downloadImage(String s3Url, String messageId, String fileName, int rowPosition) {
        if (mImageUploadSet.containsKey(messageId)) {
            ImageMapping val = mImageUploadSet.get(messageId);
            if (val != null && val.getDownloadResultReceiver() != null) {
                ImageWorkScheduler.INSTANCE.enqueueDownload(messageId, fileName, s3Url, val.getDownloadResultReceiver(), val.getRowPosition());
            }
        }
    }

    /**
     * Stacks two rounded rectangles, a gray base and a face in the given color, both with the
     * four_dp corner radius. The face is inset by one_dp at the bottom only, so a gray strip that
     * thick shows under it as a lower edge.
     */
    private Drawable getCardBackground(int color) {
        float radius = sResources.getDimension(R.dimen.four_dp);
        int offsetIndex = (int) sResources.getDimension(R.dimen.one_dp);
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setCornerRadius(radius);
        bottomLayer.setColor(Color.parseColor("#d8d8d8"));
        GradientDrawable topLayer = new GradientDrawable();
        topLayer.setShape(GradientDrawable.RECTANGLE);
        topLayer.setCornerRadius(radius);
        topLayer.setColor(color);

        Drawable[] drawables = {bottomLayer, topLayer};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, offsetIndex);

        return layerDrawable;
    }

    /**
     * The bottom layer gets no color and neither layer is inset, so the top layer's fill is all
     * that shows. bindTextMessage, the only caller, passes true.
     */
    private Drawable getBubbleBackground(boolean isLeft) {
        float radius = sResources.getDimension(R.dimen.four_dp);
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setCornerRadius(radius);
        GradientDrawable topLayer = new GradientDrawable();
        topLayer.setShape(GradientDrawable.RECTANGLE);
        topLayer.setCornerRadius(radius);
        if (isLeft) {
            topLayer.setColor(sTaskColor);
        } else {
            // Left bubbles take the task color.
            topLayer.setColor(Color.WHITE);
        }

        Drawable[] drawables = {bottomLayer, topLayer};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);

        return layerDrawable;
    }

    /* Card-like and status types never share a sender header with the next message. */
    private boolean isGroupableType(String type) {
        // Case matters for every type but LIST_JSON_VIEW. A type stored as "card" counts as
        // groupable, while "list_json_view" does not.
        return !"CARD".equals(type)
                && !"LOGISTICS_PRICING".equals(type)
                && !"STATUS".equals(type)
                && !"LIST_VIEW".equals(type)
                && !"LIST_JSON_VIEW".equalsIgnoreCase(type);
    }

    /**
     * Shows a marker when the message id has an underscore and its second underscore-separated
     * part differs from mTaskId, ignoring case. With mTaskId "T1", id "m_T1_3" hides the marker
     * and "m_T2_3" shows it. An empty id, or one with no underscore, hides it.
     */
    private boolean shouldShowMarker(String messageId) {
        CrashlyticsLogger.debugTagged(TAG, "marker mid " + messageId + " taskId" + mTaskId);
        if (!TextUtils.isEmpty(messageId)) {
            String[] idSplit = messageId.split("_");
            if (idSplit.length > 1) {
                return !idSplit[1].equalsIgnoreCase(mTaskId);
            }
        }
        return false;
    }

    /**
     * Single bind entry for every row. It maps the adapter position to a cursor row, then sets the
     * sender header, time and attachments that all holders share. After that it runs the branch
     * for holder.viewType, which mostly parses the row's content JSON. Branches that parse JSON
     * catch and log their errors, so a bad row is bound only in part. Several branches move the
     * cursor to a neighbouring row and back, so later reads still see the current row.
     */
    public void bindMessage(ChatViewHolder holder, int position) {
        final int pos;
        // When the fragment adds its extra row, every position except 0 shifts down by one, so
        // positions 0 and 1 both read cursor row 0. With 5 cursor rows and the extra row,
        // positions 0 to 5 read rows 0, 0, 1, 2, 3 and 4.
        if ((getItemCount() > mCursor.getCount()) && (position != 0)) {
            pos = position - 1;
        } else {
            pos = position;
        }
        // A position past the last row fails the move, and the holder is left unbound.
        if (!mCursor.moveToPosition(pos)) {
            return;
        }
        String senderName = mCursor.getString(mCursor.getColumnIndex("sender_name"));
        String senderPhoneNumber = mCursor.getString(mCursor.getColumnIndex("phone"));
        // Rows with a phone are treated as other participants and grouped by phone; rows without
        // one use sender_id with isCurrentUser true. bindSenderInfo fills the label and colors
        // first, and the look-ahead then decides whether the header is shown or hidden.
        if (!TextUtils.isEmpty(senderPhoneNumber)) {
            holder.bindSenderInfo(senderPhoneNumber, false, senderName);
            bindSenderByPhone(holder, pos, senderName);
        } else {
            String senderId = mCursor.getString(mCursor.getColumnIndex("sender_id"));
            holder.bindSenderInfo(senderId, true, senderName);
            bindSenderById(holder, pos, senderName);
        }

        // Read after the sender look-ahead, which has returned the cursor to this row.
        final String mid = mCursor.getString(mColumnIndices.get("mid"));
        String messageTime = mCursor.getString(mColumnIndices.get("ui_timestamp"));
        if (holder.timeText != null) {
            holder.timeText.setText(CalteriaUtils.formatMessageTime(messageTime));
        }
        // Attachments are built only when extraData is non-empty and the layout has an
        // extra_container. Otherwise the container is left as it is; recycle empties and hides it
        // between uses.
        String extraDatastr = mCursor.getString(mColumnIndices.get("extraData"));
        if (!TextUtils.isEmpty(extraDatastr)) {
            if (holder.extraLayout != null) {
                holder.extraLayout.setVisibility(View.VISIBLE);
                // Cleared on every bind, because holders are reused and attachment views would
                // otherwise pile up.
                holder.extraLayout.removeAllViews();
                try {
                    JSONObject extraDataObject = new JSONObject(extraDatastr);
                    if (extraDataObject.has("attachments")) {
                        JSONArray attachmentArray = extraDataObject.getJSONArray("attachments");
                        if (attachmentArray.length() > 0) {
                            for (int i = 0; i < attachmentArray.length(); i++) {
                                JSONObject attachmentObject = attachmentArray
                                        .getJSONObject(i);
                                if (attachmentObject == null) {
                                    continue;
                                }
                                String type = "";
                                if (attachmentObject.has("type")) {
                                    type = attachmentObject.getString("type");
                                }

                                // Attachments without a type are skipped before any view is built
                                // for them.
                                if (TextUtils.isEmpty(type)) {
                                    continue;
                                }

                                if (type.equalsIgnoreCase("PRODUCT_LIST")) {
                                    View rowPL = mActivity.getLayoutInflater()
                                            .inflate(R.layout.chat_attachment_product_list,
                                                    holder.extraLayout, false);
                                    LinearLayout llPl = (LinearLayout) rowPL
                                            .findViewById(R.id.list_data_container);
                                    TextView tvPLHeading = (TextView) rowPL
                                            .findViewById(R.id.item_list_tv);
                                    ArrayList<TaskListItem> listItems = CalteriaUtils
                                            .parseTaskListItems(attachmentObject.getJSONArray("data").toString());
                                    // Extra top padding on the heading and bottom padding on the
                                    // last item frame the list. With an empty list the heading
                                    // keeps its layout padding and no item rows are added.
                                    if (listItems.size() > 0) {
                                        int padding = (int) mActivity.getResources().getDimension(R.dimen.twenty_dp);
                                        int left = tvPLHeading.getPaddingLeft();
                                        int right = tvPLHeading.getPaddingRight();
                                        tvPLHeading.setPadding(left, padding, right,
                                                tvPLHeading.getPaddingBottom());
                                        for (int j = 0; j < listItems.size(); j++) {
                                            TaskListItem item = listItems.get(j);
                                            View rowPi = mActivity.getLayoutInflater()
                                                    .inflate(R.layout.chat_attachment_product_item,
                                                            llPl, false);
                                            TextView tvP = (TextView) rowPi
                                                    .findViewById(R.id.item_name);
                                            TextView tvQ = (TextView) rowPi
                                                    .findViewById(R.id.quantity_text_view);
                                            tvP.setText(item.getProduct());
                                            tvQ.setText(item.getQuantity());
                                            llPl.addView(rowPi);

                                            if (j == listItems.size() - 1) {
                                                rowPi.setPadding(rowPi.getPaddingLeft(),
                                                        rowPi.getPaddingTop(),
                                                        rowPi.getPaddingRight(), padding);
                                            }
                                        }
                                    }
                                    holder.extraLayout.addView(rowPL);
                                }
                                if (attachmentObject.has("SHARE")) {
                                    View rowPL = mActivity.getLayoutInflater()
                                            .inflate(R.layout.chat_attachment_share,
                                                    holder.extraLayout, false);
                                    rowPL.findViewById(R.id.share_app_button).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, such as a PRODUCT_LIST attachment whose data is missing or
                    // is not an array, ends the whole attachment loop. Views added before the
                    // error stay in place.
                    e.printStackTrace();
                }
            }
        }

        // Own text message; bindTextMessage sets the bubble, padding, text and status icon.
        if (holder.viewType == 101) {
            String message = mCursor.getString(mColumnIndices.get("content"));
            bindTextMessage(pos, (TextMessageViewHolder) holder, message);
            return;
        }

        // Own image row. The progress bar follows mImageUploadSet, and the is_image_uploaded
        // column picks the action. With a local file, status false starts an upload and marks
        // progress-upload, progress-upload enqueues the upload again, failed shows a retry icon,
        // and true needs nothing more. With no local file, or while the status is
        // progress-download, the row offers or starts a download instead.
        if (holder.viewType == 102) {
            final ImageViewHolder h = (ImageViewHolder) holder;
            try {
                final String content = mCursor.getString(mColumnIndices.get("content"));
                String infoObject = mCursor.getString(mColumnIndices.get("extraData"));
                final String imageUrl = new JSONObject(content).getString("url");
                // Set before any early return, so every bound own image opens the viewer when
                // tapped.
                h.image.setOnClickListener(new ImageClickListener(imageUrl, infoObject));
                String imageUploadStatus = mCursor.getString(mColumnIndices.get("is_image_uploaded"));
                String messageStatus = mCursor.getString(mColumnIndices.get("message_status"));
                h.timeText.setTextColor(mActivity.getResources().getColor(android.R.color.white));
                if (!TextUtils.isEmpty(messageStatus)) {
                    // A sent image uses the IMAGE_SENT icon instead of the plain SENT one. Other
                    // statuses use their own entry, or none when the map has no such key.
                    if (messageStatus.equalsIgnoreCase("SENT")) {
                        h.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, sStatusDrawables.get("IMAGE_SENT"), null);
                    } else {
                        h.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, sStatusDrawables.get(messageStatus), null);
                    }
                    // Only NOT_SENT rows get a tap handler on the time label. Other rows have any
                    // earlier handler removed, since holders are reused.
                    if (messageStatus.equalsIgnoreCase("NOT_SENT")) {
                        h.timeText.setOnClickListener(new RetryClickListener(mCursor.getString(mColumnIndices.get("mid"))));
                    } else {
                        h.timeText.setOnClickListener(null);
                    }
                }
                // With no URL there is nothing to load or transfer, so binding stops after the
                // status icon.
                if (TextUtils.isEmpty(imageUrl)) {
                    CrashlyticsLogger.verboseTagged(TAG, "+++ image url is empty for user image %%%%%%%%");
                    return;
                }
                // Progress 100 and -1 both hide the bar, and any other value shows it; progress
                // 45, for example, shows the bar at 45. A row with no mapping hides the bar as
                // well.
                if (mImageUploadSet.containsKey(mid)) {
                    CrashlyticsLogger.debugTagged(TAG, "progress update in VH : " + mImageUploadSet.get(mid).getProgress() + " at position " + pos);
                    if (mImageUploadSet.get(mid).getProgress() == 100) {
                        h.progressBar.setVisibility(View.GONE);
                    } else if (mImageUploadSet.get(mid).getProgress() != -1) {
                        h.progressBar.setVisibility(View.VISIBLE);
                        h.progressBar.setProgress(mImageUploadSet.get(mid).getProgress());
                    } else {
                        h.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    h.progressBar.setVisibility(View.GONE);
                }
                // Shows the local copy when there is one. The file checked below is named by the
                // same last URL segment, found through CalteriaUtils.getChatImageFile.
                loadCachedImage(h.image, imageUrl);
                String[] split = imageUrl.split("/");
                final File imageFile = CalteriaUtils.getChatImageFile(split[split.length - 1]);
                CrashlyticsLogger.debugTagged(TAG, " +++++ image file path : " + imageFile.getAbsolutePath());
                CrashlyticsLogger.debugTagged(TAG, "++++ imageUploadStatus : " + imageUploadStatus + " at position " + pos);
                // A file that exists while the status is progress-download goes to the download
                // branch below, not to the upload states.
                if (imageFile.exists() && !imageUploadStatus.equals("progress-download")) {
                    if (imageUploadStatus.equals("true")) {
                        return;
                    }
                    final String timestamp = mCursor.getString(mColumnIndices.get("timestamp"));
                    final String type = mCursor.getString(mColumnIndices.get("type"));
                    // Status false means the local image has not been sent yet. The status is
                    // written as progress-upload before enqueueing, so the next bind of this row
                    // takes the progress-upload branch instead.
                    if (imageUploadStatus.equals("false")) {
                        updateImageStatus("progress-upload", mid);
                        h.progressBar.setTag(Integer.valueOf(pos));
                        uploadImage(imageFile, mid, content, timestamp, type, pos);
                        return;
                    }
                    // Every bind while the status is progress-upload calls uploadImage again and
                    // shows the progress bar with the retry icon hidden.
                    if (imageUploadStatus.equals("progress-upload")) {
                        uploadImage(imageFile, mid, content, timestamp, type, pos);
                        h.statusIcon.setVisibility(View.GONE);
                        h.progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    h.progressBar.setVisibility(View.GONE);
                    // Only failed shows the retry icon. A tap on it restarts the upload with the
                    // same file, content, timestamp and type.
                    if (imageUploadStatus.equals("failed")) {
                        h.statusIcon.setVisibility(View.VISIBLE);
                        h.statusIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                h.statusIcon.setVisibility(View.GONE);
                                h.progressBar.setTag(Integer.valueOf(pos));
                                uploadImage(imageFile, mid, content, timestamp, type, pos);
                            }
                        });
                    }
                    return;
                }
                // Download branch: the icon becomes a download button, and a tap on it passes the
                // local file name. An automatic start passes an empty name instead. A failed row
                // waits for that tap; any other status starts the download at once and records
                // progress-download.
                h.progressBar.setVisibility(View.GONE);
                h.statusIcon.setImageResource(R.drawable.ic_chat_download);
                h.statusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        h.progressBar.setTag(Integer.valueOf(pos));
                        downloadImage(imageUrl, mid, imageFile.getName(), pos);
                    }
                });
                if (imageUploadStatus.equals("failed")) {
                    h.statusIcon.setVisibility(View.VISIBLE);
                } else {
                    downloadImage(imageUrl, mid, "", pos);
                    h.statusIcon.setVisibility(View.GONE);
                    // Written straight to the provider, so later binds of this row skip the upload
                    // states while the file is fetched.
                    updateImageStatus("progress-download", mid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Own location card. Any non-empty status shows the IMAGE_SENT icon. The label comes from
        // the first of tag, apartment_address or street_address that is present, and the same
        // value picks the card color and icon through IconResolver.
        if (holder.viewType == 103) {
            try {
                LocationViewHolder h = (LocationViewHolder) holder;
                String messageStatus = mCursor.getString(mColumnIndices.get("message_status"));
                if (!TextUtils.isEmpty(messageStatus)) {
                    h.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, sStatusDrawables.get("IMAGE_SENT"), null);
                    if (messageStatus.equalsIgnoreCase("NOT_SENT")) {
                        h.timeText.setOnClickListener(new RetryClickListener(mCursor.getString(mColumnIndices.get("mid"))));
                    } else {
                        h.timeText.setOnClickListener(null);
                    }
                }
                String messageStr = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(messageStr);
                String placesTag;
                if (messageObject.has("tag")) {
                    placesTag = messageObject.getString("tag");
                } else if (messageObject.has("apartment_address")) {
                    placesTag = messageObject.getString("apartment_address");
                } else if (messageObject.has("street_address")) {
                    placesTag = messageObject.getString("street_address");
                } else {
                    placesTag = "";
                }
                if (!TextUtils.isEmpty(placesTag)) {
                    h.tagText.setVisibility(View.VISIBLE);
                    h.tagText.setText(placesTag);
                } else {
                    h.tagText.setVisibility(View.GONE);
                }
                h.timeText.setTextColor(mActivity.getResources().getColor(android.R.color.white));
                int tagColor = IconResolver.getInstance().getColor(placesTag);
                h.container.setBackgroundDrawable(getCardBackground(tagColor));
                h.tagIcon.setImageResource(IconResolver.getInstance().getIconDrawable(placesTag));
                // The tap target is set only when address_line exists. A missing lat or lng throws
                // before the address text is set, and the catch leaves the row as bound so far.
                if (messageObject.has("address_line")) {
                    String address = messageObject.getString("address_line");
                    Addresses addresses = new Addresses();
                    addresses.setTag(placesTag);
                    addresses.setLat(messageObject.getString("lat"));
                    addresses.setLng(messageObject.getString("lng"));
                    addresses.setAddress_line(address);
                    addresses.setFull_address_text(address);
                    h.addressText.setText(address);
                    h.itemView.setOnClickListener(new AddressClickListener(addresses));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Card for REST_SELECTION rows. The address prefers displayAddress over address_line. The
        // label tries displayName, tag, apartment_address, street_address and name in that order,
        // and the label is hidden when none of them gives text. No return ends this branch, but
        // the checks after it test other view types, so none of them run for it.
        if (holder.viewType == 410) {
            AddressCardViewHolder cardViewHolder = (AddressCardViewHolder) holder;
            try {
                String messageStr = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(messageStr);
                String address = "";
                if (messageObject.has("displayAddress")) {
                    address = messageObject.getString("displayAddress");
                } else if (TextUtils.isEmpty(address) && messageObject.has("address_line")) {
                    address = messageObject.getString("address_line");
                }
                cardViewHolder.addressText.setText(address);
                cardViewHolder.container.setBackgroundDrawable(getCardBackground(sTaskColor));

                String placesTag = "";
                if (messageObject.has("displayName")) {
                    placesTag = messageObject.getString("displayName");
                } else if (messageObject.has("tag")) {
                    placesTag = messageObject.getString("tag");
                } else if (messageObject.has("apartment_address")) {
                    placesTag = messageObject.getString("apartment_address");
                } else if (messageObject.has("street_address")) {
                    placesTag = messageObject.getString("street_address");
                } else if (messageObject.has("name")) {
                    placesTag = messageObject.getString("name");
                }

                if (!TextUtils.isEmpty(placesTag)) {
                    cardViewHolder.tagText.setVisibility(View.VISIBLE);
                    cardViewHolder.tagText.setText(placesTag);
                } else {
                    cardViewHolder.tagText.setVisibility(View.GONE);
                }

                // A non-empty imgSrc replaces the tag icon with a remote image, and the
                // placeholder shows until it loads.
                if (messageObject.has("imgSrc")) {
                    String imgUrl = messageObject.getString("imgSrc");
                    if (!TextUtils.isEmpty(imgUrl)) {
                        ImageView v = cardViewHolder.tagIcon;
                        new ImageLoadRequest.ImageRequestBuilder(v, imgUrl)
                                .setPlaceholder(R.drawable.chat_image_placeholder).loadWithState();
                    }
                }

                String imageStatus = mCursor.getString(mColumnIndices.get("message_status"));
                if (!TextUtils.isEmpty(imageStatus)) {
                    cardViewHolder.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, sStatusDrawables.get(imageStatus), null);
                    if (imageStatus.equalsIgnoreCase("NOT_SENT")) {
                        cardViewHolder.timeText.setOnClickListener(new RetryClickListener(mCursor.getString(mColumnIndices.get("mid"))));
                    } else {
                        cardViewHolder.timeText.setOnClickListener(null);
                    }
                }

                // lat and lng are required here. Without them the exception skips the click
                // handler, although the address and label are already set.
                Addresses mAddress = new Addresses();
                mAddress.setTag(placesTag);
                mAddress.setLat(messageObject.getString("lat"));
                mAddress.setLng(messageObject.getString("lng"));
                mAddress.setAddress_line(address);
                mAddress.setFull_address_text(address);
                cardViewHolder.addressText.setText(address);

                cardViewHolder.itemView.setOnClickListener(new AddressClickListener(mAddress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Incoming text. The last cursor row gets an eight_dp top margin on its container, and
        // every other row gets none, which also resets margins left over from reuse.
        if (holder.viewType == 201) {
            IncomingTextViewHolder h = (IncomingTextViewHolder) holder;
            if (pos == mCursor.getCount() - 1) {
                View rvContainer = (RelativeLayout) h.senderLayout;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvContainer.getLayoutParams();
                params.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.eight_dp), 0, 0);
                rvContainer.setLayoutParams(params);
            } else {
                View rvContainer = (RelativeLayout) h.senderLayout;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                rvContainer.setLayoutParams(params);
            }
            String message = mCursor.getString(mColumnIndices.get("content"));
            // trailing non-breaking spaces leave room for the time stamp inside the bubble
            Spanned temp;
            if (h.timeText.getText().length() > 8) {
                temp = Html.fromHtml(URLEncoder.encode(message) + " &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;");
            } else {
                temp = Html.fromHtml(URLEncoder.encode(message) + " &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;");
            }

            // Encoding first turns characters such as < and & into %XX escapes, so Html.fromHtml
            // treats them as text. Only the appended &#160; entities become U+00A0 characters. For
            // example, "a<b" becomes "a%3Cb" plus the entities, and after decoding it is "a<b"
            // followed by non-breaking spaces.
            try {
                String target = temp.toString();
                message = URLDecoder.decode(target, "UTF-8");
            } catch (Exception e) {
                CrashlyticsLogger.debugTagged(TAG, "exception occurred");
                e.printStackTrace();
            }
            // If decoding throws, message still holds the raw text, which is shown without the
            // padding spaces.
            h.message.setText(message);
            return;
        }

        // Incoming image. The image view is cleared first, so a reused holder never shows the
        // previous picture while this one loads. An optional text field is shown as a caption. The
        // is_image_uploaded column then decides whether the row opens, downloads or offers a
        // retry.
        if (holder.viewType == 202) {
            final IncomingImageViewHolder h = (IncomingImageViewHolder) holder;
            h.image.setImageDrawable(null);
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);
                final String imageUrl = messageObject.getString("url");
                String imageUploadStatus = mCursor.getString(mColumnIndices.get("is_image_uploaded"));
                h.timeText.setTextColor(mActivity.getResources().getColor(android.R.color.white));

                // True when the file named by the URL's last segment exists in the pictures
                // directory. Only then does a true status wire up the viewer; otherwise the image
                // is downloaded again.
                boolean showDelivered = loadCachedImage(h.image, imageUrl);

                String infoObject = mCursor.getString(mColumnIndices.get("extraData"));
                String imageText = messageObject.optString("text");
                if (!TextUtils.isEmpty(imageText)) {
                    h.imageText.setVisibility(View.VISIBLE);
                    h.imageText.setText(imageText);
                } else {
                    h.imageText.setVisibility(View.GONE);
                }

                // Same progress rule as own images, except that a visible bar also hides the
                // status icon.
                if (mImageUploadSet.containsKey(mid)) {
                    CrashlyticsLogger.debugTagged(TAG, "progress update in VH : " + mImageUploadSet.get(mid).getProgress() + " at position " + pos);
                    if (mImageUploadSet.get(mid).getProgress() == 100) {
                        h.progressBar.setVisibility(View.GONE);
                    } else if (mImageUploadSet.get(mid).getProgress() != -1) {
                        h.progressBar.setVisibility(View.VISIBLE);
                        h.statusIcon.setVisibility(View.GONE);
                        h.progressBar.setProgress(mImageUploadSet.get(mid).getProgress());
                    } else {
                        h.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    h.progressBar.setVisibility(View.GONE);
                }
                CrashlyticsLogger.debugTagged(TAG, "imageUploadStatus : " + imageUploadStatus + " at position " + pos);
                // true with a local file makes the image open the viewer on tap, and true without
                // one downloads it again. progress-download enqueues the download again on each
                // bind. failed shows a retry icon wired to onRetryClicked. Any other value starts
                // a download.
                switch (imageUploadStatus) {
                    case "true":
                        h.statusIcon.setVisibility(View.GONE);
                        if (showDelivered) {
                            // The four-argument listener carries the caption and this row's time
                            // text, and the click sends both with the analytics event.
                            h.image.setOnClickListener(new ImageClickListener(imageUrl, infoObject, imageText, holder.timeText.getText().toString()));
                        } else {
                            downloadImage(imageUrl, mid, "", pos);
                        }
                        break;
                    case "progress-download":
                        h.statusIcon.setVisibility(View.GONE);
                        downloadImage(imageUrl, mid, "", pos);
                        break;
                    case "failed":
                        h.statusIcon.setVisibility(View.VISIBLE);
                        h.progressBar.setVisibility(View.GONE);
                        h.statusIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onRetryClicked(h, imageUrl, mid, pos, view);
                            }
                        });
                        break;
                    default:
                        downloadImage(imageUrl, mid, "", pos);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Map preview for an incoming location. The width is sImageSizePercent of the screen width
        // and the height sMapHeightPercent of the screen height, so a 1080 by 1920 screen gives
        // 723 by 288 pixels. The same numbers size the layout and the map image that is requested.
        if (holder.viewType == 203) {
            AddressViewHolder h = (AddressViewHolder) holder;
            try {
                String messageStr = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(messageStr);
                String address = messageObject.getString("address_line");
                h.addressText.setText(address);
                int width = sImageSizePercent * mDisplaySize.x / 100;
                int height = sMapHeightPercent * mDisplaySize.y / 100;

                RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) h.container.getLayoutParams();
                buttonLayoutParams.width = (width);
                h.container.setLayoutParams(buttonLayoutParams);
                h.mapImage.setMinimumHeight(height);
                h.mapImage.setMinimumWidth(width);

                Addresses addresses = new Addresses();
                // This tag does not last: the AddressClickListener constructor replaces it with
                // Shared Location.
                addresses.setTag("SHARED LOCATION");
                addresses.setLat(messageObject.getString("lat"));
                addresses.setLng(messageObject.getString("lng"));
                addresses.setAddress_line(address);
                addresses.setFull_address_text(address);
                h.itemView.setOnClickListener(new AddressClickListener(addresses));

                // The query part doubles as the cache key, because the local file is named loc_
                // plus this query, the zoom part and .png. %7C is the URL-encoded vertical bar
                // that separates the marker options.
                String imageUrl = "center=" + messageObject.getString("lat") + "," + messageObject.getString("lng")
                        + "&size=" + width
                        + "x" + height
                        + "&markers=size:large%7Ccolor:black%7C" + messageObject.getString("lat") + "," + messageObject.getString("lng");
                String zoom = "&zoom=" + sMapZoom;
                String fileName = "loc_" + imageUrl + zoom + ".png";
                // The full static map URL with its style parameters is requested through
                // ImageLoadRequest only when no cached file exists.
                if (!loadLocalImage(h.mapImage, fileName)) {
                    imageUrl = "https://maps.googleapis.com/maps/api/staticmap?" + imageUrl + "&style=feature:all|color:0x424b5b&style=element:labels|visibility:off&style=feature:road|color:0x424958&style=feature:water|color:00a4ff&style=feature:transit|color:0x666c7b&style=feature:poi.park|color:0x545b6b&style=feature:poi|color:0x666c7b&style=feature:landscape|color:0x545b6b&style=feature:administrative|color:0x545b6b";

                    new ImageLoadRequest.ImageRequestBuilder(h.mapImage, imageUrl)
                            .setPlaceholder(R.drawable.chat_image_placeholder).loadWithState();
                }
                h.addressCard.setMinimumWidth(width);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // SAVE_ADDRESS rows bind nothing beyond the shared fields set above.
        if (holder.viewType == 204) {
            EmptyTextViewHolder h = (EmptyTextViewHolder) holder;
            return;
        }

        // Each entry of data becomes a page of a MerchantCardPagerAdapter that is built fresh on
        // every bind, with eight_dp between pages. Rows without data keep whatever adapter the
        // pager already had.
        if (holder.viewType == 206) {
            MultiOptionViewHolder h = (MultiOptionViewHolder) holder;
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);
                if (messageObject.has("data")) {
                    JSONArray options = messageObject.getJSONArray("data");
                    MerchantCardPagerAdapter pagerAdapter = new MerchantCardPagerAdapter(mActivity, options, null, null, Boolean.FALSE, mid);
                    h.pager.setPageMargin((int) sResources.getDimension(R.dimen.eight_dp));
                    h.pager.setAdapter(pagerAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Task card. The state view's background must be a GradientDrawable, or the cast throws
        // and the catch skips the whole card. The icon comes from the listing's tag, while the
        // title, description, first address and scheduled time come from the content's data
        // object.
        if (holder.viewType == 207) {
            try {
                TaskCardViewHolder taskCardViewHolder = (TaskCardViewHolder) holder;
                ((GradientDrawable) taskCardViewHolder.stateView.getBackground()).setColor(sCardColor);
                holder.senderIcon.setVisibility(View.VISIBLE);
                taskCardViewHolder.senderIcon.setImageDrawable(StatusIconProvider.getInstance().getTaskTypeIcon(mOrderListing.getTag()));
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);
                if (messageObject.has("data")) {
                    JSONObject object = messageObject.getJSONObject("data");
                    if (object != null) {
                        if (object.has("title")) {
                            taskCardViewHolder.titleText.setText(object.getString("title"));
                        }
                        if (!object.has("desc")) {
                            taskCardViewHolder.descriptionText.setVisibility(View.GONE);
                        } else {
                            taskCardViewHolder.descriptionText.setVisibility(View.VISIBLE);
                            taskCardViewHolder.descriptionText.setText(object.getString("desc"));
                        }
                        // Only the first address is shown. If it has both address_tag and
                        // address_id and a saved address with that id exists in AddressContract,
                        // the upper-cased tag is shown. Otherwise address_line is shown when
                        // present.
                        if (object.has("addresses")) {
                            JSONArray addresses = object.getJSONArray("addresses");
                            if (addresses != null && addresses.length() > 0) {
                                JSONObject address = addresses.getJSONObject(0);
                                boolean withAddedId = false;
                                if (address.has("address_tag") && address.has("address_id")) {
                                    String addressId = address.getString("address_id");
                                    String tag = address.getString("address_tag");
                                    // The id is passed as a selection argument, and the cursor is
                                    // closed once the check is done.
                                    Cursor addressCursor = mActivity.getContentResolver().query(AddressContract.CONTENT_URI, new String[]{"address_line"},
                                            "address_id like ?", new String[]{addressId}, null);
                                    if (addressCursor != null && addressCursor.moveToFirst()) {
                                        taskCardViewHolder.addressText.setText(tag.toUpperCase());
                                        CrashlyticsLogger.verboseTagged(TAG, "count for location id : " + addressId + " , is : " + addressCursor.getCount());
                                        withAddedId = true;
                                    }
                                    if (addressCursor != null) {
                                        addressCursor.close();
                                    }
                                }
                                if (!withAddedId && address.has("address_line")) {
                                    taskCardViewHolder.addressText.setText(address.getString("address_line"));
                                }
                            }
                        } else {
                            taskCardViewHolder.addressText.setVisibility(View.GONE);
                        }

                        // execution_time is epoch milliseconds in a string, and the server offset
                        // is subtracted before formatting. The date reads like "5 MAR". The time
                        // uses a 12-hour clock where hour 0 prints as 12, so 00:30 becomes "12:30
                        // AM" and 13:05 becomes "1:05 PM". A non-numeric value throws, and the
                        // catch ends the bind.
                        if (object.has("execution_time")) {
                            String scheduleTime = object.getString("execution_time");
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(Long.parseLong(scheduleTime) - CalteriaUtils.getServerTimeOffset());
                            String scheduleText = cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US).toUpperCase();
                            taskCardViewHolder.dateText.setText(scheduleText);
                            String p = String.format("%d:%02d", (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)), cal.get(Calendar.MINUTE));
                            p = p + (cal.get(Calendar.HOUR_OF_DAY) > 11 ? " PM" : " AM");
                            taskCardViewHolder.timeOfDayText.setText(p);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Status-style rows for three cursor types. LIST_VIEW shows the raw content with no icon,
        // and LIST_JSON_VIEW shows the sender's name before the text. Any other type parses the
        // content as JSON. Participant add or remove events become a sentence built from
        // mParticipants, and plain status objects show long_status with a short_status icon.
        if (holder.viewType == 301) {
            try {
                StatusViewHolder h = (StatusViewHolder) holder;
                String type = mCursor.getString(mCursor.getColumnIndex("type"));
                if (type.equalsIgnoreCase("LIST_VIEW")) {
                    String json = mCursor.getString(mColumnIndices.get("content"));
                    h.statusText.setText(json);
                    h.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else if (!type.equalsIgnoreCase("LIST_JSON_VIEW")) {
                    String json = mCursor.getString(mColumnIndices.get("content"));
                    JSONObject messageObject = new JSONObject(json);
                    if (messageObject.has("type")) {
                        String text = "";
                        if (messageObject.getString("type").equalsIgnoreCase("ADD_PARTICIPANT")) {
                            text = ParticipantUtils.buildAddedMessage(messageObject.getString("sender_phone"), messageObject.getJSONArray("participants"), mParticipants);
                        } else if (messageObject.getString("type").equalsIgnoreCase("REMOVE_PARTICIPANT")) {
                            text = ParticipantUtils.buildRemovedMessage(messageObject.getString("sender_phone"), messageObject.getString("removed_phone"), mParticipants);
                        }
                        h.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        h.statusText.setText(text);
                    } else {
                        if (messageObject.has("long_status")) {
                            h.statusText.setText(messageObject.getString("long_status"));
                        }
                        if (messageObject.has("short_status")) {
                            h.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, StatusIconProvider.getInstance().getStatusIcon(messageObject.getString("short_status")), null);
                        }
                    }
                } else {
                    h.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    try {
                        String message = mCursor.getString(mColumnIndices.get("content"));
                        JSONObject object = new JSONObject(message);
                        String userName = "";
                        String participantNum = "";
                        // Name order: an empty phone gives no name, and a phone equal to the fixed
                        // string on the next check gives the chat_support_name resource. A
                        // participant with a name gives that name, and anything else shows the
                        // phone itself.
                        if (object.has("phone")) {
                            String userNumber = object.getString("phone");
                            if (TextUtils.isEmpty(userNumber)) {
                                userName = "";
                            } else if (userNumber.equalsIgnoreCase("0000000000")) {
                                userName = mActivity.getResources().getString(R.string.chat_support_name);
                            } else if (mParticipants.get(userNumber) != null && mParticipants.get(userNumber).getName() != null) {
                                userName = mParticipants.get(userNumber).getName();
                            } else {
                                userName = userNumber;
                            }
                            participantNum = userNumber;
                        }
                        String messageString = "";
                        if (object.has("text")) {
                            messageString = object.getString("text");
                        }

                        CrashlyticsLogger.debugTagged(TAG, "list edited message parts are phone " + participantNum + " message is " + messageString + " sender name is " + userName);

                        // The line is written only when both the name and the text are non-empty;
                        // otherwise the text view keeps what it had.
                        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(messageString)) {
                            h.statusText.setText(userName + " " + messageString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // messageTime was read near the top of bindMessage for this row, so it is
                // unaffected by later cursor reads.
                h.timeOfDayText.setText(CalteriaUtils.formatMessageTime(messageTime));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Participant events from EVENT_STATUS rows, whose content must hold a sender object with
        // a phone. ADD_PARTICIPANT lists the added phones. REMOVE_PARTICIPANT and LEFT_PARTICIPANT
        // both use the removed-message builder with the receiver's phone. Without a sender nothing
        // is set, not even the time.
        if (holder.viewType == 302) {
            try {
                StatusViewHolder h = (StatusViewHolder) holder;
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);
                if (messageObject.has("sender")) {
                    String phone = messageObject.getJSONObject("sender").getString("phone");
                    if (messageObject.has("type")) {
                        String operationType = messageObject.getString("type");
                        String text = "";
                        if ("ADD_PARTICIPANT".equalsIgnoreCase(operationType)) {
                            text = ParticipantUtils.buildAddedMessage(phone, messageObject.getJSONArray("participants"), mParticipants);
                        } else if ("REMOVE_PARTICIPANT".equalsIgnoreCase(operationType)) {
                            text = ParticipantUtils.buildRemovedMessage(phone, messageObject.getJSONObject("receiver").getString("phone"), mParticipants);
                        } else if ("LEFT_PARTICIPANT".equalsIgnoreCase(operationType)) {
                            text = ParticipantUtils.buildRemovedMessage(phone, messageObject.getJSONObject("receiver").getString("phone"), mParticipants);
                        }
                        h.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        h.statusText.setText(text);
                    }
                    h.timeOfDayText.setText(CalteriaUtils.formatMessageTime(messageTime));
                }
            } catch (Exception e) {
                CrashlyticsLogger.Companion.errorTagged(TAG, "TYPE_PARTICIPANT_STATUS", e);
            }
        }

        // Pricing card that asks for confirmation. The holder keeps mid, the message_id column and
        // the parsed JSON, because the OK tap sends them through confirmPricing and writes the
        // updated JSON back under mid.
        if (holder.viewType == 402) {
            ConfirmPricingViewHolder cardViewHolder = (ConfirmPricingViewHolder) holder;
            cardViewHolder.mid = mid;
            cardViewHolder.messageKey = mCursor.getString(mColumnIndices.get("message_id"));
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);

                cardViewHolder.cardJson = messageObject;

                // When getConfirmation is present and false, the confirmed layout shows; when it
                // is true or absent, the prompt shows with its checkbox pre-checked. For example,
                // {"getConfirmation": false} gives the confirmed layout, which is what
                // confirmPricing stores after a successful reply.
                boolean showConfirmation = messageObject.has("getConfirmation") ? !messageObject.getBoolean("getConfirmation") : false;

                // confirmationMessage is required. Without it the exception skips the layouts and
                // the pricing rows.
                String ok = messageObject.getString("confirmationMessage");
                cardViewHolder.confirmationText.setText(ok);

                if (showConfirmation) {
                    cardViewHolder.confirmationLayout.setVisibility(View.GONE);
                    cardViewHolder.confirmedLayout.setVisibility(View.VISIBLE);
                } else {
                    cardViewHolder.confirmationLayout.setVisibility(View.VISIBLE);
                    cardViewHolder.confirmedLayout.setVisibility(View.GONE);
                    cardViewHolder.checkBox.setChecked(true);
                }

                if (messageObject.has("data")) {
                    if (messageObject.has("title")) {
                        cardViewHolder.titleText.setText(messageObject.getString("title"));
                    }
                    // Rows are rebuilt on each bind, and every row but the last keeps its divider,
                    // so three items give dividers under the first two.
                    JSONArray pricingData = messageObject.getJSONArray("data");
                    if (!TextUtils.isEmpty(pricingData.toString())) {
                        ArrayList<PricingInfo> items = CalteriaUtils.parsePricingInfo(pricingData.toString());
                        if (items != null && items.size() > 0) {
                            cardViewHolder.pricingLayout.removeAllViews();
                            for (int j = 0; j < items.size(); j++) {
                                View rowPricingInfo = mActivity.getLayoutInflater()
                                        .inflate(R.layout.chat_pricing_row, cardViewHolder.pricingLayout, false);
                                cardViewHolder.pricingLayout.addView(rowPricingInfo);

                                if (j == items.size() - 1) {
                                    rowPricingInfo.findViewById(R.id.divider).setVisibility(View.GONE);
                                } else {
                                    rowPricingInfo.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                                }

                                TextView tvLeft = (TextView) rowPricingInfo.findViewById(R.id.text1);
                                TextView tvRight2 = (TextView) rowPricingInfo.findViewById(R.id.text2);
                                TextView tvRight = (TextView) rowPricingInfo.findViewById(R.id.price);
                                tvLeft.setText(items.get(j).getText1());
                                tvRight2.setText(items.get(j).getText2());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CrashlyticsLogger.debugTagged(TAG, "card type pricing info exception");
                e.printStackTrace();
            }
        }

        // Same pricing rows as the confirmation card, but with the total-row layout, no divider on
        // any row and no confirmation state.
        if (holder.viewType == 407) {
            PricingViewHolder cardViewHolder = (PricingViewHolder) holder;
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);

                if (messageObject.has("data")) {
                    if (messageObject.has("title")) {
                        cardViewHolder.titleText.setText(messageObject.getString("title"));
                    }

                    JSONArray pricingData = messageObject.getJSONArray("data");
                    if (!TextUtils.isEmpty(pricingData.toString())) {
                        ArrayList<PricingInfo> items = CalteriaUtils.parsePricingInfo(pricingData.toString());
                        if (items != null && items.size() > 0) {
                            cardViewHolder.pricingLayout.removeAllViews();
                            for (int j = 0; j < items.size(); j++) {
                                View rowPricingInfo = mActivity.getLayoutInflater()
                                        .inflate(R.layout.chat_pricing_total_row, cardViewHolder.pricingLayout, false);
                                cardViewHolder.pricingLayout.addView(rowPricingInfo);

                                rowPricingInfo.findViewById(R.id.divider).setVisibility(View.GONE);

                                TextView tvLeft = (TextView) rowPricingInfo.findViewById(R.id.text1);
                                TextView tvRight2 = (TextView) rowPricingInfo.findViewById(R.id.text2);
                                TextView tvRight = (TextView) rowPricingInfo.findViewById(R.id.price);
                                tvLeft.setText(items.get(j).getText1());
                                tvRight2.setText(items.get(j).getText2());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CrashlyticsLogger.debugTagged(TAG, "card type pricing info exception");
                e.printStackTrace();
            }
        }

        // Date marker inside the list. A hidden marker is set to GONE with zero height so it takes
        // no space. A shown marker gets back the height its layout had when the holder was
        // created.
        if (holder.viewType == 404) {
            MarkerViewHolder markerViewHolder = (MarkerViewHolder) holder;
            CrashlyticsLogger.debugTagged(TAG, "need to show Marker " + shouldShowMarker(mid));
            if (!shouldShowMarker(mid)) {
                CrashlyticsLogger.debugTagged(TAG, "hiding marker for " + mid);
                markerViewHolder.dateContainer.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) markerViewHolder.dateContainer.getLayoutParams();
                params.height = 0;
                markerViewHolder.dateContainer.setLayoutParams(params);
            } else {
                CrashlyticsLogger.debugTagged(TAG, "showing marker for  " + mid);
                markerViewHolder.dateContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams shownParams = markerViewHolder.dateContainer.getLayoutParams();
                shownParams.height = markerViewHolder.dateContainerHeight;
                markerViewHolder.dateContainer.setLayoutParams(shownParams);
                long timestamp;
                // For the first row there is no earlier row, so 0 is passed to getDayAndDate.
                if (pos - 1 >= 0 && pos - 1 < mCursor.getCount()) {
                    // The cursor steps back one row to read its ui_timestamp and then returns to
                    // pos.
                    mCursor.moveToPosition(pos - 1);
                    timestamp = mCursor.getLong(mColumnIndices.get("ui_timestamp"));
                    mCursor.moveToPosition(pos);
                } else {
                    timestamp = 0L;
                }
                // The label is formatted from the previous row's time, so the marker shows the
                // date of the message just before it in cursor order.
                String date = CalteriaUtils.getDayAndDate(timestamp);
                CrashlyticsLogger.debugTagged(TAG, "date is " + date);
                markerViewHolder.dateText.setText(date);
            }
        }

        // Marker on the last cursor row. Its chevron takes sCardColor, and a tap on the row calls
        // the fragment's reloadAndScroll.
        if (holder.viewType == 405) {
            LastMarkerViewHolder markerViewHolder = (LastMarkerViewHolder) holder;
            GradientDrawable np = (GradientDrawable) markerViewHolder.unreadChevron.getBackground();
            np.setColor(sCardColor);
        }

        // Fallback for unknown types and for positions past the cursor; the pad is collapsed to
        // zero height so the row takes no space.
        if (holder.viewType == 403) {
            EmptyViewHolder markerViewHolder = (EmptyViewHolder) holder;
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) markerViewHolder.pad.getLayoutParams();
            params.height = 0;
            markerViewHolder.pad.setLayoutParams(params);
        }

        // Title and body are each hidden when missing or empty, so a reused holder does not show
        // old text.
        if (holder.viewType == 408) {
            AutoCancelledViewHolder cardViewHolder = (AutoCancelledViewHolder) holder;
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                JSONObject messageObject = new JSONObject(json);

                String title = "";
                String text = "";

                if (messageObject.has("title")) {
                    title = messageObject.getString("title");
                }
                if (messageObject.has("text")) {
                    text = messageObject.getString("text");
                }
                if (!TextUtils.isEmpty(title)) {
                    cardViewHolder.titleText.setVisibility(View.VISIBLE);
                    cardViewHolder.titleText.setText(title);
                } else {
                    cardViewHolder.titleText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(text)) {
                    cardViewHolder.bodyText.setVisibility(View.VISIBLE);
                    cardViewHolder.bodyText.setText(text);
                } else {
                    cardViewHolder.bodyText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Rows whose type is an empty string. The content must parse as a JSON object.
        // parseTaskListItems then gets its re-serialized form, and each item becomes a name and
        // quantity row, rebuilt on every bind.
        if (holder.viewType == 411) {
            ListViewHolder h = (ListViewHolder) holder;
            try {
                String json = mCursor.getString(mColumnIndices.get("content"));
                String jsonString = new JSONObject(json).toString();
                if (!TextUtils.isEmpty(jsonString)) {
                    h.itemsLayout.removeAllViews();
                    ArrayList<TaskListItem> listItems = CalteriaUtils.parseTaskListItems(jsonString);
                    if (listItems != null && listItems.size() > 0) {
                        for (TaskListItem item : listItems) {
                            View rowItemPL = LayoutInflater.from(mActivity).inflate(R.layout.chat_attachment_product_item, h.itemsLayout, false);
                            ((TextView) rowItemPL.findViewById(R.id.item_name)).setText(item.getProduct());
                            ((TextView) rowItemPL.findViewById(R.id.quantity_text_view)).setText(item.getQuantity());
                            h.itemsLayout.addView(rowItemPL);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // CUSTOM_UPDATE rows hand their content, extra data and formatted time to a new
        // ChatCardBuilder, which fills the holder.
        if (holder.viewType == 506) {
            CustomUpdateViewHolder customViewHolder = (CustomUpdateViewHolder) holder;
            String customNotifyString = mCursor.getString(mColumnIndices.get("content"));
            String extraData = mCursor.getString(mColumnIndices.get("extraData"));
            new ChatCardBuilder().initialize(mActivity, mUser, mActivity.getLayoutInflater(),
                    customViewHolder, customNotifyString, extraData, CalteriaUtils.formatMessageTime(messageTime));
        }
    }

    /**
     * Inflates one layout per view type. Every value that getItemViewType can return has a branch
     * here, so the final null is reached only for other values. The two image types size their
     * content box to a square before the holder is built.
     */
    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_user_text, parent, false);
            return new TextMessageViewHolder(v, viewType);
        }
        if (viewType == 102) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_user_image, parent, false);
            View rlContainer = (RelativeLayout) v.findViewById(R.id.message_content_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            // The square's side is sImageSizePercent of the screen width, 723 pixels on a
            // 1080-pixel screen, and own images are pinned to the right edge.
            params.width = sImageSizePercent * mDisplaySize.x / 100;
            params.height = sImageSizePercent * mDisplaySize.x / 100;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlContainer.setLayoutParams(params);
            return new ImageViewHolder(v, viewType);
        }
        if (viewType == 103) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_user_location, parent, false);
            return new LocationViewHolder(v, viewType);
        }
        if (viewType == 201) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_operator_text, parent, false);
            return new IncomingTextViewHolder(v, viewType);
        }
        if (viewType == 202) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_operator_image, parent, false);
            View rlContainer = (RelativeLayout) v.findViewById(R.id.message_content_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            // Same square as own images, without the right-edge rule.
            params.width = sImageSizePercent * mDisplaySize.x / 100;
            params.height = sImageSizePercent * mDisplaySize.x / 100;
            rlContainer.setLayoutParams(params);
            return new IncomingImageViewHolder(v, viewType);
        }
        if (viewType == 203) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_operator_location, parent, false);
            return new AddressViewHolder(v, viewType);
        }
        if (viewType == 204) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_empty_text, parent, false);
            return new EmptyTextViewHolder(v, viewType);
        }
        if (viewType == 206) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_multiple_options, parent, false);
            return new MultiOptionViewHolder(v, viewType);
        }
        if (viewType == 207) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_task_card, parent, false);
            return new TaskCardViewHolder(v, viewType);
        }
        if (viewType == 301) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_task_status, parent, false);
            return new StatusViewHolder(v, viewType);
        }
        if (viewType == 302) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_task_status, parent, false);
            return new StatusViewHolder(v, viewType);
        }
        if (viewType == 402) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_confirm_pricing, parent, false);
            return new ConfirmPricingViewHolder(v, viewType);
        }
        if (viewType == 404) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_date_marker, parent, false);
            return new MarkerViewHolder(v, viewType);
        }
        if (viewType == 405) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_last_marker, parent, false);
            return new LastMarkerViewHolder(v, viewType);
        }
        if (viewType == 403) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_empty, parent, false);
            return new EmptyViewHolder(v, viewType);
        }
        if (viewType == 407) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_pricing, parent, false);
            return new PricingViewHolder(v, viewType);
        }
        if (viewType == 408) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_auto_cancelled, parent, false);
            return new AutoCancelledViewHolder(v, viewType);
        }
        if (viewType == 410) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_address_card, parent, false);
            return new AddressCardViewHolder(v, viewType);
        }
        if (viewType == 411) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.chat_row_item_list, parent, false);
            return new ListViewHolder(v, viewType);
        }
        if (viewType == 506) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_custom_update, parent, false);
            return new CustomUpdateViewHolder(v, viewType);
        }
        return null;
    }

    /**
     * Creates or refreshes the transfer mapping for an image message. Own images (type 102) get
     * both an upload and a download receiver. Any other type gets only a download receiver and is
     * stored as 202, so uploadImage does nothing for it. New entries start at progress -1. For an
     * existing entry only the row position changes, and its receivers and progress stay as they
     * were.
     */
    public void registerImage(String mid, int mPosition, int type) {
        if (!mImageUploadSet.containsKey(mid)) {
            ImageMapping imageMapping;
            if (type == 102) {
                imageMapping = new ImageMapping(createUploadReceiver(), createDownloadReceiver(), mPosition, 102, -1);
            } else {
                imageMapping = new ImageMapping(null, createDownloadReceiver(), mPosition, 202, -1);
            }
            mImageUploadSet.put(mid, imageMapping);
        } else {
            ImageMapping imageMapping = mImageUploadSet.get(mid);
            if (imageMapping != null) {
                imageMapping.setRowPosition(mPosition);
                mImageUploadSet.put(mid, imageMapping);
            }
        }
    }

    /**
     * Starts ChatNotificationService to send every pending row of this conversation that matches
     * selection, but only when the cursor has at least one row. The cursor is only checked here;
     * the caller still closes it.
     */
    private void resendMessages(Cursor cursor, String selection) {
        if (cursor != null && cursor.getCount() > 0) {
            Intent notificationIntent = new Intent(mActivity, ChatNotificationService.class);
            notificationIntent.putExtra("KEY_ID_TO_REMOVE", mConvId);
            notificationIntent.putExtra(ChatNotificationService.EXTRA_PENDING_MESSAGE_SELECTION, selection);
            notificationIntent.putExtra(ChatNotificationService.ACTION_SEND_ALL_PENDING, true);
            ChatNotificationService.startServiceWith(notificationIntent);
        }
    }

    private void replaceCharacter(StringBuilder sb, String targetCharacter, String withCharacter) {
        int index;

        do {
            index = sb.indexOf(targetCharacter);
            if (index != -1) {
                sb.replace(index, index + 1, withCharacter);
            }
        } while (index > -1);
    }

    /**
     * Swaps the cursor and records the index of each column by name. Entries are only added or
     * overwritten, never removed, so names from an earlier cursor stay in the map. A null cursor
     * keeps the old map and makes getItemCount return 0. The list redraws only after the caller
     * notifies the adapter.
     */
    public void setCursor(Cursor cursor) {
        mCursor = cursor;
        if (cursor != null) {
            for (int i = 0; i < mCursor.getColumnCount(); i++) {
                mColumnIndices.put(mCursor.getColumnName(i), i);
            }
        }
    }

    /**
     * Binds an own text row. position here is the cursor row, not the adapter position. The last
     * row gets an eight_dp top margin, and the bubble gets the task-color background. The text
     * gets trailing non-breaking spaces so the time fits inside the bubble, and the time label
     * gets the status icon and retry handler.
     */
    private void bindTextMessage(int position, TextMessageViewHolder h, String message) {
        if (position == mCursor.getCount() - 1) {
            View rvContainer = (RelativeLayout) h.senderLayout;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvContainer.getLayoutParams();
            params.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.eight_dp), 0, 0);
            rvContainer.setLayoutParams(params);
        } else {
            View rvContainer = (RelativeLayout) h.senderLayout;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvContainer.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            rvContainer.setLayoutParams(params);
        }
        Drawable drawable = getBubbleBackground(true);
        h.message.setBackgroundDrawable(drawable);
        // trailing non-breaking spaces leave room for the time stamp inside the bubble
        Spanned temp;
        // The time text was set near the top of bindMessage, so its length here is this row's
        // time. More than 8 characters gets the longer run of spaces.
        if (h.timeText.getText().length() > 8) {
            temp = Html.fromHtml(URLEncoder.encode(message) + " &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160");
        } else {
            temp = Html.fromHtml(URLEncoder.encode(message) + " &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160");
        }

        // URLEncoder turns spaces into + and URLDecoder turns them back, so the text comes out as
        // typed, followed by the padding. If decoding throws, the raw message is shown without the
        // padding.
        try {
            String target = temp.toString();
            message = URLDecoder.decode(target, "UTF-8");
        } catch (Exception e) {
            CrashlyticsLogger.debugTagged(TAG, "exception occured");
            e.printStackTrace();
        }
        h.message.setText(message);
        int padTop = (int) sResources.getDimension(R.dimen.eight_dp);
        int padRight = (int) sResources.getDimension(R.dimen.thirty_dp);
        // Set after the sender look-ahead, so these paddings replace the smaller ones that
        // hideSenderInfo gives grouped rows.
        h.message.setPadding(padTop, padTop, padRight, padTop);

        String mMessageStatus = mCursor.getString(mColumnIndices.get("message_status"));
        if (!TextUtils.isEmpty(mMessageStatus)) {
            h.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, sStatusDrawables.get(mMessageStatus), null);
            if (mMessageStatus.equalsIgnoreCase("NOT_SENT")) {
                h.timeText.setOnClickListener(new RetryClickListener(mCursor.getString(mColumnIndices.get("mid"))));
            } else {
                h.timeText.setOnClickListener(null);
            }
        }
    }

    /**
     * Offers to resend this message, and also all pending messages when other pending rows exist.
     * The second option is left out only when the single pending row is this message, so that case
     * gives one option, while three pending rows give a second option showing 3. The pending
     * cursor is closed after a choice or on cancel.
     */
    private void showResendDialog(final String mid) {
        ArrayList<String> items = new ArrayList<String>();
        items.add(mActivity.getResources().getString(R.string.chat_resend_message));
        final Cursor pendingMessages = getPendingMessages();
        if (pendingMessages != null && pendingMessages.getCount() > 0) {
            if (pendingMessages.getCount() == 1) {
                pendingMessages.moveToFirst();
                if (!mid.equals(pendingMessages.getString(pendingMessages.getColumnIndex("mid")))) {
                    items.add(String.format(mActivity.getResources().getString(R.string.chat_resend_pending), Integer.valueOf(pendingMessages.getCount())));
                    CrashlyticsLogger.debugTagged(TAG, "pending messages found and count is " + pendingMessages.getCount());
                }
            } else {
                items.add(String.format(mActivity.getResources().getString(R.string.chat_resend_pending), Integer.valueOf(pendingMessages.getCount())));
                CrashlyticsLogger.debugTagged(TAG, "pending messages found and count is " + pendingMessages.getCount());
            }
        }
        String[] iArray = items.toArray(new String[items.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.chat_option_item, iArray);
        new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle)
                .setTitle("")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            // Option 0 resends only this message id from the resend table. Single
                            // quotes in the id are doubled so it stays inside the quoted literal.
                            String selection = "mid like '" + escapeSql(mid) + "'";
                            Cursor cursor = mActivity.getContentResolver()
                                    .query(ResendContract.CONTENT_URI, null, selection, null, null);
                            resendMessages(cursor, selection);
                            if (cursor != null) {
                                cursor.close();
                            }
                        } else {
                            // The other option resends every row of this conversation at or after
                            // the resend cutoff, reusing the cursor opened when the dialog was
                            // built.
                            String selection2 = "conv_id like '" + escapeSql(mConvId) + "' and timestamp  >= '" + CalteriaUtils.getResendCutoffTimestamp() + "'";
                            resendMessages(pendingMessages, selection2);
                        }
                        if (pendingMessages != null) {
                            pendingMessages.close();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (pendingMessages != null) {
                            pendingMessages.close();
                        }
                    }
                }).create().show();
    }

    /**
     * Decides whether the current row's header shows by looking one row ahead. For a groupable
     * type, the next row's type and sender_id are stored on the holder. If the next sender
     * matches, ignoring case, and the next type is TEXT, IMAGE, LOCATION, CUSTOM_UPDATE or
     * REST_SELECTION, the header is hidden so the next message carries it. Non-groupable rows
     * always show it. The cursor must end on position, because bindMessage keeps reading this row.
     */
    private void bindSenderById(ChatViewHolder holder, int position, String senderName) {
        int nextPosition = position + 1;
        String senderId = mCursor.getString(mCursor.getColumnIndex("sender_id"));
        if (isGroupableType(mCursor.getString(mColumnIndices.get("type")))) {
            // On the last row there is no next row, so nextType and nextSenderId keep whatever
            // values the holder already has.
            if (nextPosition < mCursor.getCount()) {
                mCursor.moveToPosition(nextPosition);
                holder.nextType = mCursor.getString(mColumnIndices.get("type"));
                holder.nextSenderId = mCursor.getString(mCursor.getColumnIndex("sender_id"));
                mCursor.moveToPosition(position);
            }
            if (!TextUtils.isEmpty(holder.nextSenderId)) {
                if (holder.nextSenderId.equalsIgnoreCase(senderId)
                        && StringUtils.equalsAnyIgnoreCase(holder.nextType, "TEXT", "IMAGE", "LOCATION", "CUSTOM_UPDATE", "REST_SELECTION")) {
                    holder.hideSenderInfo();
                } else {
                    holder.showSenderInfo(senderId, true, senderName);
                }
            }
        } else {
            holder.showSenderInfo(senderId, true, senderName);
        }
    }

    /**
     * Same look-ahead keyed on phone. When the next row has no phone, the decision falls back to
     * bindSenderById. For example, two TEXT rows from one phone hide the first row's header, but
     * if the second row is STATUS the first one shows it.
     */
    private void bindSenderByPhone(ChatViewHolder holder, int position, String senderName) {
        int nextPosition = position + 1;
        String senderPhone = mCursor.getString(mCursor.getColumnIndex("phone"));
        if (isGroupableType(mCursor.getString(mColumnIndices.get("type")))) {
            if (nextPosition < mCursor.getCount()) {
                mCursor.moveToPosition(nextPosition);
                holder.nextType = mCursor.getString(mColumnIndices.get("type"));
                holder.nextSenderId = mCursor.getString(mCursor.getColumnIndex("phone"));
                mCursor.moveToPosition(position);
            }
            if (!TextUtils.isEmpty(holder.nextSenderId)) {
                if (holder.nextSenderId.equalsIgnoreCase(senderPhone)
                        && StringUtils.equalsAnyIgnoreCase(holder.nextType, "TEXT", "IMAGE", "LOCATION", "CUSTOM_UPDATE", "REST_SELECTION")) {
                    holder.hideSenderInfo();
                } else {
                    holder.showSenderInfo(senderPhone, false, senderName);
                }
            } else {
                bindSenderById(holder, position, senderName);
            }
        } else {
            holder.showSenderInfo(senderPhone, false, senderName);
        }
    }

    /**
     * Writes an image status for messageId into the chat provider for this conversation. With
     * updateDirectly it runs a plain update. Otherwise it calls the provider's update_chat_row
     * method with the values, selection and conv_id in a Bundle, then requeries mCursor so the
     * next bind sees the new status. Only the download receiver's completion and failure results
     * use the call form.
     */
    private void writeImageStatus(String status, String messageId, boolean updateDirectly) {
        ContentValues values = ChatContract.imageStatusValues(status);
        String selection = "mid = '" + escapeSql(messageId) + "'";
        Uri uri = Uri.withAppendedPath(ChatContract.CONTENT_URI, mConvId);
        if (updateDirectly) {
            mActivity.getContentResolver().update(uri, values, selection, null);
        } else {
            Bundle extras = new Bundle();
            extras.putParcelable("values", values);
            extras.putString("selection", selection);
            extras.putString("conv_id", mConvId);
            mActivity.getContentResolver().call(uri, "update_chat_row", null, extras);
            mCursor.requery();
        }
    }

    /**
     * Replaces the content column of one message; the upload receiver uses it to store the JSON
     * that carries the uploaded URL.
     */
    private void updateMessageContent(String messageId, String content) {
        ContentValues values = ChatContract.contentValues(content);
        Uri uri = Uri.withAppendedPath(ChatContract.CONTENT_URI, mConvId);
        mActivity.getContentResolver().update(uri, values, "mid = '" + escapeSql(messageId) + "'", null);
    }

    /**
     * Doubles single quotes so the value stays inside a quoted SQL literal, so a'b becomes a''b.
     * Null stays null, and string concatenation then turns it into the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reloads the participants of mTaskId into a new map. The old map is cleared first, so
     * anything still holding it sees it empty.
     */
    public void refreshParticipants() {
        if (mParticipants != null) {
            mParticipants.clear();
        }
        mParticipants = ParticipantUtils.loadParticipantsForTask(mTaskId);
    }

    /**
     * Sends the user's choice for a confirmation card. show_pricing_again is the inverse of the
     * checkbox, so the default checked state sends false. On a reply with code 200 the card
     * switches to its confirmed layout. If the card JSON had getConfirmation, it is stored as
     * false under messageId so later binds keep the confirmed look. Network failures, unsuccessful
     * replies and empty bodies show an error toast, while a body with another code changes
     * nothing.
     */
    private void confirmPricing(boolean shouldShowPricingInfo, final JSONObject jsonObjectCard, final ConfirmPricingViewHolder holder, final String messageId) {
        ConfirmLogisticsPricingReq request = new ConfirmLogisticsPricingReq();
        request.setShow_pricing_again(!shouldShowPricingInfo);
        request.setConvId(mConvId);
        request.setMessageKey(holder.messageKey);
        API.getInstanceWithContext(mActivity).getUserApi().confirmLogisticsPricing(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                CalteriaUtils.showToast(mActivity, "Something went bad. Please try again! If the problem persists please contact support team at support@shop.example");
                CrashlyticsLogger.debugTagged(TAG, "retrofit error: " + t);
            }

            // Retrofit delivers these callbacks on the main thread on Android, so the holder's
            // views are changed directly here.
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    BaseResponse userResponse = (BaseResponse) response.body();
                    if (userResponse != null) {
                        if (userResponse.getCode().equalsIgnoreCase("200")) {
                            holder.confirmationLayout.setVisibility(View.GONE);
                            holder.confirmedLayout.setVisibility(View.VISIBLE);
                            try {
                                if (jsonObjectCard.has("getConfirmation")) {
                                    jsonObjectCard.put("getConfirmation", false);
                                }
                                Uri uri = Uri.withAppendedPath(ChatContract.CONTENT_URI, mConvId);
                                ContentValues values = ChatContract.contentValues(jsonObjectCard.toString());
                                mActivity.getContentResolver().update(uri, values, "mid = '" + escapeSql(messageId) + "'", null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        CalteriaUtils.showToast(mActivity, "Something went bad. Please try again! If the problem persists please contact support team at support@shop.example");
                        CrashlyticsLogger.debugTagged(TAG, "retrofit error: no body");
                    }
                } else {
                    CalteriaUtils.showToast(mActivity, "Something went bad. Please try again! If the problem persists please contact support team at support@shop.example");
                    CrashlyticsLogger.debugTagged(TAG, "retrofit error: error body");
                }
            }
        });
    }

    /**
     * Enqueues an upload only when the mapping for messageId has an upload receiver, which
     * registerImage gives to own images only. The scheduler gets the file path, the chat image
     * context, the timestamp, type and original content, and the row position recorded in the
     * mapping.
     */
    public void uploadImage(File file, String messageId, String content, String timestamp, String type, int rowPosition) {
        if (mImageUploadSet.containsKey(messageId)) {
            ImageMapping val = mImageUploadSet.get(messageId);
            if (val != null && val.getUploadResultReceiver() != null) {
                ImageWorkScheduler.INSTANCE.enqueueUpload(file.getAbsolutePath(), messageId, ImageContext.CONTEXT_CHAT_IMAGE.getValue(),
                        val.getUploadResultReceiver(), timestamp, type, content, val.getRowPosition());
            }
        }
    }

    /**
     * Cursor rows plus one when the fragment's showTrackingAwb flag is set. A null cursor gives 0
     * even with the flag set. bindMessage and getItemViewType shift positions whenever this count
     * is larger than the cursor's.
     */
    @Override
    public int getItemCount() {
        int count = taskChatFragment.showTrackingAwb ? 1 : 0;
        if (mCursor == null) {
            return 0;
        }
        return count + mCursor.getCount();
    }

    @Override
    public int getItemViewType(int i) {
        // The position is mapped to a cursor row the same way as in bindMessage. A row that does
        // not exist fails the move and falls through to 403. For example, with a 5-row cursor and
        // the tracking row counted, position 5 reads row 4.
        int row = ((getItemCount() > mCursor.getCount()) && (i != 0)) ? i - 1 : i;
        if (mCursor.moveToPosition(row)) {
            String sSenderId = mCursor.getString(mCursor.getColumnIndex("sender_id"));
            String sType = mCursor.getString(mCursor.getColumnIndex("type"));
            // TEXT, IMAGE and LOCATION split by sender. A sender_id equal to the current user id,
            // ignoring case, gives the own type (101, 102, 103); anything else gives the incoming
            // one (201, 202, 203).
            if (sType.equalsIgnoreCase("TEXT")) {
                return mUserId.equalsIgnoreCase(sSenderId) ? 101 : 201;
            }
            if (sType.equalsIgnoreCase("IMAGE")) {
                // The type lookup also registers image rows with the adapter position i, and the
                // receivers later pass that position to notifyItemChanged. Image transfers
                // therefore work only for rows whose type RecyclerView has already asked for.
                registerImage(mCursor.getString(mColumnIndices.get("mid")), i, mUserId.equalsIgnoreCase(sSenderId) ? 102 : 202);
                return !mUserId.equalsIgnoreCase(sSenderId) ? 202 : 102;
            }
            if (sType.equalsIgnoreCase("LOCATION")) {
                return mUserId.equalsIgnoreCase(sSenderId) ? 103 : 203;
            }
            // STATUS, LIST_VIEW and LIST_JSON_VIEW share view type 301, and bindMessage reads the
            // type column again to tell them apart.
            if (sType.equalsIgnoreCase("STATUS") || sType.equalsIgnoreCase("LIST_VIEW")
                    || sType.equalsIgnoreCase("LIST_JSON_VIEW")) {
                return 301;
            }
            if (sType.equalsIgnoreCase("EVENT_STATUS")) {
                return 302;
            }
            // LOGISTICS_PRICING_WITH_CONFIRMATION and LOGISTICS_PRICING both use the confirmation
            // card.
            if (sType.equalsIgnoreCase("LOGISTICS_PRICING_WITH_CONFIRMATION")) {
                return 402;
            }
            if (sType.equalsIgnoreCase("LOGISTICS_PRICING_WITHOUT_CONFIRMATION")) {
                return 407;
            }
            if (sType.equalsIgnoreCase("MULTIOPTIONCARD")) {
                return 206;
            }
            if (sType.equalsIgnoreCase("SAVE_ADDRESS")) {
                return 204;
            }
            if (sType.equalsIgnoreCase("TASKCARD")) {
                return 207;
            }
            if (sType.equalsIgnoreCase("LOGISTICS_PRICING")) {
                return 402;
            }
            // A marker on the last cursor row gets the tappable last-marker view, and a marker
            // anywhere else gets the date marker. The comparison ignores case.
            if (sType.equalsIgnoreCase("Marker")) {
                if (row == mCursor.getCount() - 1) {
                    return 405;
                }
                return 404;
            }
            if (sType.equalsIgnoreCase("MARKER")) {
                if (row == mCursor.getCount() - 1) {
                    return 405;
                }
                return 404;
            }
            if (sType.equalsIgnoreCase("AUTO_CANCELLED")) {
                return 408;
            }
            if (sType.equalsIgnoreCase("REST_SELECTION")) {
                return 410;
            }
            // An empty type string selects the item list view.
            if (sType.equalsIgnoreCase("")) {
                return 411;
            }
            if (sType.equalsIgnoreCase("CUSTOM_UPDATE")) {
                return 506;
            }
        }
        // Types that none of the checks above match also end here.
        return 403;
    }

    /**
     * Pending rows of this conversation from the resend table whose timestamp is at or after the
     * resend cutoff. The caller owns the returned cursor and must close it.
     */
    private Cursor getPendingMessages() {
        long timestamp = CalteriaUtils.getResendCutoffTimestamp();
        CrashlyticsLogger.debugTagged(TAG, "last time stamp nikal ke aaya " + timestamp + " and current timestamh " + CalteriaUtils.getServerTimeMillis());
        return mActivity.getContentResolver().query(ResendContract.CONTENT_URI, null,
                "conv_id like '" + escapeSql(mConvId) + "' and timestamp  >= '" + timestamp + "'", null, null);
    }

    /**
     * Decodes the file at path into iv at the given sample size. On OutOfMemoryError it posts a
     * retry at double the sample size, so attempts run at 1, 2, 4, 8 and 16, and a request for 32
     * stops. A sample size of 0 or less does nothing. BitmapFactory returns null for a missing or
     * unreadable file, which clears the view.
     */
    private void decodeIntoImageView(final ImageView iv, final String path, final int sampleSize) {
        System.gc();
        if (sampleSize > 16) {
            return;
        }
        if (sampleSize > 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                iv.setImageBitmap(BitmapFactory.decodeFile(path, options));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // retry with a coarser sample size
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decodeIntoImageView(iv, path, sampleSize * 2);
                    }
                });
            }
        }
    }

    /**
     * Decodes name from the application's pictures directory into iv and reports whether the file
     * exists. The decode runs first in every case, so a missing file still clears the view.
     */
    private boolean loadLocalImage(ImageView iv, String name) {
        File file = new File(ChatApplication.getInstance().getPicturesDir(), name);
        String filePath = file.getPath();
        CrashlyticsLogger.verboseTagged(TAG, "Image file path " + filePath);
        decodeIntoImageView(iv, filePath, 1);
        return file.exists();
    }

    /**
     * Receiver for one image's download results, delivered on the main thread. Code 0 marks the
     * row true, code 2 stores the progress and marks progress-download, and any other code marks
     * failed. Code 0 and the failure codes also remove the id from the application's set of
     * downloading images. Every result ends with notifyItemChanged at the bundle's row_position.
     */
    private ResultReceiver createDownloadReceiver() {
        return new ResultReceiver(new Handler(Looper.getMainLooper())) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                String messageId = resultData.getString("mid");
                int position = resultData.getInt("row_position");
                if (resultCode == 0) {
                    ChatApplication.getInstance().removeDownloadingImage(messageId);
                    writeImageStatus("true", messageId, false);
                } else if (resultCode == 2) {
                    int progress = resultData.getInt("progress");
                    ImageMapping val = mImageUploadSet.get(messageId);
                    if (val != null) {
                        val.setProgress(progress);
                        mImageUploadSet.put(messageId, val);
                        updateImageStatus("progress-download", messageId);
                    }
                } else {
                    ChatApplication.getInstance().removeDownloadingImage(messageId);
                    writeImageStatus("failed", messageId, false);
                }
                notifyItemChanged(position);
            }
        };
    }

    /**
     * Receiver for one own image's upload results, delivered on the main thread. Code 0 puts the
     * uploaded URL into the message JSON, marks the row true, reports to mImageUploadListener and
     * resets progress to -1. Code 2 stores the progress, marks progress-upload and rebinds the
     * row. Any other code marks failed and resets progress. Only the progress code calls
     * notifyItemChanged here.
     */
    private ResultReceiver createUploadReceiver() {
        return new ResultReceiver(new Handler(Looper.getMainLooper())) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                String messageId = resultData.getString("mid");
                int position = resultData.getInt("row_position");
                if (resultCode == 0) {
                    ChatApplication.getInstance().removeUploadingImage(messageId);
                    String uploadedUrl = resultData.getString("uploaded_access_url");
                    try {
                        updateImageStatus("true", messageId);
                        JSONObject jsonObject = new JSONObject(resultData.getString("content"));
                        jsonObject.put("url", uploadedUrl);
                        updateMessageContent(messageId, jsonObject.toString());
                        // mImageUploadListener is called without a null check, so
                        // setImageUploadListener must have been called before an upload can
                        // finish.
                        mImageUploadListener.onImageUploaded(jsonObject.toString(), messageId,
                                resultData.getString("upload_time"), resultData.getString("image_type"));
                        ImageMapping val = mImageUploadSet.get(messageId);
                        if (val != null) {
                            val.setProgress(-1);
                            mImageUploadSet.put(messageId, val);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 2) {
                    int progress = resultData.getInt("progress");
                    ImageMapping val = mImageUploadSet.get(messageId);
                    if (val != null) {
                        val.setProgress(progress);
                        mImageUploadSet.put(messageId, val);
                        updateImageStatus("progress-upload", messageId);
                    }
                    CrashlyticsLogger.debugTagged(TAG, "progress update : " + progress + " at position " + position);
                    notifyItemChanged(position);
                } else {
                    ChatApplication.getInstance().removeUploadingImage(messageId);
                    updateImageStatus("failed", messageId);
                    ImageMapping val = mImageUploadSet.get(messageId);
                    if (val != null) {
                        val.setProgress(-1);
                        mImageUploadSet.put(messageId, val);
                    }
                }
            }
        };
    }

    /**
     * Resets a holder's reuse state; onViewRecycled calls it.
     */
    public void recycleHolder(ChatViewHolder h) {
        h.recycle();
    }

    public void setImageUploadListener(ImageUploadListener listener) {
        this.mImageUploadListener = listener;
    }

    /**
     * Status write that goes straight through ContentResolver.update, without requerying the
     * cursor.
     */
    private void updateImageStatus(String status, String messageId) {
        writeImageStatus(status, messageId, true);
    }

    public void loadLastPaymentMethod() {
        this.mLastPaymentMethod = mUserSession.getLastPaymentMethodUsed();
    }

    /**
     * Every holder that onCreateViewHolder returns extends ChatViewHolder, so this cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((ChatViewHolder) holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ChatViewHolder) holder);
    }

    /**
     * Holder for the confirmation pricing card. bindMessage fills mid, messageKey and cardJson,
     * and the OK tap hands them to confirmPricing. A tap on the row beside the checkbox toggles
     * it. The sender header methods do nothing for this card.
     */
    public class ConfirmPricingViewHolder extends ChatViewHolder implements View.OnClickListener {
        public String mid;
        public String messageKey;
        public JSONObject cardJson;
        /**
         * Reference to this holder, which the OK tap passes to confirmPricing so the reply can
         * switch its layouts.
         */
        public ConfirmPricingViewHolder self = this;
        public CheckBox checkBox;
        public View checkBoxContainer;
        public TextView okButton;
        public TextView confirmationText;
        public LinearLayout pricingLayout;
        public TextView titleText;
        public View confirmationLayout;
        public View confirmedLayout;

        public ConfirmPricingViewHolder(View itemView, int type) {
            super(itemView, type);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.dont_show_check_box);
            this.checkBoxContainer = itemView.findViewById(R.id.do_now_show_again_tv);
            this.okButton = (TextView) itemView.findViewById(R.id.got_it_tv);
            this.okButton.setOnClickListener(this);
            this.checkBoxContainer.setOnClickListener(this);
            this.confirmationText = (TextView) itemView.findViewById(R.id.accepted_charges_message);
            this.pricingLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_linear_layout);
            this.titleText = (TextView) itemView.findViewById(R.id.do_you_accept_textview);
            this.confirmationLayout = itemView.findViewById(R.id.dont_show_relative_layout);
            this.confirmedLayout = itemView.findViewById(R.id.charges_accepted_layout);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.got_it_tv) {
                confirmPricing(checkBox.isChecked(), this.cardJson, self, this.mid);
            }
            if (view.getId() == R.id.do_now_show_again_tv) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Told when an own image finishes uploading. It receives the message JSON, now holding the
     * uploaded URL, and the upload time and image type that the worker reported.
     */
    public interface ImageUploadListener {
        void onImageUploaded(String content, String messageId, String sendTime, String imageType);
    }

    /**
     * Own text row. The message width is capped at sMaxBubbleWidth when the holder is created, and
     * a long press copies the text without the padding spaces that binding adds.
     */
    public class TextMessageViewHolder extends ChatViewHolder {
        public TextView message;
        public ImageView statusIcon;
        public View senderLayout;
        public View pad;
        public FrameLayout container;

        public TextMessageViewHolder(View itemView, int type) {
            super(itemView, type);
            this.message = (TextView) itemView.findViewById(R.id.user_chat_text_message);
            this.message.setMaxWidth(sMaxBubbleWidth);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.cut_shadow_right);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderLayout = itemView.findViewById(R.id.text_root);
            this.pad = itemView.findViewById(R.id.time_layout);
            this.container = (FrameLayout) itemView.findViewById(R.id.message_content_layout);
        }

        /**
         * Grouped row: hides the initials, icon, status marker, name and time area, and drops the
         * container's top padding so the bubble sits close to the next one. The message ends with
         * two_dp padding and ten_dp on the right.
         */
        @Override
        public void hideSenderInfo() {
            this.message.setPadding(15, 0, 0, 0);
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.statusIcon.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            int top = (int) sResources.getDimension(R.dimen.two_dp);
            int right = (int) sResources.getDimension(R.dimen.ten_dp);
            this.message.setPadding(top, top, right, top);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.pad.setVisibility(View.GONE);
        }

        /**
         * Restores the header and time area. The container's top padding becomes
         * task_chat_bottom_margin, and the message gets eight_dp padding with thirty_dp on the
         * right.
         */
        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderIcon.setVisibility(View.VISIBLE);
            this.statusIcon.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.message.setPadding(15, 0, 32, 0);
            int top = (int) sResources.getDimension(R.dimen.eight_dp);
            int right = (int) sResources.getDimension(R.dimen.thirty_dp);
            this.message.setPadding(top, top, right, top);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.pad.setVisibility(View.VISIBLE);
        }

        /**
         * Trims the text and removes every U+00A0, which strips the padding added in
         * bindTextMessage, then copies it to the clipboard. Returning true consumes the long
         * press.
         */
        @Override
        public boolean onLongClick(View view) {
            StringBuilder builder = new StringBuilder(this.message.getText().toString().trim());
            replaceCharacter(builder, "\u00a0", "");
            ClipData clipData = ClipData.newPlainText("message", builder.toString());
            mClipboardManager.setPrimaryClip(clipData);
            CalteriaUtils.showToast(mActivity, "Message Copied");
            return true;
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Own image row. recycle frees the shown bitmap and clears the transfer controls, so a reused
     * holder starts blank.
     */
    public class ImageViewHolder extends ChatViewHolder {
        public View rootView;
        public ImageView image;
        public ImageView statusIcon;
        public ProgressBar progressBar;
        public RelativeLayout container;
        public View senderLayout;
        public View senderMarker;

        public ImageViewHolder(View itemView, int type) {
            super(itemView, type);
            this.rootView = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.user_chat_image_message);
            this.image.setMaxWidth(sMaxBubbleWidth);
            this.statusIcon = (ImageView) rootView.findViewById(R.id.user_chat_image_reload_button);
            this.progressBar = (ProgressBar) rootView.findViewById(R.id.user_chat_image_download_progress);
            this.container = (RelativeLayout) itemView.findViewById(R.id.message_content_layout);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderLayout = itemView.findViewById(R.id.root_view);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_right);
        }

        @Override
        public void recycle() {
            super.recycle();
            this.statusIcon.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            // The bitmap of a BitmapDrawable is recycled to free its pixels, and then the drawable
            // and the tap handler are removed from the view.
            Drawable drawable = this.image.getDrawable();
            if (drawable != null && (drawable instanceof BitmapDrawable)) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            this.image.setImageDrawable(null);
            this.image.setOnClickListener(null);
        }

        /**
         * Grouped rows hide the header and marker and drop the container's top padding;
         * showSenderInfo puts task_chat_bottom_margin back.
         */
        @Override
        public void hideSenderInfo() {
            this.senderIcon.setVisibility(View.GONE);
            this.senderInitials.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.senderMarker.setVisibility(View.GONE);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderIcon.setVisibility(View.VISIBLE);
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.senderMarker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Own location card. The item gets four_dp padding, and the card width is fixed at
     * sMaxBubbleWidth when the holder is created.
     */
    public class LocationViewHolder extends ChatViewHolder {
        public TextView addressText;
        public TextView tagText;
        public ImageView tagIcon;
        public GradientDrawable tagIconBackground;
        public View senderLayout;
        public final View senderMarker;
        public View container;

        public LocationViewHolder(View itemView, int type) {
            super(itemView, type);
            int padding = (int) mActivity.getResources().getDimension(R.dimen.four_dp);
            itemView.setPadding(padding, padding, padding, padding);
            this.addressText = (TextView) itemView.findViewById(R.id.selected_location_address_line);
            this.tagText = (TextView) itemView.findViewById(R.id.selected_location_tag);
            this.tagIcon = (ImageView) itemView.findViewById(R.id.saved_locationt_type_icon);
            this.tagIconBackground = (GradientDrawable) itemView.findViewById(R.id.saved_locationt_type_icon).getBackground();
            this.senderLayout = itemView.findViewById(R.id.root_view);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_right);
            this.container = itemView.findViewById(R.id.message_content_layout);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.container.getLayoutParams().width = sMaxBubbleWidth;
        }

        @Override
        public void hideSenderInfo() {
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderIcon.setVisibility(View.VISIBLE);
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Incoming text row. The message and the sender label are capped at sMaxBubbleWidth, and
     * updateMinWidth keeps the bubble at least as wide as the label.
     */
    public class IncomingTextViewHolder extends ChatViewHolder {
        public TextView message;
        public FrameLayout container;
        public ImageView senderMarker;
        public View senderLayout;
        public View pad;

        public IncomingTextViewHolder(View itemView, int type) {
            super(itemView, type);
            this.message = (TextView) itemView.findViewById(R.id.operator_chat_text_message);
            this.container = (FrameLayout) itemView.findViewById(R.id.message_content_layout);
            this.message.setMaxWidth(sMaxBubbleWidth);
            this.senderMarker = (ImageView) itemView.findViewById(R.id.cut_shadow_right);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderLayout = itemView.findViewById(R.id.text_root);
            this.senderInfo.setMaxWidth(sMaxBubbleWidth);
            this.pad = itemView.findViewById(R.id.time_layout);
        }

        /**
         * Resets the minimum width to 0, undoing what updateMinWidth set during bindSenderInfo now
         * that the label is hidden. The message gets ten_dp left and twenty_dp right padding.
         */
        @Override
        public void hideSenderInfo() {
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.message.setMinWidth(0);
            int vertical = (int) sResources.getDimension(R.dimen.eight_dp);
            int right = (int) sResources.getDimension(R.dimen.twenty_dp);
            int left = (int) sResources.getDimension(R.dimen.ten_dp);
            this.message.setPadding(left, vertical, right, vertical);
            this.senderLayout.setPadding(vertical, 0, vertical, 0);
            this.pad.setVisibility(View.GONE);
        }

        /**
         * Uses twenty_dp on both sides of the message. The initials and icon keep the visibility
         * bindSenderInfo gave them.
         */
        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.pad.setVisibility(View.VISIBLE);
            int vertical = (int) sResources.getDimension(R.dimen.eight_dp);
            int right = (int) sResources.getDimension(R.dimen.twenty_dp);
            int left = (int) sResources.getDimension(R.dimen.twenty_dp);
            this.message.setPadding(left, vertical, right, vertical);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        /* Keeps the bubble at least as wide as the sender line above it. */
        public void updateMinWidth(String senderText) {
            if (TextUtils.isEmpty(senderText)) {
                return;
            }
            // The last character is left out of the measurement, so for "Support" only "Suppor" is
            // measured. The width is capped at sMaxBubbleWidth and thirty_dp is added, so a label
            // measuring 900 pixels against a 712 cap gives 712 plus thirty_dp.
            float measureText = this.senderInfo.getPaint().measureText(senderText.subSequence(0, senderText.length() - 1), 0, senderText.length() - 1);
            float width = sMaxBubbleWidth < measureText ? sMaxBubbleWidth : measureText;
            this.message.setMinWidth((int) (width + sResources.getDimension(R.dimen.thirty_dp)));
        }

        /**
         * Same copy as the own text row, except that the StringBuilder itself is passed as the
         * clip text.
         */
        @Override
        public boolean onLongClick(View view) {
            StringBuilder builder = new StringBuilder(this.message.getText().toString().trim());
            replaceCharacter(builder, "\u00a0", "");
            ClipData clipData = ClipData.newPlainText("message", builder);
            mClipboardManager.setPrimaryClip(clipData);
            CalteriaUtils.showToast(mActivity, "Message Copied");
            return true;
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Incoming image row with an optional caption. Like the own image holder, recycle frees the
     * bitmap and clears the transfer controls.
     */
    public class IncomingImageViewHolder extends ChatViewHolder {
        public ImageView image;
        public ImageView statusIcon;
        public ProgressBar progressBar;
        public RelativeLayout container;
        public View senderLayout;
        public ImageView senderMarker;
        public TextView imageText;

        public IncomingImageViewHolder(View itemView, int type) {
            super(itemView, type);
            this.image = (ImageView) itemView.findViewById(R.id.operator_chat_image_message);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.operator_chat_image_download_button);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.operator_chat_image_download_progress);
            this.container = (RelativeLayout) itemView.findViewById(R.id.message_content_layout);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderLayout = itemView.findViewById(R.id.root_view);
            this.senderMarker = (ImageView) itemView.findViewById(R.id.cut_shadow_right);
            this.imageText = (TextView) itemView.findViewById(R.id.question);
        }

        @Override
        public void recycle() {
            super.recycle();
            this.statusIcon.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            Drawable drawable = this.image.getDrawable();
            if (drawable != null && (drawable instanceof BitmapDrawable)) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            this.image.setImageDrawable(null);
            this.image.setOnClickListener(null);
        }

        @Override
        public void hideSenderInfo() {
            this.senderMarker.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderInitials.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }
    }

    /**
     * Incoming location row. bindMessage sizes the container and the map from the screen and loads
     * the map from the cache or the network.
     */
    public class AddressViewHolder extends ChatViewHolder {
        public TextView addressText;
        public ImageView mapImage;
        public RelativeLayout container;
        public LinearLayout addressCard;
        public View senderMarker;
        public View senderLayout;

        public AddressViewHolder(View itemView, int type) {
            super(itemView, type);
            this.addressText = (TextView) itemView.findViewById(R.id.operator_chat_shared_location_address);
            this.mapImage = (ImageView) itemView.findViewById(R.id.operator_chat_shared_location_image);
            this.container = (RelativeLayout) itemView.findViewById(R.id.message_content_layout);
            this.addressCard = (LinearLayout) itemView.findViewById(R.id.address_holder_location_layout);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_left);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderLayout = itemView.findViewById(R.id.root_view);
        }

        @Override
        public void hideSenderInfo() {
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Holder for SAVE_ADDRESS rows; it binds nothing and has no sender header.
     */
    public class EmptyTextViewHolder extends ChatViewHolder {
        public TextView message;

        public EmptyTextViewHolder(View itemView, int type) {
            super(itemView, type);
            this.message = (TextView) itemView.findViewById(R.id.user_chat_text_message);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Holds the ViewPager that bindMessage fills with option cards.
     */
    public class MultiOptionViewHolder extends ChatViewHolder {
        public TextView description;
        public ViewPager pager;

        public MultiOptionViewHolder(View itemView, int type) {
            super(itemView, type);
            this.description = (TextView) itemView.findViewById(R.id.multiple_options_confirmation_message2);
            this.pager = (ViewPager) itemView.findViewById(R.id.option_cards);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Task card holder. Creating one also stores its state view in the adapter's
     * mTaskCardStateView, so that field points at the most recently created card.
     */
    public class TaskCardViewHolder extends ChatViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView addressText;
        public TextView dateText;
        public TextView timeOfDayText;
        public View stateView;

        public TaskCardViewHolder(View itemView, int type) {
            super(itemView, type);
            this.titleText = (TextView) itemView.findViewById(R.id.chat_task_card_title);
            this.descriptionText = (TextView) itemView.findViewById(R.id.chat_task_card_description);
            this.addressText = (TextView) itemView.findViewById(R.id.chat_task_card_address);
            this.dateText = (TextView) itemView.findViewById(R.id.task_date);
            this.timeOfDayText = (TextView) itemView.findViewById(R.id.task_time);
            this.stateView = itemView.findViewById(R.id.task_icon_background);
            mTaskCardStateView = this.stateView;
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Shared by the status-style rows (301) and the participant events (302); only the status text
     * and time are bound.
     */
    public class StatusViewHolder extends ChatViewHolder {
        public TextView statusText;
        public TextView timeOfDayText;

        public StatusViewHolder(View view, int type) {
            super(view, type);
            this.statusText = (TextView) view.findViewById(R.id.chat_task_status_text);
            this.timeOfDayText = (TextView) view.findViewById(R.id.chat_task_status_time);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Date marker holder. dateContainerHeight keeps the layout height from creation, so a marker
     * collapsed to zero height can get it back.
     */
    public class MarkerViewHolder extends ChatViewHolder {
        public View rootView;
        public View dateContainer;
        public int dateContainerHeight;
        public TextView dateText;
        public TextView timeOfDayText;

        public MarkerViewHolder(View itemView, int type) {
            super(itemView, type);
            this.rootView = itemView;
            this.dateContainer = itemView.findViewById(R.id.marker_root_layout);
            this.dateContainerHeight = this.dateContainer.getLayoutParams().height;
            this.dateText = (TextView) itemView.findViewById(R.id.repeated_date_text);
            this.timeOfDayText = (TextView) itemView.findViewById(R.id.repeated_time_text);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Marker on the last cursor row. The whole row is tappable and calls the fragment's
     * reloadAndScroll, and its chevron view is also stored in mUnreadChevronView.
     */
    public class LastMarkerViewHolder extends ChatViewHolder implements View.OnClickListener {
        public View rootView;
        public View unreadChevron;

        public LastMarkerViewHolder(View itemView, int type) {
            super(itemView, type);
            this.rootView = itemView;
            itemView.setOnClickListener(this);
            this.unreadChevron = itemView.findViewById(R.id.show_previous_order);
            mUnreadChevronView = this.unreadChevron;
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }

        @Override
        public void onClick(View view) {
            TaskChatRecyclerViewAdapter.this.taskChatFragment.reloadAndScroll();
        }
    }

    /**
     * Fallback row whose pad bindMessage collapses to zero height.
     */
    public class EmptyViewHolder extends ChatViewHolder {
        public View pad;

        public EmptyViewHolder(View itemView, int type) {
            super(itemView, type);
            this.pad = itemView.findViewById(R.id.root_view);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Pricing card without confirmation controls; bindMessage fills its title and price rows.
     */
    public class PricingViewHolder extends ChatViewHolder {
        public TextView confirmationText;
        public LinearLayout pricingLayout;
        public TextView titleText;

        public PricingViewHolder(View itemView, int type) {
            super(itemView, type);
            this.confirmationText = (TextView) itemView.findViewById(R.id.accepted_charges_message);
            this.pricingLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_linear_layout);
            this.titleText = (TextView) itemView.findViewById(R.id.do_you_accept_textview);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * Title and subtitle holder for AUTO_CANCELLED rows.
     */
    public class AutoCancelledViewHolder extends ChatViewHolder {
        public TextView titleText;
        public TextView bodyText;

        public AutoCancelledViewHolder(View itemView, int type) {
            super(itemView, type);
            titleText = (TextView) itemView.findViewById(R.id.title);
            bodyText = (TextView) itemView.findViewById(R.id.subtitle);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        @Override
        public void hideSenderInfo() {
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
        }
    }

    /**
     * REST_SELECTION card. Like the own location card, it gets four_dp item padding and a card
     * width fixed at sMaxBubbleWidth when the holder is created.
     */
    public class AddressCardViewHolder extends ChatViewHolder {
        public TextView addressText;
        public TextView tagText;
        public ImageView tagIcon;
        public GradientDrawable tagIconBackground;
        public View senderLayout;
        public final View senderMarker;
        public View container;

        public AddressCardViewHolder(View itemView, int type) {
            super(itemView, type);
            int padding = (int) mActivity.getResources().getDimension(R.dimen.four_dp);
            itemView.setPadding(padding, padding, padding, padding);
            this.addressText = (TextView) itemView.findViewById(R.id.selected_location_address_line);
            this.tagText = (TextView) itemView.findViewById(R.id.selected_location_tag);
            this.tagIcon = (ImageView) itemView.findViewById(R.id.saved_location_type_icon);
            this.tagIconBackground = (GradientDrawable) itemView.findViewById(R.id.saved_location_type_icon).getBackground();
            this.senderLayout = itemView.findViewById(R.id.root_view);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_right);
            this.container = itemView.findViewById(R.id.message_content_layout);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.container.getLayoutParams().width = sMaxBubbleWidth;
        }

        @Override
        public void hideSenderInfo() {
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderIcon.setVisibility(View.VISIBLE);
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderLayout.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Item list row. Its sender methods only change visibility and leave padding alone.
     */
    public class ListViewHolder extends ChatViewHolder {
        public final View senderMarker;
        public LinearLayout itemsLayout;

        public ListViewHolder(View itemView, int type) {
            super(itemView, type);
            this.senderContainer = itemView.findViewById(R.id.root_view);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_right);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.itemsLayout = (LinearLayout) itemView.findViewById(R.id.user_list_container);
        }

        @Override
        public void hideSenderInfo() {
            this.senderIcon.setVisibility(View.GONE);
            this.senderInitials.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderIcon.setVisibility(View.VISIBLE);
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.senderMarker.setVisibility(View.VISIBLE);
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Holder that ChatCardBuilder fills. customUpdate is its root layout, and pad is the time area
     * that grouped rows hide.
     */
    public class CustomUpdateViewHolder extends ChatViewHolder {
        public final LinearLayout customUpdate;
        public View senderMarker;
        public View pad;

        public CustomUpdateViewHolder(View itemView, int type) {
            super(itemView, type);
            this.customUpdate = (LinearLayout) itemView.findViewById(R.id.custom_update_root_layout);
            this.senderMarker = itemView.findViewById(R.id.cut_shadow_left);
            this.pad = itemView.findViewById(R.id.time_layout);
            this.senderInfo = (TextView) itemView.findViewById(R.id.sender_alias);
            this.senderContainer = itemView.findViewById(R.id.root_view);
        }

        @Override
        public void hideSenderInfo() {
            this.senderInitials.setVisibility(View.GONE);
            this.senderIcon.setVisibility(View.GONE);
            this.senderMarker.setVisibility(View.GONE);
            this.senderInfo.setVisibility(View.GONE);
            this.senderContainer.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.pad.setVisibility(View.GONE);
        }

        @Override
        public void showSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            this.senderInitials.setVisibility(View.VISIBLE);
            this.senderIcon.setVisibility(View.VISIBLE);
            this.senderMarker.setVisibility(View.VISIBLE);
            this.senderInfo.setVisibility(View.VISIBLE);
            this.senderContainer.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_bottom_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.task_chat_side_margin), 0);
            this.pad.setVisibility(View.VISIBLE);
        }

        @Override
        public void recycle() {
            super.recycle();
        }
    }

    /**
     * Tap handler for the time label on NOT_SENT rows; it opens the resend dialog for its message
     * id.
     */
    public class RetryClickListener implements View.OnClickListener {

        public String messageId;

        public RetryClickListener(String messageId) {
            this.messageId = messageId;
        }

        @Override
        public void onClick(View view) {
            showResendDialog(messageId);
        }
    }

    /**
     * Base for every row holder. It finds the optional shared views (profile picture, time,
     * initials, extra container), keeps the view type that bindMessage branches on, and listens
     * for long presses. Subclasses decide what hiding and showing the sender header means, and
     * bindSenderInfo fills the label and colors for all of them.
     */
    public abstract class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public View senderContainer;
        public String nextSenderId;
        public String nextType;
        public TextView senderInfo;
        public int viewType;
        public ImageView senderIcon;
        public TextView timeText;
        public TextView senderInitials;
        public LinearLayout extraLayout;

        public ChatViewHolder(View itemView, int type) {
            super(itemView);
            this.viewType = type;
            this.senderIcon = (ImageView) itemView.findViewById(R.id.profile_pic);
            this.timeText = (TextView) itemView.findViewById(R.id.message_time);
            this.senderInitials = (TextView) itemView.findViewById(R.id.user_name_initial);
            // extraLayout stays null unless the layout has an extra_container that is a
            // LinearLayout; bindMessage checks for null before adding attachments.
            View extraView = itemView.findViewById(R.id.extra_container);
            if (extraView != null && extraView instanceof LinearLayout) {
                this.extraLayout = (LinearLayout) extraView;
            }
            itemView.setOnLongClickListener(this);
        }

        /**
         * Empties and hides the attachment container, clears nextType and zeroes the bottom margin
         * before the holder is reused.
         */
        public void recycle() {
            if (this.extraLayout != null) {
                this.extraLayout.removeAllViews();
                this.extraLayout.setVisibility(View.GONE);
            }
            nextType = null;
            resetBottomMargin();
        }

        public void resetBottomMargin() {
            if (this.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams()).bottomMargin = 0;
            }
        }

        /**
         * Without extra text, the whole text gets the given color. With it, the result is the
         * text, " ~ " and the extra text, and only the part from " ~ " onward gets the color at
         * alpha 80 of 255; the leading text has no span. For "A" and "B" the string is "A ~ B" and
         * the span covers indexes 1 to 5.
         */
        private SpannableString getSpannable(String text, String extraText, int color) {
            if (TextUtils.isEmpty(extraText)) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
                return spannableString;
            }
            String sb = text + " ~ " + extraText;
            SpannableString spannableString = new SpannableString(sb);
            int fadedColor = ColorUtils.setAlphaComponent(color, 80);
            spannableString.setSpan(new ForegroundColorSpan(fadedColor), text.length(), sb.length(), 0);
            return spannableString;
        }

        /**
         * Sets the sender label, initials and colors for any holder that has a sender label. With
         * isCurrentUser true, senderId is a sender_id. The current user gets the chat_sender_you
         * string and their initial, and anyone else gets the default color and senderName. With it
         * false, senderId is a phone. Colors then come from TaskColorManager, the name from
         * mParticipants when the phone is known, and a phone-only sender reads as phone ~
         * senderName.
         */
        public void bindSenderInfo(String senderId, boolean isCurrentUser, String senderName) {
            if (senderInfo == null) {
                return;
            }
            this.senderIcon.setVisibility(View.INVISIBLE);
            senderInitials.setVisibility(View.VISIBLE);
            String initials = "";
            int textColor;
            int bubbleColor;
            SpannableString senderSpannable;
            int initialsTextColor;
            if (isCurrentUser) {
                textColor = mActivity.getResources().getColor(android.R.color.black);
                if (senderId.equalsIgnoreCase(mUserId)) {
                    bubbleColor = mActivity.getResources().getColor(R.color.user_chat_bubble);
                    initialsTextColor = mActivity.getResources().getColor(android.R.color.black);
                    initials = mUserInitial;
                    senderSpannable = getSpannable(mActivity.getResources().getString(R.string.chat_sender_you), null, textColor);
                } else {
                    initialsTextColor = mActivity.getResources().getColor(android.R.color.black);
                    bubbleColor = TaskColorManager.getInstance().getDefaultColor();
                    senderSpannable = getSpannable(senderName, null, textColor);
                    senderInitials.setBackground(mActivity.getResources().getDrawable(R.drawable.chat_initials_background));
                }
            } else {
                bubbleColor = TaskColorManager.getInstance().getUserColor(senderId);
                textColor = TaskColorManager.getInstance().getPaletteColor(senderId);
                String phone;
                String name;
                // A phone that is not in mParticipants and equals the fixed string here is drawn
                // with senderName, empty initials and the initials background drawable. The method
                // then returns and skips the later steps.
                if (!mParticipants.containsKey(senderId)) {
                    if (senderId.equalsIgnoreCase("0000000000")) {
                        SpannableString helplineSpannable = getSpannable(senderName, null, textColor);
                        int textBgColor = mActivity.getResources().getColor(android.R.color.black);
                        senderInitials.setText("");
                        senderInitials.setBackground(mActivity.getResources().getDrawable(R.drawable.chat_initials_background));
                        senderInfo.setText(helplineSpannable);
                        if (this instanceof IncomingTextViewHolder) {
                            ((IncomingTextViewHolder) this).updateMinWidth(helplineSpannable.toString());
                        }
                        setBubbleColors(bubbleColor, textColor, false, textBgColor);
                        return;
                    }
                    phone = senderId;
                    name = senderName;
                } else {
                    name = mParticipants.get(senderId).getName();
                    phone = mParticipants.get(senderId).getCalteriaPhone();
                }
                initialsTextColor = mActivity.getResources().getColor(android.R.color.white);
                initials = TextUtils.isEmpty(name) ? CalteriaUtils.getInitials(senderName) : CalteriaUtils.getInitials(name);
                // The user's own phone gets an empty label here and, further down, mUserInitial as
                // its initials.
                if (senderId.equalsIgnoreCase(mUserPhone)) {
                    senderSpannable = getSpannable("", null, textColor);
                } else {
                    senderSpannable = TextUtils.isEmpty(name) ? getSpannable(phone, senderName, textColor) : getSpannable(name, null, textColor);
                }
                senderName = name;
            }
            boolean isFadedColor;
            if (isCurrentUser) {
                isFadedColor = false;
            } else {
                // Other people's phones are drawn at alpha 128 in the initials circle; the user's
                // own phone and all sender_id rows are drawn opaque.
                isFadedColor = !senderId.equalsIgnoreCase(mUserPhone);
            }
            String initialsText = senderId.equalsIgnoreCase(mUserPhone) ? mUserInitial : initials;
            this.senderInitials.setText(initialsText);
            this.senderInfo.setText(senderSpannable);
            if (this instanceof IncomingTextViewHolder) {
                ((IncomingTextViewHolder) this).updateMinWidth(senderSpannable.toString());
            }
            setBubbleColors(bubbleColor, textColor, isFadedColor, initialsTextColor);
            // A phone sender with no name after the lookup gets a generic sender icon, tinted with
            // the bubble color, in place of the initials.
            if (!isCurrentUser && TextUtils.isEmpty(senderName)) {
                this.senderInitials.setVisibility(View.GONE);
                this.senderIcon.setVisibility(View.VISIBLE);
                GradientDrawable drawable = (GradientDrawable) this.senderIcon.getBackground();
                if (isFadedColor) {
                    drawable.setAlpha(128);
                } else {
                    drawable.setAlpha(255);
                }
                drawable.setColor(bubbleColor);
                this.senderIcon.setImageResource(R.drawable.ic_chat_sender);
            }
        }

        /**
         * Colors the initials circle, its text and the sender label. The initials background must
         * be a GradientDrawable. Any exception, such as a failed cast or a missing view, is caught
         * and logged, and the old colors stay.
         */
        private void setBubbleColors(Integer color,
                                     Integer textColor,
                                     boolean isFadedColor,
                                     Integer initialsTextColor) {
            try {
                GradientDrawable drawable = (GradientDrawable) senderInitials.getBackground();
                if (isFadedColor) {
                    drawable.setAlpha(128);
                } else {
                    drawable.setAlpha(255);
                }
                drawable.setColor(color.intValue());
                senderInfo.setTextColor(textColor.intValue());
                senderInitials.setTextColor(initialsTextColor.intValue());
            } catch (Exception ex) {
                AppLogger.debug("This try catch is a hack. Don't remove this otherwise app will crash.");
            }
        }

        public abstract void hideSenderInfo();

        public abstract void showSenderInfo(String senderId, boolean isCurrentUser, String senderName);

        /**
         * The base holder does not consume long presses; the text holders override this to copy
         * their message.
         */
        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    /**
     * Opens ImageViewerActivity for the image URL and caption, then sends a CAMPAIGN_CLICKED
     * analytics event. The event is built from the row's extra JSON plus the task, conversation
     * and user ids.
     */
    public class ImageClickListener implements View.OnClickListener {

        public String imageUrl;
        public String extraJson;
        public String imageText;
        public String timestamp;

        public ImageClickListener(String imageUrl, String extraJson) {
            this.imageUrl = imageUrl;
            this.extraJson = extraJson;
        }

        @Override
        public void onClick(View view) {
            Intent i = new Intent(mActivity, ImageViewerActivity.class);
            i.putExtras(ImageViewerActivity.createExtras(true, imageText, imageUrl));
            mActivity.startActivity(i);
            mActivity.overridePendingTransition(2130772029, 0);
            // Extra JSON that is null or not an object makes the constructor throw, and the event
            // is skipped silently. With the two-argument constructor imageText and timestamp are
            // null, and JSONObject.put with a null value removes those keys rather than adding
            // them.
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                jsonObject.put("taskId", mTaskId);
                jsonObject.put("convId", mConvId);
                jsonObject.put("userId", mUserId);
                jsonObject.put("time", timestamp);
                jsonObject.put("imageText", imageText);
                jsonObject.put("timestamp", Calendar.getInstance().getTimeInMillis());
                AnalyticsTracker.sendEvent("CAMPAIGN_CLICKED", jsonObject);
            } catch (Exception e) {
            }
        }

        public ImageClickListener(String imageUrl, String extraJson, String imageString, String timeStamp) {
            this(imageUrl, extraJson);
            this.imageText = imageString;
            this.timestamp = timeStamp;
        }
    }

    /**
     * Wraps an address for a tap on a location row. The constructor changes the passed address
     * itself: its location type becomes USER and its tag becomes Shared Location, replacing any
     * tag set before.
     */
    public class AddressClickListener implements View.OnClickListener {

        public Addresses addresses;

        public AddressClickListener(Addresses addresses) {
            this.addresses = addresses;
            addresses.setLocationType("USER");
            this.addresses.setTag("Shared Location");
        }

        @Override
        public void onClick(View view) {
        }
    }
}
