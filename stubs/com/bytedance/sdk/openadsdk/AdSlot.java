// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, an ad service, not served):
// the request of an ad slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int width;
    private int height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
