/*
 * ViewPager adapter that pages through a JSON array of merchants and inflates one card per
 * merchant showing its name and first image. Each page is the inflated view itself, so
 * isViewFromObject compares identity and destroyItem simply removes that view. Pages take 0.4 of
 * the pager width, letting several cards show at once. A JSON error while filling a card is
 * printed, and the partly filled card is still added.
 */
package com.calteria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.R;

import app.images.ImageLoadRequest;
import logging.CrashlyticsLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantCardPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public LayoutInflater inflater;
    public JSONArray merchants;
    public int pageIndex = 0;
    public Context context;
    public String title;
    public String subtitle;
    public static final String TAG = "com.calteria.adapters.s";

    public MerchantCardPagerAdapter(Context context, JSONArray merchants, String data_version, final String title, final Boolean skipVisible, String subtitle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.merchants = merchants;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view, so identity is the match.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        CrashlyticsLogger.infoTagged(TAG, "Destroy Item of Option Card position: " + position);

        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // A null array yields no pages.
        if (merchants == null) return 0;
        return merchants.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        CrashlyticsLogger.infoTagged(TAG, "aj>>>>instantiateItem : " + position);
        View itemView = inflater.inflate(R.layout.card, container, false);
        try {
            ImageView merchant_image = (ImageView) itemView.findViewById(R.id.merchant_image);
            TextView merchant_name = (TextView) itemView.findViewById(R.id.merchant_name);
            ((View) merchant_name.getParent()).setVisibility(View.VISIBLE);


            JSONObject merchant = merchants.getJSONObject(position);
            // The name is set only when the key exists; otherwise the card keeps whatever text its
            // layout gives.
            if (merchant.has("merchant_name")) {
                merchant_name.setText(merchant.getString("merchant_name"));
            }

            // A missing "images" key throws, which skips the image load but is caught below. An
            // empty array also leaves the image untouched. Only the first element is used, via
            // toString.
            JSONArray merchantImagesJsonArray = merchant.getJSONArray("images");
            if (merchantImagesJsonArray.length() > 0) {
                String imageUrl = merchantImagesJsonArray.get(0)
                        .toString();
                new ImageLoadRequest.ImageRequestBuilder(merchant_image, imageUrl)
                        .setPlaceholder(R.drawable.image_background)
                        .loadWithState();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The card is added even after a JSON failure, and it is returned as the key for this
        // page.
        container.addView(itemView);

        return itemView;
    }
    @Override
    public float getPageWidth(int position) {
        // Each page takes 40% of the pager width, so about two and a half cards are visible at a
        // time.
        return 0.4f;
    }
}
