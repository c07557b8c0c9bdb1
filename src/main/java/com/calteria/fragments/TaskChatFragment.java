/*
 * Shows one order's partner chat conversation, reads its messages from a content provider and
 * handles camera, gallery, location and payment results that feed back into the chat. newInstance
 * packs the order into the arguments. onCreate reads them, works out convId and starts a cursor
 * loader whose id is convId.hashCode(). onCreateView builds the adapter from a direct query, then
 * builds the input handler. Each loader result is merged with the older pages that mergeCursors
 * has gathered in oldCursor, so the list holds the newest rows first and older pages after them.
 * handleResult sends each activity result to its branch by request code; image branches compress
 * the file before a message is inserted.
 */
package com.calteria.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.activities.ChatApplication;
import com.calteria.activities.ImageViewerActivity;
import com.calteria.adapters.TaskChatRecyclerViewAdapter;
import com.calteria.chat.ChatNotificationService;
import com.calteria.network.PaytmPaymentHelper;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.LocationListContainerData;
import com.calteria.utils.AppHelpers;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.ActionListener;
import com.calteria.utils.Analytics;
import com.calteria.utils.ChatInputHandler;
import com.calteria.utils.ChatMessageUtils;
import com.calteria.utils.StringUtils;
import com.calteria.utils.DebouncedClickListener2;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.LoadingDialog;
import com.calteria.views.SoftKeyboardLsnedRelativeLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.PublishSubject;

import arrow.core.Either;

import image.work.ImageWorkScheduler;

import logging.CrashlyticsLogger;

import in.calteria.location.LocationChooserActivity;
import in.calteria.location.di.LocationChooserAnalyticsData;
import in.calteria.permissionutil.AppCompatActivityPermissionUtilsKt;
import in.calteria.permissionutil.SnackBarRationale;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.payment.PaymentHelper;

import contracts.ChatContract;

public class TaskChatFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, PaymentHelper.PaymentResultCallback, ActionListener {

    /**
     * Used as the log tag and inside the "from" extra sent to the notification service.
     */
    private static String TAG = "com.calteria.fragments.TaskChatFragment";
    /**
     * Filled from the arguments in readArguments; convId comes from the order's partner
     * conversation, not from its own argument.
     */
    private String taskId, convId, sourceMpi, screenSource;
    private OrderListing orderListing;
    private String funnelId;

    private RecyclerView recyclerView;

    private LinearLayout container;
    /**
     * When true, reloadAndScroll skips its delayed nudge after loading older messages.
     */
    private boolean userScrolling = false;

    private TaskChatRecyclerViewAdapter adapter;

    private AppPreferences preferences;
    private String userId;
    /**
     * Holds every older page that mergeCursors has appended, in the order fetched.
     */
    private Cursor oldCursor = null;
    /**
     * The latest cursor from the loader; mergeCursors puts it in front of the older pages.
     */
    private Cursor newCursor = null;
    /**
     * notifyIfPending redraws the adapter only while this is true and clears it first.
     */
    private boolean needRefresh = false;
    /**
     * When true, a finished load or becoming visible also marks the task's messages read.
     */
    private boolean shouldRefreshOnVisible;
    private Gson gson = new Gson();
    private ChatInputHandler chatInputHandler;
    /**
     * Request code matched in handleResult for the location result that carries a container type
     * and an address.
     */
    private static int LOCATION_REQUEST_CODE = 101;
    private LayoutInflater layoutInflater;

    /**
     * The aiAddress passed to the attachment dialog, attached to the next image message and
     * cleared after an IMAGE upload callback.
     */
    private String metaFromAdapter;
    /**
     * The "mid" of the first row of the most recent merged cursor, which the reversed list shows
     * as the newest message.
     */
    private String lastMid = "";
    /**
     * Upper bound of the next older-message window; updateQuerySelection moves it back to each
     * last-message timestamp it finds.
     */
    private long currentTime;
    /**
     * Selection for paging older rows in mergeCursors; loaderSelection is the open-ended filter
     * given to the loader.
     */
    private String querySelection;
    private boolean isOldChat;
    public boolean showTrackingAwb;
    private String loaderSelection;
    /**
     * Arguments key for the order parcel, shared by newInstance, readArguments and
     * updateOrderListing.
     */
    private static final String KEY_INSTANCE_KEEPER = "CHAT_DATA";

