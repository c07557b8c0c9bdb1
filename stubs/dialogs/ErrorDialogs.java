// Stand-in for a holder of the HyperVerge camera module (co.belrabex.hvcamera here), a closed SDK that no
// registry serves. The gesture detector only clears what it holds.
package dialogs;

public final class ErrorDialogs {

    private static Object current;

    private ErrorDialogs() {
    }

    public static void setCurrent(Object value) {
        current = value;
    }
}
