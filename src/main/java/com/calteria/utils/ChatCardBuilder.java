/*
 * Renders a JSON array of typed items into a chat message's LinearLayout as a stack of inflated
 * cards. initialize stores the activity, inflater, target layout and JSON, then renders at once.
 * renderItems clears the layout and passes each item to renderItem, which picks a build method by
 * the item's type. Each builder that succeeds appends its card through addCard, which remembers
 * the last card so its divider can be hidden. Location and CTA cards attach click handlers that
 * open a map app or a pricing breakdown.
 */
package com.calteria.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.EstimateDialog;

import com.calteria.R;
import com.calteria.activities.ChatApplication;
import com.calteria.activities.FareBreakupActivity;
import com.calteria.adapters.TaskChatRecyclerViewAdapter;
import com.calteria.pojo.createtask.Estimate;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatCardBuilder {
    public Activity activity;
    public LayoutInflater inflater;
    public LinearLayout container;
    public String taskId;
    public Gson gson;
    public String title;
    public String subtitle;
    public String itemsJson;
    /**
     * Bottom-most card of the current render, kept by addCard so renderItems can hide its divider.
     */
    public View lastAddedView;
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_CTA = "CTA";
    private static final String KEY_TEXT = "TEXT";
    private static final String KEY_PRICING_BREAKDOWN = "PRICING_BREAKDOWN";
    public String KEY_TYPE = "type";
    private static final String KEY_IMG_URL = "imgUrl";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_LOCATION_DATA = "locationData";
    private static final String KEY_TEXT_VALUE = "text";
    private static final String KEY_ITEM_LIST = "ITEM_LIST";

    /**
     * Must run before any build method, since it sets the inflater, container and Gson they use.
     * The holder's customUpdate layout becomes the container, and subtitle is read only by title
     * cards.
     */
    public void initialize(Activity activity, String taskId, LayoutInflater inflater, TaskChatRecyclerViewAdapter.CustomUpdateViewHolder container, String itemsJson, String subtitle, String title) {
        this.itemsJson = itemsJson;
        this.activity = activity;
        this.taskId = taskId;
        this.inflater = inflater;
        this.container = container.customUpdate;
        this.gson=new Gson();
        this.title = title;
        this.subtitle = subtitle;
        renderItems();
    }

    public final void renderItems() {
        try {
            lastAddedView = null;  // reset whenever items are rendered
            // Clearing first lets a recycled holder be rendered again without keeping the previous
            // cards.
            container.removeAllViews();
            // Malformed JSON throws here and lands in the catch below, leaving the container
            // empty.
            JSONArray items = new JSONArray(itemsJson);
            if (items.length() == 0) {
                return;
            }
            // An exception from any builder also reaches the catch, so items after a failing one
            // are not rendered and no divider is hidden.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                renderItem(item);
            }

            // Only the final card loses its divider; when no builder added a card, the null check
            // leaves everything as it is.
            if (StringUtils.isNotNull(lastAddedView)) {
                ViewUtils.setGone(lastAddedView.findViewById(R.id.divider));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addCard(View cardView) {
        container.addView(cardView);
        lastAddedView = cardView;
    }

    /**
     * Items that are null, including non-object array entries, or that have a blank type are
     * ignored. Types match case-insensitively, so "cta" builds a CTA card, and an unknown type
     * adds nothing.
     */
    public final void renderItem(JSONObject item) {
        if (StringUtils.isNull(item) || StringUtils.isBlankString(item.optString(KEY_TYPE))) {
            return;
        }
        String type = item.optString(KEY_TYPE);

        if (KEY_LOCATION.equalsIgnoreCase(type)) {
            buildLocationView(item);
        } else if (KEY_CTA.equalsIgnoreCase(type)) {
            buildCtaView(item);
        } else if (KEY_PRICING_BREAKDOWN.equalsIgnoreCase(type)) {
            buildPricingView(item);
        } else if (KEY_TITLE.equalsIgnoreCase(type)) {
            buildTitleView(item);
        } else if (KEY_TEXT.equalsIgnoreCase(type)) {
            buildTextView(item);
        } else if (KEY_ITEM_LIST.equalsIgnoreCase(type)) {
            buildItemListView(item);
        }
    }

    /**
     * Returns null without adding a card when "data" is missing or its "list" is absent or empty.
     * Non-object list entries are skipped, but the card is still added even if all of them were
     * skipped. Example: data {title: "Groceries", list: [{name: "Milk", quantity: "2"}]} gives one
     * card titled Groceries with a single Milk / 2 row.
     */
    public final View buildItemListView(JSONObject item) {
        // Inflating with attachToRoot false takes the container's layout params without adding the
        // view. addCard adds it only once the card is complete, as in the other builders.
        View cardView = inflater.inflate(R.layout.layout_chat_item_card, container, false);
        LinearLayout parentLL = cardView.findViewById(R.id.layout_chat_item_ctas);
        parentLL.removeAllViews();
        JSONObject dataJson = item.optJSONObject("data");
        if (StringUtils.isNull(dataJson)) {
            return null;
        }
        TextView titleTv = cardView.findViewById(R.id.item_list_title);
        titleTv.setText(dataJson.optString("title"));
        JSONArray dataArray=dataJson.optJSONArray("list");
        if(StringUtils.isNull(dataArray)||dataArray.length()==0){
            return null;
        }
        for(int i=0;i<dataArray.length();i++){
            JSONObject dataItem=dataArray.optJSONObject(i);
            if(StringUtils.isNull(dataItem)){
                continue;
            }
            View ctaView = inflater.inflate(R.layout.layout_chat_item, parentLL, false);
            String name=dataItem.optString("name");
            String quantity=dataItem.optString("quantity");
            TextView itemNameTextView = ctaView.findViewById(R.id.item_name);
            itemNameTextView.setText(name);
            TextView itemQuantityTextView = ctaView.findViewById(R.id.item_quantity);
            itemQuantityTextView.setText(quantity);
            parentLL.addView(ctaView);
        }

        addCard(cardView);
        return cardView;
    }

    public final View buildTextView(JSONObject item) {
        View cardView = inflater.inflate(R.layout.layout_chat_text_item_card, container, false);
        // A missing "text" field gives an empty string, so the card shows blank text rather than
        // failing.
        String text = item.optString(KEY_TEXT_VALUE);
        TextView textTv = cardView.findViewById(R.id.text);
        textTv.setText(text);
        addCard(cardView);
        return cardView;
    }

    public final View buildTitleView(JSONObject item) {
        View cardView = inflater.inflate(R.layout.layout_chat_title_card, container, false);
        String text = item.optString(KEY_TEXT_VALUE);
        TextView textTv = cardView.findViewById(R.id.title);
        textTv.setText(text);
        TextView subtitleTv = cardView.findViewById(R.id.tv_subtitle);
        // The subtitle comes from initialize, not from the item, so every title card in one render
        // shows the same subtitle.
        subtitleTv.setText(subtitle);
        addCard(cardView);
        return cardView;
    }

    /**
     * When text is blank the card is still added, with the layout's title left as inflated.
     * Example: text "250" is shown as the rupee_symbol string, two spaces, then 250.
     */
    public final View buildPricingView(JSONObject item) {
        View cardView = inflater.inflate(R.layout.layout_chat_pricing_item_card, container, false);
        String text = item.optString(KEY_TEXT_VALUE);

        if (!StringUtils.isBlankString(text)) {
            TextView tvTitle = cardView.findViewById(R.id.tv_title);
            text = ChatApplication.getInstance().getString(R.string.rupee_symbol) + "  " + text;
            tvTitle.setText(text);
        }
        addCard(cardView);
        return cardView;
    }

    /**
     * Returns null and adds no card when locationData is missing. The image URL is read from the
     * item itself, while the name, the address and the coordinates used on tap come from
     * locationData.
     */
    public final View buildLocationView(JSONObject item) {
        View cardView = inflater.inflate(R.layout.layout_chat_location_item_card, container, false);
        JSONObject locationJson = item.optJSONObject(KEY_LOCATION_DATA);
        if (StringUtils.isNull(locationJson)) {
            return null;
        }
        String imgUrl = item.optString(KEY_IMG_URL);
        String locationName = locationJson.optString("displayName");
        TextView locTv = cardView.findViewById(R.id.loc_name);
        locTv.setText(locationName);

        String locationAddress = locationJson.optString("displayAddress");
        TextView addrTv = cardView.findViewById(R.id.loc_address);
        addrTv.setText(locationAddress);

        cardView.setOnClickListener(l -> openMaps(locationJson, l));
        ImageView thumbTv = cardView.findViewById(R.id.pic_location);
        // The thumbnail stays hidden while loadAddressImage sets the first-letter placeholder and
        // starts the image request, and is shown afterwards.
        ViewUtils.setInvisible(thumbTv);
        int backgroundColor = ChatApplication.getInstance().getResources().getColor(R.color.color_19a3ff);
        SavedAddressUtils.loadAddressImage(thumbTv, locationName, imgUrl, backgroundColor);
        ViewUtils.setVisible(thumbTv);
        addCard(cardView);
        return cardView;
    }

    /**
     * Only actionType OPEN_PRICING_BREAKDOWN gets a click handler; any other action type still
     * adds a card with its text, but the card does nothing on tap. For the pricing action, a
     * missing data object, a null mapping or a Gson failure returns null and adds no card.
     */
    public final View buildCtaView(JSONObject ctaData) {
        View cardView = inflater.inflate(R.layout.layout_chat_cta_card, container, false);
        String actionType = ctaData.optString("actionType");
        String text = ctaData.optString(KEY_TEXT_VALUE);

        TextView ctaTextTV = cardView.findViewById(R.id.cta_text);
        ctaTextTV.setText(text);

        if ("OPEN_PRICING_BREAKDOWN".equalsIgnoreCase(actionType)) {
            JSONObject dataJson = ctaData.optJSONObject("data");
            if (StringUtils.isNull(dataJson)) {
                return null;
            }
            Estimate estimate;
            try {
                estimate = gson.fromJson(dataJson.toString(),Estimate.class);
                if (StringUtils.isNull(estimate)) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            cardView.setOnClickListener(l -> openPricingBreakdown(actionType, estimate, l));
        }
        addCard(cardView);
        return cardView;
    }

    /**
     * Builds a geo URI with the coordinates as the query and targets the Google Maps package; for
     * example, lat "12.9" and lng "77.6" give geo:0,0?q=12.9,77.6. If that app is not installed,
     * resolveActivity returns null and the tap does nothing.
     */
    private void openMaps(JSONObject dataJson, View view) {
        try {
            String googleMapsUrl = dataJson.optString("lat").trim() + "," + dataJson.optString("lng");
            String url = "geo:0,0?q=" + googleMapsUrl;
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(mapIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen type PER_KM_PRICING opens FareBreakupActivity with the estimate under the "estimate"
     * extra. Any other screen type, including null, shows EstimateDialog, which needs activity to
     * be an AppCompatActivity or the cast throws ClassCastException.
     */
    private void openPricingBreakdown(String actionType, Estimate pricingEstimate, View view) {
        if ("OPEN_PRICING_BREAKDOWN".equalsIgnoreCase(actionType)) {
            if ("PER_KM_PRICING".equals(pricingEstimate.getScreenType())) {
                Intent fareBreakupIntent = new Intent(activity, FareBreakupActivity.class);
                fareBreakupIntent.putExtra("estimate", pricingEstimate);
                activity.startActivity(fareBreakupIntent);
            } else {
                EstimateDialog.newInstance(pricingEstimate).show(((AppCompatActivity) activity).getSupportFragmentManager(), "PriceBreakdownFragment");
            }
        }
    }
}
