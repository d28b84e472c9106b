// Stand-in for IronSource's ImpressionDataListener: told of every shown full-screen ad.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
