package in.calteria.pnd.clickSubjects;

import org.jetbrains.annotations.NotNull;

public final class PickupAddressClearClicked extends ClickSubjects {

    /**
     * The only instance. The private constructor passes null to ClickSubjects.
     */
    @NotNull
    public static final PickupAddressClearClicked INSTANCE = new PickupAddressClearClicked();

    /**
     * Private so that INSTANCE stays the single shared value.
     */
    private PickupAddressClearClicked() {
        super(null);
    }
}
