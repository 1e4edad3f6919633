/*
 * Lists the formats RegistryGetConfig.setFormat accepts; Renderer writes each constant as its
 * display name, so OCI_LAYOUT becomes oci-layout.
 */
package org.telmeto.ci.resource.registry.get;

import lombok.Getter;

import org.telmeto.ci.sdk.ISerializableEnum;

public enum RegistryFormat implements ISerializableEnum {
    ROOTFS("rootfs"), OCI("oci"), OCI_LAYOUT("oci-layout");

    @Getter
    private final String displayName;

    RegistryFormat(String displayName) {
        this.displayName = displayName;
    }
}
