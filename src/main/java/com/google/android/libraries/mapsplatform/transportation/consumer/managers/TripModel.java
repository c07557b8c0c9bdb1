/*
 * Base for one trip's model, bound at construction to a trip name, the trip id parsed from that
 * name, and a shared zzej. Each public operation except isActive first calls one tripStore method
 * with the trip id and then delegates to an abstract hook that a subclass supplies. Any Error or
 * RuntimeException from either step goes to zzef.zzb and is rethrown unchanged. The deprecated
 * ConsumerTripOptions methods convert to and from TripModelOptions and copy only the refresh
 * interval.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.transportation_consumer.zzef;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.ConsumerTripOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Trip;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripModelOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName;

/**
 * Representation of a trip model.
 */
public abstract class TripModel extends Trip {
    protected final zzej tripStore;
    @NonNull
    protected final String tripName;
    @NonNull
    protected final String tripId;

    /**
     * getClass() on each argument throws NullPointerException for a null name or store before any
     * field is set. The id is derived once here and used in every tripStore call.
     */
    public TripModel(String tripName, zzej tripStore) {
        tripName.getClass();
        tripStore.getClass();
        this.tripName = tripName;
        // Borrow the id from the tripName
        this.tripId = TripName.create(tripName).getTripId();
        this.tripStore = tripStore;
    }

    /**
     * Hook behind isActive. The manager calls it while holding its map lock during listings.
     */
    public abstract boolean computeActive();

    @Deprecated
    @NonNull
    public final ConsumerTripOptions getConsumerTripOptions() {
        // Goes through getTripModelOptions, so tripStore.zzq is called too. Only the refresh
        // interval is copied, and build runs the 1000 ms check again.
        TripModelOptions tripModelOptions = this.getTripModelOptions();
        ConsumerTripOptions.Builder builder = ConsumerTripOptions.builder();
        builder.setRefreshIntervalMillis(tripModelOptions.getRefreshIntervalMillis());
        return builder.build();
    }

    public abstract TripInfo createTripInfo();

    @NonNull
    public abstract TripModelOptions createTripModelOptions();

    public abstract void dispose();

    public TripInfo getTripInfo() {
        try {
            try {
                // The store call comes before the hook, so a throwing hook still leaves that call
                // made, while a throwing store call skips the hook. The same order holds in every
                // wrapper below.
                this.tripStore.zzo(this.tripId);
                return this.createTripInfo();
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            // Only Error and RuntimeException arrive here, and rethrowUnchecked throws them
            // unchanged.
            throw rethrowUnchecked(unchecked);
        }
    }

    @NonNull
    public TripModelOptions getTripModelOptions() {
        try {
            try {
                this.tripStore.zzq(this.tripId);
                return this.createTripModelOptions();
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    @NonNull
    public String getTripName() {
        try {
            try {
                // The manager calls this once per stored model on each name lookup, so zzp runs
                // once per comparison.
                this.tripStore.zzp(this.tripId);
                return this.readTripName();
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    @NonNull
    public abstract String readTripName();

    public boolean isActive() {
        try {
            try {
                // No tripStore call is made here, unlike the other wrappers.
                return computeActive();
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    public abstract boolean hasTripCallback(@NonNull TripModelCallback callback);

    public boolean isTripCallbackRegistered(@NonNull TripModelCallback callback) {
        try {
            try {
                this.tripStore.zzv(this.tripId);
                return this.hasTripCallback(callback);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    public abstract void addTripCallback(@NonNull TripModelCallback callback);

    /**
     * Receives the boolean from registerTripCallback unchanged.
     */
    public abstract void addLifecycleCallback(@NonNull LifecycleOwner lifecycleOwner, boolean isActive, @NonNull TripModelCallback callback);

    public void registerTripCallback(@NonNull LifecycleOwner lifecycleOwner, boolean isImmediate, @NonNull TripModelCallback callback) {
        try {
            try {
                // Both registration overloads make the same zzy call; only the hook differs.
                this.tripStore.zzy(this.tripId);
                this.addLifecycleCallback(lifecycleOwner, isImmediate, callback);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    @Deprecated
    public final void setConsumerTripOptions(@NonNull ConsumerTripOptions options) {
        // The 1000 ms check in build runs before setTripModelOptions, so it comes before zzD. For
        // example, 500 fails that check while 1000 passes it.
        TripModelOptions.Builder builder = TripModelOptions.builder();
        builder.setRefreshIntervalMillis(options.getRefreshIntervalMillis());
        this.setTripModelOptions(builder.build());
    }

    public abstract void applyTripModelOptions(@NonNull TripModelOptions options);

    public void setTripModelOptions(@NonNull TripModelOptions options) {
        try {
            try {
                // The options reach the store before applyTripModelOptions, so the store has seen
                // them even if applying fails.
                this.tripStore.zzD(this.tripId, options);
                this.applyTripModelOptions(options);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    public abstract void removeTripCallback(@NonNull TripModelCallback callback);

    public void unregisterTripCallback(@NonNull TripModelCallback callback) {
        try {
            try {
                // zzM is called whether or not the callback was registered. What removing an
                // unknown callback does is left to removeTripCallback.
                this.tripStore.zzM(this.tripId);
                this.removeTripCallback(callback);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    public void registerTripCallback(@NonNull TripModelCallback callback) {
        try {
            try {
                this.tripStore.zzy(this.tripId);
                this.addTripCallback(callback);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    /**
     * Throws its argument unchanged. The generic cast is erased, so no checked exception has to be
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
