// Stand-in for HVFaceConfig of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves: the settings of a selfie capture. The stand-in only keeps the values set on it.
package co.belrabex.hypersnapsdk.objects;

public class HVFaceConfig {

    public enum LivenessMode {
        TEXTURELIVENESS
    }

    private LivenessMode livenessMode;
    private int titleTypeface;
    private String faceCaptureTitle;
    private String headers;

    public LivenessMode getLivenessMode() {
        return livenessMode;
    }

    public void setLivenessMode(LivenessMode livenessMode) {
        this.livenessMode = livenessMode;
    }

    public int getTitleTypeface() {
        return titleTypeface;
    }

    public void setTitleTypeface(int titleTypeface) {
        this.titleTypeface = titleTypeface;
    }

    public String getFaceCaptureTitle() {
        return faceCaptureTitle;
    }

    public void setFaceCaptureTitle(String faceCaptureTitle) {
        this.faceCaptureTitle = faceCaptureTitle;
    }

    /** The request headers as JSON text. */
    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }
}
