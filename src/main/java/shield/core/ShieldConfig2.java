package shield.core;

/**
 * Defaults are enabled, not debug, test or strict, with versionCode 1061000.
 */
public class ShieldConfig2 {

    public boolean isDebug = false;
    public boolean isTest = false;
    public boolean isEnabled = true;
    public long versionCode = 1061000L;
    public boolean isStrict = false;


}
