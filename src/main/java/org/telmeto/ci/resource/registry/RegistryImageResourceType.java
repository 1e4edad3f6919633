/*
 * Supplies the resource type named registry-image; the private constructor leaves the static
 * create() as the only way to obtain one.
 */
package org.telmeto.ci.resource.registry;

import org.telmeto.ci.sdk.resource.ResourceType;

/**
 * Concourse's bundled {@code registry-image} resource type
 */
public class RegistryImageResourceType extends ResourceType {

    private RegistryImageResourceType() {
        super("registry-image");
    }

    public static ResourceType create() {
        return new RegistryImageResourceType();
    }
}
