package shield.core;

/**
 * These are plain mutable flags. Each one is false until something assigns it.
 */
public class DetectionFlags {

    public boolean runningCloneApps;
    public boolean runningGpsSpoofers;
    public boolean runningVpnSpoofers;
    public boolean jailbroken;
    public boolean emulated;
    public boolean appTampering;

}
