/*
 * Navigation actions for the deletion flow: confirmation box, profile settings and logout.
 */
package in.calteria.profile.confirmAccountDeletionPage.mobius;

public interface Navigator {
    public void openDeleteRequestConfirmationBox();

    public void navigateToProfileSettings();
    public void logoutUser();
}
