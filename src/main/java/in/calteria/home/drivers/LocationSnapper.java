package in.calteria.home.drivers;

import com.calteria.pojo.Addresses;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LocationSnapper {
    @NotNull
    public static final LocationSnapper INSTANCE = new LocationSnapper();

    private LocationSnapper() {
    }

    // The first address wins when it is saved, or when it has an address line while the
    // second one is neither saved nor tagged; otherwise the second one is returned.
    public final Addresses snapAddress(Addresses addressLocalSave, Addresses addressServerItem) {
        CharSequence charSequence;
        boolean useLocal = true;
        // A server address counts as kept when it is saved or has a non-blank tag; a null one is
        // never kept.
        boolean isServerAddressKept = (addressServerItem != null && addressServerItem.is_save()) || !(addressServerItem == null || (charSequence = addressServerItem.getTag()) == null || StringsKt.isBlank(charSequence));
        boolean isLocalSaved = addressLocalSave != null && addressLocalSave.is_save();
        CharSequence address_line = addressLocalSave == null ? null : addressLocalSave.getAddress_line();
        boolean isLocalAddressLineBlank = address_line == null || StringsKt.isBlank(address_line);
        if ((isServerAddressKept && !isLocalSaved) || (!isLocalSaved && isLocalAddressLineBlank)) {
            useLocal = false;
        }
        // When both inputs are null the result is null.
        return useLocal ? addressLocalSave == null ? addressServerItem : addressLocalSave : addressServerItem;
    }
}
