/*
 * Process-wide holder of the reference-id client; being a var, it can be replaced.
 */
package `in`.calteria.app

object PlatformReferenceIdProvider {
    var platformReferenceProviderClient: IPlatformReferenceIdProvider = PlatformReferenceIdProviderClient()
}
