/*
 * Builds registry-image configurations through their fluent setters and renders each with
 * Renderer. The output is parsed back into a JsonObject, so equality checks compare structure and
 * ignore key order and spacing. Several assertions pin down which setters reject input, or refuse
 * to run because of an earlier or missing call.
 */
package org.telmeto.ci.resource.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.Test;
import org.telmeto.ci.resource.registry.get.RegistryFormat;
import org.telmeto.ci.resource.registry.get.RegistryGetConfig;
import org.telmeto.ci.sdk.util.Renderer;

class RegistryImageResourceTest {

    /**
     * Round-trips through text so the result can be compared with an expected JsonObject;
     * getAsJsonObject fails if the rendered value is not a JSON object.
     */
    private static JsonObject render(Object object) {
        return JsonParser.parseString(Renderer.render(object)).getAsJsonObject();
    }

    /**
     * Single-quoted keys and values in the expected JSON are accepted because
     * JsonParser.parseString parses leniently.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    void taskImage() {
        // With only a repository, tag is left null and so is absent from the output.
        assertEquals(json("{'type':'registry-image','source':{'repository':'alpine'}}"),
                render(AnonymousRegistryResource.create("alpine")));
        assertEquals(json("{'type':'registry-image','source':{'repository':'alpine','tag':'3.20'}}"),
                render(AnonymousRegistryResource.create("alpine", "3.20")));
        assertEquals(json("{'type':'registry-image','source':{'repository':'busybox','debug':true}}"),
                render(AnonymousRegistryResource.create(RegistryImageConfig.create("busybox").enableDebug())));
    }

    @Test
    void tagSelection() {
        RegistryImageConfig config = RegistryImageConfig.create("alpine");
        // The tag regex is compiled when set, so a malformed pattern fails at once.
        assertThrows(PatternSyntaxException.class, () -> config.setTagRegex("(unclosed"));
        // A bare word that is not a version comparison is refused by the constraint check.
        assertThrows(IllegalArgumentException.class, () -> config.setSemverConstraint("latest"));
        // Adding a pre-release prefix before allowPreReleases is refused; the same call succeeds
        // once pre-releases are allowed in the chain below.
        assertThrows(UnsupportedOperationException.class, () -> config.addPreReleasePrefix("rc"));
        config.setTagRegex("^3\\..*$").sortByCreationTime().detectVariant("slim")
                .setSemverConstraint(">= 1.2.0, < 2.0.0").allowPreReleases().addPreReleasePrefix("rc");
        // The Java literal '^3\\\\..*$' becomes the JSON text ^3\\..*$, which decodes to the
        // ^3\..*$ passed to setTagRegex.
        assertEquals(json("{'repository':'alpine','tag_regex':'^3\\\\..*$','created_at_sort':true,'variant':'slim',"
                + "'semver_constraint':'>= 1.2.0, < 2.0.0','pre_releases':true,'pre_release_prefixes':['rc']}"),
                render(config));
    }

    @Test
    void registryAccess() {
        JsonObject source = render(RegistryImageConfig.create("registry.example/app")
                .setCredentials("user", "pass").markInsecure()
                .addCACertificate("CERT-A").addCACertificate("CERT-B")
                .setRegistryMirror(RegistryMirrorConfig.create("mirror.example").setCredentials("m-user", "m-pass"))
                .enableDebug());
        assertEquals("user", source.get("username").getAsString());
        assertEquals("pass", source.get("password").getAsString());
        assertEquals(true, source.get("insecure").getAsBoolean());
        // Each addCACertificate call appends, so two calls give a two-element ca_certs array.
        assertEquals(2, source.getAsJsonArray("ca_certs").size());
        assertEquals(json("{'host':'mirror.example','username':'m-user','password':'m-pass'}"),
                source.get("registry_mirror"));
        assertEquals(true, source.get("debug").getAsBoolean());
    }

    @Test
    void awsEcr() {
        RegistryImageConfig config = RegistryImageConfig.create("app").setAWSCredentials("id", "secret");
        // The two-argument setAWSCredentials fills in us-east-1 as the region.
        assertEquals("us-east-1", render(config).get("aws_region").getAsString());
        // The three-argument overload replaces the default region, and role ARNs keep insertion
        // order rather than being sorted.
        config.setAWSCredentials("id", "secret", "eu-west-1").setAWSAccountID("123456789012")
                .addAWSRoleARN("arn:b").addAWSRoleARN("arn:a");
        // Once a role ARN list exists, setting a single ARN is refused; the converse is checked on
        // the single-ARN config below.
        assertThrows(UnsupportedOperationException.class, () -> config.setAWSRoleARN("arn:c"));
        assertEquals(json("{'repository':'app','aws_access_key_id':'id','aws_secret_access_key':'secret',"
                + "'aws_region':'eu-west-1','aws_account_id':'123456789012','aws_role_arns':['arn:b','arn:a']}"),
                render(config));

        RegistryImageConfig single = RegistryImageConfig.create("app").setAWSRoleARN("arn:a").setAWSRegion("us-west-2");
        assertThrows(UnsupportedOperationException.class, () -> single.addAWSRoleARN("arn:b"));
        // A single ARN renders under aws_role_arn, and no credential keys appear because none were
        // set.
        assertEquals(json("{'repository':'app','aws_role_arn':'arn:a','aws_region':'us-west-2'}"), render(single));
    }

    @Test
    void platform() {
        assertEquals(json("{'architecture':'arm64','os':'linux'}"),
                render(RegistryImageConfig.create("app").setPlatform(ImagePlatform.create("arm64", "linux"))).get("platform"));
        // createArch and createOS each set one field, leaving the other null and therefore
        // omitted.
        assertEquals(json("{'architecture':'amd64'}"),
                render(RegistryGetConfig.create().setPlatform(ImagePlatform.createArch("amd64"))).get("platform"));
        assertEquals(json("{'os':'windows'}"),
                render(RegistryGetConfig.create().setPlatform(ImagePlatform.createOS("windows"))).get("platform"));
    }

    @Test
    void contentTrust() {
        // TLS key and certificate are refused until setServer has been called.
        assertThrows(UnsupportedOperationException.class, () -> ContentTrust.create("id", "key", "phrase").setTLSKey("k"));
        assertThrows(UnsupportedOperationException.class, () -> ContentTrust.create("id", "key", "phrase").setTLSCert("c"));
        ContentTrust trust = ContentTrust.create("id", "key", "phrase").setServer("notary.example")
                .setTLSKey("tls-key").setTLSCert("tls-cert")
                .setAuthentication("notary.example", "user", "pass").setScope(ContentTrust.Scope.BIDIRECTIONAL);
        // Scope.BIDIRECTIONAL renders as the string push,pull.
        assertEquals(json("{'repository_key_id':'id','repository_key':'key','repository_passphrase':'phrase',"
                + "'server':'notary.example','tls_key':'tls-key','tls_cert':'tls-cert','username':'user',"
                + "'password':'pass','scopes':'push,pull'}"),
                render(RegistryImageConfig.create("app").setContentTrust(trust)).get("content_trust"));
    }

    @Test
    void getParams() {
        // RegistryFormat.OCI renders as its display name oci, and skipDownload becomes
        // skip_download true.
        assertEquals(json("{'format':'oci','skip_download':true,'platform':{'architecture':'amd64','os':'linux'}}"),
                render(RegistryGetConfig.create().setFormat(RegistryFormat.OCI).skipDownload()
                        .setPlatform(ImagePlatform.create("amd64", "linux"))));
    }
}
