/*
 * Gathers a device fingerprint into a shared ConcurrentMap inherited from MapCollector by merging
 * the results of eleven helper collectors with putAll. create wires the helpers to the caller's
 * NativeUtils and gives NetworkCollector a cached pool and an HTTP client. The constructor may
 * also bind an isolated service whose single answer can set foundMagisk. collectAllContexts is the
 * entry point: on a map with at most one entry it first runs the parallel batch plus crypto data,
 * then runs the system and other batches and returns the map. Task failures are logged or
 * swallowed and become null results, so one failing batch does not stop the others.
 */
package app.fingerprint;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.calveria.android.internal.NativeUtils;
import com.calveria.android.service.ShieldIsolatedService;

import shield.core.DebugLogger;
import shield.core.SettingsHelper;
import shield.core.ShieldLogger;
import d.FetchResult;
import d.IdFetcher;
import qg.Task;
import vb.IdProvider;
import vb.RemoteService;
import wb.HttpClient;
import yb.ShieldCallback;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FingerprintCollector extends MapCollector {

    public final NetworkCollector networkCollector;
    public final EnvironmentChecker systemCollector;
    public final ExtraContextCollector otherCollector;
    public final GsonHolder securityCollector;
    public final DeviceContextCollector sensorCollector;
    public final ErrorDialogs baseCollector;
    public final SettingsCollector identityCollector;
    public final DisplayCollector storageCollector;
    public final ColorUtils callbackHolder;
    public final FetchGlobalCartRequest hardwareCollector;
    public final IncludedHeaderBinding cryptoCollector;
    public final NativeUtils nativeUtils;
    public final Context context;
    public final String appId;
    public final String sessionId;
    public final String tenantId;
    /**
     * Read only by collectAllContexts: when the map already holds more than one entry and this is
     * true, otherCollector is reset before the batches run.
     */
    public boolean unchangedEnabled = true;
    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected; it stays
     * null until the isolated service connects.
     */
    public RemoteService remoteService;
    /**
     * Written on the connection callback and read by collectOtherContexts, so a connection that
     * arrives after that read does not affect the JAILBROKEN entry of that run.
     */
    public boolean foundMagisk = false;
    public ServiceConnection serviceConnection = null;

    public FingerprintCollector(final Context context,
                                final String appId,
                                final String sessionId,
                                final String tenantId,
                                final ConcurrentMap map,
                                final ErrorDialogs baseCollector,
                                final NetworkCollector networkCollector,
                                final EnvironmentChecker systemCollector,
                                final ExtraContextCollector otherCollector,
                                final DeviceContextCollector sensorCollector,
                                final GsonHolder securityCollector,
                                final DisplayCollector storageCollector,
                                final FetchGlobalCartRequest hardwareCollector,
                                final ColorUtils callbackHolder,
                                final SettingsCollector identityCollector,
                                final IncludedHeaderBinding cryptoCollector,
                                final boolean needsPermission) {
        super(map);
        this.context = context;
        // A fresh NativeUtils is built from context here, while the helpers created in create use
        // the instance passed to create.
        this.nativeUtils = new NativeUtils(context);
        this.appId = appId;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
        this.baseCollector = baseCollector;
        this.networkCollector = networkCollector;
        this.systemCollector = systemCollector;
        this.otherCollector = otherCollector;
        this.sensorCollector = sensorCollector;
        this.securityCollector = securityCollector;
        this.storageCollector = storageCollector;
        this.hardwareCollector = hardwareCollector;
        this.callbackHolder = callbackHolder;
        this.identityCollector = identityCollector;
        this.cryptoCollector = cryptoCollector;
        // create passes its excludeSystemApps flag as needsPermission, so the isolated-service
        // binding happens only when that flag is true.
        if (needsPermission) {
            // The field is still null from its initializer at this point, so a new connection
            // object is always built.
            if (serviceConnection == null) {
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(final ComponentName name, final IBinder remoteService) {
                        // One-shot query: the binder is wrapped, asked isIsolated(), and a true
                        // answer sets foundMagisk and reports the shield_isolated_process signal.
                        try {
                            FingerprintCollector.this.remoteService = RemoteService.Stub.asInterface(remoteService);
                            if (FingerprintCollector.this.remoteService.isIsolated()) {
                                FingerprintCollector.this.foundMagisk = true;
                                com.calveria.android.Shield.getInstance().reportSignal("shield_isolated_process");
                            }
                        } catch (Exception exception) {
                            DebugLogger.getDefaultInstance().logThrowable(exception);
                        } finally {
                            // Runs whether or not the query threw, unbinding and stopping the
                            // service right after the first connection; errors here are only
                            // logged.
                            try {
                                context.unbindService(serviceConnection);
                                context.stopService(new Intent(context, ShieldIsolatedService.class));
                            } catch (Exception exception) {
                                DebugLogger.getDefaultInstance().logThrowable(exception);
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(final ComponentName name) {
                        FingerprintCollector.this.remoteService = null;
                    }
                };
            }
            // API 29 and up bind with a random instance name from generateServiceName and get
            // callbacks on the main executor; older releases use a plain bindService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    context.bindIsolatedService(new Intent(context, ShieldIsolatedService.class),
                            Context.BIND_AUTO_CREATE,
                            generateServiceName(),
                            context.getMainExecutor(),
                            serviceConnection);
                } catch (Exception exception) {
                    DebugLogger.getDefaultInstance().logThrowable(exception);
                }
            } else {
                try {
                    context.bindService(new Intent(context, ShieldIsolatedService.class),
                            serviceConnection,
                            Context.BIND_AUTO_CREATE);
                } catch (Exception exception) {
                    DebugLogger.getDefaultInstance().logThrowable(exception);
                }
            }
        }
    }

    public static FingerprintCollector create(final Context context,
                                              final String appId,
                                              final String sessionId,
                                              final String tenantId,
                                              final String adId,
                                              final NativeUtils nativeUtils,
                                              final boolean applyRegex,
                                              final boolean excludeSystemApps) {
        // One EnvironmentChecker instance is shared: it is passed to the constructor directly and
        // also into ExtraContextCollector.
        final EnvironmentChecker systemCollector = new EnvironmentChecker(context, applyRegex, nativeUtils);
        // This cached pool and httpClient are handed only to NetworkCollector.
        final ExecutorService executor = Executors.newCachedThreadPool();
        final HttpClient httpClient = new HttpClient(context);
        final ConcurrentMap concurrentMap = new ConcurrentHashMap();
        return new FingerprintCollector(
                context,
                appId,
                sessionId,
                tenantId,
                concurrentMap,
                new ErrorDialogs(context, nativeUtils),
                new NetworkCollector(context, httpClient, executor, nativeUtils),
                systemCollector,
                new ExtraContextCollector(context, systemCollector, adId, nativeUtils),
                new DeviceContextCollector(context, nativeUtils),
                new GsonHolder(nativeUtils),
                new DisplayCollector(context, nativeUtils),
                new FetchGlobalCartRequest(context, nativeUtils),
                new ColorUtils(context, nativeUtils),
                new SettingsCollector(context, nativeUtils),
                new IncludedHeaderBinding(nativeUtils),
                excludeSystemApps
        );
    }

    /**
     * This and the other log handlers are passed to exceptionally: each logs the throwable and
     * returns null, so the failed task completes normally with a null result.
     */
    public static Void logStartupError(Throwable error) {
        DebugLogger.getDefaultInstance().logThrowable(error);
        return null;
    }

    public static Void logIdError(Throwable error) {
        DebugLogger.getDefaultInstance().logThrowable(error);
        return null;
    }

    public static Void logSyncError(Throwable error) {
        DebugLogger.getDefaultInstance().logThrowable(error);
        return null;
    }

    public static Void logContextError(Throwable error) {
        DebugLogger.getDefaultInstance().logThrowable(error);
        return null;
    }

    /**
     * The suppress handlers return null the same way but do not log, so batch failures in
     * collectAllContexts are not recorded here.
     */
    public static Void suppressError(Throwable error) {
        return null;
    }

    public static Void suppressOtherError(Throwable error) {
        return null;
    }

    public static Void suppressNetworkError(Throwable error) {
        return null;
    }

    public static Void logFailure(Throwable error) {
        DebugLogger.getDefaultInstance().logThrowable(error);
        return null;
    }

    /**
     * Writes the device id under key id, trying sources in order. IdProvider is used when
     * SettingsHelper reports it available, and a null or empty id gives "error". Otherwise
     * IdFetcher is used when supported and available: it blocks on its Future, and an empty id
     * gives "error". Otherwise a direct IdProvider call is tried, storing "disabled" if it throws.
     * Any other exception stores "error" and is logged.
     */
    private void fetchDeviceId(final String id, final CountDownLatch cdl, final ExecutorService executor) {
        try {
            if (SettingsHelper.isIdProviderAvailable(context)) {
                final IdProvider.IdResult deviceIdResult = IdProvider.getId(context);
                if (deviceIdResult.getId() != null && deviceIdResult.getId().length() != 0) {
                    putValue(id, deviceIdResult.getId());
                } else {
                    putValue(id, "error");
                }
            } else {
                if (SettingsHelper.isIdFetcherSupported() && IdFetcher.isAvailable(context)) {
                    final Future<FetchResult> fetch = IdFetcher.fetch(context);
                    final FetchResult fetchResult = fetch.get();
                    fetchResult.getId();
                    if (fetchResult.getId().length() == 0) {
                        putValue(id, "error");
                    } else {
                        putValue(id, fetch.get().getId());
                    }
                } else {
                    try {
                        putValue(id, IdProvider.getId(context).getId());
                    } catch (final Exception exception) {
                        putValue(id, "disabled");
                    }
                }
            }
        } catch (final Exception exception) {
            putValue(id, "error");
            DebugLogger.getDefaultInstance().logThrowable(exception);
        }
        // Reached on every path, so the waiting collectDeviceIdAsync is released and this
        // single-use executor, which runs this very task, is shut down.
        try {
            cdl.countDown();
            executor.shutdown();
        } catch (Exception exception) {

        }
    }

    private void putAppInfo() {
        // Keys are resolved through nativeUtils, and the version name and numeric build code are
        // fixed constants.
        putValue(nativeUtils.getKeyValue("cy"), this.appId);
        putValue(nativeUtils.getKeyValue("cz"), this.sessionId);
        putValue(nativeUtils.getKeyValue("da"), this.tenantId);
        putValue(nativeUtils.getKeyValue("cu"), "1.6.10");
        putValue(nativeUtils.getKeyValue("cv"), String.valueOf(1061000L));
        // normalizeType("fraud") returns "lite", since "fraud" matches none of full, credit or
        // creditChoice.
        putValue(nativeUtils.getKeyValue("cx"), normalizeType("fraud"));
    }

    /**
     * Runs only when collectAllContexts sees a map with at most one entry; crypto data is merged
     * after the parallel batch has been awaited.
     */
    private void collectUnchangedContexts() {
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> start collecting unchanged contexts");
        collectParallelContexts();
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> end collecting unchanged contexts");
        putAll(cryptoCollector.collect());
    }


    /**
     * Delegates to ExtraContextCollector, which adds its accessibility and recent-task entries
     * before running its parent's collection.
     */
    private void collectSystemContexts() {
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> start collecting system contexts");
        putAll(otherCollector.collectInfo());
    }


    private void collectOtherContexts() {
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> start collecting other contexts");
        // The six helpers run in this fixed order on the calling thread, all before the JAILBROKEN
        // entry is patched.
        putAll(identityCollector.collect());
        putAll(sensorCollector.collect());
        putAll(hardwareCollector.collect());
        putAll(systemCollector.collect());
        putAll(securityCollector.collect());
        putAll(storageCollector.collect());
        if (foundMagisk) {
            // the isolated service reported a hit: mark it in the jailbreak entry
            try {
                // Parses the stored JAILBROKEN text as a JSON object; if it doesn't parse,
                // JSONException is logged and the entry stays unchanged.
                final JSONObject obj = new JSONObject(getValue("JAILBROKEN"));
                obj.put("isFoundMagisk", true);
                putValue("JAILBROKEN", obj.toString());
            } catch (JSONException e) {
                DebugLogger.getDefaultInstance().logThrowable(e);
            }

        }
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> end collecting other contexts");
    }

    /**
     * Ignored when callbackHolder is null; otherwise the callback is handed to it.
     */
    public void setCallback(ShieldCallback model) {
        if (callbackHolder != null) {
            callbackHolder.setCallback(model);
        }
    }

    /**
     * Maps a requested type to the value sent. Null or an unknown type gives "lite", and "full" in
     * any case gives "fraud". For example, "CREDIT" becomes "credit", and creditChoice likewise
     * comes back in that exact casing.
     */
    public final String normalizeType(final String type) {
        if (type == null) {
            return "lite";
        }
        try {
            if (type.equalsIgnoreCase("full")) {
                return "fraud";
            }

            if (type.equalsIgnoreCase("credit")) {
                return "credit";
            }

            if (type.equalsIgnoreCase("creditChoice")) {
                return "creditChoice";
            }

            return "lite";
        } catch (Exception exception) {
            return "error";
        }
    }

    /**
     * Does nothing unless nativeUtils.isNativeEnabled() is true. Each task's failure is logged and turned into
     * null, so allOf waits for all five without one failure ending the wait early.
     */
    public final void collectParallelContexts() {
        if (nativeUtils.isNativeEnabled()) {
            final ExecutorService executor = Executors.newCachedThreadPool();
            // putAppInfo goes through Task.supply without the executor, while the other four tasks
            // run on the cached pool.
            final Task<Void> r0 = Task.supply(this::putAppInfo).exceptionally(FingerprintCollector::logFailure);
            final Task<Void> r1 = Task.supplyAsync(this::collectDeviceIdAsync, executor).exceptionally(FingerprintCollector::logContextError);
            final Task<Void> r2 = Task.supplyAsync(this::collectSensorContexts, executor).exceptionally(FingerprintCollector::logSyncError);
            final Task<Void> r3 = Task.supplyAsync(this::collectNetworkContexts, executor).exceptionally(FingerprintCollector::logStartupError);
            final Task<Void> r4 = Task.supplyAsync(this::collectSecurityContexts, executor).exceptionally(FingerprintCollector::logIdError);

            try {
                // An exception from get is only logged, and the pool is shut down after the wait
                // in either case.
                Task.allOf(r1, r2, r3, r4, r0).get();
            } catch (final Exception error) {
                DebugLogger.getDefaultInstance().logThrowable(error);
            }
            executor.shutdown();
        }
    }

    /**
     * Bounds the device-id lookup: fetchDeviceId runs on its own single thread and counts the
     * latch down when it finishes.
     */
    public final void collectDeviceIdAsync() {
        if (nativeUtils.isNativeEnabled()) {
            final CountDownLatch cdl = new CountDownLatch(1);
            final String id = nativeUtils.getKeyValue("db");
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> fetchDeviceId(id, cdl, executorService));
            try {
                // If the 500 ms pass first, this returns without the id and the background fetch
                // may still write it into the map later; an interruption is ignored.
                cdl.await(500, TimeUnit.MILLISECONDS);
            } catch (final Exception ignore) {
            }
        }
    }

    private void collectNetworkContexts() {
        putAll(networkCollector.collect());
    }

    private void collectSecurityContexts() {
        putAll(callbackHolder.collect());
    }

    private void collectSensorContexts() {
        putAll(baseCollector.collect());
    }

    // random instance name for the isolated service binding
    public final String generateServiceName() {
        try {
            // Alphabet of 64 characters: 26 lowercase, 26 uppercase, 10 digits, underscore and
            // dot.
            final String serviceNameChars = "abcdefghijklmnopqrstuvwxyz" + "abcdefghijklmnopqrstuvwxyz".toUpperCase(Locale.ROOT) + "0123456789_.";
            final Random rnd = new SecureRandom();
            final StringBuilder sb = new StringBuilder();
            // The length is nextInt(30), so 0 to 29 characters; for example, a draw of 5 gives
            // five random picks from the alphabet.
            for (int i = 1, to = rnd.nextInt(30); i <= to; i++) {
                sb.append(serviceNameChars.charAt(rnd.nextInt(serviceNameChars.length())));
            }
            return sb.toString();
        } catch (Exception exception) {
            // A fixed name is used if anything above throws.
            return "shieldservice";
        }
    }

    public ConcurrentMap collectAllContexts() {
        final ExecutorService executor = Executors.newCachedThreadPool();
        Task<Void> r6 = null;
        // A map with at most one entry is treated as a first run and gets the unchanged batch; a
        // later run instead resets otherCollector when unchangedEnabled is true.
        if (getMap().size() <= 1) {
            r6 = Task.supply(this::collectUnchangedContexts).exceptionally(FingerprintCollector::suppressError);
        } else if (unchangedEnabled) {
            otherCollector.reset();
        }
        final Task<Void> r2 = Task.supply(this::collectSystemContexts).exceptionally(FingerprintCollector::suppressOtherError);
        final Task<Void> r3 = Task.supply(this::collectOtherContexts).exceptionally(FingerprintCollector::suppressNetworkError);
        // Both branches wait for every batch that was started; exceptions from get are ignored,
        // since the handlers already turned task failures into null.
        if (null != r6) {
            try {
                Task.allOf(r2, r3, r6).get();
            } catch (Exception ignore) {
            }
        } else {
            try {
                Task.allOf(r2, r3).get();
            } catch (Exception ignore) {
            }
        }
        ShieldLogger.getInstance(com.calveria.android.Shield.logLevel).info("SHIELD FP PROCESS -> end collecting all contexts");
        executor.shutdown();
        return getMap();
    }

    /**
     * Forwards release to callbackHolder when present; nothing else is torn down here.
     */
    public void release() {
        if (callbackHolder != null) {
            callbackHolder.release();
        }
    }
}
