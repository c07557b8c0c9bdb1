/*
 * Callback that receives either the fetched Addresses on success or a no-argument failure signal.
 */
package in.calteria.homepage.location;

import com.calteria.pojo.Addresses;

public interface UserLocationProviderResult {

  void onFetchSuccessful(Addresses addresses);

  void onFetchFailure();
}
