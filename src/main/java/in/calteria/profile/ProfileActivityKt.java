package in.calteria.profile;

import kotlin.text.p_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileActivityKt {
    /**
     * Never returns null. A null input, or any input p_2.B accepts, yields two spaces; any other
     * input comes back unchanged.
     */
    @NotNull
    public static final String getSafeText(@Nullable String str) {
        if (str == null || p_2.B(str)) {
            return "  ";
        }
        return str;
    }
}
