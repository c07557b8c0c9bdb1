/*
 * Supplies a single DefaultLoggerProvider, created on the first get() call under Kotlin's
 * synchronized lazy.
 */
package logging

class DefaultLoggerProvider private constructor() : LoggerProvider {


    companion object ProviderCompanion {
        private val lazyInstance = lazy {
            DefaultLoggerProvider()
        }

        fun get() = lazyInstance.value
    }
}
