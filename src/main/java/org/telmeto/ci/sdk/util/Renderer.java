package org.telmeto.ci.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.telmeto.ci.sdk.ISerializableEnum;

/**
 * Renders configuration objects to the JSON a Concourse pipeline holds
 */
public final class Renderer {

    /**
     * The hierarchy adapter applies to every enum implementing ISerializableEnum and writes its
     * display name, not the constant name. Nulls stay omitted because serializeNulls is never
     * enabled.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeHierarchyAdapter(ISerializableEnum.class,
                    (JsonSerializer<ISerializableEnum>) (value, type, context) -> new JsonPrimitive(value.getDisplayName()))
            .create();

    private Renderer() {}

    /**
     * Render an object to pretty-printed JSON, leaving out null fields
     * @param object The object to render
     * @return The JSON
     */
    public static String render(Object object) {
        return GSON.toJson(object);
    }
}
