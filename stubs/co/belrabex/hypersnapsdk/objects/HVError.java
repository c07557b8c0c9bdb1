// Stand-in for HVError of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves: the error a capture or face-match call reports. The stand-ins report it with
// NOT_AVAILABLE, never with 3, which the app reads as "cancelled by the user".
package co.belrabex.hypersnapsdk.objects;

public class HVError {

    /** The code the stand-ins give when no capture or verification service is available. */
    public static final int NOT_AVAILABLE = -1;

    private final int errorCode;
    private final String errorMessage;

    public HVError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
