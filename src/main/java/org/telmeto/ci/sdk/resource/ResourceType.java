package org.telmeto.ci.sdk.resource;

import lombok.Getter;

/**
 * A resource type, by the name Concourse knows it by
 */
public class ResourceType {

    @Getter
    private final String name;

    /**
     * Protected, so each subclass fixes its own Concourse name.
     */
    protected ResourceType(String name) {
        this.name = name;
    }
}
