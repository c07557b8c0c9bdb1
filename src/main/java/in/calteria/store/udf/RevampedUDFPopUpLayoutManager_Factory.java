/*
 * Supplies RevampedUDFPopUpLayoutManager objects that need no dependencies. create always returns
 * one shared factory held in a nested class, which the JVM sets up on first access, while get
 * builds a new manager on every call.
 */
package in.calteria.store.udf;

import javax.inject.Provider;

public final class RevampedUDFPopUpLayoutManager_Factory implements Provider {
  @Override
  public RevampedUDFPopUpLayoutManager get() {
    return newInstance();
  }

  public static RevampedUDFPopUpLayoutManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RevampedUDFPopUpLayoutManager newInstance() {
    return new RevampedUDFPopUpLayoutManager();
  }

  public static final class InstanceHolder {
    private static final RevampedUDFPopUpLayoutManager_Factory INSTANCE = new RevampedUDFPopUpLayoutManager_Factory();

    private InstanceHolder() {
    }
  }
}
