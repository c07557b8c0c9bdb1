package in.calteria.pnd.clickSubjects;

import org.jetbrains.annotations.NotNull;

public final class DeliveryAddressClearClicked extends ClickSubjects {

    /**
     * The only instance. The private constructor passes null to ClickSubjects.
     */
    @NotNull
    public static final DeliveryAddressClearClicked INSTANCE = new DeliveryAddressClearClicked();

    /**
     * Private so that INSTANCE stays the single shared value.
     */
    private DeliveryAddressClearClicked() {
        super(null);
    }
}
