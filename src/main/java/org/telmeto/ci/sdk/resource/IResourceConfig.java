package org.telmeto.ci.sdk.resource;

/**
 * Marks the {@code source} configuration of a resource.
 */
public interface IResourceConfig {
}
