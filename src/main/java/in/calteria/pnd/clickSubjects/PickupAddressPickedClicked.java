package in.calteria.pnd.clickSubjects;

import org.jetbrains.annotations.NotNull;

public final class PickupAddressPickedClicked extends ClickSubjects {

    /**
     * Singleton. The private constructor passes null to ClickSubjects.
     */
    @NotNull
    public static final PickupAddressPickedClicked INSTANCE = new PickupAddressPickedClicked();

    /**
     * Private so that INSTANCE stays the single shared value.
     */
    private PickupAddressPickedClicked() {
        super(null);
    }
}
