/*
 * Takes the old and new addresses and returns a CartStore.
 */
package cart;

import com.calteria.pojo.Addresses;

public interface SnappingDeciderStore {

    CartStore updateSnappingDeciderAddresses(Addresses oldAddress, Addresses newAddress);
}
