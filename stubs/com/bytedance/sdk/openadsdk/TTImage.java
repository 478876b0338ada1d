// Stand-in for the CSJ/Pangle ad SDK's ad image (com.bytedance.sdk.openadsdk, not served by the registry).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