    private PublishSubject subject;
    private CompositeDisposable disposables;
    /**
     * Static, so the keyboard state per convId outlives single fragment instances; each new convId
     * starts at true and every keyboard show flips it.
     */
    private static Map softKeyboardStates = new HashMap<>();
    /**
     * Set in onAttach and cleared in onDetach; methods that need it check for null or run only
     * while attached.
     */
    AppCompatActivity hostActivity;

    /**
     * The argument keys written here must match the ones read in readArguments; the order's task
     * id is stored again under "task_id".
     */
    public static TaskChatFragment newInstance(OrderListing order, String mpi, String screenSource, String funnelId) {
        Bundle args = new Bundle();
        args.putString("task_id", order.getTaskId());
        args.putParcelable(KEY_INSTANCE_KEEPER, order);
        args.putString("source_mpi", mpi);
        args.putString("EXTRA_SCREEN_SOURCE", screenSource);
        args.putString("EXTRA_FUNNEL_ID",funnelId);
        TaskChatFragment fragment = new TaskChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws a ClassCastException.
        this.hostActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.getInstance();
        userId = preferences.getUserId();
        readArguments();
        // readArguments has to run first so convId is set before it becomes a map key and the
        // loader id.
        if(!softKeyboardStates.containsKey(convId)){
            softKeyboardStates.put(convId, true);
        }
        // Snapshot of server time, used by updateQuerySelection as the first upper bound for older
        // messages.
        currentTime = CalteriaUtils.getServerTimeMillis();
        CrashlyticsLogger.infoTagged(TAG, "this is initLoader :" + convId + " : " + convId.hashCode());
        // The loader id is convId.hashCode(), and onDestroy destroys the loader with the same id,
        // so the two must stay in step.
        getLoaderManager().initLoader(convId.hashCode(), null, this);
    }

