/*
 * Adds three entries to the collected map and then hands off to the parent's collectInfo. The
 * entries are the enabled and the installed accessibility package lists, each joined with commas,
 * and the recent task names. The key for each entry is looked up through nativeUtils.
 */
package app.fingerprint;

import android.content.Context;
import android.text.TextUtils;

import com.calveria.android.internal.NativeUtils;

import java.util.concurrent.ConcurrentMap;

public class ExtraContextCollector extends BaseDeviceCollector {

    public ExtraContextCollector(
            final Context context,
            final EnvironmentChecker systemCollector,
            final String adid,
            final NativeUtils nativeUtils
    ) {
        super(context, systemCollector, adid, nativeUtils);
    }

    @Override
    public ConcurrentMap collectInfo() {
        // The keys are resolved at call time from nativeUtils, and an empty package list joins to
        // an empty string.
        putValue(nativeUtils.getKeyValue("N"), TextUtils.join(",", getEnabledAccessibilityPackages(context)));
        putValue(nativeUtils.getKeyValue("O"), TextUtils.join(",", getInstalledAccessibilityPackages(context)));
        putValue(nativeUtils.getKeyValue("I"), getRecentTaskNames(context));
        return super.collectInfo();
    }
}
