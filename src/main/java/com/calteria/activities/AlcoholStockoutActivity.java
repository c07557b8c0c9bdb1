/*
 * Displays a stockout screen whose title, subtitle, button text and optional image come from an
 * AlcoholStockoutScreenData passed under the "screenData" intent extra. Views are looked up once
 * and memoized by id through findCachedView. The single button finishes the activity with result
 * code 999. loadData is left empty.
 */
package com.calteria.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.adapters.ImageBindingAdapter;
import com.calteria.user.R;

import java.util.HashMap;

public final class AlcoholStockoutActivity extends TaskActivity {

    /**
     * Returns 620, which the static block assigns.
     */
    public static final int getRequestCode() {
        return requestCode;
    }

    public final String getScreenName() {
        return screenName;
    }

    public static final Companion Companion;
    private static int requestCode;
    private static String screenName;
    private HashMap viewCache;
    private AlcoholStockoutScreenData screenData;

    /**
     * The caller receives result code 999 and no data intent.
     */
    public static final void closeWithSuccess(AlcoholStockoutActivity mActivity) {
        mActivity.setResult(999);
        mActivity.finish();
    }

    /**
     * The lookup is lazy, and the map is created on first use. A null from findViewById is stored
     * but reads back as a miss, so an absent id is searched again on every call.
     */
    public final View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(Integer.valueOf(viewId));

        if (cachedView == null) {
            View view = findViewById(viewId);
            viewCache.put(viewId, view);
            return view;
        }
        return cachedView;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alcohol_stockout);
        // Every click emitted by RxView closes the screen through closeWithSuccess.
        com.jakewharton.rxbinding2.view.RxView.clicks((Button) findCachedView(R.id.button_take_me_home)).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                closeWithSuccess(AlcoholStockoutActivity.this);
            }
        });
        // The intent must carry "screenData", because its fields are read below without a null
        // check.
        Parcelable pObj = getIntent().getParcelableExtra("screenData");
        screenData = (AlcoholStockoutScreenData) pObj;

        TextView titleView = (TextView) findCachedView(R.id.tv_title_stockout);
        AlcoholStockoutScreenData mAlStockoutData = screenData;
        titleView.setText(mAlStockoutData.title);
        TextView subTitle = (TextView) findCachedView(R.id.tv_subtitle_stockout);
        AlcoholStockoutScreenData screenData1 = screenData;
        subTitle.setText(screenData1.desc);
        Button btn = (Button) findCachedView(R.id.button_take_me_home);
        AlcoholStockoutScreenData alcoholStockoutData = screenData;
        btn.setText(alcoholStockoutData.actionText1);
        AlcoholStockoutScreenData alStockoutData = screenData;
        CharSequence imageUrl = alStockoutData.imgUrl;
        // The image loads only for a non-null, non-empty URL. Otherwise the ImageView keeps
        // whatever the layout gives it.
        if ((imageUrl != null) && (imageUrl.length() != 0)) {
            ImageBindingAdapter.Companion imageAdapter = ImageBindingAdapter.Companion;
            ImageView img = (ImageView) findCachedView(R.id.stockout_image);
            AlcoholStockoutScreenData mStockout = screenData;
            imageAdapter.loadImage(img, mStockout.imgUrl);
        }
    }

    public final void loadData() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    static {
        requestCode = 620;
        screenName = "ALCOHOL_STOCKOUT";
        Companion = new Companion((byte) 0);
    }
}
