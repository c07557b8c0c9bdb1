// Stand-in for HVDocConfig of the HyperVerge HyperSnap SDK (co.belrabex.* here), a closed SDK that no
// registry serves: the settings of an ID document capture and its OCR call. The stand-in only keeps the
// values set on it.
package co.belrabex.hypersnapsdk.objects;

public class HVDocConfig {

    public enum DocumentSide {
        FRONT
    }

    private boolean shouldShowFlashIcon;
    private boolean shouldShowReviewScreen;
    private String docReviewTitle;
    private String docReviewDescription;
    private String docCaptureTitle;
    private String docCaptureDescription;
    private String docCaptureSubText;
    private int titleTypeFace;
    private int descTypeFace;
    private String ocrEndpoint;
    private DocumentSide ocrDocumentSide;
    private String ocrParams;
    private String ocrHeaders;

    public boolean getShouldShowFlashIcon() {
        return shouldShowFlashIcon;
    }

    public void setShouldShowFlashIcon(boolean shouldShowFlashIcon) {
        this.shouldShowFlashIcon = shouldShowFlashIcon;
    }

    public boolean getShouldShowReviewScreen() {
        return shouldShowReviewScreen;
    }

    public void setShouldShowReviewScreen(boolean shouldShowReviewScreen) {
        this.shouldShowReviewScreen = shouldShowReviewScreen;
    }

    public String getDocReviewTitle() {
        return docReviewTitle;
    }

    public void setDocReviewTitle(String docReviewTitle) {
        this.docReviewTitle = docReviewTitle;
    }

    public String getDocReviewDescription() {
        return docReviewDescription;
    }

    public void setDocReviewDescription(String docReviewDescription) {
        this.docReviewDescription = docReviewDescription;
    }

    public String getDocCaptureTitle() {
        return docCaptureTitle;
    }

    public void setDocCaptureTitle(String docCaptureTitle) {
        this.docCaptureTitle = docCaptureTitle;
    }

    public String getDocCaptureDescription() {
        return docCaptureDescription;
    }

    public void setDocCaptureDescription(String docCaptureDescription) {
        this.docCaptureDescription = docCaptureDescription;
    }

    public String getDocCaptureSubText() {
        return docCaptureSubText;
    }

    public void setDocCaptureSubText(String docCaptureSubText) {
        this.docCaptureSubText = docCaptureSubText;
    }

    public int getTitleTypeFace() {
        return titleTypeFace;
    }

    public void setTitleTypeFace(int titleTypeFace) {
        this.titleTypeFace = titleTypeFace;
    }

    public int getDescTypeFace() {
        return descTypeFace;
    }

    public void setDescTypeFace(int descTypeFace) {
        this.descTypeFace = descTypeFace;
    }

    /**
     * Where the captured side is sent for OCR, with its extra parameters and headers (JSON text);
     * params may be null.
     */
    public void setOCRDetails(String endpoint, DocumentSide side, String params, String headers) {
        this.ocrEndpoint = endpoint;
        this.ocrDocumentSide = side;
        this.ocrParams = params;
        this.ocrHeaders = headers;
    }
}
