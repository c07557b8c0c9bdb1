package in.calteria.pnd.drivers;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

public interface PndTaskDriver {

    /**
     * The result type carries Unit, so saving returns no data.
     */
    @NotNull
    u_2<Unit> saveTask(@NotNull Map<String, ?> taskData);

}
