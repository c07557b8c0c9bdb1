package paymentflow;

/**
 * What a bottom dialog does when the back key is released; BottomDialogFragment.onBackKeyPressed
 * gives none by default.
 */
public interface BackKeyAction {
}
