package in.calteria.pnd.clickSubjects;

import org.jetbrains.annotations.NotNull;

public final class DeliveryAddressPickerClicked extends ClickSubjects {

    /**
     * Singleton. The private constructor passes null to ClickSubjects.
     */
    @NotNull
    public static final DeliveryAddressPickerClicked INSTANCE = new DeliveryAddressPickerClicked();

    /**
     * Private so that INSTANCE stays the single shared value.
     */
    private DeliveryAddressPickerClicked() {
        super(null);
    }
}
