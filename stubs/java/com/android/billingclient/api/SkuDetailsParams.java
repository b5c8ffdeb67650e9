// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// SkuDetailsParams, which products a query asks for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the product type and id list a product query asks for; setSkusList copies the list it is
 * given, and build() throws when either is unset.
 */
public class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static class Builder {
        private String skuType;
        private List<String> skusList;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            if (skuType == null || skusList == null) {
                throw new IllegalArgumentException("SKU type and list must be set");
            }
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = skuType;
            params.skusList = skusList;
            return params;
        }
    }
}
