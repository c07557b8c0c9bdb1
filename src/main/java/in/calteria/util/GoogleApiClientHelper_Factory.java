/*
 * Supplies GoogleApiClientHelper instances through javax.inject: create() returns one shared
 * factory held in InstanceHolder, and every get() on it builds a new helper through newInstance().
 */
package in.calteria.util;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleApiClientHelper_Factory implements Provider<GoogleApiClientHelper> {
  @Override
  public GoogleApiClientHelper get() {
    return newInstance();
  }

  public static GoogleApiClientHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleApiClientHelper newInstance() {
    return new GoogleApiClientHelper();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, on the first create() call; class
     * initialisation runs once, so all callers share this one factory.
     */
    private static final GoogleApiClientHelper_Factory INSTANCE = new GoogleApiClientHelper_Factory();

    private InstanceHolder() {
    }
  }
}
