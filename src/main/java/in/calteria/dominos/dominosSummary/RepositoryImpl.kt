/*
 * Reports every cart save as an immediate success without storing anything.
 */
package `in`.calteria.dominos.dominosSummary

import io.reactivex.Single

class RepositoryImpl : Repository {
    override fun saveCartToDB(screenData: DominosSummaryScreenData): Single<Boolean> {
        return Single.just(true)
    }

}
