/*
 * Contract for supplying a built-in ServerConfigData value, which must never be null.
 */
package in.calteria.dns.data.datasource;

import com.calteria.pojo.ServerConfigData;

import org.jetbrains.annotations.NotNull;

public interface GetHardCodedServerConfigData {

    @NotNull
    ServerConfigData getHardCodedServerConfigData();
}
