// Stand-in for AppLovin MAX's MaxReward: the reward a rewarded ad pays.
package com.applovin.mediation;

public class MaxReward {
}
