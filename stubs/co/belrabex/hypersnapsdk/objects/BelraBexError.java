// Stand-in for the OCR / face-match API error type of the HyperVerge HyperSnap SDK (co.belrabex.* here),
// a closed SDK that no registry serves. The app only names it in a callback interface that nothing
// implements, so it carries nothing.
package co.belrabex.hypersnapsdk.objects;

public class BelraBexError {
}
