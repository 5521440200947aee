/* Stand-in for the VK SDK's VKApiConfig (sign-in service, not rebuilt). */
package com.vk.api.sdk;

public class VKApiConfig {

    /** App id. */
    public final int b_4;

    public VKApiConfig(int appId) {
        b_4 = appId;
    }
}
