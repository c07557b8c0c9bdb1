/*
 * Two button orientations, each carrying a string equal to its constant name, read through
 * getOritentation, so it matches name().
 */
package in.calteria.buttonStyling;

import org.jetbrains.annotations.NotNull;

public enum ButtonOrientation {
    VERTICAL("VERTICAL"),
    HORIZONTAL("HORIZONTAL");

    public final @NotNull String getOritentation() {
        return this.oritentation;
    }

    ButtonOrientation(String oritentation) {
        this.oritentation = oritentation;
    }


    private @NotNull
    final String oritentation;
}
