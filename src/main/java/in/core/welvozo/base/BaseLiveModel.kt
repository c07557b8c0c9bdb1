package `in`.core.welvozo.base

/**
 * A screen model that holds a live domain model; updateDomainModel returns the screen model with
 * the new one in place.
 */
interface BaseLiveModel<T> {
    fun fetchDomainModel(): BaseLiveDomainModel?

    fun updateDomainModel(domainModel: BaseLiveDomainModel): T
}
