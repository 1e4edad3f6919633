package org.telmeto.ci.sdk;

/**
 * An enum that is written in a pipeline as its display name rather than its constant name.
 */
public interface ISerializableEnum {

    /**
     * Renderer registers a hierarchy adapter, so every implementing enum renders as this value.
     */
    String getDisplayName();
}
