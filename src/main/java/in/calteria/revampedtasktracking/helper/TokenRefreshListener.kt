package `in`.calteria.revampedtasktracking.helper

/**
 * Listener a caller may hand to RefreshRunnerTokenHelper.refreshRunnerToken; the refresh itself
 * reports nothing back to it yet.
 */
interface TokenRefreshListener
