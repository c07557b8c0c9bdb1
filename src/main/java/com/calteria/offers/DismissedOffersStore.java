package com.calteria.offers;

import java.util.HashMap;

/**
 * Holds, for this process, whether each offer (by offer id) was dismissed by the user.
 */
public final class DismissedOffersStore {
    private static final DismissedOffersStore INSTANCE = new DismissedOffersStore();

    public final HashMap<String, Boolean> offerStates = new HashMap<>();

    private DismissedOffersStore() {
    }

    public static DismissedOffersStore getInstance() {
        return INSTANCE;
    }
}
