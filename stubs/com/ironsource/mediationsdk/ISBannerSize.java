// Stand-in for IronSource's ISBannerSize: the SMART banner size (50 dp high) and its adaptive flag.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize(50);

    final int heightDp;
    private boolean adaptive;

    private ISBannerSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }
}
