package org.telmeto.ci.sdk.resource;

import lombok.Getter;

/**
 * A resource given in place, such as a task's {@code image_resource}
 * @param <T> The type of the resource's source configuration
 */
public class AnonymousResource<T extends IResourceConfig> {

    /**
     * The name of the resource type
     */
    @Getter
    private final String type;

    @Getter
    private final T source;

    /**
     * Keeps only the type's name, so the resource renders with a plain string such as
     * "registry-image".
     */
    protected AnonymousResource(ResourceType type, T source) {
        this.type = type.getName();
        this.source = source;
    }
}
