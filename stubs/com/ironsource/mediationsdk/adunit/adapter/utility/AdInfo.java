// Stand-in for IronSource LevelPlay's AdInfo: the ad an event is about.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
