package config

/**
 * The server configuration an error-logging URL builder reads: the base URL of the app's server.
 */
interface ConstantProviderInterface {
    val serverBaseUrl: String
}
