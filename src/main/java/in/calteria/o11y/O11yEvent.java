/*
 * Defines an observability event as a type string plus metadata, where the metadata is an empty
 * map unless an implementation overrides it.
 */
package in.calteria.o11y;

import java.util.Map;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;


public interface O11yEvent {  @NotNull  String getType();  @NotNull  default Map<String, Object> getMetaData() {    return DefaultImpls.getMetaData(this);  }  final class DefaultImpls {    @NotNull    public static Map<String, Object> getMetaData(@NotNull O11yEvent event) {      return MapsKt.emptyMap();    }  }}
