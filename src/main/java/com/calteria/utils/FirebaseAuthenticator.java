/*
 * Signs one named Firebase project in with a custom token and tells queued callers the result.
 * requestAuth queues a callback and starts signInWithFirebase unless an attempt is running or
 * began in the last 5 seconds. signInWithFirebase reads the cached token data shared by all
 * instances, builds or reuses the FirebaseApp named by projectKey, and signs in. A failed sign-in,
 * or a missing cached token, calls refreshToken2, which fetches new token data, stores it and
 * signs in again. retryCount caps that at one refresh per request, and notifyListeners drains the
 * queue with the outcome.
 */
package com.calteria.utils;

import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.network.API;
import com.calteria.pojo.RefreshTokenRequest;
import com.calteria.pojo.RefreshTokenResponse;
import com.calteria.pojo.RefreshTokenResponseData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.CrashlyticsLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseAuthenticator {

    /**
     * Auth instance of firebaseApp, set on each sign-in attempt that reaches app setup; null until
     * then, which reset checks for.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Chooses the token source: "data" reads the user project and "runner" the partner project; it
     * is also the FirebaseApp name and project ID.
     */
    public String projectKey;
    public FirebaseApp firebaseApp;
    /**
     * Kept so a later sign-in can remove the listener it added before registering a new one.
     */
    private FirebaseAuth.AuthStateListener authStateListener;

    /**
     * Result last passed to notifyListeners, cleared by reset; requestAuth answers from cache only
     * when this is true, unlike isAuthenticated, which tracks the latest attempt.
     */
    public boolean authSucceeded;

    /**
     * Loaded once from the stored JSON when the class loads and shared by every instance;
     * setUserTokenData replaces it after a refresh, so later sign-ins see the new tokens.
     */
    public static RefreshTokenResponseData userTokenData = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getFirebaseData(), RefreshTokenResponseData.class);

    /**
     * Callback interface for providing the client with auth events
     */
    public interface AuthCallback {
        //Called with the result of the auth request
        void onResult(boolean authenticated);

    }

    /**
     * Are we currently authenticated?
     */
    public volatile boolean isAuthenticated = false;

    /**
     * Are we in the process of authenticating?
     */
    public volatile boolean authInProgress = false;

    /**
     * Used for keeping track of whether or not
     * we were recently authenticated (with firebase)
     * on a client-request
     */
    public long lastAuthTime = 0;

    /**
     * Not synchronized. Each entry is removed as it is notified.
     */
    public List<AuthCallback> pendingCallbacks = new ArrayList<>();

    //no of times we called refresh token api
    public int retryCount = 0;
    //max number of times we will call refresh token
    public int maxRetryCount = 1;


    /**
     * Starts sign-in at once, before any callback can be queued, so this first result only lands
     * in the flags and authSucceeded.
     */
    public FirebaseAuthenticator(String projectKey) {
        this.projectKey = projectKey;
        //Sign in to firebase
        signInWithFirebase();
    }

    /**
     * Delivers new FirebaseAuthentication results in an async manner
     */
    public final void signInWithFirebase() {
        //Nothing to do if the user isn't logged in
        if (AppPreferences.getInstance().getUserAuthToken() == null) {
            // Returns before lastAuthTime or authInProgress change, so a queued callback gets no
            // answer from this call.
            CrashlyticsLogger.debugTagged("FirebaseAuthenticator", "App is not logged in.");
            return;
        }

        // Stamped at the start of the attempt, not on success; wasAuthenticatedRecently measures
        // its 5-second window from here.
        lastAuthTime = System.currentTimeMillis();
        //Mark us in the auth progress
        authInProgress = true;


        // Signs in only when the cached data has a non-empty user-project token; otherwise
        // refreshToken2 fetches data and calls this method again, and its retry limit ends that
        // loop.
        if (userTokenData != null && userTokenData.getFirebase().getUserProject() != null && !TextUtils.isEmpty(userTokenData.getFirebase().getUserProject().getFbAuthToken())) {
            // Without the user project's Android settings, no app can be configured, so the user
            // is logged out instead.
            if(userTokenData.getFirebase().getUserProject().getAndroid() == null) {
                CalteriaUtils.logout(ChatApplication.getInstance());
                return;
            }
            String fbAuthToken = null;
            String dataBaseURL = null;
            String apiKey = null;
            if ("data".equals(projectKey)) {
                    fbAuthToken = userTokenData.getFirebase().getUserProject().getFbAuthToken();
                    dataBaseURL = userTokenData.getFirebase().getUserProject().getAndroid().getGoogleAppID();
                    apiKey = userTokenData.getFirebase().getUserProject().getAndroid().getApiKey();
            } else if ("runner".equals(projectKey)) {
                    fbAuthToken = userTokenData.getFirebase().getPartnerProject().getFbAuthToken();
                    dataBaseURL = userTokenData.getFirebase().getPartnerProject().getAndroid().getGoogleAppID();
                    apiKey = userTokenData.getFirebase().getPartnerProject().getAndroid().getApiKey();
            }
            // Reuses an app already registered under this name, so repeated sign-ins do not
            // register it twice.
            firebaseApp = FirebaseAppLookup.findFirebaseApp(projectKey);
            if (firebaseApp == null) {
                // The value from getGoogleAppID becomes the application ID, and projectKey doubles
                // as the project ID.
                FirebaseOptions build = new FirebaseOptions.Builder()
                        .setApplicationId(dataBaseURL)
                        .setApiKey(apiKey)
                        .setProjectId(projectKey)
                        .setGcmSenderId("")
                        .build();
                try {
                    // initializeApp throws IllegalStateException when the name is already taken,
                    // as when another thread registered it after the lookup; the existing app is
                    // then fetched by name.
                    firebaseApp = FirebaseApp.initializeApp(ChatApplication.getInstance(), build, projectKey);
                } catch (IllegalStateException e) {
                    CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "initializeApp() doesn't work lets try something else");
                    firebaseApp = FirebaseApp.getInstance(projectKey);
                }
            }

            firebaseAuth = FirebaseAuth.getInstance(firebaseApp);
            // Logs only whether the token exists, never its value.
            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", " for " + projectKey + ", token for auth : " + (TextUtils.isEmpty(fbAuthToken) ? "missing" : "present"));
            HashMap<String, String> extras = new HashMap<>();
            extras.put("key", projectKey);
            // extras is shared with the listeners below, which add the outcome, so the response
            // event carries the same key plus "isAuthenticated".
            Analytics.logGenericTeleIssueAuth(AppPreferences.getInstance().getUserId(), null, extras);

            // Asynchronous; Task listeners added without an executor run on the main thread, where
            // the queue and retry counter are then touched.
            firebaseAuth.signInWithCustomToken(fbAuthToken)
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " signInWithCustomToken onSuccess : " + authResult);
                            // Sets isAuthenticated to true first so the next call passes true to
                            // every queued callback.
                            onAuthSuccess();
                            notifyListeners(isAuthenticated);
                            extras.put("isAuthenticated", "true");
                            Analytics.logGenericTeleIssueAuthResponse(AppPreferences.getInstance().getUserId(), null, extras);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            CrashlyticsLogger.debugTagged("FirebaseAuthenticator", projectKey + " signInWithCustomToken onFailure : " + e.toString());
                            extras.put("isAuthenticated", "false");
                            // Clears the flags before any notify, so isAuthenticated is false when
                            // passed below.
                            clearAuthState();
                            Analytics.logGenericTeleIssueAuthResponse(AppPreferences.getInstance().getUserId(), null, extras);
                            e.printStackTrace();
                            // A network error ends the handler here, after clearing state, with no
                            // retry.
                            if (e instanceof com.google.firebase.FirebaseNetworkException) return;
                            // With maxRetryCount 1: requestAuth sets retryCount to 0, the first
                            // failure refreshes (count becomes 1) and signs in again, and a second
                            // failure hits this branch and notifies false.
                            if (retryCount == maxRetryCount) {
                                notifyListeners(isAuthenticated);
                                CrashlyticsLogger.debugTagged("FirebaseAuthenticator", "data authentication failed.");
                                return;
                            }

                            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " atuhentication failed.... count : " + retryCount);
                            retryAuth();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            // Only logs cancellation; success and failure are handled by the
                            // listeners above.
                            if (task.isCanceled()) {
                                CrashlyticsLogger.debugTagged("FirebaseAuthenticator", projectKey + " SignInAnonymouslyAsync was canceled.");
                            }
                        }
                    });

            // This listener only logs; the one added by an earlier call is removed first.
            if (authStateListener != null) {
                firebaseAuth.removeAuthStateListener(authStateListener);
            }
            authStateListener =
                    new FirebaseAuth.AuthStateListener() {
                        @Override
                        public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "onAuthStateChanged : " + firebaseAuth);
                        }
                    };
            firebaseAuth.addAuthStateListener(authStateListener);

        } else {
            refreshToken2();
        }
    }

    /**
     * Use to determine if the current auth-status is success or failure
     */
    public void requestAuth(String source, AuthCallback clientCallback) {
        // Each request grants a fresh refresh allowance.
        retryCount = 0;
        CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " Auth Request source : " + source);
        //Did we auth recently?
        final boolean authenticatedRecently = wasAuthenticatedRecently();
        // A sign-in that started under 5 seconds ago and last reported success is answered at
        // once, without queueing.
        if (authenticatedRecently && authSucceeded) {
            clientCallback.onResult(isAuthenticated);
            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " Firebase Authentication finished. isIsAuthenticated: " + authSucceeded + ",  isResentTriedForAuth() : " + authenticatedRecently);
            return;
        }

        //Is this callback is already in the queue?
        if (!pendingCallbacks.contains(clientCallback)) {
            //Add the callback to the list of callbacks who would
            //be notified once this async auth process is complete!
            pendingCallbacks.add(clientCallback);
        }

        //See if we are authenticating
        if (authInProgress) {
            // The running attempt will notify the queue, including the callback just added.
            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " Firebase Authentication requested while its in progress.");
            return;
        }

        // If an attempt began within 5 seconds but did not succeed, the callback just waits in the
        // queue for that attempt's outcome.
        if (!authenticatedRecently) {
            signInWithFirebase();
            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " Authentication Started.");
        }
    }

    /**
     * Returns the instance to its signed-out state; queued callbacks are dropped without being
     * called.
     */
    public void reset() {
        try {
            if (firebaseAuth != null) {
                firebaseAuth.signOut();
            }
            pendingCallbacks.clear();
            isAuthenticated = false;
            authInProgress = false;
            authSucceeded = false;
        } catch (Exception e) {
            CrashlyticsLogger.warnTagged("FirebaseAuthenticator", "FIREBASE_AUTHENTICATOR_ON_DELETE", e);
        }
    }


    /**
     * Notifies the pending listeners and removes them.
     *
     * @param isAuthenticated Was the authentication a success?
     */
    public final void notifyListeners(final boolean isAuthenticated) {
        try {
            // Recorded before the callbacks run, so a callback that calls isAuthSucceeded sees
            // this result.
            authSucceeded = isAuthenticated;
            //Notify callbacks with success status
            final Iterator<AuthCallback> authCallbackIterator = new ArrayList<>(pendingCallbacks).iterator();
            // Remove the current element from the list before notifying it.
            while (authCallbackIterator.hasNext()) {
                final AuthCallback callback = authCallbackIterator.next();
                pendingCallbacks.remove(callback);
                // Iterates over a copy, so a callback may add to pendingCallbacks during this loop.
                callback.onResult(isAuthenticated);
            }
        } catch (ConcurrentModificationException e) {
            CrashlyticsLogger.warnTagged("FirebaseAuthenticator", "FIREBASE_AUTHENTICATOR_CONCURRENT_MODIFICATION_MSG", e);
        }
    }

    /**
     * Asks the backend for new Firebase token data for the logged-in user and signs in with it;
     * every failure path ends in onRefreshFailed.
     */
    public final void refreshToken2() {
        // At the limit no request is made and queued callbacks are told false.
        if (retryCount == maxRetryCount) {
            onRefreshFailed();
            return;
        }
        // Counted before the request, so with maxRetryCount 1 a second call in the same request
        // fails at once.
        retryCount++;
        CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "refresh token calling");
        String userId = AppPreferences.getInstance().getUserId();
        // No user ID means nothing to refresh with, so the queue is told false.
        if (TextUtils.isEmpty(userId)) {
            onRefreshFailed();
            return;
        }
        RefreshTokenRequest request = new RefreshTokenRequest();
        request.setUid(userId);
        API.getInstanceWithContext(ChatApplication.getInstance()).getRegisterUserApi().refreshToken(request).enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                // Three cases fail: a non-2xx response, a null body, and a body whose code is not
                // "200"; only code "200" stores the data and retries sign-in.
                if (response.isSuccessful()) {
                    RefreshTokenResponse resp = response.body();
                    if (resp != null) {
                        if ("200".equals(resp.getCode())) {
                            setUserTokenData(resp.getData());
                            // Persists the new data too, so it survives a restart.
                            AppPreferences.getInstance().setFirebaseData(GsonProvider.getGson().toJson(resp.getData()));
                            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "new data token received");
                            CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "new partner token received");
                            signInWithFirebase();
                        } else {
                            CrashlyticsLogger.debugTagged("FirebaseAuthenticator", " error in response token " + resp.getError());
                            onRefreshFailed();
                        } } else { CrashlyticsLogger.debugTagged("FirebaseAuthenticator", " error in response body"); onRefreshFailed(); } } else {
                    CrashlyticsLogger.debugTagged("FirebaseAuthenticator", " error in response token " + response.errorBody());
                    onRefreshFailed();
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                CrashlyticsLogger.debugTagged("FirebaseAuthenticator", " error in response token " + t.getLocalizedMessage());
                onRefreshFailed();
            }
        });
    }

    /**
     * Clears the flags, then tells every queued callback false.
     */
    private void onRefreshFailed() {
        clearAuthState();
        notifyListeners(false);
    }

    public final boolean wasAuthenticatedRecently() {
        // lastAuthTime 0 means no attempt yet. Example: stamped at 10000 ms, true up to 15000 ms
        // and false at 15001 ms.
        return lastAuthTime != 0 && lastAuthTime + 5000 >= System.currentTimeMillis();
    }

    /**
     * Called on any failure: allows a new attempt and marks the client as not signed in.
     */
    public final void clearAuthState() {
        CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "onAuthSuccess");
        authInProgress = false;
        isAuthenticated = false;
    }

    /**
     * Ends the attempt as signed in; notifyListeners must follow for waiting callers to learn of
     * it.
     */
    public final void onAuthSuccess() {
        CrashlyticsLogger.infoTagged("FirebaseAuthenticator", "onAuthSuccess");
        authInProgress = false;
        isAuthenticated = true;
    }

    /**
     * A failed sign-in retries by fetching new token data, not by reusing the old token.
     */
    public final void retryAuth() {
        CrashlyticsLogger.infoTagged("FirebaseAuthenticator", projectKey + " tryReAuth");
        refreshToken2();

    }

    public FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    public boolean isAuthSucceeded() {
        return authSucceeded;
    }

    public static RefreshTokenResponseData getUserTokenData() {
        return userTokenData;
    }

    /**
     * Changes the data used by every instance; it does not write to preferences.
     */
    public static RefreshTokenResponseData setUserTokenData(RefreshTokenResponseData userTokenData) {
        FirebaseAuthenticator.userTokenData = userTokenData;
        return userTokenData;
    }

}
