/*
 * Turns a page model into calls on the view, branching first on fetch state and then on search
 * mode. Each branch sets only the parts it touches, so what stays on screen also depends on
 * earlier renders.
 */
package in.calteria.dunzocashpage.contacts;

public final class InviteFriendsViewRenderer {
    private final InviteFriendsView view;

    public InviteFriendsViewRenderer(InviteFriendsView view) {
        this.view = view;
    }

    public final InviteFriendsView getView() {
        return view;
    }

    public final void render(InviteFriendsPageModel model) {
        // IDLE and any other state fall to default and change nothing.
        switch (model.getFetchContactsAsyncOp()) {
            case IN_FLIGHT:
                view.showLoading();
                view.hideSearch();
                view.hideShareContainer();
                break;
            case SUCCESS:
                // Outside search mode, an empty contact list shows the no-contacts screen instead
                // of the list.
                if (!model.getStartSearch()) {
                    if (!model.getContactNames().isEmpty()) {
                        view.showContacts(model.getContactNames());
                        view.showSearchIcon();
                        view.showShareContainer();
                        view.hideSearchHeader();
                        view.hideKeyboard();
                        view.showToolbar();
                        view.showBanner(model.getContactsPageBannerAndTip());
                        view.hideLoading();
                    } else {
                        view.hideShareContainer();
                        view.showNoContactsScreen();
                        view.hideSearch();
                        view.hideLoading();
                    }
                } else if (model.getContactNames().size() == model.getFilteredContacts().size()) {
                    // Nothing is filtered out yet, so search mode shows the full list
                    view.hideToolbar();
                    view.showSearchHeader();
                    view.showKeyboardAndFocusEditText();
                    view.showAllContacts(model.getContactNames());
                    view.hideBanner();
                } else {
                    // Only the list is replaced here, and the toolbar, header and keyboard stay as
                    // the full-list branch left them. The sizes decide the branch: 10 contacts
                    // with 10 filtered show the full list, 10 with 3 show only the filtered list,
                    // and a key that matches every contact counts as unfiltered.
                    view.showFilteredContacts(model.getFilteredContacts());
                }
                break;
            case FAILURE:
                view.showErrorScreen();
                view.hideSearch();
                view.hideShareContainer();
                view.hideLoading();
                break;
            default:
                break;
        }
    }
}
