/*
 * Collects options for fetching a registry image: format, platform and a skip-download flag that
 * Gson writes as skip_download. Each field stays null until its chained setter runs, and every
 * setter returns the same instance.
 */
package org.telmeto.ci.resource.registry.get;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import org.telmeto.ci.resource.registry.ImagePlatform;
import org.telmeto.ci.sdk.resource.get.IGetConfig;

public class RegistryGetConfig implements IGetConfig {


    @Getter
    private RegistryFormat format;

    @Getter
    private ImagePlatform platform;

    @Getter
    @SerializedName("skip_download")
    private Boolean skipDownload;

    private RegistryGetConfig() {}

    public static RegistryGetConfig create() {
        return new RegistryGetConfig();
    }

    /**
     * Only ever sets the flag to true; no method in this class resets it to false.
     */
    public RegistryGetConfig skipDownload() {
        this.skipDownload = true;
        return this;
    }

    public RegistryGetConfig setPlatform(ImagePlatform platform) {
        this.platform = platform;
        return this;
    }
    public RegistryGetConfig setFormat(RegistryFormat format) {
        this.format = format;
        return this;
    }
}
