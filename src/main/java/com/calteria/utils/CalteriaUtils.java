/*
 * Static helpers that the rest of the app calls, built around a few shared stores. AppPreferences
 * and ConfigPreferences hold user, session and config state. Content providers hold chat messages,
 * saved addresses and saved cards. ChatApplication.getInstance() supplies the context for most
 * methods. The config flow goes from callConfig or callConfigAfterAppUpdate to a fingerprint
 * listener, then to the config service, and ends in handleConfigResponse, which saves a newer
 * config, broadcasts it and calls the ConfigCallback. logout chains many of the reset helpers here
 * in a fixed order. Toasts go through showToast, which posts to the main handler and shares the
 * currentToast field.
 */
package com.calteria.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.WebPageActivity;
import com.calteria.chat.ChatNotificationService;
import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.network.API;
import com.calteria.newpayments.model.base.PollingInfo;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.AllSavedCardResponse;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.CardData;
import com.calteria.pojo.ConfigResponseData;
import com.calteria.pojo.DiscoveryItem;
import com.calteria.pojo.Register;
import com.calteria.pojo.SwitchToManualRequest;
import com.calteria.pojo.TaskListItem;
import com.calteria.pojo.TextSpan;
import com.calteria.pojo.UpdateProfileResponse;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.checkout.PricingInfo;
import com.calteria.pojo.globalconfig.BxgyFtueData;
import com.calteria.pojo.profile.CashAddedLandingData;
import com.calteria.pojo.sku.AddOn;
import com.calteria.pojo.userconfig.CategoryPageRedesignAB;
import com.calteria.pojo.userconfig.ConfigData;
import com.calteria.pojo.userconfig.ConfigResponse;
import com.calteria.pojo.userconfig.ProductGlobalSearchAB;
import com.calteria.pojo.userconfig.StorePageRedesignAB;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.useronboarding.CalteriaCashDialogScreenData;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.useronboarding.updateprofile.UnlinkPaymentFlows;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.simpl.android.fingerprint.SimplFingerprint;
import com.simpl.android.fingerprint.SimplFingerprintListener;

import in.calteria.checkout.sampling.SamplingRepoImpl;
import in.calteria.freshChat.FreshChatInit;
import in.calteria.globalCart.GlobalCartClearCart;
import in.calteria.home.CalteriaCashBottomSheetDialog;
import in.calteria.location.http.GetAddressesResponse;
import in.calteria.notification.factory.NotificationChannelFactory;
import in.calteria.notification.models.NotificationConfig;
import in.calteria.notification.models.NotificationPreference;
import in.calteria.pillion.lookingforpartner.driver.PillionTaskState;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;

import analytics2.AnalyticsTracker;
import app.firebase.AuthManager;
import app.config2.ConfigUpdater;
import contracts.AddressContract;
import contracts.ChatContract;
import contracts.ParticipantContract;
import contracts.SavedCardContract;
import logging.AppLogger;
import logging.CrashlyticsLogger;
import logging.DefaultLoggerProvider;
import logging.LogInterface;
import app.sync.PushBasedSystem;
import app.product2.CartItemsRepo;
import app.product2.ProductItemRepository;
import time.TimeParts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit.RetrofitError;

/**
 * Common util functions
 */
public abstract class CalteriaUtils {


    /**
     * Used as the log tag, as the key of the Crashlytics custom keys set here, and as the "from"
     * extra of the intent that logout sends to the chat service.
     */
    public static final String TAG = "CalteriaUtils";
    /**
     * One Gson instance, shared by fetchSavedCards, parsePricingInfo, parseTaskListItems and
     * savePollingInfo. Some other methods build their own Gson instead of using this one.
     */
    public static Gson gson = new Gson();
    /**
     * The toast that showToast made last. It is read and replaced only inside the runnable that
     * showToast posts to the main handler. While this toast is still visible, a new message is
     * dropped.
     */
    public static Toast currentToast;

