/*
 * Immutable holder for one flag saying whether map controls are shown.
 */
package in.calteria.location;

public class MapControlsState {
   private final boolean showMapControls;

    public MapControlsState(boolean showMapControls) {
        this.showMapControls = showMapControls;
    }

    public final boolean getShowMapControls() {
        return this.showMapControls;
    }
}
