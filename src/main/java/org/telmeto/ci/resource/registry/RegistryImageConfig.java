package org.telmeto.ci.resource.registry;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import lombok.Getter;

import org.telmeto.ci.sdk.resource.IResourceConfig;
import org.telmeto.ci.sdk.util.Validator;

/**
 * Resource Configuration for the Registry Image Resource
 */
public class RegistryImageConfig implements IResourceConfig {

    /**
     * A repository from any registry configuration
     */
    @Getter
    private final String repository;

    /**
     * Optional tag for the repository
     */
    @Getter
    private final String tag;

    /**
     * Disable certificate checks for an insecure repository
     */
    @Getter
    private Boolean insecure;

    /**
     * A regex that tags should match to be considered
     */
    @Getter
    @SerializedName("tag_regex")
    private String tagRegex;

    /**
     * The boxed Boolean flags in this class stay null until their setter sets them to true. No
     * setter sets them back to false or null.
     */
    @Getter
    @SerializedName("created_at_sort")
    private Boolean createdAtSort;

    /**
     * Find this variant to detect semantic versions
     */
    @Getter
    private String variant;

    /**
     * The SemVer constraint to filter repository versions
     */
    @Getter
    @SerializedName("semver_constraint")
    private String semverConstraint;

    @Getter
    @SerializedName("pre_releases")
    private Boolean preReleases;

    @Getter
    @SerializedName("pre_release_prefixes")
    private Set<String> preReleasePrefixes;

    @Getter
    @SerializedName("username")
    private String username;

    @Getter
    @SerializedName("password")
    private String password;

    @Getter
    @SerializedName("aws_access_key_id")
    private String awsAccessKeyId;

    @Getter
    @SerializedName("aws_secret_access_key")
    private String awsSecretAccessKey;

    @Getter
    @SerializedName("aws_region")
    private String awsRegion;

    @Getter
    @SerializedName("aws_role_arn")
    private String awsRoleARN;

    @Getter
    @SerializedName("aws_role_arns")
    private Set<String> awsRoleARNs;

    @Getter
    @SerializedName("aws_account_id")
    private String awsAccountID;

    @Getter
    private ImagePlatform platform;

    @Getter
    private Boolean debug;

    @Getter
    @SerializedName("registry_mirror")
    private RegistryMirrorConfig registryMirror;

    @Getter
    @SerializedName("content_trust")
    private ContentTrust contentTrust;

    @Getter
    @SerializedName("ca_certs")
    private Set<String> caCertificates;



    /**
     * Repository and tag are final, fixed at creation. Only the factories and subclasses can call
     * this.
     */
    protected RegistryImageConfig(String repository, String tag) {
        this.repository = repository;
        this.tag = tag;
    }

    /**
     * Create a new {@code RegistryImageConfig}
     * @param repository A repository on any registry configuration
     * @return The new config
     */
    public static RegistryImageConfig create(String repository) {
        return RegistryImageConfig.create(repository, null);
    }

    /**
     * Create a new {@code RegistryImageConfig}
     * @param repository A repository on any registry configuration
     * @param tag An optional tag to use at this repository
     * @return The new config
     */
    public static RegistryImageConfig create(String repository, String tag) {
        return new RegistryImageConfig(repository, tag);
    }

    /**
     * Disables certificate checks for this repository
     * @return {@code this}
     */
    public RegistryImageConfig markInsecure() {
        this.insecure = true;
        return this;
    }

    /**
     * Login to the registry with the provided credentials
     * @param username The username to set
     * @param password The password to set
     * @return {@code this}
     */
    public RegistryImageConfig setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    /**
     * Filter image tags to only return results matching the provided regular expression
     * @param regex The regular expression to use for detection
     * @return {@code this}
     */
    public RegistryImageConfig setTagRegex(String regex) {
        // Pattern.compile throws on a null or malformed regex before the field is assigned, so a
        // bad value leaves the previous regex in place.
        Pattern.compile(regex); // Validate regex
        this.tagRegex = regex;
        return this;
    }

    /**
     * Sort image tags by the time of their creation
     * @return {@code this}
     */
    public RegistryImageConfig sortByCreationTime() {
        this.createdAtSort = true;
        return this;
    }

    /**
     * Find this variant to detect builds which specified semantic version
     * @param variant The variant used to identify semantic versions
     * @return {@code this}
     */
    public RegistryImageConfig detectVariant(String variant) {
        this.variant = variant;
        return this;
    }

    /**
     * Filter versions by the specified constraints.
     * @param constraint The SemVer constraint to use
     * @return {@code this}
     */
    public RegistryImageConfig setSemverConstraint(String constraint) {
        // Test to ensure it is valid
        Validator.validateSemver(constraint);
        // Assigned only after validateSemver returns, so if validation throws, the earlier
        // constraint is kept.
        this.semverConstraint = constraint;
        return this;
    }

