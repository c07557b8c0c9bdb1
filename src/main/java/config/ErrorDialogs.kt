package config

/**
 * The server configuration an error-logging URL builder reads: the base URL of the app's server.
 */
interface ErrorDialogs {
    val serverBaseUrl: String
}
