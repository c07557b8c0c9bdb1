/*
 * Lets Gson read and write a polymorphic base type by storing, in each JSON object, a label field
 * that names the concrete subtype. baseType, typeFieldName, labelToSubtype and subtypeToLabel are
 * public and must be filled before Gson asks this factory for an adapter, because create reads
 * them directly. create builds one delegate adapter per registered subtype. The returned adapter
 * then picks a delegate by label when reading and by runtime class when writing.
 */
package com.calteria.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RuntimeTypeAdapterFactory class can be used to deserialize interfaces and abstract classes.
 */

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
  public static final String TAG = RuntimeTypeAdapterFactory.class.getName();
  public Class<?> baseType;
  public String typeFieldName;
  public Map<String, Class<?>> labelToSubtype;
  public Map<Class<?>, String> subtypeToLabel;

  public RuntimeTypeAdapterFactory() {
  }

  @Override public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> type) {
    // Returning null tells Gson this factory does not handle the type. Because the raw type must
    // match exactly, a registered subtype requested directly is not handled here.
    if (type.getRawType() != baseType) {
      return null;
    }

    final Map<String, TypeAdapter<?>> labelToAdapter = new LinkedHashMap<>();
    final Map<Class<?>, TypeAdapter<?>> subtypeToAdapter = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
      // getDelegateAdapter skips this factory, so the subtype adapters do not loop back into it.
      TypeAdapter<?> delegateAdapter =
          gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));

      labelToAdapter.put(entry.getKey(), delegateAdapter);
      subtypeToAdapter.put(entry.getValue(), delegateAdapter);
    }

    // nullSafe wraps this adapter, so a JSON null reads as null and a null value writes JSON null
    // without reaching read or write.
    return new TypeAdapter<R>() {
      @Override public R read(JsonReader in) {
        JsonElement jsonElement = Streams.parse(in);
        // getAsJsonObject throws if the parsed element is not a JSON object.
        JsonElement labelJsonElement = jsonElement.getAsJsonObject().get(typeFieldName);

        if (labelJsonElement == null) {
          throw new JsonParseException("cannot deserialize " + baseType
              + " because it does not define a field named " + typeFieldName);
        }

        String label = labelJsonElement.getAsString();
        @SuppressWarnings("unchecked")
        TypeAdapter<R> delegate = (TypeAdapter<R>) labelToAdapter.get(label);

        if (delegate == null) {
          Logger.getLogger(TAG).log(Level.SEVERE, "cannot deserialize " + baseType + " subtype named "
                  + label + "; did you forget to register a subtype?");
          // An unregistered label is logged and read as null instead of failing the whole parse.
          return null;
        }
        return delegate.fromJsonTree(jsonElement);
      }

      @Override public void write(JsonWriter out, R value) throws IOException {
        Class<?> srcType = value.getClass();
        // Lookup uses the exact runtime class, so a subclass of a registered subtype has no
        // delegate and is rejected below.
        String label = subtypeToLabel.get(srcType);
        @SuppressWarnings("unchecked")
            TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToAdapter.get(srcType);
        if (delegate == null) {
          throw new JsonParseException(
              "cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
        }
        JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();

        JsonObject jsonObjectWithTypeName = new JsonObject();
        // The label is added first so it leads the output. A delegate field with the same name
        // would replace its value in the loop below.
        jsonObjectWithTypeName.add(typeFieldName, new JsonPrimitive(label));

        for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
          jsonObjectWithTypeName.add(e.getKey(), e.getValue());
        }
        Streams.write(jsonObjectWithTypeName, out);
      }
    }.nullSafe();
  }
}