    /**
     * Allow pre-release version detection.
     * @return {@code this}
     */
    public RegistryImageConfig allowPreReleases() {
        this.preReleases = true;
        return this;
    }

    /**
     * Specify pre-release prefixes that should be allowed.
     * @param prefix The prefix to allow
     * @return {@code this}
     */
    public RegistryImageConfig addPreReleasePrefix(String prefix) {
        // Call order matters: allowPreReleases must come before any prefix is added. Otherwise
        // this throws.
        if (!Boolean.TRUE.equals(this.preReleases)) {
            throw new UnsupportedOperationException("Pre-releases must be allowed to set additional prefixes");
        }
        // The set is created on first use, so the field stays null until a prefix is added. The
        // HashSet drops duplicates and keeps no order.
        if (this.preReleasePrefixes == null) {
            this.preReleasePrefixes = new HashSet<>();
        }
        this.preReleasePrefixes.add(prefix);
        return this;
    }

    /**
     * Sets the AWS Access Key credentials for interacting with AWS services.
     * @param awsAccessKeyId The AWS Access Key ID to use
     * @param awsSecretAccessKey The AWS Access Key Secret to use
     * @return {@code this}
     */
     public RegistryImageConfig setAWSCredentials(String awsAccessKeyId, String awsSecretAccessKey) {
        this.awsAccessKeyId = awsAccessKeyId;
        this.awsSecretAccessKey = awsSecretAccessKey;
        // This overload always sets the region to us-east-1, overwriting any region set earlier.
        // To use another region, call setAWSRegion afterwards or use the three-argument overload.
        this.awsRegion = "us-east-1";
        return this;
    }

    /**
     * Sets the AWS Access Key credentials for interacting with AWS services.
     * @param awsAccessKeyId The AWS Access Key ID to use
     * @param awsSecretAccessKey The AWS Access Key Secret to use
     * @param region The region the ECR is located in
     * @return {@code this}
     */
    public RegistryImageConfig setAWSCredentials(String awsAccessKeyId, String awsSecretAccessKey, String region) {
       this.awsAccessKeyId = awsAccessKeyId;
       this.awsSecretAccessKey = awsSecretAccessKey;
       this.awsRegion = region;
       return this;
    }

    /**
     * Sets the AWS region to be used when interacting with AWS services.
     * @param region The region to use
     * @return {@code this}
     */
    public RegistryImageConfig setAWSRegion(String region) {
        this.awsRegion = region;
        return this;
    }

    /**
     * Sets a role ARN to assume when obtaining credentials
     * @param roleARN The role ARN to assume, cannot be used if {@code addAWSRoleARN} is used
     * @return {@code this}
     */
    public RegistryImageConfig setAWSRoleARN(String roleARN) {
        // A single role ARN and a list of role ARNs cannot both be set. Whichever is set first
        // makes the other setter throw.
        if (this.awsRoleARNs != null) {
            throw new UnsupportedOperationException("Cannot set Role ARN when Role ARNs are set");
        }
        this.awsRoleARN = roleARN;
        return this;
    }

    /**
     * Appends a role ARN to the list. This throws if setAWSRoleARN was already called.
     */
    public RegistryImageConfig addAWSRoleARN(String roleARN) {
        if (this.awsRoleARN != null) {
            throw new UnsupportedOperationException("Cannot add Role ARNs when Role ARN is set");
        }
        // A LinkedHashSet keeps the ARNs in insertion order, unlike the HashSets used for prefixes
        // and certificates. Adding the same ARN again changes nothing.
        if (this.awsRoleARNs == null) {
            this.awsRoleARNs = new LinkedHashSet<>();
        }
        this.awsRoleARNs.add(roleARN);
        return this;
    }

    public RegistryImageConfig setAWSAccountID(String accountID) {
        this.awsAccountID = accountID;
        return this;
    }

    public RegistryImageConfig setPlatform(ImagePlatform platform) {
        this.platform = platform;
        return this;
    }

    public RegistryImageConfig enableDebug() {
        this.debug = true;
        return this;
    }

    public RegistryImageConfig setRegistryMirror(RegistryMirrorConfig config) {
        this.registryMirror = config;
        return this;
    }

    public RegistryImageConfig setContentTrust(ContentTrust trust) {
        this.contentTrust = trust;
        return this;
    }

    /**
     * The set is created lazily, so the field stays null until a certificate is added. Duplicate
     * strings collapse, and iteration order does not follow insertion.
     */
    public RegistryImageConfig addCACertificate(String certificate) {
        if (this.caCertificates == null) {
            this.caCertificates = new HashSet<>();
        }

        this.caCertificates.add(certificate);
        return this;
    }





}
