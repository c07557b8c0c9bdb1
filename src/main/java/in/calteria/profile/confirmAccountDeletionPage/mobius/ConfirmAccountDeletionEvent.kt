package `in`.calteria.profile.confirmAccountDeletionPage.mobius

sealed class ConfirmAccountDeletionEvent
