/*
 * Keeps one TripModel per trip name and hands out snapshots of them. getTripModel searches the
 * weakly keyed map under its lock, and when no model has the name it creates one, stores it and
 * reports it through tripStore.zzn. The listing methods first call a tripStore method and then
 * copy the map's keys under the same lock, keeping only active models for the active views. The
 * ConsumerTrip variants cast those same models. Any Error or RuntimeException is passed to
 * zzef.zzb and rethrown unchanged.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import com.google.android.gms.internal.transportation_consumer.zzef;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.internal.transportation_consumer.zzio;
import com.google.android.gms.internal.transportation_consumer.zzip;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTrip;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTripManager;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/** Implementation of {@link ConsumerTripManager}. */
public final class ConsumerTripManagerImpl implements ConsumerTripManager {
    private final TripModelFactory tripModelFactory;
    private final zzej tripStore;
    /**
     * Keys are held weakly, so a model no longer referenced outside this map can be dropped by the
     * garbage collector and then vanishes from later lookups and listings. The value is the name
     * the model was created for. Every access locks on this map itself.
     */
    private final WeakHashMap tripNamesByModel = new WeakHashMap();

    public ConsumerTripManagerImpl(TripModelFactory tripModelFactory, zzej analyticsLogger, byte[] unused) {
        this.tripModelFactory = tripModelFactory;
        tripStore = analyticsLogger;
    }

    /**
     * Copies the keys into a new zzio builder while holding the map lock, so the zzf result is a
     * snapshot that later map changes do not touch. isActive runs on each model inside that lock.
     */
    private final zzip collectTripModels(boolean activesOnly) {
        synchronized (this.tripNamesByModel) {
            zzio builder = new zzio();
            for (TripModel tripModel : (Set<TripModel>) tripNamesByModel.keySet()) {
                if (activesOnly && !tripModel.isActive()) continue;
                builder.zze(tripModel);
            }
            return builder.zzf();
        }
    }

    @Override
    public final Set<ConsumerTrip> getActiveTrips() {
        TripModel tripModel;
        zzio builder = new zzio();
        Iterator iterator = this.getActiveTripModels().iterator();
        while (iterator.hasNext()) {
            tripModel = (TripModel) iterator.next();
            // The cast throws ClassCastException for any model that is not also a ConsumerTrip.
            builder.zze((ConsumerTrip) tripModel);
        }
        return builder.zzf();
    }

    @Override
    public final Set<TripModel> getAllTripModels() {
        try {
            try {
                // The store call runs before the snapshot, so if it throws, no models are
                // collected.
                this.tripStore.zzd();
                return collectTripModels(false);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable th) {
            // Only Error and RuntimeException reach here, so rethrowUnchecked throws the same
            // unchecked object. The outer catch is needed only because the inner rethrow has the
            // static type Throwable.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final Set<ConsumerTrip> getAllTrips() {
        zzio builder = new zzio();
        for (TripModel tripModel : this.getAllTripModels()) {
            builder.zze((ConsumerTrip) tripModel);
        }
        return builder.zzf();
    }

    @Override
    public final TripModel getTripModel(String tripName) {
        Iterator iterator;
        TripModel tripModel;
        try {
            Throwable th;
            try {
                synchronized (this.tripNamesByModel) {
                    iterator = ((Set<TripModel>) this.tripNamesByModel.keySet()).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        tripModel = (TripModel) iterator.next();
                        // Each comparison calls getTripName, which also calls tripStore.zzp on
                        // that model. The first match wins, so asking twice for one name returns
                        // the existing model.
                        if (tripModel.getTripName().equals(tripName)) {
                            return tripModel;
                        }
                    }
                    // The search, creation and insertion share one lock, so two threads asking for
                    // the same new name get a single model.
                    tripModel = this.tripModelFactory.createTripModel(tripName);
                    this.tripNamesByModel.put(tripModel, tripName);
                    this.tripStore.zzn(tripName);
                    return tripModel;
                }
            } catch (Error e) {
                th = e;
                zzef.zzb(th);
                throw th;
            } catch (RuntimeException e2) {
                th = e2;
                zzef.zzb(th);
                throw th;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    @Override
    public final zzip getActiveTripModels() {
        try {
            try {
                this.tripStore.zzc();
                return collectTripModels(true);
            } catch (Error | RuntimeException e) {
                Throwable e_ = e;
                zzef.zzb(e_);
                throw e_;
            }
        } catch (Throwable unchecked) {
            throw rethrowUnchecked(unchecked);
        }
    }

    @Override
    public final ConsumerTrip getTrip(String tripName) {
        // Same lookup-or-create as getTripModel. The cast throws ClassCastException if the model
        // is not a ConsumerTrip.
        return (ConsumerTrip) getTripModel(tripName);
    }

    /**
     * Rethrows its argument as is. T is inferred as an unchecked type at each call and the cast is
     * erased, so even a checked type passes through undeclared. The RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
