package in.calteria.profile;


import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileActivityKt {
    /**
     * Never returns null. A null input, or any input StringsKt.isBlank accepts, yields two spaces; any other
     * input comes back unchanged.
     */
    @NotNull
    public static final String getSafeText(@Nullable String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "  ";
        }
        return str;
    }
}
