/*
 * Holds a mirror host plus optional credentials. create(host) builds it, and setCredentials
 * returns the same instance so calls chain. Username and password stay null until set.
 */
package org.telmeto.ci.resource.registry;

import lombok.Getter;

/**
 * A mirror to use in place of Docker Hub
 */
@Getter
public class RegistryMirrorConfig {

    private final String host;

    private String username;

    private String password;

    private RegistryMirrorConfig(String host) {
        this.host = host;
    }

    public static RegistryMirrorConfig create(String host) {
        return new RegistryMirrorConfig(host);
    }

    public RegistryMirrorConfig setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }
}
