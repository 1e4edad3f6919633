/*
 * Describes an image platform as an architecture and an operating system, the latter written by
 * Gson as "os". The private constructor leaves both fields null, so createArch and createOS each
 * leave the other field null and only create fills both.
 */
package org.telmeto.ci.resource.registry;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class ImagePlatform {


    private ImagePlatform() {}

    @Getter
    private String architecture;

    @SerializedName("os")
    @Getter
    private String operatingSystem;


    public static ImagePlatform createArch(String architecture) {
        ImagePlatform platform = new ImagePlatform();
        platform.architecture = architecture;
        return platform;
    }

    public static ImagePlatform createOS(String os) {
        ImagePlatform platform = new ImagePlatform();
        platform.operatingSystem= os;
        return platform;
    }
    public static ImagePlatform create(String architecture, String os) {
        ImagePlatform platform = new ImagePlatform();
        platform.architecture = architecture;
        platform.operatingSystem= os;
        return platform;
    }
}
