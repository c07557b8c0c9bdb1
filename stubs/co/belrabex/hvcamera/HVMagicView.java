// Stand-in for HVMagicView of the HyperVerge camera module (co.belrabex.hvcamera here), a closed SDK
// that no registry serves. The app only uses its gesture Callback type.
package co.belrabex.hvcamera;

public final class HVMagicView {

    private HVMagicView() {
    }

    public interface Callback {

        void onGesture();
    }
}
