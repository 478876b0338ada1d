// Stand-in for the CSJ/Pangle ad SDK's ad request (com.bytedance.sdk.openadsdk, not served by the registry): the
// slot code id, the sizes and count asked for, the bid markup to load, and what a reward callback carries.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSlot {
    String codeId;
    int adCount = 1;
    int imageWidth;
    int imageHeight;
    float expressWidth;
    float expressHeight;
    int nativeAdType;
    int orientation;
    boolean supportDeepLink;
    boolean renderControl;
    String userId;
    String mediaExtra;
    String bidAdm;
    String primeRit;
    int adloadSeq;

    private AdSlot() {
    }

    /** The error a load of this slot ends with, or null when it fills. */
    CSJAdError loadError() {
        return TextUtils.isEmpty(codeId) ? new CSJAdError(40004, "ad slot code id is empty") : null;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("code_id", codeId).put("ad_count", adCount)
                .put("image_width", imageWidth).put("image_height", imageHeight)
                .put("express_width", expressWidth).put("express_height", expressHeight)
                .put("native_ad_type", nativeAdType).put("orientation", orientation)
                .put("deep_link", supportDeepLink).put("render_control", renderControl)
                .put("prime_rit", primeRit).put("adload_seq", adloadSeq);
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        /** In dp; a height of 0 lets the ad take the height its width and image ratio give. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setNativeAdType(int type) {
            slot.nativeAdType = type;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder supportRenderControl() {
            slot.renderControl = true;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setPrimeRit(String rit) {
            slot.primeRit = rit;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            slot.adloadSeq = seq;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
