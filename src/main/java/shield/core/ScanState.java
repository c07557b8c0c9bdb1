package shield.core;

/**
 * State starts active, and level stays at -1 until setLevel is called.
 */
public final class ScanState {

    public boolean active;

    public int level;

    public ScanState() {
        this.active = true;
        this.level = -1;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final int getLevel() {
        return level;
    }
}
