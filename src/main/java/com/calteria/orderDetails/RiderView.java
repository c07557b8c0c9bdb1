/*
 * Custom FrameLayout that shows a title and a rider's name, rating and vehicle plate. setData
 * copies an immutable RiderData into the inflated text views, which are found through the same
 * lazily filled id-to-view cache that PickupDropView uses.
 */
package com.calteria.orderDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;

import java.util.HashMap;

public final class RiderView extends FrameLayout {
    private HashMap viewCache;

    /**
     * Requires non-null context and attrs, so this constructor serves XML inflation; the rider
     * layout is inflated into this view as soon as it is created.
     */
    public RiderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        LayoutInflater.from(context).inflate(R.layout.rider_view, this);

    }

    /**
     * All three fields may be null; rating is a string and is shown exactly as given.
     */
    public static final class RiderData {
        final String name;
        final String plateNumber;
        final String rating;

        public RiderData(String name, String rating, String plateNumber) {
            this.name = name;
            this.rating = rating;
            this.plateNumber = plateNumber;
        }

        @Override
        public final boolean equals(Object other) {
            // The same reference is equal; otherwise the result is true only for another RiderData
            // whose three fields all match, with null equal to null.
            if (this != other) {
                if (other instanceof RiderData) {
                    RiderData riderData = (RiderData) other;
                    if (Intrinsics.areEqual(name, riderData.name) && Intrinsics.areEqual(rating, riderData.rating) && Intrinsics.areEqual(plateNumber, riderData.plateNumber)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String nameValue = name;
            // The hash is ((nameHash * 31) + ratingHash) * 31 + plateHash, with 0 for each null
            // field.
            int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
            String ratingValue = rating;
            result = (result + (ratingValue != null ? ratingValue.hashCode() : 0)) * 31;
            String plateNumberValue = plateNumber;
            return result + (plateNumberValue != null ? plateNumberValue.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Data(name=" + name + ", rating=" + rating + ", plateNumber=" + plateNumber + ")";
        }
    }

    /**
     * The title is independent of setData and may be set before or after it.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) findCachedView(R.id.rider_ui_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "rider_ui_title");
        textView.setText(title);
    }

    /**
     * A null field is shown as empty text, because TextView treats null text as empty.
     */
    public final void setData(RiderData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        TextView riderNameTextView = (TextView) findCachedView(R.id.riderNameTextView);
        Intrinsics.checkExpressionValueIsNotNull(riderNameTextView, "riderNameTextView");
        riderNameTextView.setText(data.name);

        TextView ratingTextView = (TextView) findCachedView(R.id.ratingTextView);
        Intrinsics.checkExpressionValueIsNotNull(ratingTextView, "ratingTextView");
        ratingTextView.setText(data.rating);

        TextView vehiclePlateTextView = (TextView) findCachedView(R.id.vehiclePlateTextView);
        Intrinsics.checkExpressionValueIsNotNull(vehiclePlateTextView, "vehiclePlateTextView");
        vehiclePlateTextView.setText(data.plateNumber);
    }

    /**
     * Each id is looked up once and then served from the map; a null lookup result is searched
     * again on the next call.
     */
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