    /**
     * Runs for a gallery pick: the file is compressed off the main thread and the result comes
     * back on the main looper, where result code 0 means success. On success imageName becomes the
     * compressed path and the preview opens with request code 1003, whose confirmation in
     * handleResult sends imageName. Returns null as the Kotlin Unit the callback expects.
     */
    private Unit onImageFileChosen(File file) {
        this.imageName = file.getName();
        this.imageFile = file;
        ImageWorkScheduler.INSTANCE.enqueueCompression(file.getPath(), new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 0) {
                    String compressedFilePath = resultData.getString("image_file_path");
                    CrashlyticsLogger.infoTagged(TAG, "compressImage Finished()" + compressedFilePath);
                    imageName = compressedFilePath;
                    Intent intent = new Intent(hostActivity, ImageViewerActivity.class);
                    intent.putExtras(ImageViewerActivity.createExtras(false, null, compressedFilePath));
                    intent.putExtra("image_url", compressedFilePath);
                    startActivityForResult(intent, 1003);
                } else {
                    Toast.makeText(TaskChatFragment.this.requireContext(), "Image Compression failed. Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, final Bundle bundle) {
        updateQuerySelection();
        Uri contentUri = ChatContract.CONTENT_URI;
        Uri appendedUri = Uri.withAppendedPath(contentUri, convId);
        return new CursorLoader(hostActivity, appendedUri, null, loaderSelection, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        handleLoadFinished(loader, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initInputHandler, because the handler is given the input
        // container that initViews looks up.
        this.layoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_task_chat, container, false);
        initViews(view);
        initInputHandler(orderListing);
        return view;
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {

    }

    @Override
    public void onDestroy() {
        CrashlyticsLogger.verboseTagged(TAG, "on Destroy TaskChatFragment");
        // Same id as initLoader in onCreate.
        getLoaderManager().destroyLoader(convId.hashCode());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disposables are made in initViews, so they are released with the view and not with
        // the fragment.
        StringUtils.disposeQuietly(disposables);
    }

    /**
     * Example: with currentTime 5000 and a last message at 1000, querySelection becomes
     * "ui_timestamp >= '1000' and ui_timestamp < '5000'", loaderSelection becomes "ui_timestamp >=
     * '1000'", and currentTime moves to 1000 so the next call pages further back. A return of -1
     * means no such message: the query takes everything before currentTime and the loader is
     * unfiltered.
     */
    private void updateQuerySelection() {
        long messageTimestamp = CalteriaUtils.getLastMessageTimestamp(hostActivity, convId, taskId, currentTime);
        if (messageTimestamp != -1) {
            isOldChat = true;
            querySelection = "ui_timestamp" + " >= '" + messageTimestamp + "' and "+"ui_timestamp" + " < '" + currentTime + "'";
            currentTime = messageTimestamp;
            loaderSelection = "ui_timestamp" + " >= '" + messageTimestamp + "'";
        } else {
            isOldChat = false;
            querySelection = "ui_timestamp" + " < '" + currentTime + "'";
            loaderSelection = null;
        }
    }


    /**
     * Redraws any pending change, makes sure an input handler exists, re-runs its containers, then
     * scrolls to the newest message.
     */
    public void refreshChatState(){
        notifyIfPending();
        if (chatInputHandler == null) {
            initInputHandler(orderListing);
        }
        // Reached from handleLoadFinished; if initInputHandler returned early because no activity
        // is attached, the handler can still be null here.
        chatInputHandler.processContainers();
        scheduleScrollToLatest(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        CalteriaUtils.markTaskMessagesRead(taskId, convId);
    }

    public void notifyIfPending() {
        if (needRefresh) {
            needRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The placeholder step runs before the text checks, so it can fire even when no message is
     * then sent.
     */
    public void sendMessage(final String text, final String msgType, final String meta, final String extraData) {
        if (!CalteriaUtils.isRecentlyUsed(taskId)) {
            if (chatInputHandler == null) {
                initInputHandler(orderListing);
                chatInputHandler.showPlaceholder();
            }
        }
        if (text == null || text.isEmpty()) {
            return;
        }
        // Rejects text made only of whitespace, for example " \n\t", which is empty once all
        // whitespace is removed.
        if (text.replaceAll("\\s+", "").isEmpty()) {
            return;
        }


        // Inserts the message and notifies, tagged with the screen source read from the arguments.
        ChatMessageUtils.insertAndNotify(taskId, convId, text, msgType, meta, extraData, screenSource);
    }

    public void updateOrderListing(final OrderListing orderListing) {
        // Orders without a partner conversation, or whose partner conversation id is blank, are
        // ignored, so the current convId and loader stay as they are.
        if (orderListing == null || orderListing.getPartnerConversation() == null || StringUtils.isBlankString(orderListing.getPartnerConversation().getConvId())) {
            return;
        }

        // setArguments is not allowed once the state is saved, so the new order is stored only
        // before then; when stored, readArguments picks it up if the fragment is recreated.
        if (!isStateSaved()) {
            Bundle args = getArguments();
            args.putParcelable(KEY_INSTANCE_KEEPER, orderListing);
            setArguments(args);
        }

        // While detached, the arguments may change but the live order and input handler stay as
        // they were.
        if (hostActivity == null) {
            return;
        }
        this.orderListing = orderListing;
        // Builds a fresh input handler for the new order before giving it the order.
        initInputHandler(orderListing);
        chatInputHandler.setOrder(orderListing);
    }

    @Override
    public void onAction(String text, String type, String meta, String extraData) {
        // A null meta becomes "" before the message is sent.
        sendMessage(text, type, meta == null ? "" : meta, extraData);
    }



    /**
     * Type 0 reloads the last payment method before redrawing. Type 1 logs the method and redraws. Type
     * 2 only redraws. Any other type is ignored.
     */
    @Override
    public void getResponse(double amount, int type, String method) {
        if (type == 0) {
            adapter.loadLastPaymentMethod();
            adapter.notifyDataSetChanged();
        } else if (type == 2) {
            adapter.notifyDataSetChanged();
        } else if (type == 1) {
            if (!TextUtils.isEmpty(method))
                CrashlyticsLogger.debugTagged(TAG, method);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matching ignores case, so "user" gives "LOCATION" and "Business" gives "REST_SELECTION"; any
     * other value, null included, gives "", which sendLocationMessage refuses to send.
     */
    public String mapContainerType(String apiLocationType) {

        String messageType = "";
        if ("USER".equalsIgnoreCase(apiLocationType)) {
            messageType = "LOCATION";
        } else if ("BUSINESS".equalsIgnoreCase(apiLocationType)) {
            messageType = "REST_SELECTION";
        }
        return messageType;
    }

    /**
     * Reads the keys written by newInstance; orderListing must be set before trackChatLoad uses
     * it.
     */
    private void readArguments() {
        Bundle args = getArguments();
        taskId = args.getString("task_id");
        sourceMpi = args.getString("source_mpi");
        screenSource = args.getString("EXTRA_SCREEN_SOURCE");
        funnelId = args.getString("EXTRA_FUNNEL_ID");
        orderListing = (OrderListing) CalteriaUtils.getParcelableCompat(args, KEY_INSTANCE_KEEPER, OrderListing.class);
        // Without a partner conversation id, convId keeps its current value.
        if (orderListing.getPartnerConversation() != null && !TextUtils.isEmpty(orderListing.getPartnerConversation().getConvId())) {
            convId = orderListing.getPartnerConversation().getConvId();
        }
        trackChatLoad();
    }
    
    /**
     * The location data is sent as its Gson JSON text, with null meta and the given extra data.
     */
    public void sendLocationMessage(String messageType, LocationListContainerData data, String extra) {
        if (!TextUtils.isEmpty(messageType)) {
            String json = gson.toJson(data);
            sendMessage(json, messageType, null, extra);
        } else {
            CrashlyticsLogger.debugTagged(TAG, messageType + " message type is not mentioned");
            // A missing message type only logs and dumps the stack; nothing is sent.
            Thread.dumpStack();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks messages read only when the fragment becomes visible and shouldRefreshOnVisible is
        // set.
        if (isVisibleToUser && shouldRefreshOnVisible) {
            CalteriaUtils.markTaskMessagesRead(taskId, convId);
        }
    }


    /**
     * Queries the conversation directly so the list has rows before the loader's first result
     * arrives.
     */
    private void initViews(View view) {

        container = (LinearLayout) view.findViewById(R.id.input_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_task_chat);
        disposables = new CompositeDisposable();
        subject = PublishSubject.create();
        Uri uri = ChatContract.CONTENT_URI;
        Uri convUri = Uri.withAppendedPath(uri, convId);
        // Unfiltered query over every message of the conversation.
        Cursor cursor = hostActivity.getContentResolver()
                .query(convUri, null, null, null, null);
        adapter = new TaskChatRecyclerViewAdapter(hostActivity, sourceMpi, cursor, convId, taskId, orderListing, recyclerView, this, this);
        recyclerView.setAdapter(adapter);
        scheduleScrollToLatest(false);
        CrashlyticsLogger.infoTagged(TAG, "inflating chat data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        // With a reversed vertical layout, position 0 is drawn at the bottom, so the newest row
        // sits at the bottom and "latest" means position 0 throughout this class.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Image upload callbacks from the adapter go to onPostBuildVdomScreen with their arguments
        // reordered.
        adapter.setImageUploadListener((text, extra, meta, type) -> onPostBuildVdomScreen(text, extra, meta, type));



          ((SoftKeyboardLsnedRelativeLayout)view.findViewById(R.id.parent_view)).addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
              @Override
              public void onSoftKeyboardShow() {
                  // Flips the stored state and scrolls to position 0 on the UI thread; hiding the
                  // keyboard does nothing.
                  hostActivity.runOnUiThread(() -> toggleKeyboardState());
              }

              @Override
              public void onSoftKeyboardHide() {
                  return;
              }

              private void toggleKeyboardState(){
                  // The value is stored as an Object, so it is cast to Boolean before it is
                  // flipped.
                  softKeyboardStates.put(convId,!(Boolean) softKeyboardStates.get(convId));
                  recyclerView.smoothScrollToPosition(0);
              }
          });

    }

    /**
     * Each call replaces the handler and processes its containers at once; it does nothing while
     * no activity is attached.
     */
    private void initInputHandler(OrderListing orderListing) {
        if (hostActivity == null) {
            return;
        }
        // The attach button opens the dialog with the location option and no aiAddress.
        chatInputHandler = new ChatInputHandler(hostActivity, this, container, orderListing, this, new DebouncedClickListener2() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (v.getId() == R.id.attach_btn) {
                    showAttachmentDialog(true, null);
                }
            }
        }, funnelId, screenSource);
        chatInputHandler.processContainers();
    }

    /**
     * An empty list never counts as near the top.
     */
    private boolean isNearTop(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // NO_POSITION is -1 and would pass the <= 2 test, so it is excluded first; for example,
        // position 1 gives true and 3 gives false.
        return firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition <= 2;
    }

    /**
     * Loads the next older window and appends it to the pages already gathered; MergeCursor skips
     * null entries, so the first call works while oldCursor is still null.
     */
    public void mergeCursors() {
        updateQuerySelection();
        Uri contentUri = ChatContract.CONTENT_URI;
        Uri appendedUri = Uri.withAppendedPath(contentUri, convId);
        Cursor queriedCursor = hostActivity.getContentResolver()
                .query(appendedUri, null, querySelection, null, null);
        // The older page goes after the pages already in oldCursor, keeping positions ordered
        // newest to oldest.
        MergeCursor mergeCursor = new MergeCursor(new Cursor[]{oldCursor, queriedCursor});
        oldCursor = mergeCursor;
        // The loader's latest rows stay in front when present.
        Cursor cursor = newCursor != null ? new MergeCursor(new Cursor[]{newCursor, mergeCursor}) : mergeCursor;
        adapter.setCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    /**
     * After merging, waits 40 ms and then scrolls by -500 pixels vertically, unless userScrolling
     * is set.
     */
    public void reloadAndScroll() {
        mergeCursors();
        // The Handler uses the calling thread's looper, so this must be called on a thread that
        // has one.
        new Handler().postDelayed(() -> {
            if (!userScrolling) {
                recyclerView.smoothScrollBy(0, -500);
            }
        }, 40L);
    }

    private void trackChatLoad() {
        Analytics.logTrackOrderChatWithPartnerLoad(taskId, orderListing.getRunnerId(), orderListing.getTag(), orderListing.getSubTag(), funnelId, screenSource, null);
    }

    /**
     * newCursor always takes the raw loader result, while the adapter gets it with the older pages
     * appended.
     */
    public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        newCursor = data;
        if (oldCursor != null) {
            // Older pages follow the fresh rows, the same order as in mergeCursors.
            data = new MergeCursor(new Cursor[]{data, oldCursor});
        }

        // Only a non-empty result updates lastMid and refreshes the chat state, which happens
        // before the adapter receives the new cursor.
        if (data != null && data.getCount() > 0) {
            data.moveToPosition(0);
            int index = data.getColumnIndex("mid");
            lastMid = data.getString(index);
            CrashlyticsLogger.infoTagged(TAG, "Last mid : " + lastMid);
            // Also re-runs the input handler's containers and schedules a scroll to the newest
            // message.
            refreshChatState();
        }
        adapter.setCursor(data);
        // A null result still clears the adapter's cursor above before this early return.
        if (data == null) {
            CrashlyticsLogger.debugTagged(TAG, "onLoadFinished data is null");
            return;
        }

        if (data.moveToFirst()) {
            CrashlyticsLogger.infoTagged(TAG, "last message" + data.getString(0));
        }

        adapter.notifyDataSetChanged();
        // Jumps to the newest message only when the first fully visible row is within three rows
        // of it, so a reader deep in older history keeps their place.
        if (isNearTop(recyclerView)) {
            scheduleScrollToLatest(true);
        }
        // Same read marking as in setUserVisibleHint.
        if (shouldRefreshOnVisible) {
            CalteriaUtils.markTaskMessagesRead(taskId, convId);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        CrashlyticsLogger.infoTagged(TAG, "start............" + " : taskId : " + taskId + ", convId : " + convId);
        // While visible, the service is asked to send a read receipt and to remove notifications
        // for this conversation and task.
        Intent intent = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        intent.putExtra("send_read_reciept", true);
        intent.putExtra(ChatNotificationService.ACTION_MESSAGE_SEND, false);

        intent.putExtra("from", TAG + "- 1");
        // onStop sends an empty id and task id in these same extras.
        intent.putExtra("KEY_ID_TO_REMOVE", convId);
        intent.putExtra("task_id", taskId);
        ChatNotificationService.startServiceWith(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        CrashlyticsLogger.infoTagged(TAG, "stop............");
        // The stop intent sets the send flag to true and asks the service to remove no
        // conversation.
        Intent intent = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        intent.putExtra(ChatNotificationService.ACTION_MESSAGE_SEND, true);
        intent.putExtra("from", TAG + "- 1");
        intent.putExtra("KEY_ID_TO_REMOVE", "");
        intent.putExtra("task_id", "");
        // A failure to start the service is logged with its cause, and the stop continues.
        try {
            ChatNotificationService.startServiceWith(intent);
        } catch (Exception ex) {
            CrashlyticsLogger.warnTagged(TAG, "TASK_CHAT_FRAGMENT_START_CHATNOTIFICATION_SERVICE :", ex.getCause());
        }
    }

    /**
     * Shared between the attachment dialog, the camera launch and the activity results; the camera
     * writes into imageFile, and for gallery picks imageName ends up holding the compressed path.
     */
    private File imageFile;
    private String imageName;

    /**
     * Only "IMAGE" callbacks are forwarded; null or any other type is ignored.
     */
    private void onPostBuildVdomScreen(String text, String extra, String meta, String type) {
        if (type == null) {
            return;
        }
        if (type.equals("IMAGE")) {
            // metaFromAdapter is used once and then cleared, so an aiAddress goes with only one
            // upload.
            ChatMessageUtils.startNotificationService(taskId, convId, text, "IMAGE", extra, meta, false, metaFromAdapter, screenSource);
            metaFromAdapter = null;
        }
    }

    /**
     * The item index decides the action in handleAttachmentChoice: 0 camera, 1 gallery, 2
     * location, and 2 exists only when hasLocation is true.
     */
    public void showAttachmentDialog(boolean hasLocation, String aiAddress) {
        Resources resources = getResources();
        String dialogTitle = resources.getString(R.string.select_image_source);
        String itemCamera = resources.getString(R.string.action_camera);
        String itemGallery = resources.getString(R.string.action_gallery);
        String itemLocation = "Share Location";

        String[] items;
        // The location label is a fixed string, unlike the camera and gallery labels, which come
        // from resources.
        if (hasLocation) {
            items = new String[]{itemCamera, itemGallery, itemLocation};
        } else {
            items = new String[]{itemCamera, itemGallery};
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                hostActivity, R.layout.item_select_dialog, items);

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme);
        // The lambda keeps aiAddress, so the chosen row gets the value passed to this dialog.
        builder.setTitle(dialogTitle).setAdapter(adapter, (dialog, which) -> handleAttachmentChoice(aiAddress, dialog, which));
        builder.show();
    }

    /**
     * which is the row index in the item array built by showAttachmentDialog.
     */
    private void handleAttachmentChoice(String aiAddress, DialogInterface dialog, int which) {
        // Opens the location chooser with request code 760, which the 760 branch of handleResult
        // reads back; Either.Right carries this fragment as the launcher.
        if (which == 2) {
            LocationChooserActivity.Companion.startForResult(
                    new Either.Right(this),
                    "USER",
                    "DELIVER",
                    760,
                    screenSource,
                    null,
                    false,
                    true,
                    null,
                    false,
                    false,
                    false,
                    false,
                    true,
                    createLocationAnalyticsData(),
                    null,
                    null,
                    false,
                    false,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null
            );
        } else {
            // Stored before either image path starts, so the later image message carries it.
            metaFromAdapter = aiAddress;
            try {
                // The image file is made for gallery picks too; if this fails, a toast is shown
                // and neither camera nor gallery opens.
                imageFile = CalteriaUtils.createImageFile();
                imageName = imageFile.getName();
            } catch (IOException e) {
                e.printStackTrace();
                CalteriaUtils.showMessageToast("Unable to take picture.");
                return;
            }
            // 0 is the camera row; any other row reaching here is the gallery.
            if (which == 0) {
                requestCameraPermission();
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Does nothing when no image file was prepared; returns null for the Kotlin permission
     * callback.
     */
    public Object launchCamera() {
        if (imageFile != null) {
            // The authority is the package name plus ".provider"; it must match the FileProvider
            // declared for the app.
            Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", imageFile);


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full picture into imageFile, which the 1001 branch of
            // handleResult then compresses.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no camera app can handle the intent, nothing is launched.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, 1001);
            }
        }
        return null;
    }

    private LocationChooserAnalyticsData createLocationAnalyticsData() {
        return new LocationChooserAnalyticsData(orderListing.getTag(),orderListing.getSubTag(),funnelId,"",screenSource);
    }

    /**
     * Passes launchCamera as the callback of the camera permission check, with a snackbar
     * rationale; any exception is printed and swallowed.
     */
    private void requestCameraPermission() {
        try {
            AppCompatActivityPermissionUtilsKt.checkCameraPermission(new SnackBarRationale(
                            requireActivity(),
                            requireView(),
                            getString(R.string.chat_camera_permission_rationale),
                            1892),
                    this::launchCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a chooser over the image picker with request code 1002.
     */
    private Object launchGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The extra limits the choice to images and to the image directory type.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "vnd.android.cursor.dir/image"});
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1002);
        return null;
    }

    private void requestStoragePermission() {
        try {
            AppCompatActivityPermissionUtilsKt.checkStoragePermission(new SnackBarRationale(
                            requireActivity(),
                            requireView(),
                            getString(R.string.chat_storage_permission_rationale),
                            1894),
                    this::launchGalleryPicker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by request code; the location and 760 branches send messages, the image branches
     * insert image messages, and the 10001, 10006 and 10010 branches deal with payments.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Result code 10000 ends handling for any request code.
        if (resultCode == 10000) {
            return;
        }
        // Payment result: hand the extras to PaymentHelper, then reload the last payment method
        // and redraw; failures are printed and swallowed.
        if (requestCode == 10001) {
            try {
                PaymentHelper.handlePaymentResult(data.getExtras());
                adapter.loadLastPaymentMethod();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (resultCode == ImageViewerActivity.RESULT_RETAKE) {
            if (requestCode == 1003) {
                launchGalleryPicker();
            }
        }

        // Camera result: compress the captured file, then insert it as an image message with the
        // stored metaFromAdapter.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (imageFile != null) {
                ImageWorkScheduler.INSTANCE.enqueueCompression(imageFile.getAbsolutePath(), new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        if (resultCode == 0) {
                            String compressedFilePath = resultData.getString("image_file_path");
                            // Runs on the main looper; result code 0 means the compression
                            // succeeded.
                            ChatMessageUtils.insertImageMessage(taskId, convId, compressedFilePath, metaFromAdapter);
                        } else {
                            Toast.makeText(TaskChatFragment.this.requireContext(), "Image Compression failed. Try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else {
                Toast.makeText(requireContext(), "Something went wrong. Try again", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1002) {

            // A cancelled pick has no data, so nothing happens.
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();

            if(selectedImage == null) return;

            // The picked image is turned into a file and passed to onImageFileChosen, which
            // compresses it and opens the preview.
            AppHelpers.INSTANCE.withImageFile(selectedImage,this.getContext().getContentResolver(), file -> onImageFileChosen(file));

        } else if (requestCode == 1003) {
            if (data == null) {
                return;
            }
            // The preview reports through this extra whether the user chose to send the image.
            boolean shouldSendImage = data.getBooleanExtra("is_image_selected", false);
            if (shouldSendImage) {
                CrashlyticsLogger.infoTagged(TAG, "++++++ imageviewer request code onactivity result +++ imageName: " + imageName);
                // imageName holds the compressed path set by onImageFileChosen.
                ChatMessageUtils.insertImageMessage(taskId, convId, imageName, metaFromAdapter);
            }
        } else if (requestCode == LOCATION_REQUEST_CODE && data != null) {

            // eligibilityJsonString is a new Addresses filled with the picked address's fields,
            // and its JSON becomes the message body.
            Addresses address = null;
            Addresses eligibilityJsonString = new Addresses();
            // Defaults to 0 when absent; only types 1 and 3 lead to a message in the Addresses
            // path.
            int containerType = data.getIntExtra("container_type", 0);
            String locationType = data.getStringExtra("EXTRA_ADDRESS_TYPE");

            String extraIntentData = data.hasExtra("EXTRA_EXTRA_INTENT_DATA") ? data.getStringExtra("EXTRA_EXTRA_INTENT_DATA") : "";
            String messageType = mapContainerType(locationType);

            // With an address id present, the extra is read straight as LocationListContainerData.
            boolean havingId = data.hasExtra("extra_key_address_id");
            if (havingId) {
                LocationListContainerData data_input = (LocationListContainerData) CalteriaUtils.getSerializableExtraCompat(data, "extra_selected_address_field", LocationListContainerData.class);
                sendLocationMessage(messageType, data_input, extraIntentData);
            } else {
                // Without an id, the extra's runtime type decides: container data is sent at once,
                // an Addresses goes on, and anything else, null included, sends nothing.
                Serializable serializedObject = CalteriaUtils.getSerializableExtraCompat(data, "extra_selected_address_field", Serializable.class);

                if (serializedObject instanceof LocationListContainerData) {
                    LocationListContainerData data_input = (LocationListContainerData) serializedObject;
                    sendLocationMessage(messageType, data_input, extraIntentData);
                    return;
                } else if (serializedObject instanceof Addresses) {
                    address = (Addresses) serializedObject;
                }

                if (address == null) {
                    return;
                }

                String address_ = address.getAddress_line();
                // Other container types build and send nothing.
                if (containerType == 3 || containerType == 1) {
                    eligibilityJsonString.setAddress_line(address_);
                    // Latitude and longitude are stored as strings made by concatenating with "".
                    eligibilityJsonString.setLat("" + address.getLat());
                    eligibilityJsonString.setLng("" + address.getLng());
                    eligibilityJsonString.setId(address.getId());
                    eligibilityJsonString.setApartment_address(address.getApartment_address());
                    eligibilityJsonString.setIs_save(address.is_save());
                    eligibilityJsonString.setStreet_address(address.getStreet_address());
                    // An empty tag is not copied, so the new object keeps its default tag.
                    if (!TextUtils.isEmpty(address.getTag())) {
                        eligibilityJsonString.setTag(address.getTag());
                    }

                    String json = new Gson().toJson(eligibilityJsonString);

                    try {

                        String meta = "";
                        // A "meta" extra is logged with a stack dump but is still sent with the
                        // message.
                        if (data.hasExtra("meta")) {
                            meta = data.getStringExtra("meta");
                            CrashlyticsLogger.debugTagged(TAG, "meta is present some problem");
                            Thread.dumpStack();
                        }
                        sendMessage(json, messageType, meta, extraIntentData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 760) {
            // Chooser result: the whole Addresses object is sent as JSON with type "LOCATION" and
            // null meta and extra data.
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("address")) {
                    Addresses address = (Addresses) CalteriaUtils.getSerializableExtraCompat(data, "address", Addresses.class);
                    sendMessage(new Gson().toJson(address), "LOCATION",null,null);
                }
            }
        }else if (requestCode == 10006) {
            // On success, the payment goes on with this fragment as the result callback, which
            // leads to getResponse; otherwise the adapter just redraws.
            if (resultCode == RESULT_OK) {
                try {
                    PaymentHelper.paySimpl(getContext(), data.getExtras(),TaskChatFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                // A loading dialog shows while the balance is fetched, and the response dismisses
                // it.
                LoadingDialog.getInstance(getContext()).show();
                PaytmPaymentHelper.requestBalance(new PaytmPaymentHelper.PaytmBalanceListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void getResponse(Double balance, String t) {
                        LoadingDialog.dismiss();
                        PaytmPaymentHelper.saveBalance(balance.toString(), t);
                        // Only STATUS_NONE goes on to pay, with the fetched balance added to the
                        // original intent's extras; any other status shows a toast.
                        if (PaytmPaymentHelper.STATUS_NONE.equals(t)) {
                            try {
                                data.putExtra("balance", balance);
                                PaymentHelper.payWithPaytmBalance(TaskChatFragment.this.getActivity(), data.getExtras(), TaskChatFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(TaskChatFragment.this.getContext(), "Unable to fetch your balance", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The 5 ms delay lets the adapter's change reach layout before scrolling.
     */
    public void scheduleScrollToLatest(boolean installCallback) {
        new Handler().postDelayed(this::scrollToLatest, 5);
    }

    private void scrollToLatest() {
        // A positive direction asks whether the list can move toward the bottom, where position 0
        // sits; if it cannot, the newest row is already in view and nothing is done.
        if (!recyclerView.canScrollVertically(130))
            return;
        recyclerView.scrollToPosition(0);
    }

}