    /**
     * Removes every entry equal to tag from the stored push message id list, whose entries are
     * joined by "-$$-". The list is saved only when something was removed. For "a-$$-b-$$-c" and
     * tag "b", the loop builds "a-$$-c-$$-", the trailing four characters are cut off, and
     * "a-$$-c" is saved. context and id are not read. A blank tag returns false before the list is
     * split.
     */
    public static boolean removeRecentSearch(Context context, String id, String tag) {
        String push_message_mid_list = AppPreferences.getInstance().getPushMessagesMidList();
        boolean removed = false;
        if (StringUtils.isBlankString(tag)) {
            return removed;
        }
        if (!TextUtils.isEmpty(push_message_mid_list)) {
            // split takes a regex, so "$" is escaped here, while the appends below use the plain
            // separator text.
            String[] midList = push_message_mid_list.split("-\\$\\$-");
            StringBuilder stringMidList = new StringBuilder();
            for (int i = 0; i < midList.length; i++) {
                if (tag.equals(midList[i])) {
                    removed = true;
                } else {
                    stringMidList.append(midList[i]).append("-$$-");
                }
            }
            try {

                // Cuts the trailing four-character separator. When every entry matched the tag,
                // the builder is empty and the stored list becomes empty.
                if (stringMidList.length() >= 4)
                    stringMidList.replace(stringMidList.length() - 4, stringMidList.length(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (removed)
                AppPreferences.getInstance().setPushMessagesMidList(stringMidList.toString());
        }
        return removed;
    }

    /**
     * Appends tag to the same "-$$-" joined list that removeRecentSearch edits, keeping at most 50
     * entries. With 60 stored entries, start is 11, so entries 11 to 59 (49 of them) are kept and
     * the new tag makes 50. Duplicates are not checked, so marking a tag twice stores it twice.
     * context and id are not read.
     */
    public static void markNotificationShown(Context context, String id, String tag) {
        String push_message_mid_list = AppPreferences.getInstance().getPushMessagesMidList();
        if (StringUtils.isBlankString(tag)) {
            return;
        }
        StringBuilder stringMidList = new StringBuilder();
        if (TextUtils.isEmpty(push_message_mid_list)) {
            stringMidList.append(tag);
        } else {
            String[] midList = push_message_mid_list.split("-\\$\\$-");
            // only the latest 49 entries are kept next to the new one
            int start = midList.length > 49 ? midList.length - 49 : 0;
            for (int i = start; i < midList.length; i++) {
                stringMidList.append(midList[i]).append("-$$-");
            }
            stringMidList.append(tag);
        }
        AppPreferences.getInstance().setPushMessagesMidList(stringMidList.toString());
    }


    /**
     * Builds the one-line preview for a chat notification from the message type. data is parsed as
     * JSON once, only to read its "type" field; if parsing fails, eventType stays empty and the
     * event branches keep their fallback text. A non-empty senderName gets a trailing space so it
     * can prefix the fixed phrases, so IMAGE from a named sender gives "<name> shared an image".
     * Unknown types give "Sent you a message!". messageType must not be null, because equals is
     * called on it directly.
     */
    public static String getMessagePreview(String senderName, String messageType, String data) {
        JSONObject jsonObject = null;
        String eventType = "";
        String message = "Sent you a message!";
        String participantNumber = "";
        JSONArray jsonArray = null;
        try {
            jsonObject = new JSONObject(data);
            eventType = jsonObject.getString("type");
        } catch (Exception e) {
            eventType = "";
        }

        if (!isNullOrEmpty(senderName)) {
            senderName = senderName + " ";
        }


        if (messageType.equals("TEXT")) {
            message = data;
        } else if (messageType.equals("LOCATION")) {
            message = senderName + "shared a location";
        } else if (messageType.equals("IMAGE")) {
            message = senderName + "shared an image";
        } else if (messageType.equals("LOGISTICS_PRICING")) {
            message = senderName + "shared the logistics charges";
        } else if (messageType.equals("TASKCARD")) {
            message = "shared the task";
        } else if (messageType.equals("STATUS")) {
            // Only this branch lower-cases the sender name. A null sender gives an empty prefix,
            // which leaves "changed the task status.".
            message = (senderName == null ? "" : senderName.toLowerCase()) + "changed the task status.";
        } else if (messageType.equalsIgnoreCase("TASKCOMPLETED")) {
            message = senderName + "marked the task as completed";
        } else if (messageType.equalsIgnoreCase("LIST_VIEW")) {
            message = data;
        } else if (messageType.equalsIgnoreCase("EVENT_STATUS")) {
            // EVENT_STATUS starts from the raw data text. The three participant event types below
            // replace it; any other event type shows data as it is.
            message = data;
            if (eventType.equals("ADD_PARTICIPANT")) {
                message = "Added participant";
                try {
                    if (jsonObject != null) {
                        jsonArray = jsonObject.getJSONArray("participants");
                    }
                    if (jsonArray != null) {
                        // Two or more added participants give the plural "Added participants" with
                        // no names. A single number is looked up and named when the lookup finds
                        // it. An empty array makes getString(0) throw; the exception is caught and
                        // the text stays "Added participant".
                        if (jsonArray.length() > 1) {
                            message = message + "s";
                        } else {
                            String calteriaNumber = jsonArray.getString(0);
                            if (!TextUtils.isEmpty(calteriaNumber)) {
                                String userName = getContactNameByPhone(calteriaNumber);
                                if (!TextUtils.isEmpty(userName)) {
                                    message = message + " " + userName;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (eventType.equals("LEFT_PARTICIPANT")) {
                // The number of the participant who left comes from receiver.phone. A known name
                // replaces the whole text with "<name> left"; an unknown name keeps "Participant
                // Left".
                message = "Participant Left";
                try {
                    if (jsonObject != null) {
                        participantNumber = jsonObject.getJSONObject("receiver").getString("phone");
                    }
                    if (!TextUtils.isEmpty(participantNumber)) {
                        String userName = CalteriaUtils.getContactNameByPhone(participantNumber);
                        if (!TextUtils.isEmpty(userName)) {
                            message = userName + " left";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (eventType.equals("REMOVE_PARTICIPANT")) {
                // Same lookup as the left case, but a found name is appended, giving "Removed
                // participant <name>". A missing receiver object throws, and the exception is
                // caught.
                message = "Removed participant";
                try {
                    if (jsonObject != null) {
                        participantNumber = jsonObject.getJSONObject("receiver").getString("phone");
                    }
                    if (!TextUtils.isEmpty(participantNumber)) {
                        String userName = CalteriaUtils.getContactNameByPhone(participantNumber);
                        if (!TextUtils.isEmpty(userName)) {
                            message = message + " " + userName;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return message;
    }

    /**
     * Looks up the saved user name for a participant's number
     *
     * @param phone participant number
     * @return user name or empty string if not found
     */
    public static String getContactNameByPhone(String phone) {
        boolean isEmpty = TextUtils.isEmpty(phone);
        String userName = "";
        if (!isEmpty) {
            // This one fixed number is named from the string resource, and the participant table
            // is not queried for it.
            if (phone.equalsIgnoreCase("0000000000")) {
                userName = ChatApplication.getInstance().getResources().getString(R.string.calteria_support_name);
            } else {
                Cursor cursor = null;
                try {
                    // The LIKE argument is the number itself with no wildcards, so for digit-only
                    // numbers it acts as an equality match. Only USER_NAME of the first row is
                    // read.
                    cursor = ChatApplication.getInstance().getContentResolver()
                            .query(ParticipantContract.CONTENT_URI, new String[]{"USER_NAME"}, "CALTERIA_NUMBER like ?",
                                    new String[]{phone}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        userName = cursor.getString(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return userName;
    }

    /**
     * Resolves the text to show for a failed call. An IOException chooses one of two connectivity
     * texts. A non-null retrofit response then replaces that text with the "error" field of its
     * error body. Failing that, a baseResponse whose code is not "200" supplies its non-blank
     * error. A toast appears only when isShowLog is set and the case counts as an error: any
     * response, a non-200 baseResponse, or neither one given. A "200" baseResponse with no
     * response returns the default text and shows no toast.
     */
    public static String getApiErrorMessage(Response<?> response, Throwable t, BaseResponse baseResponse, boolean isShowLog) {
        boolean showError = false;
        String showMsg = "Oops! something went wrong. Try again.";

        if (t != null && t instanceof IOException) {
            if (!ConnectivityUtils.isConnected(ChatApplication.getInstance())) {
                showMsg = "Kindly connect to internet and try again";
            } else {
                showMsg = "Please check again after some time";
            }
        }

        if (response != null) {
            showError = true;
            try {
                // With a response present the error is always shown. When there is no error body,
                // the text stays the default or the connectivity text chosen above. A body that
                // fails to parse is logged and changes nothing.
                if (response.errorBody() != null) {
                    String errorBody = new String(response.errorBody().bytes());
                    BaseResponse baseResponse2 = GsonProvider.getGson().fromJson(errorBody, BaseResponse.class);
                    showMsg = baseResponse2.getError();
                }
            } catch (Exception e) {
                CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
            }
        } else if (baseResponse != null) {
            String responseError = baseResponse.getError();
            if (!"200".equalsIgnoreCase(baseResponse.getCode())) {
                if (!StringUtils.isBlankString(responseError)) {
                    showMsg = responseError;
                }
                showError = true;
            }
        } else {
            showError = true;
        }

        if (showError && isShowLog) {
            AppHelpers.INSTANCE.showToast(ChatApplication.getInstance(), showMsg, Toast.LENGTH_LONG);
        }

        return showMsg;
    }

    /**
     * Show error message based on api response and throwable sent from retrofit enqueue
     *
     * @param response
     * @param t
     * @return error message that was resolved for the response
     */
    public static String showApiError(Response<?> response, Throwable t, BaseResponse baseResponse) {
        return getApiErrorMessage(response, t, baseResponse, true);
    }

    /**
     * Error handling for the legacy (retrofit 1.9) callbacks: a transport error or a reply whose
     * code is not "200". Resolves the text the same way as getApiErrorMessage and shows it as a
     * toast: the connectivity text for a network error, else the server error from the error
     * body or from baseResponse, else the default text.
     */
    public static void handleRetrofitError(RetrofitError error, BaseResponse baseResponse) {
        String showMsg = "Oops! something went wrong. Try again.";
        if (error != null) {
            // A NETWORK error never reads a body. Any other kind that has a response tries to
            // parse the body as BaseResponse, and keeps the default text when the error field is
            // blank or parsing throws.
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                if (!ConnectivityUtils.isConnected(ChatApplication.getInstance())) {
                    showMsg = "Kindly connect to internet and try again";
                } else {
                    showMsg = "Please check again after some time";
                }
            } else if (error.getResponse() != null) {
                try {
                    BaseResponse errorResponse = (BaseResponse) error.getBodyAs(BaseResponse.class);
                    if (errorResponse != null && !StringUtils.isBlankString(errorResponse.getError())) {
                        showMsg = errorResponse.getError();
                    }
                } catch (Exception e) {
                    CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
                }
            }
        } else if (baseResponse != null && !StringUtils.isBlankString(baseResponse.getError())) {
            // baseResponse is read only when there is no RetrofitError at all. The toast below is
            // shown on every path.
            showMsg = baseResponse.getError();
        }
        AppHelpers.INSTANCE.showToast(ChatApplication.getInstance(), showMsg, Toast.LENGTH_LONG);
    }

    /**
     * Shows a server error text as a toast, or the default text when it is blank.
     */
    public static void showError(String error) {
        showMessageToast(StringUtils.isBlankString(error) ? "Oops! something went wrong. Try again." : error);
    }

    /**
     * Hides the blocking loading dialog, if one is showing.
     */
    public static void dismissProgressDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * Initials of a name for an avatar: the first letters of its first and last words, upper-cased
     * ("Ravi Kumar Shah" gives "RS", "Ravi" gives "R"). Null or blank gives "".
     */
    public static String getInitials(String name) {
        if (StringUtils.isBlankString(name)) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        // After trim, splitting on runs of whitespace cannot leave an empty first word, so
        // words[0] always has at least one character to take.
        String initials = words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase(Locale.getDefault());
    }

    /**
     * The last word of a name of two or more words ("Ravi Kumar Shah" gives "Shah"); a one-word,
     * null or blank name gives "".
     */
    public static String getLastName(String name) {
        if (StringUtils.isBlankString(name)) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        return words.length > 1 ? words[words.length - 1] : "";
    }

    /**
     * True when a local deep link is stored and waiting to be handled.
     */
    public static boolean hasLocalDeepLink() {
        return !StringUtils.isBlankString(CalteriaPreferences.getInstance().getLocalDeepLink());
    }

    /**
     * The text with each span's colour applied over its range. Offsets are clamped to the text; a
     * span with no colour, an empty range or a colour that does not parse is skipped. Null text
     * gives an empty text.
     */
    public static CharSequence applySpans(String text, List<TextSpan> spans) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (spans != null) {
            for (TextSpan span : spans) {
                if (span == null || TextUtils.isEmpty(span.getSpanColor())) {
                    continue;
                }
                int start = Math.max(span.getStartSpan(), 0);
                // Clamps the end to the text length. A span from 5 to 40 on a 20-character text
                // colours 5 to 20. A span that starts at or past the end fails the check below and
                // is skipped.
                int end = Math.min(span.getEndSpan(), spannable.length());
                if (start >= end) {
                    continue;
                }
                try {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor(span.getSpanColor())), start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } catch (IllegalArgumentException e) {
                    AppLogger.debug("CalteriaUtils, span colour does not parse: " + span.getSpanColor());
                }
            }
        }
        return spannable;
    }

    /**
     * Copies the bytes of source into destination, replacing what destination held.
     */
    public static void copyFile(File source, File destination) throws IOException {
        // try-with-resources closes both streams even when a read or write throws. The IOException
        // still reaches the caller. destination is truncated as soon as its stream opens.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns how many bytes it filled, and only that many are written. The last
            // chunk is usually shorter than 8192 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The file path behind a picked file's uri: the uri's own path for a file uri, else the data
     * column the content provider gives. Null when neither is known.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for. If a provider does not return it, the index is
            // negative and the method falls through to null. Query errors are logged and also give
            // null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            CrashlyticsLogger.warnWithThrowable(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A chat message's sub type counts when it is present; it then stands for the message type.
     */
    public static boolean isValidSubType(String subType) {
        return !StringUtils.isBlankString(subType);
    }

    /**
     * The revamped global search screen is used when the new global search AB context enables
     * product search. With no stored context the older screen is used.
     */
    public static boolean useRevampedGlobalSearch() {
        try {
            ProductGlobalSearchAB searchAB = ConfigPreferences.INSTANCE.getNewGlobalSearchAbContext();
            // Boolean.TRUE.equals treats a null flag as off. Any exception while reading the
            // stored context also falls back to the older screen.
            return searchAB != null && Boolean.TRUE.equals(searchAB.getProductSearchEnabled());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ends the session and clears local user state. All steps share one try block, so an exception
     * in any step skips every later one, including the onboarding screen, the push stop and the
     * chat user's reset.
     */
    public static void logout(Context ctx) {
        Intent intent;
        try {
            ChatApplication chatApplication = ChatApplication.getInstance();
            intent = new Intent(chatApplication, ChatNotificationService.class);
            intent.putExtra("auth_fail_remove_all", true);
            intent.putExtra("from", TAG);
            ChatNotificationService.startServiceWith(intent);
            // Preferences are reset before the sync status is set to FAILED below, so that value
            // is kept after the reset.
            AppPreferences.getInstance().resetPreferences();
            resetSessionFlags();
            OrderLocalDSImpl.deleteAll();

            cancelNotification();


            AppPreferences.getInstance().setDataSyncStatus("FAILED");
            API.getInstance().resetInstance();
            AuthManager.clearSession();
            FirebaseDatabaseUtils.initialize();

            clearAllUserData();
            // Saved cards are cleared on the shared thread pool, so this step does not wait for
            // the provider call to finish.
            clearCardsAsync(ctx);

            // The onboarding screen opens only while the app is in the foreground. NEW_TASK
            // together with CLEAR_TASK removes every screen that was in the task before it.
            if (ChatApplication.inForeground) {
                Intent intent3 = new Intent(ctx, OnBoardingActivity.class);
                intent3.putExtra(OnBoardingActivity.ON_BOARDING_TYPE, OnBoardingActivity.ON_BOARDING_UNAUTHORIZED);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ctx.startActivity(intent3);
            }
            PushBasedSystem.INSTANCE.stopPushSystem();
            FreshChatInit.Companion.logUserFromFreshChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * provides a file inside the application's pictures directory
     *
     * @param path name of the file inside the directory
     * @return File for the given name
     */
    public static File getChatImageFile(String path) {
        ChatApplication mApplication = ChatApplication.getInstance();
        File dir = mApplication.getPicturesDir();
        return new File(dir, path);

    }


    /**
     * Used to switch the task to manual mode
     *
     * @param taskId task id used in the request path
     * @param convId conversation id sent in the request body
     * @return always false, the result is reported asynchronously
     */
    public static boolean switchToManualFlow2(String taskId, String convId) {
        final Context context = ChatApplication.getInstance();
        // Without a connection no request is made. The caller gets the same false as when a
        // request is sent.
        if (!isInternetAvailable())
            return false;
        SwitchToManualRequest switchToManualRequest = new SwitchToManualRequest();
        switchToManualRequest.setConvId(convId);
        API.getInstanceWithContext(context).getTasksApi().switchToManualFlow(taskId, switchToManualRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // The throwable's message is shown as a toast. A null or empty message is dropped
                // by showToast.
                String errorMsg = t.getMessage();
                showToast(context, errorMsg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful())
                    AppLogger.debugWithTag(CalteriaUtils.getTag(), "success switch to manual flow.");
                else {
                    // A non-2xx reply shows the request_failed text followed by the HTTP code, for
                    // example ", status code :500".
                    String errorMsg = context.getResources().getString(R.string.request_failed) + ", status code :" + response.code();
                    showToast(context, errorMsg);
                }
            }
        });
        return false;
    }

    /**
     * Removes ".0" part if double value is actually
     * a long value
     *
     * @param value double value
     * @return String representation of double or long value
     */
    public static String formatDouble(Double value) {
        if (value == null)
            return "";
        // value is unboxed and compared with its long part. 45.0 equals 45 and prints "45" through
        // %d. 45.5 does not, and %s prints "45.5". NaN never equals its long part, so it takes the
        // second branch.
        if (value == value.longValue()) {
            return String.format("%d", value.longValue());
        } else {
            return String.format("%s", value);
        }
    }

    /**
     * An amount sent as text, shown as formatDouble shows it: "45.0" gives "45" and "45.5"
     * stays "45.5". Text that is not a number is shown as it is; null gives "".
     */
    public static String formatAmount(String amount) {
        if (amount == null)
            return "";
        try {
            return formatDouble(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Joins variant titles first and add-on titles after them, with ", " between them. On API 26
     * and above String.join does the work. Below that, each title gets a trailing ", " that is cut
     * off afterwards. For titles A and B, the loop builds "A, B, " and keeps its first 4
     * characters, "A, B". With no titles the builder holds no ", ", index stays 0, and the result
     * is "".
     */
    public static String joinAddOnTitles(List<AddOn> variants, List<AddOn> addons) {
        ArrayList<String> options = new ArrayList<>();
        if (variants != null) {
            for (AddOn opt : variants) {
                options.add(opt.getTitle());
            }
        }

        if (addons != null) {
            for (AddOn opt : addons) {
                options.add(opt.getTitle());
            }
        }

        // String.join is available from API 26, so older devices take the manual loop below.
        boolean isJava8 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        String title = "";
        if (isJava8) {
            title = String.join(", ", options);
        } else {
            StringBuilder joinedString = new StringBuilder();
            for (String opt : options) {
                joinedString.append(opt).append(", ");
            }
            String js = joinedString.toString();
            int index;
            index = js.contains(", ") ? js.substring(0, js.length() - 2).length() : 0;
            title = joinedString.substring(0, index);
        }
        return title;
    }

    /**
     * Adds padding to single digit String from left
     * only if input is single digit number
     *
     * @param input a number in String format
     * @return 2 digit String number with leading 0s
     */
    public static String padTwoDigits(Long input) {
        // 0 gives "00", 7 gives "07" and 12 gives "12". Values of two or more digits are returned
        // unchanged. input must not be null, because the comparison unboxes it.
        if (input == 0)
            return "00";
        else if (input / 10 == 0)
            return "0" + input;
        else
            return String.valueOf(input);
    }

    /**
     * Lays the configured prefix over the start of a random UUID, so the id keeps the UUID's
     * 36-character length. A 4-character prefix replaces the first 4 characters. A prefix longer
     * than 36 characters makes substring throw.
     */
    public static String generateTaskId() {
        String tid = ConfigPreferences.INSTANCE.getPrefixTaskId();
        tid = tid + UUID.randomUUID().toString().substring(tid.length());
        CrashlyticsLogger.verboseTagged(TAG, "Generated taskId: " + tid);
        return tid;
    }

    /**
     * Compares against the one active pillion order in local storage. No stored order gives false.
     * taskId may be null, because equals is called on the stored id.
     */
    public static boolean isActivePillionTask(String taskId) {
        OrderListing orderListing = OrderLocalDSImpl.getPillionActiveOrder();

        return orderListing != null && (orderListing.getTaskId().equals(taskId));
    }

    public static boolean isRideTag(String role) {
        return "PILLION".equals(role);
    }

    public static String getItemOptionsText(CartItem item) {
        if (item == null)
            return "";
        return joinAddOnTitles(item.getVariants(), item.getAddons());
    }

    public static String getDisplayPrice(CartItem item) {
        if (item == null)
            return "";
        return item.getAmountToRender();
    }

    /**
     * Tells whether tag is already used by a saved address, comparing lower-cased text. A stored
     * tag equal to exclude is not counted. With saved tags Home and Work, tag "home" and exclude
     * "Home" give false, while exclude null gives true. The loop stops at the first counted match.
     * The cursor is closed once the scan ends.
     */
    public static Boolean isDuplicateTag(String tag, String exclude) {
        if(tag == null) {
            return false;
        }
        // a blank tag counts as taken when a tag to exclude is given
        if(!TextUtils.isEmpty(exclude) && tag.trim().isEmpty()) {
            return true;
        }
        if(tag.trim().isEmpty()) { // For blank tag if not matched to any exclude then no need to perform the operation further.
            return false;
        }

        boolean isInDB = false;
        Cursor cursor = SavedAddressUtils.querySavedAddresses();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        int columnIndex = cursor.getColumnIndex("tag_name");
                        String tagName = cursor.getString(columnIndex);
                        if (tagName == null) {
                            // continue inside a do-while still jumps to the moveToNext condition,
                            // so a row without a tag is simply skipped.
                            continue;
                        }
                        if (tagName.toLowerCase().equals(tag.toLowerCase())) {
                            boolean ignore = exclude != null && tagName.toLowerCase().equals(exclude.toLowerCase());
                            isInDB = !ignore;
                            if(isInDB) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return isInDB;
    }

    /**
     * Puts "timestamp" with the server-adjusted current time in milliseconds, taken from
     * getCalendar, which applies the stored offset in whole minutes. A timestamp key already
     * present is overwritten. A null argument is replaced by a new object, so callers must use the
     * return value.
     */
    public static JSONObject addTimestamp(JSONObject msgJsonData) {
        if (msgJsonData == null)
            msgJsonData = new JSONObject();
        try {
            msgJsonData.put("timestamp", getCalendar().getTimeInMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgJsonData;
    }

    public static Boolean isUserOnBoardedOnUpi(String pkgName, Context context) {
        Intent upiActivityIntent = new Intent();
        upiActivityIntent.setAction(Intent.ACTION_VIEW);
        upiActivityIntent.setPackage(pkgName);
        Uri upiStringUri = Uri.parse("upi://pay?pa=");
        upiActivityIntent.setData(upiStringUri);
        return context.getPackageManager().resolveActivity(upiActivityIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Formats the epoch timestamp to date format provided
     *
     * @param timestamp  : timestamp in millis for which epoch format is required
     * @param dateFormat : fromat for which output is requested
     * @return : formated time stamp
     */
    public static String formatDate(long timestamp, String dateFormat) {

        String myFormat = dateFormat;

        // SimpleDateFormat uses the default locale and time zone here. A pattern it cannot parse
        // throws IllegalArgumentException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        return sdf.format(calendar.getTime());
    }

    /**
     * Sends the config request once after an app update. It returns at once while the after-update
     * flag is set. Only AppUpdateFingerprintListener sets that flag, after a reply that carries a
     * config, so a failed attempt is retried by later calls. Without an auth token only a log line
     * is written. The request waits for SimplFingerprint to hand a fingerprint to the listener,
     * which then sends it. Any exception is printed and swallowed.
     */
    public static void callConfigAfterAppUpdate(int from, final Context mContext, final ConfigCallback configCallback) {
        try {
            if (AppPreferences.getInstance().isConfigCalledAfterAppUpdate()) {
                return;
            }

            if (AppPreferences.getInstance().getUserAuthToken() == null) {
                CrashlyticsLogger.verboseTagged(TAG,"Config is not called because user is not registered yet");
            } else {
                CrashlyticsLogger.verboseTagged(TAG, "+++++ callConfigAfterAppUpdate ++++++");
                ConfigData configData = new ConfigData();
                configData.setUserId(CalteriaUtils.getUserId());
                // The same fixed version text is set in buildConfigData and appended in
                // getDeviceInfo, so all three places must change together.
                configData.setCurrentVersion("3.77.0.0");
                configData.setPhoneType("A");
                configData.setFrom(from);
                sendConfigCallEvent(from);
                SimplFingerprint.init(ChatApplication.getInstance(), "", "");
                SimplFingerprintListener simplFingerprintListener = new AppUpdateFingerprintListener(configData, mContext, configCallback, from);
                SimplFingerprint.getInstance().generateFingerprint(simplFingerprintListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the path of callConfigAfterAppUpdate without the once-only flag. The request body
     * comes from buildConfigData. ConfigFingerprintListener sends it when the fingerprint arrives
     * and carries forceUpdate on to handleConfigResponse. With no auth token nothing is sent and
     * configCallback is never called.
     */
    public static void callConfig(int from, boolean forceUpdate, ConfigCallback configCallback) {
        try {
            if (AppPreferences.getInstance().getUserAuthToken() == null) {
                CrashlyticsLogger.verboseTagged(TAG, "Config is not called because user is not registered yet");
                return;
            }
            ChatApplication application = ChatApplication.getInstance();
            ConfigData configData = buildConfigData(from);
            sendConfigCallEvent(from);
            SimplFingerprint.init(ChatApplication.getInstance(), "", "");
            SimplFingerprint.getInstance().generateFingerprint(new ConfigFingerprintListener(configData, application, configCallback, from, forceUpdate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All setters share one try block. If one throws, the setters after it are skipped and a
     * partly filled ConfigData is still returned. No fingerprint is set here; the fingerprint
     * listeners add it before sending.
     */
    public static ConfigData buildConfigData(int from) {
        ConfigData configData = new ConfigData();
        try {
            configData.setUserId(getUserId());
            configData.setPhoneType("A");
            configData.setFrom(from);
            configData.setCurrentVersion("3.77.0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configData;
    }

    /**
     * Sends the config request at once, without waiting for a fingerprint. Only HTTP 200 is
     * handled: the body's version becomes the config's last-updated time, and the result goes to
     * handleConfigResponse. Other codes and failures are logged only, and configCallback is not
     * called.
     */
    public static void fetchConfig(final int from, final ConfigCallback configCallback) {
        API.getInstanceWithContext(ChatApplication.getInstance()).getConfigService().getConfig(buildConfigData(from)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (t != null) {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), t.getMessage());
                } else {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), "getConfigData Server Issue in Update");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(),
                            "%%%%%% getConfigData %%%%%  " + ((ConfigResponse) response.body()).getVersion());
                    ConfigResponse configResponse = (ConfigResponse) response.body();
                    configResponse.getConfig().setConfigLastUpdatedTime(((ConfigResponse) response.body()).getVersion());
                    // The save is forced only when from is 10. Any other caller saves only a
                    // config whose version is newer than the stored one.
                    CalteriaUtils.handleConfigResponse(configResponse, configCallback, from, from == 10);
                } else {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), "some problem here " + response.code());
                }
            }
        });
    }


    /**
     * Method return calendar from server time.
     *
     * @return
     */
    public static Calendar getCalendar() {
        // Only whole minutes of the offset are applied. An offset of 150000 ms (2.5 minutes) moves
        // the calendar forward by 2 minutes, and a negative offset moves it back.
        Calendar cal = Calendar.getInstance();
        long diffMilli = getServerTimeOffset();
        cal.add(Calendar.MINUTE, (int) diffMilli / 60000); // convert milli to minutes
        return cal;
    }

    /**
     * returns the difference between server time and current time in milli
     *
     * @return : server time and current time difference in milli(positive value means server time is ahead of current time)
     */
    public static long getServerTimeOffset() {
        // Reads the offset, which is stored as text. Empty or unparsable text gives 0, so the
        // device clock is then taken as the server time.
        long offset = 0;
        try {
            String offsetStr = AppPreferences.getInstance().getServerTimeDifference();
            if (!TextUtils.isEmpty(offsetStr))
                offset = Long.parseLong(offsetStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    public static void hideKeyboard(Context context, View view) {

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null && view != null) {
                // Hides by window token, so any view in the window works. Flags 0 hide the
                // keyboard even when it was opened explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toggleKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard: it shows when hidden and hides when shown, so two calls in a
            // row restore the state.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static boolean showKeyboard(Context context, View view) {
        if (view == null) {
            return false;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false;
            }
            // SHOW_IMPLICIT is a soft request. The result can be false, for example when the view
            // does not have focus, and it is logged before being returned.
            boolean shown = imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            AppLogger.info("soft input shown : " + shown);
            return shown;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports a changed FCM token. A token equal to the stored one returns early. Otherwise
     * analytics receives it at once, and a profile update is sent only for a signed-in user who is
     * not a guest. The token is stored only after a successful profile reply, so when the send
     * fails the old value stays and the next call tries again. A null token does nothing.
     */
    public static void sendFcmTokenToServer(final String token) {

        String tempToken = AppPreferences.getInstance().getFcmToken();
        if (!TextUtils.isEmpty(tempToken) && tempToken.equals(token))
            return;

        if (token != null) {
            AnalyticsTracker.updateFcmToken(ChatApplication.getInstance(), token);

            if (!StringUtils.isBlankString(AppPreferences.getInstance().getUserAuthToken())
                    && !ConfigPreferences.INSTANCE.isGuestMode()) {
                CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(TAG, "sendRegistrationToServer"));
                Register register = new Register();
                register.setFrom(3);
                register.setAppsFlyerIdentifier(AnalyticsTracker.getAppsFlyerUid(ChatApplication.getInstance()));
                final boolean jwtExists = !TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken());
                if (!jwtExists) {
                    CrashlyticsLogger.recordLog("sendFCMRegistrationToServer jwt is empty");
                    return;
                }
                if (!ConfigPreferences.INSTANCE.isGuestMode()) {
                    API.getInstanceWithContext(ChatApplication.getInstance()).getUserProfileApi().updateUserProfile(register).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response.body() != null && response.isSuccessful()) {
                                AppPreferences.getInstance().setFcmToken(token);
                                UpdateProfileResponse updatedProfileResponse = (UpdateProfileResponse) response.body();
                                // A 2xx reply whose code is not "200" still counts as sent,
                                // because the token was stored above. Only the profile fields are
                                // not copied in that case.
                                if (!updatedProfileResponse.getCode().equals("200")) {
                                    CrashlyticsLogger.recordLog("UPDATE PROFILE RESPONSE PROBLEM : " + updatedProfileResponse);
                                } else {
                                    AppPreferences appPreferences = AppPreferences.getInstance();
                                    // Only non-null profile fields overwrite the stored ones. A
                                    // null field leaves the stored value as it was.
                                    if (updatedProfileResponse.getData().first_name != null)
                                        appPreferences.setUserFirstName(updatedProfileResponse.getData().first_name);
                                    if (updatedProfileResponse.getData().last_name != null)
                                        appPreferences.setUserLastName(updatedProfileResponse.getData().last_name);
                                    if (updatedProfileResponse.getData().email != null)
                                        appPreferences.setEmailId(updatedProfileResponse.getData().email);
                                    if (updatedProfileResponse.getData().phone != null)
                                        appPreferences.setPhoneNumber(updatedProfileResponse.getData().phone);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            CrashlyticsLogger.verboseTagged(TAG, "update profile Failed");
                        }
                    });
                }
            }
        }
    }

    /**
     * Upper-cases the status and compares it with six end states: completed, archived, deleted,
     * not_participant, cancelled and reopened. Any other text, including empty or unknown text,
     * counts as active. null does not.
     */
    public static boolean isActiveStatus(String status) {
        if (status == null) {
            return false;
        }
        status = status.toUpperCase();
        return !("Completed".toUpperCase().equals(status) || "Archived".toUpperCase().equals(status) || "Deleted".toUpperCase().equals(status) || "not_participant".toUpperCase().equals(status) || "Cancelled".toUpperCase().equals(status)
                || "Reopened".toUpperCase().equals(status));
    }

    /**
     * Whether a task's payment option was cancelled: nothing in this version records a cancelled
     * option, so none is.
     */
    public static boolean isCancelledPaymentOption(String taskId, String optionId) {
        return false;
    }

    /**
     * The phone's contacts by number (its digits only) with their names; none without the contacts
     * permission.
     */
    public static Map<String, String> getPhoneContacts(ContentResolver contentResolver) {
        Map<String, String> contacts = new HashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        try (Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    // Everything except digits is removed, so "+1 (555) 010-2" becomes "15550102".
                    // When two entries have the same digits, the name read last wins.
                    contacts.put(cursor.getString(0).replaceAll("[^0-9]", ""), cursor.getString(1));
                }
            }
        } catch (SecurityException e) {
            AppLogger.warn("CalteriaUtils", "no contacts permission", e);
        }
        return contacts;
    }

    /**
     * The name of a task's conversation from the conversation id a push carries: the task id and
     * one separator before it are taken off ("task1_suppConv" gives "suppConv"); an id without
     * that prefix is the name itself.
     */
    public static String buildConvId(String taskId, String convId) {
        // The length check requires at least one character after the separator, so "task1_" is
        // returned unchanged. convId must not be null.
        if (!TextUtils.isEmpty(taskId) && convId.startsWith(taskId) && convId.length() > taskId.length() + 1) {
            return convId.substring(taskId.length() + 1);
        }
        return convId;
    }

    /**
     * Whether a task row's support_conv column holds a support conversation.
     */
    public static boolean hasSupportConversation(String supportConv) {
        return !TextUtils.isEmpty(supportConv);
    }

    /**
     * Gives the app's notification code its context when a screen posts a notification before
     * the application has set it.
     */
    public static void setupNotificationContext(Context context) {
        if (ChatApplication.appContext == null) {
            ChatApplication.appContext = context.getApplicationContext();
        }
    }

    /**
     * A task is active while its status is (isActiveStatus); a ride must also still be in a
     * running pillion state (PillionTaskState.isActive).
     */
    public static boolean isTaskActive(String status, String tag, String taskState) {
        if (isRideTag(tag)) {
            return isActiveStatus(status) && PillionTaskState.isActive(taskState);
        }
        return isActiveStatus(status);
    }

    public static void incrementAppOpenCount() {
        int visitCount = AppPreferences.getInstance().getVisitCount();
        // Stops at Integer.MAX_VALUE, so the pre-increment never wraps the count to a negative
        // value.
        if (visitCount != Integer.MAX_VALUE) {
            AppPreferences.getInstance().setVisitCount(++visitCount);
        }
    }

    /**
     * Returns null, not an empty list, when the package manager throws, so callers must check for
     * null. Throwable is caught, which covers errors as well as exceptions.
     */
    public static List<ApplicationInfo> getInstalledApps(Context context) {
        List<ApplicationInfo> packages = null;
        try {
            PackageManager pm = context.getPackageManager();
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            AppLogger.error("CalteriaUtils class ->  getAllInstalledApplicationInfo method -> exception " + e.getMessage());
        }
        return packages;
    }

    public static Boolean isAppInstalled(Context context, String packageName) {
        boolean isAvailable = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Scans the whole installed list instead of asking for the one package. Any exception
            // counts as not installed.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    isAvailable = true;
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.error("CalteriaUtils class ->  isAppInstalled method -> exception " + e.getMessage());
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * The stored deep link data counts only when it is a JSON object with a "root" or
     * "is_first_launch" key. Blank text or text that is not JSON gives false.
     */
    public static boolean hasDeeplinkData() {
        String deeplinkData = AppPreferences.getInstance().getOnelinkData();
        final boolean isBlank = StringUtils.isBlankString(deeplinkData);
        if (isBlank) return false;

        try {
            JSONObject jsonObject = new JSONObject(deeplinkData);
            return jsonObject.has("root") || jsonObject.has("is_first_launch");
        } catch (Exception e) {
            AppLogger.debug("not valid data for deeplink.");
            return false;
        }
    }

    /**
     * Reads the stored data, bumps the count through BxgyFtueData.getUpdatedVisitCount and writes
     * the result back.
     */
    public static void incrementBxgyVisitCount() {
        BxgyFtueData ftueData = AppPreferences.getInstance().getBxgyFtueData();
        BxgyFtueData updatedData = BxgyFtueData.Companion.getUpdatedVisitCount(ftueData);
        AppPreferences.getInstance().setBxgyFtueData(updatedData);
    }

    /**
     * All three must hold: the city is not excluded, the sub tag is not excluded, and the
     * experiment is enabled. Unlike isStorePageEnabled, nothing here checks for null, so both
     * exclusion lists must be present.
     */
    public static boolean isCategoryPageEnabled(String subTag, CategoryPageRedesignAB abContext, int cityId) {
        boolean isCityAllowed = !abContext.getExclusionCityList().contains(cityId);
        boolean isSubTagAllowed = !abContext.getExclusionSubTags().contains(subTag);
        boolean isForceEnabled = abContext.isEnabled();
        return isCityAllowed && isSubTagAllowed && isForceEnabled;
    }

    public static Boolean isDefaultEnabled() {
        return true;
    }

    /**
     * A null or empty sub tag gives false. With no stored experiment context the page is on by
     * default, through isDefaultEnabled.
     */
    public static Boolean getCategoryPageRedesignAb(String subTag) {
        if (TextUtils.isEmpty(subTag)) {
            AppLogger.error("CalteriaUtils, SubTag is null");
            return false;
        }

        AppPreferences preferences = AppPreferences.getInstance();
        CategoryPageRedesignAB abContext = ConfigPreferences.INSTANCE.getCategoryPageRedesignAb();
        if (abContext != null) {
            return isCategoryPageEnabled(subTag, abContext, preferences.getCityId());
        } else
            return isDefaultEnabled();
    }

    /**
     * Finds a map center and zoom that frame the non-null points: the center of their bounds, plus
     * a zoom derived from the farthest point's distance to that center. A farthest distance of
     * 4000 m gives 16 - log2(4) = 14, and 500 m gives 17. The int cast truncates, so 3000 m gives
     * 14.4, which becomes 14. One point, or points all at the center, give zoom 14. No points give
     * null.
     */
    public static Pair<LatLng, Integer> getCenterAndZoom(LatLng... points) {
        if (points == null || points.length == 0) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (LatLng point : points) {
            if (point != null) {
                count++;
                builder.include(point);
            }
        }
        if (count == 0) {
            return null;
        }
        LatLng center = builder.build().getCenter();
        if (count > 1) {
            float maxDistance = 0.0F;
            for (LatLng point : points) {
                if (point != null) {
                    float distance = distanceBetween(center, point);
                    if (distance > maxDistance) {
                        maxDistance = distance;
                    }
                }
            }
            if (maxDistance > 0.0F) {
                // zoom out one level for every doubling of the farthest distance
                int zoom = (int) (16.0 - Math.log(maxDistance / 1000.0F) / Math.log(2.0));
                return new Pair<>(center, zoom);
            }
        }
        return new Pair<>(center, 14);
    }

    /**
     * Great-circle distance between two points in meters
     */
    public static float distanceBetween(LatLng from, LatLng to) {
        double latDelta = Math.toRadians(to.latitude - from.latitude);
        double lngDelta = Math.toRadians(to.longitude - from.longitude);
        double halfLat = latDelta / 2.0;
        double latTerm = Math.sin(halfLat) * Math.sin(halfLat);
        double cosProduct = Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude));
        double halfLng = lngDelta / 2.0;
        double haversine = latTerm + cosProduct * Math.sin(halfLng) * Math.sin(halfLng);
        // Haversine formula on a sphere of radius 3958.75 miles, converted to meters at 1609 per
        // mile. One degree of latitude comes to about 69.1 miles, or about 111,170 m.
        double miles = Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 3958.75;
        return (float) (miles * 1609);
    }

    public static void fetchSavedCardsAsync() {
        // fetchSavedCards does blocking network I/O, which Android does not allow on the main
        // thread, so it runs on a new thread.
        new Thread(() -> fetchSavedCards()).start();
    }

    /**
     * Downloads the user's saved cards with a blocking GET and replaces the saved card table with
     * them. The request carries the auth token and session headers. The whole body is read line by
     * line, parsed with the shared gson, and its card list is passed to saveCardsToDb. An error
     * status makes getInputStream throw. That error, like any other, is printed and leaves the
     * stored cards unchanged.
     */
    public static void fetchSavedCards() {
        StringBuilder stringBuilder = new StringBuilder(BaseUrlProvider.getBaseUrl() + "/api/gateway/proxy/espresso/v1/transactions/dortarix_get_user_saved_cards/");
        String userToken = AppPreferences.getInstance().getUserAuthToken();
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        String res;
        try {
            URL url = new URL(stringBuilder.toString());
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // records it. The cast back to HttpURLConnection depends on the base url being http or
            // https.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpURLConnection.addRequestProperty("Authorization", userToken);
            httpURLConnection.addRequestProperty("PHONE_MAKE", getDeviceInfo());
            httpURLConnection.addRequestProperty("sessionId", ChatApplication.userSessionId);
            httpURLConnection.addRequestProperty("appSessionId", ChatApplication.userSessionId);
            httpURLConnection.addRequestProperty("userId", getUserId());
            httpURLConnection.addRequestProperty("launchSessionId", ChatApplication.getSessionId());
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            is = httpURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            res = "";
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                res = res + line;
            }
            reader.close();
            is.close();
            httpURLConnection.disconnect();
            AllSavedCardResponse allSavedCardResponse = gson.fromJson(res, AllSavedCardResponse.class);
            saveCardsToDb(allSavedCardResponse.getData().getCardlist());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and disconnects again. A second close has no
            // effect, and this block covers the paths where an exception skipped the closes above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

    }

    /**
     * Parses the stored JSON with a new Gson on every call. Returns null when nothing is stored.
     */
    public static ConfigResponseData.ABContext getAbContext() {
        String abContextJson = ConfigPreferences.INSTANCE.getAbTestingGoogleSdk();
        return abContextJson != null ? new Gson().fromJson(abContextJson, ConfigResponseData.ABContext.class) : null;
    }

    /**
     * True only when the stored version equals the new-flow constant. A missing context or version
     * gives false.
     */
    public static Boolean useOthersNewApi() {
        ConfigResponseData.ABContext ab = getAbContext();
        if (ab != null) {
            return ab.getOthersApiVersion() != null ? ab.getOthersApiVersion().equals(ConfigResponseData.ABContext.OTHERS_API_VERSION_STRING_NEW_FLOW) : false;
        } else
            return false;
    }

    /**
     * Returns available RAM as text. Above 1 MB it is megabytes with up to two decimals, so
     * 1572864 bytes gives "1.5". Otherwise it is the raw byte count. Neither form carries a unit.
     */
    public static String getAvailableMemory() {
        ActivityManager actManager = (ActivityManager) ChatApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        long availMemory = memInfo.availMem;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double availMemoryMb = availMemory / 1048576.0;  //For MB
        if (availMemoryMb > 1) {
            return decimalFormat.format(availMemoryMb);
        } else {
            return decimalFormat.format(availMemory);
        }
    }

    public static String getRupeeSymbol() {
        return "₹";
    }

    /**
     * Builds a " | " separated text: manufacturer and SDK level first, then two fixed values, the
     * installed Google Play services version, device fields and a fixed marker. If the Play
     * services lookup throws, the text ends at the separator appended just before it, and the
     * exception is printed.
     */
    public static String getDeviceInfo() {
        ChatApplication application;
        Context context;
        String str = "";
        StringBuilder deviceInfo = new StringBuilder(str);
        deviceInfo.append(Build.MANUFACTURER).append(" | ").append(Build.VERSION.SDK_INT);
        try {
            application = ChatApplication.getInstance();
            context = application.getBaseContext();
            deviceInfo.append(" | ").append("3.77.0.0");
            deviceInfo.append(" | ").append(2151);
            deviceInfo.append(" | ");
            PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            deviceInfo.append("gps- " + pinfo.versionName + " : " + pinfo.versionCode);
            deviceInfo.append(" | ");
            deviceInfo.append("phone_info- " + Build.DEVICE + ", " + Build.MODEL + ", " + Build.DISPLAY + ", " + Build.VERSION.RELEASE);
            deviceInfo.append(" | ");
            deviceInfo.append("ORIGINAL_APP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo.toString();
    }

    /**
     * Either the GPS provider or the network provider counts as enabled.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * A local broadcast, so only receivers registered with LocalBroadcastManager in this process
     * get it.
     */
    public static void sendBlockingUpdateBroadcast(Context mContext) {
        Intent broadcastIntent = new Intent("BLOCKING_UPDATE_CONFIG");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
    }

    /**
     * Receives the config result. handleConfigResponse passes the response.
     * ConfigFingerprintCallback passes null after a failure or an empty body. The call can come on
     * a background thread.
     */
    public interface ConfigCallback {
        void onConfigReceived(ConfigResponse configResponse);
    }

    /**
     * The request is asynchronous anyway, so the new thread only moves the preference reads and
     * the fingerprint setup off the caller's thread.
     */
    public static void callConfigInBackground(final Context mContext, final int from, final ConfigCallback configCallback) {
        new Thread(() -> callConfigAfterAppUpdate(from, mContext, configCallback)).start();
    }

    /**
     * Clears checkout choices in preferences, then the cached products through Room, then every
     * cart through AppHelpers.clearAllCarts. The product delete runs on an RxJava io thread, and
     * this method does not wait for it.
     */
    public static void clearAllUserData(){

        AppPreferences.getInstance().setPrescImages(null);
        AppPreferences.getInstance().setSpecialInstructions(null);
        AppPreferences.getInstance().setDeliveryTypeRequestSelected(null);
        AppPreferences.getInstance().setSelectedTipOption(null);
        deleteAllProductsFromDb(ChatApplication.getInstance());
        AppHelpers.INSTANCE.clearAllCarts(ChatApplication.getInstance(), null);
    }





    public static void unlinkPaymentFlows(){
    new UnlinkPaymentFlows().unlinkAllPaymentFlows();
    }



    /**
     * Returns the text after the last "/", so "a/b/c" gives "c". split drops trailing empty
     * strings, so "a/b/" gives "b". Null or empty input gives "".
     */
    public static String getLastPathSegment(String str) {
        String path = "";
        if (!TextUtils.isEmpty(str)) {
            final String[] split = str.split("/");
            path = split[split.length - 1];
        }
        return path;
    }

    /**
     * returns first letter of string in upper case
     *
     * @param str :supplied string in which first letter required in upper case
     * @return String, returns upper case first letter
     */
    public static String getFirstLetterUpper(String str) {
        String firstCharUpperCase = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                firstCharUpperCase = "" + str.charAt(0);
                firstCharUpperCase = firstCharUpperCase.toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstCharUpperCase;
    }

    /**
     * Replaces the saved address table with the server list. The table is cleared first, so the
     * row lookup usually finds nothing and each address is inserted. The update branch runs only
     * when a row with the same id already exists, for example when the list repeats an id. Any
     * exception ends the loop and leaves the table partly filled.
     */
    public static void saveAddressesToDb(ContentResolver contentResolver, List<Addresses> addressesList) {
        try {
            /// deleting existing address before inserting to prevent deleted addresses from reflecting in app
            contentResolver.call(AddressContract.CONTENT_URI, "clear_saved_location_table", null, null);
            if (addressesList != null && addressesList.size() > 0) {
                for (Addresses addresses : addressesList) {
                    int rowId = getAddressRowId(contentResolver, addresses.getId());
                    String landmark = addresses.getLandmark();
                    JSONObject stringifiedAddress = addresses.convertStringifiedAddress();
                    String apartment_address = addresses.getApartment_address();
                    String street_address = addresses.getStreet_address();
                    // Values in the stringified JSON win over the plain fields. A blank JSON value
                    // falls back to the plain field for apartment and street, but not for
                    // landmark.
                    if (stringifiedAddress != null) {
                        if (stringifiedAddress.has("landmark")) {
                            landmark = stringifiedAddress.getString("landmark");
                        }
                        if (stringifiedAddress.has("apartment_address")) {
                            apartment_address = stringifiedAddress.getString("apartment_address");
                            if (TextUtils.isEmpty(apartment_address)) {
                                apartment_address = addresses.getApartment_address();
                            }
                        }
                        if (stringifiedAddress.has("street_address")) {
                            street_address = stringifiedAddress.getString("street_address");
                            if (TextUtils.isEmpty(street_address)) {
                                street_address = addresses.getStreet_address();
                            }
                        }
                    }
                    ContentValues addressValues = null;
                    // Both branches build the same values, with the server-adjusted time as the
                    // save time. They differ only in insert versus update.
                    if (rowId == 0) {
                            addressValues = AddressContract.createContentValues(addresses.getId(), addresses.getAddress_line(), addresses.getCity(), addresses.getState(),
                                    addresses.getPin(), addresses.getCountry(), landmark,
                                    addresses.getTag(), addresses.getLat(), addresses.getLng(), getServerTimeMillis(),
                                    "TASK_CREATION", null, apartment_address, street_address, 1,
                                    addresses.getContactDetails(), addresses.getBuildingName(), addresses.getLocationInstructions(),
                                    addresses.getUser_edited_address(), addresses.getCompleteAddress(), addresses.getCompleteInstructions(),
                                    addresses.getFloorNumber(),addresses.getAreaId(),addresses.getCityId());
                            contentResolver.insert(AddressContract.CONTENT_URI, addressValues);
                    } else {
                            addressValues = AddressContract.createContentValues(addresses.getId(), addresses.getAddress_line(), addresses.getCity(), addresses.getState(),
                                    addresses.getPin(), addresses.getCountry(), landmark,
                                    addresses.getTag(), addresses.getLat(), addresses.getLng(), getServerTimeMillis(),
                                    "TASK_CREATION", null, apartment_address, street_address, 1,
                                    addresses.getContactDetails(), addresses.getBuildingName(), addresses.getLocationInstructions(),
                                    addresses.getUser_edited_address(), addresses.getCompleteAddress(), addresses.getCompleteInstructions(),
                                    addresses.getFloorNumber(),addresses.getAreaId(),addresses.getCityId());
                            contentResolver.update(AddressContract.CONTENT_URI, addressValues, "address_id like ?", new String[]{String.valueOf(addresses.getId())});                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the local _id of the first row with this address id. 0 means not found, and
     * saveAddressesToDb uses that value to choose insert over update.
     */
    public static int getAddressRowId(final ContentResolver mContentResolver, String addressId) {
        int rowID = 0;
        Cursor cursor = mContentResolver.query(AddressContract.CONTENT_URI, new String[]{"_id"},
                "address_id like ?", new String[]{String.valueOf(addressId)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                rowID = cursor.getInt(0);
            }
            cursor.close();
        }
        return rowID;
    }

    /**
     * Records which caller started a config call, together with the user's phone. It goes through
     * logEventWithTimestamp, so the event also carries the server-adjusted time.
     */
    public static void sendConfigCallEvent(int from) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("from", from);
            jo.put("phone", AppPreferences.getInstance().getPhoneNumber());
            logEventWithTimestamp("CONFIG_CALL_FROM", jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved address nearest to location, but only when it is closer than
     * BaseUrlProvider.NEAREST_ADDRESS_THRESHOLD; otherwise it returns null. Location.distanceTo
     * measures in meters. Rows whose coordinates are missing or not numbers throw inside the loop
     * and are skipped. The cursor is closed before returning.
     */
    public static Addresses findNearestAddress(Location location) {
        Cursor cursor = SavedAddressUtils.querySavedAddresses();
        Addresses addresses = null;
        if (cursor != null) {
            int pos = -1;
            float minDistance = Float.MAX_VALUE;
            if (cursor.moveToFirst()) {
                do {
                    try {
                        Location addressLocation = new Location("");
                        int columnIndex = cursor.getColumnIndex("latitude");
                        String lat = cursor.getString(columnIndex);
                        addressLocation.setLatitude(Double.parseDouble(lat));
                        columnIndex = cursor.getColumnIndex("longitude");
                        String lng = cursor.getString(columnIndex);
                        addressLocation.setLongitude(Double.parseDouble(lng));
                        float distance = location.distanceTo(addressLocation);

                        if (minDistance > distance) {
                            minDistance = distance;
                            pos = cursor.getPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (minDistance < BaseUrlProvider.NEAREST_ADDRESS_THRESHOLD) {
                cursor.moveToPosition(pos);
                addresses = SavedAddressUtils.addressFromCursor(cursor);
            }
            cursor.close();
        }
        return addresses;
    }

    /**
     * Opens the url in the app's web page screen under the title. That screen always fills the
     * window, so fullWidth asks for nothing it does not already do.
     */
    public static void openWebPage(Activity activity, String url, String title, boolean fullWidth) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtras(WebPageActivity.createArgs(url, title));
        activity.startActivity(intent);
    }

    /**
     * Opens the url in whatever app views it. No activity is at hand, so it starts from the
     * application in a new task.
     */
    public static void openUrl(String url) {
        // When no app can open the url, startActivity throws ActivityNotFoundException to the
        // caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChatApplication.getInstance().startActivity(intent);
    }

    public static void shareMessage(final String body) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.setType("text/plain");
    }

    /**
     * Renders hours 1, minutes 5 and seconds 9 as "01H 05M 09S", with digits at 12 dp and unit
     * letters at 8 dp. Values of three or more digits are not cut.
     */
    public static CharSequence formatDuration(Long hh, Long mm, Long ss) {
        final int nsize = 12;
        final int usize = 8;

        return TextUtils.concat(makeSizedText(padTwoDigits(hh), nsize), makeSizedText("H", usize), " ",
                makeSizedText(padTwoDigits(mm), nsize), makeSizedText("M", usize), " ",
                makeSizedText(padTwoDigits(ss), nsize), makeSizedText("S", usize));
    }


    /**
     * The true flag makes textSize density-independent pixels rather than raw pixels. The span
     * covers the whole text. text must not be null.
     */
    public static CharSequence makeSizedText(String text, int textSize) {
        final SpannableString ss1 = new SpannableString(text);
        ss1.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ss1;
    }

    /**
     * Splits a number of seconds into parts, so 3725 gives 1 hour, 2 minutes and 5 seconds. Hours
     * are not capped at 24. seconds must not be null.
     */
    public static TimeParts toHoursMinutesSeconds(Long seconds) {

        final Long hours = seconds / (60 * 60),
                mins = seconds % (60 * 60) / 60,
                secs = seconds % 60;

        return new TimeParts(hours, mins, secs);
    }

    /**
     * Method to mark all the messages of a task as read
     *
     * @param taskId     task id whose message needs to be marked as read
     * @param activityId activity whose stored messages are updated
     */
    public static void markTaskMessagesRead(String taskId, String activityId) {
        if (TextUtils.isEmpty(taskId)) {
            CrashlyticsLogger.infoTagged(TAG, "TaskId is null or empty");
            return;
        }
        ContentResolver contentResolver = ChatApplication.getInstance().getContentResolver();
        // The activity's message table is addressed by appending activityId to the chat content
        // uri. The selection matches rows whose isread equals the text 'false'. The provider rows
        // are updated before the order store and the notification service are told.
        int updated = contentResolver.update(Uri.withAppendedPath(ChatContract.CONTENT_URI, activityId), ChatContract.getReadValues(), "isread = 'false'", null);
        CrashlyticsLogger.verboseTagged(TAG, "updated rows= " + String.valueOf(updated));
        OrderLocalDSImpl.markAllMessagesRead(activityId);
        ChatNotificationService.notifyMarkedAsRead(taskId);
    }


    public static boolean isSystemMessageType(String messageType) {
        if (!TextUtils.isEmpty(messageType)) {
            // LOGISTICS_PRICING matches as a case-sensitive prefix, so any type that starts with
            // it counts. The other four names must match in full, ignoring case.
            if (messageType.startsWith("LOGISTICS_PRICING") || messageType.equalsIgnoreCase("Marker")
                    || messageType.equalsIgnoreCase("PREFERRED_PAYMENT_MODE") || messageType.equalsIgnoreCase("CHOICE") || messageType.equalsIgnoreCase("AUTO_CANCELLED")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap for a map marker. A
     * drawable without an intrinsic size reports -1, and createBitmap then throws.
     */
    public static BitmapDescriptor bitmapDescriptorFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Formats a chat message timestamp as time for today, "Yesterday", or a date otherwise
     */
    public static String formatMessageTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            CrashlyticsLogger.debugTagged(TAG, "Date is null or empty ");
            return "";
        }
        try {
            // The offset is subtracted to turn the stored server time into device time before it
            // is compared with today and yesterday. A time today shows as lower-case "h:mm am", a
            // time yesterday shows "Yesterday", and anything older shows a dd/MM/yyyy date. A
            // timestamp that is not a number gives "".
            Date date = new Date(Long.parseLong(timestamp) - getServerTimeOffset());
            DateFormat timeFormat = new SimpleDateFormat("h:mm a");
            // The formatter's own calendar is reused only to read the message's year and day of
            // year.
            Calendar messageCalendar = timeFormat.getCalendar();
            messageCalendar.setTime(date);
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Calendar today = Calendar.getInstance();
            today.add(Calendar.DAY_OF_YEAR, 0);
            if (messageCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && messageCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return timeFormat.format(date).replace("AM", "am").replace("PM", "pm");
            }
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (messageCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && messageCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return "Yesterday";
            }
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cancels only the notification with BaseUrlProvider.notificationId and no tag.
     */
    public static void cancelNotification() {
        NotificationManager notificationManager =
                (NotificationManager) ChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(BaseUrlProvider.notificationId);
    }

    /**
     * Downloads the saved addresses and writes them to the provider on a new thread, so the
     * provider work does not run on the callback's thread. timeStamp is not used. Errors and empty
     * bodies are only logged.
     */
    public static void fetchAddresses(final Long timeStamp) {

        API.getInstance().getUserApi().getAddresses("").enqueue(new Callback<GetAddressesResponse>() {
            @Override
            public void onResponse(retrofit2.Call<GetAddressesResponse> call, retrofit2.Response<GetAddressesResponse> response) {
                if (response.isSuccessful()) {
                    GetAddressesResponse addressesResponse = response.body();
                    if (addressesResponse != null) {
                        new Thread(() -> saveAddresses(addressesResponse)).start();
                    } else {
                        CrashlyticsLogger.debugTagged(TAG, "getAddresses(): failure");
                    }
                } else {
                    CrashlyticsLogger.debugTagged(TAG, "getAddresses(): failure");
                }
            }

            private void saveAddresses(GetAddressesResponse addressesResponse) {
                saveAddressesToDb(ChatApplication.getInstance().getContentResolver(), addressesResponse.getData().getAddresses());
            }

            @Override
            public void onFailure(retrofit2.Call<GetAddressesResponse> call, Throwable t) {
                CrashlyticsLogger.debugTagged(TAG, "getAddresses(): failure " + t.getMessage());
            }
        });

    }

    public static boolean isInternetAvailable() {
        return ConnectivityUtils.isConnected(ChatApplication.getInstance());
    }

    public static boolean isLocationEnabled() {
        return isLocationServiceEnabled(ChatApplication.getInstance());
    }

    public static boolean isCardReference(String cardReference) {
        if (!TextUtils.isEmpty(cardReference) && cardReference.startsWith("card_reference")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Runs the provider call on the shared AppHelpers thread pool, so logout does not wait for the
     * cards to be cleared.
     */
    public static void clearCardsAsync(Context context) {
        AppHelpers.INSTANCE.getCalteriaThreadPoolExecutor().submit(() -> clearSavedCards(context));
    }

    public static boolean isRecentlyUsed(String cardId) {
        return AppPreferences.getInstance().isManualFlow(cardId);
    }

    /**
     * Finds a MARKER message older than startTime, skipping the marker whose mid is "MARKER_" +
     * ignoreMid, and returns its ui_timestamp, or -1 when there is none. No sort order is passed,
     * so when several rows match, the provider's default order decides which one is read.
     */
    public static long getLastMessageTimestamp(Context context, String activityId, String ignoreMid, long startTime) {
        long tmp = -1;
        String selection = "type like 'MARKER' and mid not like ? and ui_timestamp < '" + startTime + "'";
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ChatContract.CONTENT_URI, activityId), new String[]{"ui_timestamp"}, selection, new String[]{"MARKER_" + ignoreMid}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                tmp = cursor.getLong(0);
            }
            cursor.close();
        }
        return tmp;
    }

    public static Toast getCurrentToast() {
        return currentToast;
    }

    /**
     * Returns the toast it stores, so the caller can call show on it directly.
     */
    public static Toast setCurrentToast(Toast currentToast) {
        CalteriaUtils.currentToast = currentToast;
        return currentToast;
    }

    /**
     * Clears the same checkout preferences as clearAllUserData but leaves the cached products, and
     * passes structCart on to clearAllCarts.
     */
    public static void clearGlobalCart(GlobalCartClearCart structCart) {
        AppPreferences.getInstance().setPrescImages(null);
        AppPreferences.getInstance().setSpecialInstructions(null);
        AppPreferences.getInstance().setDeliveryTypeRequestSelected(null);
        AppPreferences.getInstance().setSelectedTipOption(null);
        AppHelpers.INSTANCE.clearAllCarts(ChatApplication.getInstance(), structCart);
    }

    public static String getStringRes(int res) {
        return ChatApplication.getInstance().getResources().getString(res);
    }

    /**
     * From API 33 the typed getter is used, which returns null when the stored value is not a
     * clazz. Older versions use the untyped getter and return whatever is stored.
     */
    public static Serializable getSerializableExtraCompat(Intent intent, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra(key, clazz);
        } else
            return intent.getSerializableExtra(key);
    }

    public static Serializable getSerializableCompat(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, clazz);
        } else
            return bundle.getSerializable(key);
    }

    /**
     * clazz is the class of the stored list, such as ArrayList.class, not of its elements, because
     * the value is read as one Serializable.
     */
    public static ArrayList getArrayListCompat(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (ArrayList) bundle.getSerializable(key, clazz);
        } else
            return (ArrayList) bundle.getSerializable(key);
    }

    public static int getScreenWidth(Context appContext) {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * densityDpi / 160 is the density factor, so 10 dp on a 480 dpi screen gives 30 px. A null
     * context gives 0.
     */
    public static float dpToPx(int dp, Context appContext) {
        float px = 0;
        if (appContext == null) {
            return px;
        }
        return (float) dp * (appContext.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Same factor, then rounded: 3 dp on a 420 dpi screen is 7.875 px, which gives 8.
     */
    public static int dpToPxRounded(int dp, Context appContext) {
        int j = 0;
        if (appContext == null) {
            return j;
        }
        float px = (float) dp * (appContext.getResources().getDisplayMetrics().densityDpi / 160f);
        return Math.round(px);
    }

    public static int getScreenHeight(Context appContext) {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Creates an empty .jpeg file in the pictures directory with a time-stamped prefix.
     * createTempFile adds random characters, so two calls in the same second still get different
     * files.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                ChatApplication.getInstance().getPicturesDir()      /* directory */
        );

        return image;
    }

    public static Parcelable getParcelableExtraCompat(Intent intent, String key, Class cls) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (Parcelable) intent.getParcelableExtra(key, cls);
        } else
            return intent.getParcelableExtra(key);
    }

    public static Parcelable getParcelableCompat(Bundle bundle, String key, Class cls) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (Parcelable) bundle.getParcelable(key, cls);
        } else
            return bundle.getParcelable(key);
    }

    /**
     * Reads metrics through the default display of the WindowManager obtained from context.
     */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Device time plus the stored offset at full millisecond precision, unlike getCalendar, which
     * applies whole minutes only.
     */
    public static long getServerTimeMillis(){
        return System.currentTimeMillis() + getServerTimeOffset();
    }

    /**
     * Milliseconds from BaseUrlProvider.appLaunchTime to now, measured on the server-adjusted
     * clock.
     */
    public static long getTimeSinceAppLaunch() {
        return getServerTimeMillis() - BaseUrlProvider.appLaunchTime;
    }

    /**
     * Messages queued for resending at or after this time (the app's launch) are offered again.
     */
    public static long getResendCutoffTimestamp() {
        return BaseUrlProvider.appLaunchTime;
    }

    public static void deleteAllProducts(Application application){
        deleteAllProductsFromDb(application);
    }

    /**
     * Clears the product table through Room on an io thread and observes on the main thread.
     * Results are ignored. An error is recorded by doOnError and then logged in onError.
     */
    public static void deleteAllProductsFromDb(Application application){
        final ProductItemRepository productItemRepository = new ProductItemRepository(CalteriaRoomDatabase.getDatabase(application).productItemDao());
        productItemRepository.clearProducts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> CrashlyticsLogger.recordError(throwable))
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    public void onResult(Boolean result) {
                    }

                    @Override
                    public void onNext(Object result) {
                        onResult((Boolean) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppLogger.error("Error in delete all for product");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs CartItemsRepo.deleteRepeatItems on an io thread and observes on the main thread. The
     * Boolean result is ignored, and errors are only logged.
     */
    public static void clearCartTable() {
        final CartItemsRepo cartItemsRepo =
                new CartItemsRepo(CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()));
        cartItemsRepo.deleteRepeatItems()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    public void onResult(Boolean bol) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsLogger.log(3, CalteriaUtils.TAG,
                                "CLEARING_CART_TABLE_EXCEPTION");
                    }

                    @Override
                    public void onNext(Object bol) {
                        onResult((Boolean) bol);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    public static Pair<Integer, Integer> getActivityScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isDeviceLocked() {
        final KeyguardManager keyguardManager = ((KeyguardManager) ChatApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE));
        // True while the keyguard is showing.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Applies a config reply. A guest user whose config disables guest mode is logged out and the
     * method returns at once, so neither the broadcast nor the callback happens. Otherwise the
     * Maps key is updated when present. The config is saved only when its last-updated time is
     * newer than the stored one or force_update is set: with 120 stored and 118 received, nothing
     * is saved unless forced. response must carry a config.
     */
    public static void handleConfigResponse(final ConfigResponse response, final ConfigCallback configCallback, int from, boolean force_update){
        ConfigResponseData data = response.getConfig();

        Context context = ChatApplication.getInstance();
        if(ConfigPreferences.INSTANCE.isGuestMode() && data.isGuestModeDisabled()) {
            logout(context);
            // Guest mode is set to the inverse of the disabled flag, which is always false in this
            // branch.
            ConfigPreferences.INSTANCE.setGuestMode(!data.isGuestModeDisabled());
            return;
        }
        if (data.getAndroid() != null && data.getAndroid().getAndroidGmapsKey() != null) {
            BaseUrlProvider.setGoogleMapsKey(data.getAndroid().getAndroidGmapsKey());
            ConfigPreferences.INSTANCE.setGoogleApiKeyForMap(data.getAndroid().getAndroidGmapsKey());
        }
        Intent intent = new Intent("CONFIG_UPDATES_BROADCAST_IDENTIFIER");
        try {
            long lastConfigUpdateTime = ConfigPreferences.INSTANCE.getConfigLastUpdateTime();
            // A missing last-updated time counts as 0, which is never newer than a stored time of
            // 0 or more, so such a config is saved only when forced.
            long versionNumber = data.getConfigLastUpdatedTime() == null ? 0 : data.getConfigLastUpdatedTime();
            if(versionNumber > lastConfigUpdateTime || force_update){
                CrashlyticsLogger.Companion.setCustomKeys(java.util.Collections.singletonMap(CalteriaUtils.TAG, "+++++ app config force up dated +++" + force_update));
                ConfigUpdater.INSTANCE.saveConfig(data, from);
                ConfigSyncHub.INSTANCE.emitConfigChange("");
                // Channels are rebuilt only when a config is saved, and createNotificationChannels
                // deletes all earlier channels first.
                createNotificationChannels(data.getNotificationChannelConfig());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs whether or not saving threw. This is a global broadcast, unlike the local one
            // in sendBlockingUpdateBroadcast. The callback is called after the broadcast is sent.
            context.sendBroadcast(intent);
            if (configCallback != null)
                configCallback.onConfigReceived(response);
        }
    }

    /**
     * Only a null subTag is rejected; empty is allowed, unlike in getCategoryPageRedesignAb. With no
     * experiment config the page is enabled.
     */
    public static Boolean getStorePageAb(String subTag, String dzId) {
        if (subTag == null) {
            AppLogger.error("CalteriaUtils, SubTag is null");
            return false;
        }

        StorePageRedesignAB abContext = ConfigPreferences.INSTANCE.getStoreRevampAbContext();
        AppPreferences preferences = AppPreferences.getInstance();
        if (abContext != null) {
            return isStorePageEnabled(subTag, dzId, abContext, preferences.getCityId());
        } else
            return Boolean.TRUE;
    }

    /**
     * If any of the four experiment fields is missing, the page is on. Otherwise the city, the sub
     * tag and the store id must all be off their exclusion lists, and isEnabled must be TRUE. City
     * 5 on the excluded list gives false even when the experiment is enabled.
     */
    public static boolean isStorePageEnabled(String subTag, String dzId, StorePageRedesignAB abContext, int cityId) {
        if (
                StringUtils.isNull(abContext.getExclusionCityList())
                        || StringUtils.isNull(abContext.getExclusionSubTags())
                        || StringUtils.isNull(abContext.isEnabled())
                        || StringUtils.isNull(abContext.getExclusionDZIDList())
        )
            return true; // We haven't received any list / value, stop here
        boolean isCityAllowed = !abContext.getExclusionCityList().contains(cityId);
        boolean isSubTagAllowed = !abContext.getExclusionSubTags().contains(subTag);
        boolean isStoreNameAllowed = !abContext.getExclusionDZIDList().contains(dzId);
        boolean isForceEnabled = Boolean.TRUE.equals(abContext.isEnabled());
        return isCityAllowed && isSubTagAllowed && isStoreNameAllowed && isForceEnabled;
    }

    public static ConfigResponseData.LazyPay getLazyPayConfig() {
        String lazyPayConfigStatus = ConfigPreferences.INSTANCE.getLazypayStatus();
        if (lazyPayConfigStatus != null) {
            Gson gson = new Gson();
            return gson.fromJson(lazyPayConfigStatus, ConfigResponseData.LazyPay.class);
        }
        return null;
    }

    public static void saveLazyPayConfig(ConfigResponseData.LazyPay lazyPayConfig) {
        Gson gson = new Gson();
        ConfigPreferences.INSTANCE.storeLazypayStatus(gson.toJson(lazyPayConfig));
    }


    public static void showCalteriaCashDialog(Context context, CashAddedLandingData cashAddedLandingData) {
        if (cashAddedLandingData != null) {
            CalteriaCashBottomSheetDialog calteriaCashBottomSheetDialog = new CalteriaCashBottomSheetDialog(context, new CalteriaCashDialogScreenData(cashAddedLandingData));
            calteriaCashBottomSheetDialog.show();
        }
    }


    public static boolean hasCredPayment() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        List<String> installedApplications = appPreferences.getInstalledApplications();
        return installedApplications.contains("CRED");
    }

    /**
     * Walks meta.location.skuData.hasListingV3. Gson stores untyped JSON objects as LinkedTreeMap,
     * which is why each level is read as one. A missing level gives false.
     */
    public static Boolean getHasListingV3(DiscoveryItem item) {
        if (item.getMeta() != null && item.getMeta().containsKey("location")) {
            LinkedTreeMap location = (LinkedTreeMap) item.getMeta().get("location");
            if (location != null && location.containsKey("skuData")) {
                LinkedTreeMap skuData = (LinkedTreeMap) location.get("skuData");
                return skuData != null && skuData.containsKey("hasListingV3") && (Boolean) skuData.get("hasListingV3");
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Gives "NONE" when no config is stored or the config has no status. Otherwise it returns the
     * stored visibility status as it is.
     */
    public static String getSimplVisibilityStatus() {
        String simplConfig = ConfigPreferences.INSTANCE.getSimplConfig();
        ConfigResponseData.Simpl simpl = null;
        if(simplConfig != null) {
            Gson gson = new Gson();
            simpl = gson.fromJson(simplConfig, ConfigResponseData.Simpl.class);
        }
        String visibilityStatus = "NONE";
        if (simpl != null && simpl.getStatus() != null) {
            visibilityStatus = simpl.getStatus().getVisibility_status();
        }
        return visibilityStatus;
    }

    public static void showTryAgainError() {
        showMessageToast("Error! Try again later");
    }

    /**
     * Sends a profile update only when the user has a token, is not a guest, and the register's
     * phone make differs from the value last reported. That value is stored only after a
     * successful reply, so a failed send is repeated on the next call.
     */
    public static void updateAppsFlyerProfile(Context appContext) {
        Register register = new Register();
        register.setFrom(1);
        final String afUid = AnalyticsTracker.getAppsFlyerUid(ChatApplication.getInstance());
        register.setAppsFlyerIdentifier(afUid);
        // The comparison is made before any request is sent, so an unchanged value sends nothing.
        boolean appVersionUpdated = !register.getPhone_make().equals(AppPreferences.getInstance().getAppVersionUpdatedToServer());
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken()) && appVersionUpdated && !ConfigPreferences.INSTANCE.isGuestMode()) {
            API.getInstanceWithContext(appContext).getUserProfileApi().updateUserProfile(register).enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        UpdateProfileResponse updatedProfileResponse = response.body();
                        CrashlyticsLogger.verboseTagged(TAG, "```````````````` 111111 updatedProfileResponse " + updatedProfileResponse);
                        AppPreferences.getInstance().setAppVersionUpdatedToServer(register.getPhone_make());
                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                    CrashlyticsLogger.verboseTagged(TAG, "update profile Failed");
                }
            });
        }
    }

    public static Boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getTag() {
        return TAG;
    }

    public static void logEvent(String event) {
        CalteriaUtils.logEventWithTimestamp(event, null);
    }

    public static void showMessageToast(String msg) {
        CalteriaUtils.showToast(ChatApplication.getInstance(), msg);
    }

    public static void showToastRes(int res) {
        showToast(ChatApplication.getInstance(), ChatApplication.getInstance().getResources().getString(res));
    }

    /**
     * The sync status is plain text. markSyncFinished and markSyncFailed write it, and logout sets
     * "FAILED". Any other stored value counts as not finished.
     */
    public static boolean isSyncFinished() {
        return "FINISHED".equalsIgnoreCase(AppPreferences.getInstance().getDataSyncStatus());
    }

    public static void markSyncFailed() {
        AppPreferences.getInstance().setDataSyncStatus("FAILED");
    }

    public static void markSyncFinished() {
        AppPreferences.getInstance().setDataSyncStatus("FINISHED");
    }

    /**
     * Run when the app is in front of the user again (a screen starts, the phone is unlocked):
     * the chat service adds its chat listeners again. The service starts only while the app is
     * in the foreground, and adds the listeners only once the chat sync has finished.
     */
    public static void refreshOnForeground(Context context) {
        ChatNotificationService.startAllListeners(context, TAG);
    }

    /**
     * True when the task is already in the local order store, i.e. it has come in with a sync.
     */
    public static boolean isTaskSynced(String taskId) {
        return !OrderLocalDSImpl.getTasksByIds(java.util.Collections.singletonList(taskId)).isEmpty();
    }

    /**
     * The stored order of the task must exist; its payment status tells.
     */
    public static boolean hasPendingPaymentForTask(String taskId) {
        return OrderLocalDSImpl.hasPendingPaymentForTask(taskId);
    }

    /**
     * Returns the base path of the stored task's partner conversation. Both the task and that
     * conversation must exist in local storage.
     */
    public static String getTask(String taskId) {
        return OrderLocalDSImpl.getTask(taskId).getPartnerConversation().getBase_path();
    }

    public static String getUserId() {
        return AppPreferences.getInstance().getUserId();
    }

    /**
     * Returns English day names whatever the locale. The default branch is not reached for values
     * that Calendar produces.
     */
    public static String getDayOfWeek(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            default:
                return "Unknown";
        }
    }

    /**
     * Gives the day name, a comma with no space after it, and a "dd MMM yyyy" date.
     */
    public static String getDayAndDate(long timestamp) {
        return getDayOfWeek(timestamp) + "," + formatDate(timestamp, "dd MMM yyyy");
    }

    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("dd/MM/yy, hh:mm:ss a", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * A typed search query as it is matched against contact names: trimmed and lower-cased.
     */
    public static String formatQuery(String query) {
        return query.trim().toLowerCase(Locale.getDefault());
    }

    public static String formatShortDateTime(long timestamp) {
        return new SimpleDateFormat("MMM d, hh:mm a", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * The server rejected the user's auth token (HTTP 401): the user is marked unauthorized, which
     * keeps polling off until a new token is saved, and logged out.
     */
    public static void onUnauthorized(Context context) {
        ConfigPreferences.INSTANCE.setUnauthorized(true);
        logout(context);
    }

    /**
     * Full network logging is for non-production builds only.
     */
    public static boolean isLoggingEnabled() {
        return !BaseUrlProvider.isProd();
    }

    /**
     * Recorded as a non-fatal error, so the url that failed appears in crash reports. It does not
     * log out by itself.
     */
    public static void logUnauthorizedLogout(String requestUrl) {
        CrashlyticsLogger.recordError(new IllegalStateException("LOGOUT_ON_UNAUTHORIZED_REQUESTURL " + requestUrl));
    }

    public static LogInterface getCalteriaLogger() {
        return (LogInterface) CrashlyticsLogger.Companion.getInstance(DefaultLoggerProvider.ProviderCompanion.get());
    }

    /**
     * Hashes a fresh random UUID through ChatApplication.getHashId, so each call gives a new id.
     */
    public static String generateSessionId() {
        return ChatApplication.getHashId(UUID.randomUUID().toString());
    }

    public static void handleChatNotification(Context context, String payload) {
        ChatNotificationService.handleNotificationPayload(context, payload);
    }

    /**
     * Posts an event named ERROR_TASK_CREATION on the app event bus. Subscribers decide how to
     * react.
     */
    public static void notifyTaskCreationError() {
        AppEventBus.post(new AppEventBus.Event("ERROR_TASK_CREATION"));
    }

    /**
     * Parses a JSON array with the shared gson. A TypeToken is needed because List<PricingInfo>
     * loses its element type at runtime. Null or "null" input gives an empty list. Malformed JSON
     * throws to the caller.
     */
    public static ArrayList<PricingInfo> parsePricingInfo(String json) {
        ArrayList<PricingInfo> pricingInfos = new ArrayList<>();
        Type listType = new TypeToken<List<PricingInfo>>() {}.getType();
        List<PricingInfo> parsed = gson.fromJson(json, listType);
        if (parsed != null) {
            for (int i = 0; i < parsed.size(); i++) {
                pricingInfos.add(parsed.get(i));
            }
        }
        return pricingInfos;
    }

    /**
     * Parses the same way as parsePricingInfo. Null items in the array are kept as null and get no
     * default quantity.
     */
    public static ArrayList<TaskListItem> parseTaskListItems(String json) {
        ArrayList<TaskListItem> taskListItems = new ArrayList<>();
        Type listType = new TypeToken<List<TaskListItem>>() {}.getType();
        List<TaskListItem> parsed = gson.fromJson(json, listType);
        if (parsed != null) {
            for (int i = 0; i < parsed.size(); i++) {
                TaskListItem item = parsed.get(i);
                // items without a quantity default to one
                if (item != null && TextUtils.isEmpty(item.getQuantity())) {
                    item.setQuantity("1");
                }
                taskListItems.add(item);
            }
        }
        return taskListItems;
    }

    /**
     * Null clears the stored info. Any other value is stored as JSON written by the shared gson.
     */
    public static void savePollingInfo(PollingInfo pollingInfo) {
        AppPreferences appPreferences = AppPreferences.getInstance();
        if (pollingInfo == null) {
            appPreferences.setPaymentPollingInfo(null);
        } else {
            appPreferences.setPaymentPollingInfo(gson.toJson(pollingInfo));
        }
    }

    /**
     * msgJsonData may be null, in which case addTimestamp makes a new object holding only the
     * timestamp.
     */
    public static void logEventWithTimestamp(String event, JSONObject msgJsonData) {
        msgJsonData = addTimestamp(msgJsonData);
        AnalyticsTracker.sendEvent(event, msgJsonData);
    }

    public static JSONObject createTimestampedJson() {
        return addTimestamp(new JSONObject());
    }

    /**
     * An empty message is not shown. The stack is dumped and a log is recorded, so the caller can
     * be traced. The toast is built on the main handler, so this method can be called from any
     * thread.
     */
    public static void showToast(final Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            Thread.dumpStack();
            CrashlyticsLogger.debugTagged(TAG, "Trying to show Toast Empty Toast message.");
            CrashlyticsLogger.recordLog("Empty_Toast_" + System.currentTimeMillis());
            return;
        }
        try {
            ChatApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A new toast is shown only when none exists yet or the current one's view is
                    // missing or not visible. Otherwise the message is dropped, not queued.
                    if (getCurrentToast() == null ||
                            (getCurrentToast().getView() == null || getCurrentToast().getView().getWindowVisibility() != View.VISIBLE)) {
                        setCurrentToast(Toast.makeText(context, msg, Toast.LENGTH_SHORT));
                        getCurrentToast().show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the stored payment session data of the user
    public static void clearUserSession(Boolean showToast) {
        AppPreferences.getInstance().setPaytmAccessToken(null);
        AppPreferences.getInstance().setPaytmAmountData(null);
        AppPreferences.getInstance().setPaytmNumber(null);
        // showToast is a Boolean here, so it must not be null when it is unboxed.
        if(showToast)
            CalteriaUtils.showToast(ChatApplication.getInstance(), ChatApplication.getInstance().getResources().getString(R.string.something_went_wrong_toast));
    }

    /**
     * Clears the saved card table first, so afterwards the stored cards are exactly the given
     * list. A null or empty list leaves no cards. The migration flag is set even when the list is
     * empty.
     */
    public static void saveCardsToDb(List<CardData> cardsList) {
        ChatApplication.getInstance().getContentResolver().call(SavedCardContract.CONTENT_URI, "clear_saved_card_table", null, null);

        AppPreferences.getInstance().setCardsMigratedFromPayuToDortarix(true);

        if (cardsList != null && cardsList.size() > 0) {
            for (CardData savedCards : cardsList) {
                ContentValues cardValues = null;
                cardValues = SavedCardContract.toContentValues(savedCards);
                ChatApplication.getInstance().getContentResolver().insert(SavedCardContract.CONTENT_URI, cardValues);
            }
        }
    }

    public static void clearSavedCards(Context context) {
        context.getContentResolver().call(SavedCardContract.CONTENT_URI, "clear_saved_card_table", null, null);
    }

    /**
     * logout calls this right after resetting preferences, to clear the stored Simpl token and the
     * promise-screen flag.
     */
    public static void resetSessionFlags() {
        AppPreferences.getInstance().setSimplToken(null);
        AppPreferences.getInstance().setSimplPromiseScreenShown(false);
    }

    /**
     * Runs deleteRepeat for the mid and brand id on an io thread, then logs the Boolean result on
     * the main thread. Errors are only logged.
     */
    public static void deleteRepeatSampling(String mid, String brandId){
        final SamplingRepoImpl cartItemsRepo =
                new SamplingRepoImpl(CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()));
        cartItemsRepo.deleteRepeat(mid,brandId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    public void onResult(Boolean bol) {
                        CrashlyticsLogger.Companion.verbose("Success in deleting Repeat Sampling table : "+bol.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashlyticsLogger.log(3, CalteriaUtils.TAG,
                                "SamplingCartRepeatRemoved");
                    }

                    @Override
                    public void onNext(Object bol) {
                        onResult((Boolean) bol);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    /**
     * Deletes every channel created before, then creates one channel for each preference whose
     * value is true. Preferences set to false get no channel. config must not be null.
     */
    public static void createNotificationChannels(NotificationConfig config){
        NotificationChannelFactory.removeAllPreviousNotificationChannels(ChatApplication.getInstance());
        for(NotificationPreference preference: config.getNotificationPreference()){
            if(preference.getValue())
                NotificationChannelFactory.createNotificationChannel(ChatApplication.getInstance(), preference.getIdentifier(), preference.getTitle(), preference.getDescription(), null);
        }
    }

}
