// Stand-in for IronSource's ImpressionData: one shown ad.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
