// Stand-in for IronSource's Placement: the placement a rewarded video paid out on.
package com.ironsource.mediationsdk.model;

public class Placement {
}
