/*
 * Declares one reactive call that saves task data given as a string-keyed map and completes with
 * Kotlin's Unit.
 */
package in.calteria.pnd.drivers;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface PndTaskDriver {

    @NotNull
    Single<Unit> saveTask(@NotNull Map<String, ?> taskData);

}
