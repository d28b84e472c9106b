// Stand-in for AppLovin MAX's MaxAdViewAdListener: adds the banner expand and collapse events.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
