package appconfig;

import com.calteria.utils.ReleaseStage;

/**
 * Facts of this build that the version name depends on. This is the full release build, so the
 * version name carries no alpha suffix.
 */
public abstract class AppBuildInfo {

    public static final ReleaseStage releaseStage = ReleaseStage.FULL;
}
