package `in`.calteria.pnd

/**
 * Carries no data, so everyone shares the single INSTANCE and it can be compared by identity.
 */
object UserProfileCompletedOrSkippedIntention : PnDIntention()
