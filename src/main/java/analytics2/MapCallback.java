/*
 * Callback that receives a result map; initAppsFlyer passes attribution data through it.
 */
package analytics2;

import java.util.Map;

public interface MapCallback {
  void onResult(Map dataMap);
}
