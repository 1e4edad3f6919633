/*
 * Builds anonymous registry-image resources through a chain of create overloads: a repository name
 * alone becomes a repository with a null tag, that pair becomes a RegistryImageConfig, and the
 * last overload pairs the config with a new RegistryImageResourceType.
 */
package org.telmeto.ci.resource.registry;

import org.telmeto.ci.sdk.resource.AnonymousResource;
import org.telmeto.ci.sdk.resource.ResourceType;

public class AnonymousRegistryResource extends AnonymousResource<RegistryImageConfig> {

    /**
     * Private, so instances come only from the create overloads.
     */
    private AnonymousRegistryResource(ResourceType type, RegistryImageConfig config) {
        super(type, config);
    }

    public static AnonymousResource<RegistryImageConfig> create(String repository) {
        return AnonymousRegistryResource.create(repository, null);
    }
    public static AnonymousResource<RegistryImageConfig> create(String repository, String tag) {
        return AnonymousRegistryResource.create(RegistryImageConfig.create(repository, tag));
    }
    public static AnonymousResource<RegistryImageConfig> create(RegistryImageConfig config) {
        return new AnonymousRegistryResource(RegistryImageResourceType.create(), config);
    }
}
