// Stand-in for the ad SDK's start settings.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the real SDK's config, this one keeps only the app id; builder settings such as the app
 * name do not exist here.
 */
public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
