package logging

/**
 * Supplies the shared CrashlyticsLogger; DefaultLoggerProvider is the app's one provider.
 */
interface LoggerProvider
