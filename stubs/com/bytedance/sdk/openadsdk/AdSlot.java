// Stand-in for the Pangle ad SDK (an ad service): what one ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public int adCount = 1;
    public float expressWidth;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
