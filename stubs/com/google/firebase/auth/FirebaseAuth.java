// Stand-in for com.google.firebase.auth.FirebaseAuth of firebase-auth (com.google.firebase:firebase-auth),
// which no registry serves. There is no auth server: a sign-in with a non-empty custom token succeeds,
// and the signed-in state is kept per FirebaseApp.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final String appName;
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean signedIn;

    private FirebaseAuth(String appName) {
        this.appName = appName;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        String name = app.getName();
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(name);
            if (auth == null) {
                auth = new FirebaseAuth(name);
                INSTANCES.put(name, auth);
            }
            return auth;
        }
    }

    /** Succeeds for any non-empty token; an empty or null token fails the task. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        signedIn = true;
        notifyAuthStateListeners();
        return Tasks.forResult(new SignInResult(appName));
    }

    /** The listener hears the current state once at once (on the main thread) and on every change. */
    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    public void signOut() {
        if (signedIn) {
            signedIn = false;
            notifyAuthStateListeners();
        }
    }

    private void notifyAuthStateListeners() {
        for (AuthStateListener listener : authStateListeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    @Override
    public String toString() {
        return "FirebaseAuth{app=" + appName + ", signedIn=" + signedIn + "}";
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final class SignInResult implements AuthResult {
        private final String appName;

        SignInResult(String appName) {
            this.appName = appName;
        }

        @Override
        public String toString() {
            return "AuthResult{app=" + appName + "}";
        }
    }
}
