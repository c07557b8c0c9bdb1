/*
 * Builds the version name string, adding a build-number suffix only in the alpha release stage.
 */
package com.calteria.utils;

import appconfig.AppBuildInfo;

public abstract class AppVersion {

  public static String getVersionName() {
    String buildNumber = Integer.toString(2151);
    StringBuilder builder = new StringBuilder();
    builder.append("3.77.0.0");
    String alphaSuffix = AppBuildInfo.releaseStage.equals(ReleaseStage.ALPHA) ? "-alpha"
        + buildNumber : "";
    builder.append(alphaSuffix);
    return builder.toString();
  }
}
