// Stand-in for the CSJ/Pangle ad SDK's dislike dialog callbacks (com.bytedance.sdk.openadsdk, not served by the
// registry).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
