/*
 * Custom FrameLayout that shows a task's pickup and drop locations: names, addresses, optional
 * contact lines, a cancelled marker and an optional task image. The nested PickupDropLocation and
 * PickupDropData classes are value holders with field-wise equality. setData copies one
 * PickupDropData into the inflated child views, which are found through a lazily filled id-to-view
 * cache. The constructor inflates the layout and styles the dashed line between the two locations,
 * so setData relies on the children already existing.
 */
package com.calteria.orderDetails;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.ContactForLocationRequest;
import com.calteria.user.R;
import com.calteria.useronboarding.fragments.VerticalDashedLineView;
import com.calteria.utils.ViewUtils;

import image.process.ImageLoader;

import java.util.HashMap;

public final class PickupDropView extends FrameLayout {
    private HashMap viewCache;

    /**
     * Requires non-null attrs, so this constructor serves XML inflation; the layout is inflated
     * with this view as its parent.
     */
    public PickupDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        LayoutInflater.from(context).inflate(R.layout.pickup_drop_view, this);


        VerticalDashedLineView dashedLineView = (VerticalDashedLineView) findCachedView(R.id.dashedLineView);
        // The dashed line draws 8 pixels on and 8 pixels off, starting at phase 0.
        dashedLineView.setPathEffect(new DashPathEffect(new float[]{8F, 8F}, 0));
    }

    /**
     * Immutable holder; equals and hashCode compare pickup, drop and isCancelled.
     */
    public static final class PickupDropData {
        final PickupDropLocation drop;
        final boolean isCancelled;
        final PickupDropLocation pickup;

        public PickupDropData(PickupDropLocation pickup, PickupDropLocation drop, boolean isCancelled) {
            // pickup and drop are rejected when null here, because setData reads their fields
            // without null checks.
            Intrinsics.checkParameterIsNotNull(pickup, "pickup");
            Intrinsics.checkParameterIsNotNull(drop, "drop");
            this.pickup = pickup;
            this.drop = drop;
            this.isCancelled = isCancelled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof PickupDropData) {
                PickupDropData pickupDropData = (PickupDropData) other;
                return Intrinsics.areEqual(pickup, pickupDropData.pickup) && Intrinsics.areEqual(drop, pickupDropData.drop) && (isCancelled == pickupDropData.isCancelled);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            PickupDropLocation pickupLocation = pickup;
            // The hash is ((pickupHash * 31) + dropHash) * 31 + (cancelled ? 1 : 0); for example,
            // hashes 1 and 2 with cancelled true give (31 + 2) * 31 + 1 = 1024.
            int result = (pickupLocation != null ? pickupLocation.hashCode() : 0) * 31;
            PickupDropLocation dropLocation = drop;
            result = (result + (dropLocation != null ? dropLocation.hashCode() : 0)) * 31;
            return result + (isCancelled ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "Data(pickup=" + pickup + ", drop=" + drop + ", isCancelled=" + isCancelled + ")";
        }
    }

    /**
     * Every field may be null; contactDetails and imageUrl decide whether the contact line and the
     * task image are shown.
     */
    public static final class PickupDropLocation {
        final String address;
        final ContactForLocationRequest contactDetails;
        final String imageUrl;
        final String name;

        public PickupDropLocation(String name, String address, ContactForLocationRequest contactDetail) {
            // This form leaves imageUrl null, so a pickup built with it shows no task image.
            this(name, address, null, contactDetail);
        }

        public PickupDropLocation(String name, String address, String imageUrl, ContactForLocationRequest contactDetails) {
            this.name = name;
            this.address = address;
            this.imageUrl = imageUrl;
            this.contactDetails = contactDetails;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof PickupDropLocation) {
                PickupDropLocation pickupDropLocation = (PickupDropLocation) other;
                // Two locations are equal only when all four fields match, with null equal to
                // null.
                return Intrinsics.areEqual(name, pickupDropLocation.name) && Intrinsics.areEqual(address, pickupDropLocation.address) && Intrinsics.areEqual(imageUrl, pickupDropLocation.imageUrl) && Intrinsics.areEqual(contactDetails, pickupDropLocation.contactDetails);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            String nameValue = name;
            int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
            String addressValue = address;
            result = (result + (addressValue != null ? addressValue.hashCode() : 0)) * 31;
            String imageUrlValue = imageUrl;
            result = (result + (imageUrlValue != null ? imageUrlValue.hashCode() : 0)) * 31;
            ContactForLocationRequest contactDetailsValue = contactDetails;
            return result + (contactDetailsValue != null ? contactDetailsValue.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Location(name=" + name + ", address=" + address + ", imageUrl=" + imageUrl + ", contactDetails=" + contactDetails + ")";
        }
    }

    /**
     * Each optional view is set both visible and gone on the two branches, so a reused view
     * changes correctly when called again with other data.
     */
    public final void setData(PickupDropData pickupDropData) {
        Intrinsics.checkParameterIsNotNull(pickupDropData, "data");
        TextView pickupNameView = (TextView) findCachedView(R.id.pickupName);
        Intrinsics.checkExpressionValueIsNotNull(pickupNameView, "pickupName");
        pickupNameView.setText(pickupDropData.pickup.name);
        TextView pickupAddressView = (TextView) findCachedView(R.id.pickupAddress);
        Intrinsics.checkExpressionValueIsNotNull(pickupAddressView, "pickupAddress");
        pickupAddressView.setText(pickupDropData.pickup.address);
        // The contact line appears only when contact details exist; otherwise GONE removes it from
        // the layout, leaving no blank row.
        if (pickupDropData.pickup.contactDetails != null) {
            TextView pickupContactView = (TextView) findCachedView(R.id.contactDetailsPickup);
            Intrinsics.checkExpressionValueIsNotNull(pickupContactView, "contactDetailsPickup");
            pickupContactView.setVisibility(View.VISIBLE);
            TextView pickupContactTextView = (TextView) findCachedView(R.id.contactDetailsPickup);
            Intrinsics.checkExpressionValueIsNotNull(pickupContactTextView, "contactDetailsPickup");
            pickupContactTextView.setText(pickupDropData.pickup.contactDetails.getDisplayString());
        } else {
            TextView pickupContactView = (TextView) findCachedView(R.id.contactDetailsPickup);
            Intrinsics.checkExpressionValueIsNotNull(pickupContactView, "contactDetailsPickup");
            pickupContactView.setVisibility(View.GONE);
        }
        TextView dropNameView = (TextView) findCachedView(R.id.dropName);
        Intrinsics.checkExpressionValueIsNotNull(dropNameView, "dropName");
        dropNameView.setText(pickupDropData.drop.name);
        TextView dropAddressView = (TextView) findCachedView(R.id.dropAddress);
        Intrinsics.checkExpressionValueIsNotNull(dropAddressView, "dropAddress");
        dropAddressView.setText(pickupDropData.drop.address);
        if (pickupDropData.drop.contactDetails != null) {
            TextView dropContactView = (TextView) findCachedView(R.id.contactDetailsDrop);
            Intrinsics.checkExpressionValueIsNotNull(dropContactView, "contactDetailsDrop");
            dropContactView.setVisibility(View.VISIBLE);
            TextView dropContactTextView = (TextView) findCachedView(R.id.contactDetailsDrop);
            Intrinsics.checkExpressionValueIsNotNull(dropContactTextView, "contactDetailsDrop");
            dropContactTextView.setText(pickupDropData.drop.contactDetails.getDisplayString());
        } else {
            TextView dropContactView = (TextView) findCachedView(R.id.contactDetailsDrop);
            Intrinsics.checkExpressionValueIsNotNull(dropContactView, "contactDetailsDrop");
            dropContactView.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) findCachedView(R.id.redCrossImageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "redCrossImageView");
        ViewUtils.setVisibleOrGone(imageView, pickupDropData.isCancelled);
        // Only the pickup's imageUrl is used; the drop's imageUrl is never read here.
        String imageUrl = pickupDropData.pickup.imageUrl;
        if (imageUrl != null) {
            // A null or empty URL hides the image, while any other string, even a single space,
            // makes it visible and starts a load.
            boolean isEmpty = true;
            if (imageUrl.length() != 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                ImageView taskImageView = (ImageView) findCachedView(R.id.taskImage);
                Intrinsics.checkExpressionValueIsNotNull(taskImageView, "taskImage");
                taskImageView.setVisibility(View.VISIBLE);
                ImageLoader.load((ImageView) findCachedView(R.id.taskImage), null, imageUrl);
                // The early return skips the hiding step below.
                return;
            }
        }
        ImageView view = (ImageView) findCachedView(R.id.taskImage);
        Intrinsics.checkExpressionValueIsNotNull(view, "taskImage");
        view.setVisibility(View.GONE);
    }

    /**
     * Children don't change after inflation, so each id is looked up once; a null result is
     * stored, but because get then returns null, the next call searches again.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
