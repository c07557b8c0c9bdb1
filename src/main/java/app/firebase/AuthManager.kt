package app.firebase

import com.calteria.utils.FirebaseAuthenticator
import com.google.firebase.FirebaseApp

/**
 * One Firebase sign-in for the user's data project, shared by the chat, sync and config code.
 * Callers ask for auth with a tag for the logs and are called back once the outcome is known.
 */
class AuthManager private constructor() {

    private val authenticator = FirebaseAuthenticator(PROJECT_KEY)

    /**
     * True once the data project has signed in.
     */
    val isAuthenticated: Boolean
        get() = authenticator.isAuthenticated

    /**
     * The Firebase app of the data project; null until a sign-in has set it up.
     */
    val app: FirebaseApp?
        get() = authenticator.getFirebaseApp()

    /**
     * Starts a sign-in unless one is running or has just succeeded; callback gets the outcome.
     */
    fun authenticate(tag: String, callback: FirebaseAuthenticator.AuthCallback) {
        authenticator.requestAuth(tag, callback)
    }

    companion object {
        private const val PROJECT_KEY = "data"

        @Volatile
        private var instance: AuthManager? = null

        @JvmStatic
        fun getInstance(): AuthManager {
            return instance ?: synchronized(this) {
                instance ?: AuthManager().also { instance = it }
            }
        }

        /**
         * Signs out and forgets the session, so the next getInstance signs in afresh, for example
         * for another user or server.
         */
        @JvmStatic
        fun clearSession() {
            synchronized(this) {
                instance?.authenticator?.reset()
                instance = null
            }
        }
    }
}
