// Stand-in for AppLovin's AppLovinSdkConfiguration: the (empty) result of initialisation.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
