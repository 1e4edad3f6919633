package org.telmeto.ci.sdk.resource.get;

/**
 * Marks the {@code params} of a get step.
 */
public interface IGetConfig {
}
