/*
 * Holds content-trust settings that Gson writes under snake_case names. The three repository-key
 * values are fixed at creation; the notary server, TLS key and certificate, credentials and scope
 * are optional and set through chained setters that return the same instance. Call order matters:
 * setServer or setAuthentication must run before setTLSKey or setTLSCert, which throw
 * UnsupportedOperationException while server is null.
 */
package org.telmeto.ci.resource.registry;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import org.telmeto.ci.sdk.ISerializableEnum;

@Getter
public class ContentTrust {

    @SerializedName("repository_key_id")
    private final String repositoryKeyId;

    @SerializedName("repository_key")
    private final String repositoryKey;

    @SerializedName("repository_passphrase")
    private final String repositoryPassphrase;

    /**
     * Stays null until setServer or setAuthentication runs; both overwrite it, so whichever runs
     * last decides the server.
     */
    private String server;

    @SerializedName("tls_key")
    private String tlsKey;

    @SerializedName("tls_cert")
    private String tlsCert;

    private String username;

    private String password;

    private Scope scopes;

    private ContentTrust(String repositoryKeyId, String repositoryKey, String repositoryPassphrase) {
        this.repositoryKeyId = repositoryKeyId;
        this.repositoryKey = repositoryKey;
        this.repositoryPassphrase = repositoryPassphrase;
    }

    public static ContentTrust create(String repositoryKeyId, String repositoryKey, String repositoryPassphrase) {
        return new ContentTrust(repositoryKeyId, repositoryKey, repositoryPassphrase);
    }



    public ContentTrust setServer(String server) {
        this.server = server;
        return this;
    }

    public ContentTrust setTLSKey(String tlsKey) {
        // Checks only the current server, so a TLS key set earlier is kept even if a later call
        // sets server back to null.
        if (this.server == null) {
            throw new UnsupportedOperationException("Notary Server must be specified");
        }
        this.tlsKey = tlsKey;
        return this;
    }

    public ContentTrust setTLSCert(String tlsCert) {
        if (this.server == null) {
            throw new UnsupportedOperationException("Notary Server must be specified");
        }
        this.tlsCert = tlsCert;
        return this;
    }

    /**
     * Also replaces any server given through setServer, and passing a null server here makes the
     * TLS setters throw again.
     */
    public ContentTrust setAuthentication(String server, String username, String password) {
        this.server = server;
        this.username = username;
        this.password = password;
        return this;
    }

    public ContentTrust setScope(Scope scope) {
        this.scopes = scope;
        return this;
    }

    public enum Scope implements ISerializableEnum {
        /**
         * BIDIRECTIONAL's display name joins two scopes with a comma as "push,pull", while the
         * others name a single scope.
         */
        PULL("pull"), BIDIRECTIONAL("push,pull"), CATALOG("catalog");

        @Getter
        private final String displayName;

        Scope(String displayName) {
            this.displayName = displayName;
        }
    }
}
