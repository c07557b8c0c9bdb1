/*
 * Turns each zzej callback into one outgoing message and hands it to the zzeg given at
 * construction. Every public method fills a fresh inner builder, most often a zzxg, zzxm, zzyi or
 * zzzb. The matching helper (zzO, zzP, zzQ or zzS) places that builder in a new zzyt and passes it
 * to zzR. zzR stamps every message with the same four strings plus the current wall-clock time,
 * builds it and dispatches it. The final fields are the only shared state and each call starts
 * from new builders, so calls need no particular order.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.SystemClock;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerType;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripModelOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName;

import java.util.Objects;

public final class zzek implements zzej {
    /**
     * Sole outlet: every message built in this class ends in a call to zze.zza from zzR.
     */
    private final zzeg zze;
    private final String zza;
    private final String zzb;
    private final String zzc;
    private final String zzd;

    /**
     * Each String argument and the dispatcher go through Objects.requireNonNull, so a null one
     * throws NullPointerException here rather than later inside zzR.
     */
    public zzek(zzeg eventDispatcher, String packageName, String apiKey, String sessionId, byte[] reserved) {
        this.zze = Objects.requireNonNull(eventDispatcher);
        this.zza = Objects.requireNonNull(packageName);
        this.zzb = Objects.requireNonNull(apiKey);
        // Set from a literal, not an argument, so every message from every instance carries the
        // same zzc value.
        this.zzc = "1.2.0";
        this.zzd = Objects.requireNonNull(sessionId);
    }

    /**
     * Wraps a zzxg builder through zzyt.zza; zzP, zzQ and zzS below follow the same pattern with
     * zzc, zzp and zzt, and all four end in zzR.
     */
    private void zzO(zzxg rideRequest) {
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zza(rideRequest);
        zzR(consumerBuilder);
    }

    private void zzP(zzxm routeStep) {
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zzc(routeStep);
        zzR(consumerBuilder);
    }

    private void zzQ(zzyi navigationEvent) {
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zzp(navigationEvent);
        zzR(consumerBuilder);
    }

    /**
     * Shared tail for every message: copies the four string fields, adds a
     * seconds-plus-nanoseconds timestamp, builds the zzyu and dispatches it, so a field added here
     * reaches all events at once.
     */
    private void zzR(zzyt consumerBuilder) {
        consumerBuilder.zzq(zza);
        consumerBuilder.zzd(zzb);
        consumerBuilder.zzs(zzc);
        consumerBuilder.zzr(zzd);
        // Wall-clock time is split into whole seconds and leftover nanoseconds; for nowMillis
        // 1700000123456 this gives 1700000123 seconds and 456 * 1000000 = 456000000 nanoseconds.
        long nowMillis = System.currentTimeMillis();
        long seconds = nowMillis / 1000L;
        zzwb geoPoint = zzwc.zzd();
        geoPoint.zzb(seconds);
        // The remainder is cast to int before multiplying; for the non-negative millisecond values
        // seen here it lies between 0 and 999, so the product is at most 999000000 and fits in an
        // int.
        geoPoint.zza((int) (nowMillis % 1000) * 1000000);
        zzwc timestamp = (zzwc) geoPoint.zzh();
        consumerBuilder.zzu(timestamp);
        // Building happens only after all fields are set, since setters on consumerBuilder after
        // zzh() would not reach this consumerRequest.
        zzyu consumerRequest = (zzyu) consumerBuilder.zzh();
        zze.zza(consumerRequest);
    }

    private void zzS(zzzb waypointMessage) {
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zzt(waypointMessage);
        zzR(consumerBuilder);
    }

    /**
     * Records a boolean through a zzxu inside a zzyi; the identifier sub-message is attached only
     * when uniqueId is non-null, so a null id omits it instead of failing.
     */
    @Override
    public void zzA(String uniqueId, String eventName, boolean value) {
        zzyi navigationBuilder = zzyj.zza();
        zzxu ackBuilder = zzxv.zza();
        ackBuilder.zza(value);
        navigationBuilder.zzu(ackBuilder);
        navigationBuilder.zzt(eventName);
        if (uniqueId != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(uniqueId);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    /**
     * The attribute delta comes from zzem.zzb; if either MarkerOptions is null, every flag in it
     * is set.
     */
    @Override
    public void zzB(MarkerOptions markerOptions, MarkerOptions markerOptions2) {
        zzyi navigationBuilder = zzyj.zza();
        zzxq commandBuilder = zzxr.zza();
        commandBuilder.zzc(zzem.zzb(markerOptions, markerOptions2));
        navigationBuilder.zzp(commandBuilder);
        zzQ(navigationBuilder);
    }

    /**
     * Same as zzB for polylines, using zzem.zzc; a null on either side marks all four attributes
     * as changed.
     */
    @Override
    public void zzC(PolylineOptions polylineOptions, PolylineOptions polylineOptions2) {
        zzyi navigationBuilder = zzyj.zza();
        zzxq commandBuilder = zzxr.zza();
        commandBuilder.zzd(zzem.zzc(polylineOptions, polylineOptions2));
        navigationBuilder.zzp(commandBuilder);
        zzQ(navigationBuilder);
    }

    /**
     * Only name is null-checked; a null options throws NullPointerException at
     * getRefreshIntervalMillis.
     */
    @Override
    public void zzD(String name, TripModelOptions options) {
        Objects.requireNonNull(name);
        zzxi pointBuilder = zzxj.zza();
        zzwb interval = zzwc.zzd();
        // The refresh interval is split the same way as in zzR: 1500 ms becomes 1 second and
        // 500000000 nanoseconds.
        long refreshMillis = options.getRefreshIntervalMillis();
        interval.zzb(refreshMillis / 1000L);
        interval.zza((int) (refreshMillis % 1000) * 1000000);
        pointBuilder.zza(interval);
        zzxj point = (zzxj) pointBuilder.zzh();
        zzxg requestBuilder = zzxh.zza();
        requestBuilder.zzq(point);
        requestBuilder.zzr(name);
        zzO(requestBuilder);
    }

    /**
     * The single built zzyy is put in two places: inside the zzxx passed to zzv and directly on
     * the zzyi through zzb.
     */
    @Override
    public void zzE(String id, String eventName) {
        zzyx messageBuilder = zzyy.zza();
        messageBuilder.zza(id);
        messageBuilder.zzb(3);
        zzyy message = (zzyy) messageBuilder.zzh();
        zzyi navigationBuilder = zzyj.zza();
        zzxw fareBuilder = zzxx.zza();
        fareBuilder.zza(message);
        navigationBuilder.zzv((zzxx) fareBuilder.zzh());
        navigationBuilder.zzb(message);
        navigationBuilder.zzt(eventName);
        zzQ(navigationBuilder);
    }

    /**
     * zzF and zzG build the same zzxm shape and differ only in the zzxd flags: zzF sets zza(true)
     * with zzc(5), zzG sets zzb(true) with zzc(6).
     */
    @Override
    public void zzF(String id, String eventName) {
        zzxc flagsBuilder = zzxd.zza();
        flagsBuilder.zza(true);
        flagsBuilder.zzc(5);
        zzxd flags = (zzxd) flagsBuilder.zzh();
        zzyx messageBuilder = zzyy.zza();
        messageBuilder.zza(id);
        messageBuilder.zzb(3);
        zzyy message = (zzyy) messageBuilder.zzh();
        zzxm stepBuilder = zzxn.zza();
        stepBuilder.zza(flags);
        stepBuilder.zzd(eventName);
        stepBuilder.zzc(message);
        zzP(stepBuilder);
    }

    @Override
    public void zzG(String id, String eventName) {
        zzxc flagsBuilder = zzxd.zza();
        flagsBuilder.zzb(true);
        flagsBuilder.zzc(6);
        zzxd flags = (zzxd) flagsBuilder.zzh();
        zzyx messageBuilder = zzyy.zza();
        messageBuilder.zza(id);
        messageBuilder.zzb(3);
        zzyy message = (zzyy) messageBuilder.zzh();
        zzxm stepBuilder = zzxn.zza();
        stepBuilder.zza(flags);
        stepBuilder.zzd(eventName);
        stepBuilder.zzc(message);
        zzP(stepBuilder);
    }

    /**
     * Copies three values from tripLocation (zzG, zzc, zza) into a zzzj, nests it in a zzzh and
     * attaches that to the zzxg under tripName.
     */
    @Override
    public void zzH(String tripName, zzabd tripLocation) {
        zzxg modelBuilder = zzxh.zza();
        modelBuilder.zzr(tripName);
        zzzh locationBuilder = zzzi.zza();
        zzzj pointBuilder = zzzk.zza();
        pointBuilder.zzc(tripLocation.zzG());
        pointBuilder.zzb(tripLocation.zzc());
        pointBuilder.zza(tripLocation.zza());
        locationBuilder.zzc(pointBuilder);
        modelBuilder.zzs(locationBuilder);
        zzO(modelBuilder);
    }

    /**
     * A null exception throws NullPointerException at getMessage, because the instanceof test is
     * simply false for null.
     */
    @Override
    public void zzI(String name, Exception exception, long startTime) {
        // Stays UNKNOWN for any exception that is not a zzaif; only zzaif supplies its own code
        // through zzb().zza().
        zzahy errorCode = zzahy.UNKNOWN;
        if (exception instanceof zzaif) {
            errorCode = ((zzaif) exception).zzb().zza();
        }
        zzxk messageBuilder = zzxl.zza();
        messageBuilder.zza(errorCode.zza());
        // The message text is attached only when present, so exceptions without a message send
        // just the code.
        if (exception.getMessage() != null) {
            messageBuilder.zzb(exception.getMessage());
        }
        // The duration is elapsedRealtime minus startTime, so startTime must come from
        // SystemClock.elapsedRealtime for the result to mean anything; zzen.zzb gives a negative
        // duration if it does not.
        zzsq duration = zzen.zzb(startTime, SystemClock.elapsedRealtime());
        zzxg optionsBuilder = zzxh.zza();
        optionsBuilder.zzr(name);
        zzzh errorBuilder = zzzi.zza();
        errorBuilder.zzo(duration);
        errorBuilder.zzb(messageBuilder);
        optionsBuilder.zzs(errorBuilder);
        zzO(optionsBuilder);
    }

    /**
     * Reports the trip fields that differ between trip and newRoute, as computed by zzem.zza; a
     * null newRoute reports every field.
     */
    @Override
    public void zzJ(zzacc trip, zzacc newRoute, long startTime) {
        // The trip id is parsed out of trip.zzaa() by TripName and is used both as the zzxg name
        // and inside the zzzf.
        String tripId = TripName.create(trip.zzaa()).getTripId();
        zzsq duration = zzen.zzb(startTime, SystemClock.elapsedRealtime());
        zzik fields = zzem.zza(trip, newRoute);
        zzxg rideRequest = zzxh.zza();
        rideRequest.zzr(tripId);
        zzzh optionsBuilder = zzzi.zza();
        optionsBuilder.zza(fields);
        optionsBuilder.zzo(duration);
        zzzf messageBuilder = zzzg.zza();
        messageBuilder.zza(tripId);
        messageBuilder.zzc(trip.zzab());
        messageBuilder.zzb(trip.zzd());
        optionsBuilder.zzd(messageBuilder);
        rideRequest.zzt((zzzi) optionsBuilder.zzh());
        zzxh rideOptionsRequest = (zzxh) rideRequest.zzh();
        // Builds the zzyt directly instead of calling zzO, because it must also set
        // zzv(trip.zzab()) before zzR stamps and sends it.
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zzv(trip.zzab());
        consumerBuilder.zzb(rideOptionsRequest);
        zzR(consumerBuilder);
    }

    /**
     * zzK, zzL, zzN, zza, zzb, zzg, zzh, zzi, zzt, zzw, zzx and zzz share this shape, a named zzxg
     * carrying a zzxe, and differ only in which zzxe setter receives true.
     */
    @Override
    public void zzK(String name) {
        Objects.requireNonNull(name);
        zzxg startRequest = zzxh.zza();
        startRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzu(true);
        startRequest.zza(settings);
        zzO(startRequest);
    }

    @Override
    public void zzL(String name) {
        Objects.requireNonNull(name);
        zzxg stopRequest = zzxh.zza();
        stopRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzt(true);
        stopRequest.zza(settings);
        zzO(stopRequest);
    }

    /**
     * Here the flag is set on the zzxg itself rather than on a zzxe, as also in zzo, zzp, zzq, zzv
     * and zzy.
     */
    @Override
    public void zzM(String name) {
        zzxg pauseRequest = zzxh.zza();
        pauseRequest.zzu(true);
        pauseRequest.zzr(name);
        zzO(pauseRequest);
    }

    @Override
    public void zzN(String name) {
        Objects.requireNonNull(name);
        zzxg resumeRequest = zzxh.zza();
        resumeRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzv(true);
        resumeRequest.zza(settings);
        zzO(resumeRequest);
    }

    @Override
    public void zza(String name) {
        Objects.requireNonNull(name);
        zzxg eventRequest = zzxh.zza();
        eventRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzb(true);
        eventRequest.zza(settings);
        zzO(eventRequest);
    }

    @Override
    public void zzb(String name) {
        Objects.requireNonNull(name);
        zzxg warningRequest = zzxh.zza();
        warningRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zza(true);
        warningRequest.zza(settings);
        zzO(warningRequest);
    }

    /**
     * zzc and zzd send a zzzb with one flag set, zza or zzb; zzn sets zzc and adds a reason
     * string.
     */
    @Override
    public void zzc() {
        zzzb messageBuilder = zzzc.zza();
        messageBuilder.zza(true);
        zzS(messageBuilder);
    }

    @Override
    public void zzd() {
        zzzb messageBuilder = zzzc.zza();
        messageBuilder.zzb(true);
        zzS(messageBuilder);
    }

    /**
     * Sends a duration as the only specific content, set directly on the zzyt with no inner
     * builder.
     */
    @Override
    public void zze(zzsq duration) {
        zzyt consumerBuilder = zzyu.zza();
        consumerBuilder.zzo(duration);
        zzR(consumerBuilder);
    }

    /**
     * Same shape as zzA with markerType carried by a zzxz; the identifier is attached only when
     * deviceId is non-null.
     */
    @Override
    public void zzf(String deviceId, String eventName, @MarkerType int markerType) {
        zzyi navigationBuilder = zzyj.zza();
        zzxy estimateBuilder = zzxz.zza();
        estimateBuilder.zza(markerType);
        navigationBuilder.zzc(estimateBuilder);
        navigationBuilder.zzt(eventName);
        if (deviceId != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(deviceId);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    @Override
    public void zzg(String name) {
        Objects.requireNonNull(name);
        zzxg navigationRequest = zzxh.zza();
        navigationRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzc(true);
        navigationRequest.zza(settings);
        zzO(navigationRequest);
    }

    @Override
    public void zzh(String name) {
        Objects.requireNonNull(name);
        zzxg navigationRequest = zzxh.zza();
        navigationRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzd(true);
        navigationRequest.zza(settings);
        zzO(navigationRequest);
    }

    @Override
    public void zzi(String name) {
        Objects.requireNonNull(name);
        zzxg reroutingRequest = zzxh.zza();
        reroutingRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzo(true);
        reroutingRequest.zza(settings);
        zzO(reroutingRequest);
    }

    /**
     * Like zzr, this also sets zzb(3) on the identifier; zzk and zzu attach the identifier without
     * it, and all four skip it when the id is null.
     */
    @Override
    public void zzj(String id, String eventName) {
        zzyi navigationBuilder = zzyj.zza();
        navigationBuilder.zzd(true);
        navigationBuilder.zzt(eventName);
        if (id != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(id);
            identifierBuilder.zzb(3);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    @Override
    public void zzk(String id, String eventName) {
        zzyi navigationBuilder = zzyj.zza();
        navigationBuilder.zzo(true);
        navigationBuilder.zzt(eventName);
        if (id != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(id);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    /**
     * zzl and zzm pass a built zzxr to zzq, whereas zzB and zzC pass an unbuilt zzxq to zzp.
     */
    @Override
    public void zzl() {
        zzyi navigationBuilder = zzyj.zza();
        zzxq commandBuilder = zzxr.zza();
        commandBuilder.zza(true);
        navigationBuilder.zzq((zzxr) commandBuilder.zzh());
        zzQ(navigationBuilder);
    }

    @Override
    public void zzm() {
        zzyi navigationBuilder = zzyj.zza();
        zzxq commandBuilder = zzxr.zza();
        commandBuilder.zzb(true);
        navigationBuilder.zzq((zzxr) commandBuilder.zzh());
        zzQ(navigationBuilder);
    }

    /**
     * reason is passed to zzd as given, without a null check.
     */
    @Override
    public void zzn(String reason) {
        zzzb messageBuilder = zzzc.zza();
        messageBuilder.zzc(true);
        messageBuilder.zzd(reason);
        zzS(messageBuilder);
    }

    @Override
    public void zzo(String name) {
        Objects.requireNonNull(name);
        zzxg cancelRequest = zzxh.zza();
        cancelRequest.zzb(true);
        cancelRequest.zzr(name);
        zzO(cancelRequest);
    }

    @Override
    public void zzp(String name) {
        Objects.requireNonNull(name);
        zzxg completeRequest = zzxh.zza();
        completeRequest.zzc(true);
        completeRequest.zzr(name);
        zzO(completeRequest);
    }

    @Override
    public void zzq(String name) {
        Objects.requireNonNull(name);
        zzxg timeoutRequest = zzxh.zza();
        timeoutRequest.zzd(true);
        timeoutRequest.zzr(name);
        zzO(timeoutRequest);
    }

    @Override
    public void zzr(String id, String eventName) {
        zzyi navigationBuilder = zzyj.zza();
        navigationBuilder.zzr(true);
        navigationBuilder.zzt(eventName);
        if (id != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(id);
            identifierBuilder.zzb(3);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    /**
     * The id is used without a null check, unlike zzj, zzk, zzr and zzu.
     */
    @Override
    public void zzs(String id, String eventName) {
        zzyx messageBuilder = zzyy.zza();
        messageBuilder.zza(id);
        messageBuilder.zzb(3);
        zzyy message = (zzyy) messageBuilder.zzh();
        zzxm stepBuilder = zzxn.zza();
        stepBuilder.zzb(true);
        stepBuilder.zzd(eventName);
        stepBuilder.zzc(message);
        zzP(stepBuilder);
    }

    /**
     * Attaches a zzxe whose zzp flag is set; name must be non-null.
     */
    @Override
    public void zzt(String name) {
        Objects.requireNonNull(name);
        zzxg arrivalRequest = zzxh.zza();
        arrivalRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzp(true);
        arrivalRequest.zza(settings);
        zzO(arrivalRequest);
    }

    @Override
    public void zzu(String id, String eventName) {
        zzyi navigationBuilder = zzyj.zza();
        navigationBuilder.zzs(true);
        navigationBuilder.zzt(eventName);
        if (id != null) {
            zzyx identifierBuilder = zzyy.zza();
            identifierBuilder.zza(id);
            navigationBuilder.zza(identifierBuilder);
        }
        zzQ(navigationBuilder);
    }

    /**
     * The flag zzo is set directly on the zzxg; name must be non-null.
     */
    @Override
    public void zzv(String name) {
        Objects.requireNonNull(name);
        zzxg searchRequest = zzxh.zza();
        searchRequest.zzo(true);
        searchRequest.zzr(name);
        zzO(searchRequest);
    }

    @Override
    public void zzw(String name) {
        Objects.requireNonNull(name);
        zzxg selectRequest = zzxh.zza();
        selectRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzq(true);
        selectRequest.zza(settings);
        zzO(selectRequest);
    }

    @Override
    public void zzx(String name) {
        Objects.requireNonNull(name);
        zzxg dismissRequest = zzxh.zza();
        dismissRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzr(true);
        dismissRequest.zza(settings);
        zzO(dismissRequest);
    }

    /**
     * No requireNonNull on name here, unlike zzz just below.
     */
    @Override
    public void zzy(String name) {
        zzxg showRequest = zzxh.zza();
        showRequest.zzp(true);
        showRequest.zzr(name);
        zzO(showRequest);
    }

    /**
     * Last of the zzxe-flag group, using zzs(true).
     */
    @Override
    public void zzz(String name) {
        Objects.requireNonNull(name);
        zzxg hideRequest = zzxh.zza();
        hideRequest.zzr(name);
        zzxe settings = zzxf.zza();
        settings.zzs(true);
        hideRequest.zza(settings);
        zzO(hideRequest);
    }
}
