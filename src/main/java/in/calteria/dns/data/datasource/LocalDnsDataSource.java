/*
 * Local store for server configuration that adds a suspending save operation to the inherited
 * hard-coded getter.
 */
package in.calteria.dns.data.datasource;

import com.calteria.pojo.ServerConfigData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LocalDnsDataSource extends GetHardCodedServerConfigData {

    /**
     * Coroutine-style signature: the caller's Continuation is resumed with Unit when the save
     * finishes.
     */
    Object saveServerConfigData(ServerConfigData taskInputData, @NotNull Continuation<? super Unit> continuation);

    @Override
    @NotNull
    ServerConfigData getHardCodedServerConfigData();
}
