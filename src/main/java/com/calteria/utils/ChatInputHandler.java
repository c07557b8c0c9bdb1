/*
 * Drives the chat input area below a task chat. Depending on the order and conversation state, it
 * fills one LinearLayout with a free-text box, a horizontal list of quick replies or locations, an
 * item-confirmation bar, a query-resolution feedback prompt, or a closed-session banner that
 * offers to reopen support chat. processContainers is the main entry: it parses the conversation's
 * containers JSON, maps the container type through KitchenContainerUtils, clears the layout and
 * inflates the matching view, remembering the rendered JSON so identical updates are skipped. Taps
 * on list items come back through the ContainerActionListener methods and, like typed text, end in
 * the ActionListener callback. showPlaceholder arms an Rx timer that switches the task to manual
 * flow unless processContainers cancels it first.
 */
package com.calteria.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.GroupDetailsActivity;
import com.calteria.adapters.LocationListAdapter;
import com.calteria.adapters.SimpleContainerAdapter;
import com.calteria.fragments.TaskChatFragment;
import com.calteria.network.API;
import com.calteria.pojo.ConvData;
import com.calteria.pojo.FaqFeedbackRequest;
import com.calteria.pojo.SimpleContainerData;
import com.calteria.user.R;

import in.calteria.location.LocationChooserActivity;
import in.calteria.location.di.LocationChooserAnalyticsData;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.CrashlyticsLogger;
import io.reactivex.Observable;
import arrow.core.Either;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatInputHandler implements KitchenContainerUtils.ContainerActionListener {

    /**
     * Tag attached to every log line written from this class.
     */
    private static final String TAG = "ChatInputUIUtil";

    /**
     * Host layout whose children are replaced each time a new input view is shown;
     * clearContainerViews empties it.
     */
    public LinearLayout container;
    public AppCompatActivity activity;
    /**
     * Pending manual-flow timer: while it is non-null and not disposed, scheduleSend will not arm
     * a second one, and cancelScheduledSend disposes it.
     */
    public io.reactivex.disposables.Disposable scheduledSend;
    /**
     * Receives every outgoing message as (message, postback, source, extra data), whether typed,
     * tapped or confirmed.
     */
    public ActionListener chatCallback;
    public ConvData conversation;
    /**
     * Set only by showFallbackInput and reset only by clearContainerViews, so repeated fallback
     * requests do not rebuild a text box that is already shown.
     */
    private boolean inputVisible = false;
    private TaskChatFragment fragment;
    private OrderListing order;
    /**
     * Containers JSON that was last rendered; it is reset to an empty string whenever a
     * non-container view is shown, so the next payload is rendered even if it equals an earlier
     * one.
     */
    private String lastContainersJson;
    private View.OnClickListener closeClickListener;
    private final String chatSource;
    private final String chatScreen;

    /**
     * The conversation is read from the order's partner conversation only here; setOrder later
     * replaces the order but leaves this conversation as it was.
     */
    public ChatInputHandler(AppCompatActivity activity, TaskChatFragment fragment, LinearLayout chatInputContainer,
                            OrderListing order, ActionListener listener, View.OnClickListener closeClickListener, String chatSource, String chatScreen) {
        this.container = chatInputContainer;
        this.fragment = fragment;
        this.order = order;
        this.activity = activity;
        chatCallback = listener;
        this.closeClickListener = closeClickListener;
        this.conversation = order.getPartnerConversation();
        this.chatSource = chatSource;
        this.chatScreen = chatScreen;
    }

    /**
     * Switches the task to manual flow only when taskId is non-empty and preferences do not
     * already mark it manual; delaySeconds is not read.
     */
    public static void sendDelayedMessage(String taskId, String convId, Integer delaySeconds) {
        if (!TextUtils.isEmpty(taskId)) {
            if (!AppPreferences.getInstance().isManualFlow(taskId)) {
                CalteriaUtils.switchToManualFlow2(taskId, convId);
            }
        }
    }

    /**
     * All analytics helpers below send the same order fields (task, runner, tag, sub-tag, event
     * meta) plus the chatSource and chatScreen given at construction.
     */
    private void logPartnerMessageSent() {
        String taskId = order.getTaskId();
        String runnerId = order.getRunnerId();
        Analytics.logTrackOrderChatWithPartnerMessageSent(taskId, runnerId,
                order.getTag(), order.getSubTag(), chatSource, chatScreen, order.getEventMeta());
    }

    private void logSupportChatReopened() {
        String taskId = order.getTaskId();
        String runnerId = order.getRunnerId();
        // The support chat id is looked up per task, so it is the one stored for this order's
        // task.
        String supportChatId = SupportChatIdHelper.getSupportChatId(taskId);
        Analytics.logTrackOrderChatWithSupportChatReopened(taskId, runnerId, supportChatId,
                order.getTag(), order.getSubTag(), chatSource, chatScreen, order.getEventMeta());
    }

    private void logItemConfirmationChatClicked() {
        String taskId = order.getTaskId();
        String runnerId = order.getRunnerId();
        Analytics.logTrackOrderPcItemConfirmationChatClicked(taskId, runnerId,
                order.getTag(), order.getSubTag(), chatSource, chatScreen, order.getEventMeta());
    }

    private void logItemConfirmationConfirmClicked() {
        String taskId = order.getTaskId();
        String runnerId = order.getRunnerId();
        Analytics.logTrackOrderPcItemConfirmationConfirmClicked(taskId, runnerId,
                order.getTag(), order.getSubTag(), chatSource, chatScreen, order.getEventMeta());
    }

    /**
     * Public so that ConfirmItemsCallback can log the success event once the server accepts the
     * confirmation.
     */
    public final void logItemConfirmationConfirmSuccess() {
        String taskId = order.getTaskId();
        String runnerId = order.getRunnerId();
        Analytics.logTrackOrderPcItemConfirmationConfirmSuccess(taskId, runnerId,
                order.getTag(), order.getSubTag(), chatSource, chatScreen, order.getEventMeta());
    }


    /**
     * Cancelling the confirm bar swaps it for a plain text box with a close button and counts as
     * choosing to chat instead.
     */
    private void onCancelClick(View view) {
        showFallbackInput(true, "");
        logItemConfirmationChatClicked();
    }


    /**
     * Shows the shared loading dialog and posts the confirmation with an empty body;
     * ConfirmItemsCallback dismisses the dialog and, on success, sends the container object back
     * as a chat message.
     */
    private void onConfirmItemsClick(JSONObject object, View view) {
        logItemConfirmationConfirmClicked();
        LoadingDialog loadingDialog = LoadingDialog.getInstance(activity);
        loadingDialog.show();
        API.getInstanceWithContext(activity).getTasksApi().confirmItems(order.getTaskId(), new Object())
                .enqueue(new ConfirmItemsCallback(this, object));
    }


    /**
     * Keyboard failures are swallowed so that a view that is not yet attached cannot crash the
     * chat screen.
     */
    private void showKeyboard(EditText et) {
        try {
            CalteriaUtils.showKeyboard(activity, et);
            et.requestFocus();
        } catch (Exception e) {

        }
    }

    public void setOrder(OrderListing order) {
        this.order = order;
    }

    /**
     * Emits one item after MANUAL_FLOW_DELAY_MS with the schedulers applied by SchedulerUtils,
     * then calls sendDelayedMessage; the emitted value 1 is what arrives as delaySeconds.
     */
    private void scheduleSend(String taskId, String convId) {
        try {
            if (scheduledSend == null || scheduledSend.isDisposed()) {
                scheduledSend = SchedulerUtils.applyIoMainSchedulers(Observable.just(1).delay(BaseUrlProvider.MANUAL_FLOW_DELAY_MS, TimeUnit.MILLISECONDS)).subscribe((count) -> {
                    sendDelayedMessage(taskId, convId, (Integer) count);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An active order with no conversation, or with an editable one, gets an input view; anything
     * else gets the closed-session banner. A null conversation is treated as manual flow, so it
     * shows plain text input.
     */
    public void processContainers() {
        if (order.isActive() && (conversation == null || conversation.getEditable())) {
            try {
                final boolean isManualFlow = conversation == null || conversation.isManualFlow();
                if (isManualFlow) {
                    showFallbackInput(true, "");
                    return;
                }
//              Containers arrived, so the pending switch to manual flow is no longer needed
                cancelScheduledSend();
                try {
//                  Parse containers now
                    JSONArray containers = new JSONArray(conversation.getContainers());
                    if (containers.length() > 0) {
                        // Once the first container with a non-empty type is handled,
                        // lastContainersJson equals the current payload, so on the next pass the
                        // check below returns; only that first container is ever shown.
                        for (int i = 0; i < containers.length(); i++) {

                            final JSONObject container = containers.getJSONObject(i);

                            if (container != null) {
                                String type = container.getString("containerType");
                                if (!TextUtils.isEmpty(type)) {
                                    String attachmentType = "";
                                    // Each pass reads element 0, so attachmentType ends as the
                                    // first listed attachment; a two-entry array logs that same
                                    // first entry twice.
                                    if (container.has("validAttachments")) {
                                        final JSONArray attachmentArray = container.getJSONArray("validAttachments");
                                        if (attachmentArray.length() > 0) {
                                            for (int j = 0; j < attachmentArray.length(); j++) {
                                                attachmentType = attachmentArray.get(0).toString();
                                                CrashlyticsLogger.infoTagged(TAG, "Found attachment type " + attachmentType);
                                            }
                                        }
                                    }
                                    // The mapped code depends on both the container type and the
                                    // attachment type, so the same containerType can lead to
                                    // different views.
                                    final int mappedContainerType = KitchenContainerUtils.getContainerType(type, attachmentType);

                                    // When the payload matches the one already rendered, the
                                    // current view and any typed text are left untouched.
                                    if (conversation.getContainers().equals(lastContainersJson)) {
                                        return;
                                    }
                                    switch (mappedContainerType) {
                                        // Text input
                                        case 8:
                                            // Typed text is read before the layout is cleared, so
                                            // the rebuilt box keeps what the user had entered.
                                            String dataTypeString = getInputText();
                                            clearContainerViews();
                                            String extraData = "";
                                            String placeholder = "";
                                            String inputType = "";
                                            if (container.has("customMessage")) {
                                                JSONObject customMessage = container.getJSONObject("customMessage");
                                                if (customMessage.has("extraData")) {
                                                    // extraData is passed along as a JSON string and
                                                    // later sent as the meta of each typed message.
                                                    extraData = customMessage.getJSONObject("extraData").toString();
                                                }
                                            }

                                            if (container.has("placeholder")) {
                                                placeholder = container.getString("placeholder");
                                            }

                                            if (container.has("inputType")) {
                                                inputType = container.getString("inputType");
                                            }
                                            // Passing hasClose true shows the close button wired
                                            // to closeClickListener.
                                            showTextInputView(extraData, true, true, placeholder, inputType, dataTypeString);
                                            break;
                                        // Simple list
                                        case 1:
                                            // The keyboard is hidden because a tap list replaces
                                            // the text box.
                                            CalteriaUtils.hideKeyboard(activity, this.container);
                                            clearContainerViews();
                                            ArrayList<SimpleContainerData> simpleContainerDataList = null;
                                            if (container.has("containerData")) {
                                                JSONArray containerDataArray = container.getJSONArray("containerData");
                                                simpleContainerDataList = KitchenContainerUtils.parseSimpleContainers(containerDataArray.toString());
                                            }
                                            showSimpleList(simpleContainerDataList);
                                            break;
                                        // Location list
                                        case 3:
                                            CalteriaUtils.hideKeyboard(activity, this.container);
                                            clearContainerViews();
                                            ArrayList locationData = null;
                                            if (container.has("containerData")) {
                                                JSONArray containerData = container.getJSONArray("containerData");
                                                locationData = KitchenContainerUtils.parseLocationList(containerData.toString());
                                            }
                                            // Here customMessage.extraData is required: if it is
                                            // missing, a JSONException goes to the catch below and
                                            // a text box is shown instead of the list.
                                            String extraDataJson = container.getJSONObject("customMessage").getJSONObject("extraData").toString();
                                            // The location type defaults to "USER" unless
                                            // customMessage carries its own locationType.
                                            String locationType = "USER";
                                            if (container.has("customMessage")) {
                                                final JSONObject customMessage = container.getJSONObject("customMessage");
                                                if (customMessage.has("locationType")) {
                                                    locationType = customMessage.getString("locationType");
                                                }
                                            }
                                            String title = "";
                                            if (container.has("containerTitle")) {
                                                title = container.getString("containerTitle");
                                            }
                                            String selectCustomLocationText = "";
                                            if (container.has("selectCustomLocation")) {
                                                selectCustomLocationText = container.getString("selectCustomLocation");
                                            }

                                            showChoiceList(mappedContainerType, extraDataJson, locationData, locationType, title, selectCustomLocationText);
                                            break;
                                        // Text input carrying the container's extra data
                                        case 5:
                                            String currentInput = getInputText();
                                            clearContainerViews();
                                            // The container's extra data rides along with the
                                            // typed text; the box gets no hint and no close
                                            // button.
                                            showTextInput(container.getJSONObject("customMessage").getJSONObject("extraData").toString(), false, "", currentInput);
                                            break;
                                        // Confirm items
                                        case 9:
                                            clearContainerViews();
                                            try {
                                                // Only the first containerData entry drives the
                                                // confirm bar; any parse error falls back to a plain
                                                // text box with a close button.
                                                showConfirmItems(container.getJSONArray("containerData").getJSONObject(0));
                                            } catch (Exception e) {
                                                showFallbackInput(true, "");
                                            }

                                            break;
                                        // Query resolution feedback
                                        case 10:
                                            clearContainerViews();
                                            try {
                                                showFeedbackPrompt(container.getJSONArray("containerData").getJSONObject(0));
                                            } catch (Exception e) {
                                                showFallbackInput(true, "");
                                            }
                                            break;
                                        default:
                                            CrashlyticsLogger.verboseTagged(TAG, "bilkul hi pagal ho kya bhai , samajh nahi aata ");
                                    }
                                    // Recorded even for unmapped types, so that the same payload
                                    // is not processed again on the next call.
                                    lastContainersJson = conversation.getContainers();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Typed text is rescued before clearing, so a bad payload does not wipe the
                    // user's input.
                    final String inputText = getInputText();
                    clearContainerViews();
                    showTextInputView(null, true, true, ChatApplication.getInstance().getResources().getString(R.string.manual_text), "", inputText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Closed session: the input area is replaced by a banner that can be tapped.
            clearContainerViews();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View v = inflater.inflate(R.layout.conversation_not_editable, container, false);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Yes logs the reopen, shows the loading dialog and starts a support chat
                        // with the order's active flag; the completion lambda only returns Unit,
                        // as the Kotlin function type requires.
                        final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        logSupportChatReopened();
                                        LoadingDialog loadingDialog = LoadingDialog.getInstance(activity);
                                        loadingDialog.show();
                                        final boolean isActive = order.isActive();
                                        SupportChatHelper.INSTANCE.startSupportChat(ChatApplication.getInstance(), isActive, order.getTaskId(), false, "", "from_within_chat", (it) -> {
                                            return Unit.INSTANCE;
                                        });
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppThemeAlertDialog);
                        builder.setMessage("This session is closed. Do you want to reopen the chat with support?").setPositiveButton("Yes", dialogListener)
                                .setNegativeButton("No", dialogListener).show();
                    }
                });
                container.addView(v);
                // The title and subtitle replace the layout's default text only when the
                // conversation supplies non-empty values.
                if (conversation != null && conversation.getEditableDisplayText() != null) {
                    if (!TextUtils.isEmpty(conversation.getEditableDisplayText().getTitle())) {
                        final TextView title = (TextView) v.findViewById(R.id.txt_title);
                        title.setText(conversation.getEditableDisplayText().getTitle());
                    }
                    if (!TextUtils.isEmpty(conversation.getEditableDisplayText().getSubTitle())) {
                        final TextView title = (TextView) v.findViewById(R.id.txt_subtitle);
                        title.setText(conversation.getEditableDisplayText().getSubTitle());
                    }
                }
            }
        }
    }

    /**
     * Also marks the fallback box as hidden, so a later showFallbackInput builds a fresh one.
     */
    private void clearContainerViews() {
        if (container != null) {
            container.removeAllViews();
        }
        inputVisible = false;
    }

    /**
     * Expects {"message":{"content","type","extraData":{"meta"}}} and forwards content, type,
     * extraData.meta and the whole extraData as a string. A missing "message" sends nothing, and
     * any other missing key is logged without sending.
     */
    public final void sendJsonMessage(JSONObject object) {
        try {
            if (object.has("message")) {
                final JSONObject messageObj = object.getJSONObject("message");
                final String message = messageObj.getString("content");
                final String postBackId = messageObj.getString("type");
                final String meta = messageObj.getString("extraData");
                final JSONObject extraDataObj = messageObj.getJSONObject("extraData");
                final String source = extraDataObj.optString("meta");
                chatCallback.onAction(message, postBackId, source, meta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a fallback box is already visible. Otherwise it resets the
     * rendered-containers marker, keeps the typed text and builds a plain box; an empty inputType
     * means free text.
     */
    public void showFallbackInput(boolean hasClose, String inputType) {
        if (!inputVisible) {
            lastContainersJson = "";
            final String inputText = getInputText();
            clearContainerViews();
            showTextInput(null, hasClose, inputType, inputText);
            inputVisible = true;
        }
    }

    /**
     * Shows the waiting placeholder and arms the manual-flow timer; this needs a non-null
     * conversation for its id. The keyboard is hidden after 60 ms so that the hide runs after the
     * view swap has been posted.
     */
    public void showPlaceholder() {
        clearContainerViews();
        lastContainersJson = "";
        final View view = activity.getLayoutInflater().inflate(R.layout.task_chat_placeholder, container, false);
        container.addView(view);
        // Switch to manual flow after a delay unless containers arrive first
        scheduleSend(order.getTaskId(), conversation.getConvId());

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                CalteriaUtils.hideKeyboard(activity, container);
            }
        }, 60);

    }

    /**
     * Does nothing when no timer was ever armed or it has already been disposed.
     */
    public void cancelScheduledSend() {
        if (scheduledSend != null && !scheduledSend.isDisposed()) {
            scheduledSend.dispose();
        }
    }

    /**
     * Simple actions always use the "USER" location type.
     */
    @Override
    public void onSimpleAction(String message, String postback, String extraData, String source, String type) {
        onExtendedAction(message, postback, extraData, source, type, "USER");
    }

    /**
     * The source selects the action. Sources handled locally never reach the chat callback; for
     * any other source the callback gets message, postback, extraData and type, and the source
     * itself is not forwarded.
     */
    @Override
    public void onExtendedAction(String message, String postback, String extraData, String source, String type, String locationType) {
        CrashlyticsLogger.infoTagged(TAG, "Selected Action :" + source);
        switch (source) {
            case "SEND_IMAGE":
                // Opens the fragment's attachment picker and passes along the container's type.
                fragment.showAttachmentDialog(false, type);
                break;

            case "CUSTOM_LOCATION":
                // The location chooser is launched with the fragment as host and the analytics
                // built from the order and chat screen.
                LocationChooserActivity.Companion.startForResult(new Either.Right(fragment),
                        "USER",
                        "DELIVER",
                        760,
                        chatScreen,
                        null,
                        false,
                        true,
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        buildLocationAnalytics(),
                        null,
                        null,
                        false,
                        false,
                        null,
                        false,
                        false,
                        false,
                        null,
                        null);
                break;


            case "OPEN_GROUP_DETAILS":
                final Intent groupDetails = new Intent(activity, GroupDetailsActivity.class);
                activity.startActivity(groupDetails);
                break;
            // These three sources are consumed without any further action, so they never reach
            // chatCallback.
            case "SHOW_SCHEDULER":
                CrashlyticsLogger.infoTagged(TAG, "removed time scheduler.");
                break;
            case "SCHEDULE_ORDER":
                break;
            case "OPEN_TEXT":
                break;
            default:
                chatCallback.onAction(message, postback, extraData, type);
        }

    }


    /**
     * The confirm button shows the container's content, or "Confirm all items" when none is given;
     * its click carries the same object so it can be sent once confirmed.
     */
    private void showConfirmItems(JSONObject object) {
        View view = activity.getLayoutInflater().inflate(R.layout.partner_chat_container_confirm_items, container, false);
        view.findViewById(in.dortarix.hypersdk.R.id.cancel_button).setOnClickListener(this::onCancelClick);
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirm_button);
        confirmBtn.setText(object.optString("content", "Confirm all items"));
        confirmBtn.setOnClickListener(v1 -> onConfirmItemsClick(object, v1));
        container.addView(view);
        refreshLayout();
    }


    /**
     * Lists locations horizontally with tap handling through this handler; the custom-location
     * link gets a listener that holds the container's extra data, items, location type and mapped
     * type.
     */
    private void showChoiceList(int containerType, String extraData, ArrayList simpleList,
                                String locationType, String title, String selectCustomLocationText) {
        View container = activity.getLayoutInflater().inflate(R.layout.layout_task_chat_location_list, this.container, false);
        RecyclerView rvLocationList = (RecyclerView) container.findViewById(R.id.rv_location_list);
        TextView titleView = (TextView) container.findViewById(R.id.title_label);
        TextView customLocation = (TextView) container.findViewById(R.id.custom_location);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLocationList.setLayoutManager(layoutManager);
        LocationListAdapter adapter = new LocationListAdapter(activity, this.container, this);
        adapter.setItems(simpleList);
        rvLocationList.setAdapter(adapter);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (customLocation != null) {
            customLocation.setText(selectCustomLocationText);
        }
        customLocation.setOnClickListener(new ContainerItemClickListener(extraData,
                simpleList, locationType, containerType));
        this.container.addView(container);
    }

    /**
     * Holds the container context for the custom-location link: extra data JSON, listed items,
     * location type and mapped container type.
     */
    private final class ContainerItemClickListener implements View.OnClickListener {
        private String extraDataJson;
        private ArrayList items;
        private String locationType;
        private int containerType;

        ContainerItemClickListener(String extraDataJson, ArrayList items,
                                   String locationType, int containerType) {
            this.extraDataJson = extraDataJson;
            this.items = items;
            this.locationType = locationType;
            this.containerType = containerType;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Items with empty content are dropped. If none remain, a plain text box without a close
     * button is shown instead of an empty list.
     */
    private void showSimpleList(ArrayList<SimpleContainerData> simpleList) {
        ArrayList<SimpleContainerData> filteredList = new ArrayList<SimpleContainerData>();
        for (SimpleContainerData item : simpleList) {
            if (!TextUtils.isEmpty(item.getContent())) {
                filteredList.add(item);
            }
        }
        if (filteredList.size() > 0) {
            View container = activity.getLayoutInflater().inflate(R.layout.layout_task_chat_simple_list_new, this.container, false);
            RecyclerView rvSimpleList = (RecyclerView) container.findViewById(R.id.rv_simple_list_new);
            SimpleContainerAdapter adapter = new SimpleContainerAdapter(activity, this.container, this);
            adapter.setItems(filteredList);
            rvSimpleList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvSimpleList.setLayoutManager(layoutManager);
            this.container.addView(container);
        } else {
            showTextInput(null, false, "", "");
        }

    }

    /**
     * Shows the resolution question with yes and no buttons; the empty root listener makes the
     * whole card clickable, so taps on its blank area stop at the card.
     */
    private void showFeedbackPrompt(JSONObject object) {
        View v = activity.getLayoutInflater().inflate(R.layout.task_chat_feedback_query_resolution, this.container, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TextView text = (TextView) v.findViewById(R.id.query_message);
        ImageView yes = (ImageView) v.findViewById(R.id.button_yes);
        ImageView no = (ImageView) v.findViewById(R.id.button_no);
        // The question text comes from the container's content, with a default when none is given.
        text.setText(object.optString("content", "Did we resolve your query?"));
        // Each button builds its own request for this task, flagged as resolved or not resolved.
        yes.setOnClickListener(new FaqFeedbackClickListener(new FaqFeedbackRequest(order.getTaskId(), true)));
        no.setOnClickListener(new FaqFeedbackClickListener(new FaqFeedbackRequest(order.getTaskId(), false)));
        container.addView(v);
    }

    /**
     * Posts the feedback while the loading dialog is shown. On failure or any response the dialog
     * is dismissed and the prompt is replaced by a text box with a close button; only failures and
     * non-success responses show an error.
     */
    private final class FaqFeedbackClickListener implements View.OnClickListener {
        private FaqFeedbackRequest request;

        FaqFeedbackClickListener(FaqFeedbackRequest request) {
            this.request = request;
        }

        @Override
        public void onClick(View view) {
            LoadingDialog loadingDialog = LoadingDialog.getInstance(activity);
            loadingDialog.show();
            API.getInstanceWithContext(activity).getTasksApi().requestQueryResolved(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable throwable) {
                    LoadingDialog.dismiss();
                    CalteriaUtils.showApiError(null, throwable, null);
                    showFallbackInput(true, "");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LoadingDialog.dismiss();
                    if (!response.isSuccessful()) {
                        CalteriaUtils.showApiError(response, null, null);
                    }
                    showFallbackInput(true, "");
                }
            });
        }
    }


    /**
     * Builds the text box, pre-filled with dataTypeInput. "number" allows only digits and
     * "decimal" allows digits and a dot; the raw input type picks the numeric keyboard, and the
     * key listener limits the characters that can be typed.
     */
    private void showTextInputView(String extraData, boolean hasClose, boolean isEditable, String placeHolderText, String inputType, String dataTypeInput) {
        final View v = activity.getLayoutInflater().inflate(R.layout.layout_input_text_container_new, container, false);
        v.findViewById(R.id.chat_disclaimer).setVisibility(View.GONE);
        EditText et = (EditText) v.findViewById(R.id.fallback_msg_text);
        if (et != null && dataTypeInput != null && !dataTypeInput.isEmpty()) {
            et.setText(dataTypeInput);
        }
        if ("number".equalsIgnoreCase(inputType)) {
            et.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if ("decimal".equalsIgnoreCase(inputType)) {
            et.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }

        if (!TextUtils.isEmpty(placeHolderText)) {
            et.setHint(placeHolderText);
        }

        v.findViewById(R.id.fallback_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is ignored. Otherwise the message goes out with postback "TEXT", an
                // empty source and extraData as meta, then the box is cleared and the send is
                // logged.
                String message = et.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    //Do nothing, user needs to input some text to send
                    return;
                }
                chatCallback.onAction(message, "TEXT", "", extraData);
                et.setText("");
                logPartnerMessageSent();
            }
        });
        // hasClose shows the close button; without it, isEditable true hides the button and
        // isEditable false leaves the layout's default visibility.
        if (hasClose) {
            v.findViewById(R.id.fallback_btn_close).setVisibility(View.VISIBLE);
            v.findViewById(R.id.fallback_btn_close).setOnClickListener(closeClickListener);
        } else {
            if (isEditable) {
                v.findViewById(R.id.fallback_btn_close).setVisibility(View.GONE);
            }
        }
        container.addView(v);
        // The keyboard is requested after 100 ms so that the new box is attached before it takes
        // focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(et);
            }
        }, 100);
    }

    /**
     * Shortcut with no hint and isEditable false, so without hasClose the close button keeps its
     * layout default.
     */
    private void showTextInput(String extraData, boolean hasClose, String inputType, String dataTypeInput) {
        showTextInputView(extraData, hasClose, false, null, inputType, dataTypeInput);
    }

    /**
     * Reads whatever the current text box holds, or an empty string when there is no box, so
     * rebuilding the view can carry typed text over.
     */
    private String getInputText() {
        if (container != null) {
            EditText et = (EditText) container.findViewById(R.id.fallback_msg_text);
            if (et != null && et.getText() != null) {
                return et.getText().toString();
            }
        }
        return "";
    }

    /**
     * The fourth analytics field is always sent empty.
     */
    private LocationChooserAnalyticsData buildLocationAnalytics() {
        return new LocationChooserAnalyticsData(
                order.getTag(),
                order.getSubTag(),
                chatSource,
                "",
                chatScreen
        );
    }


    /**
     * Only hides the keyboard for the host layout; it is called after the confirm bar is added.
     */
    void refreshLayout() {
        CalteriaUtils.hideKeyboard(activity, container);
    }
}
