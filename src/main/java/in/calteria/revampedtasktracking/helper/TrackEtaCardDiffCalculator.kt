/*
 * Treats an ETA card as updated when there is no previous card or the new version is strictly
 * higher.
 */
package `in`.calteria.revampedtasktracking.helper

import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard

object TrackEtaCardDiffCalculator {

  fun isTrackEtaCardUpdated(trackEtaCard : TrackEtaCard? , newTrackEtaCard : TrackEtaCard) : Boolean {
    return if(trackEtaCard == null) true else newTrackEtaCard.version > trackEtaCard.version
  }

}
