// Stand-in for the Prebid Mobile SDK: a banner ad unit with one or more sizes.
package org.prebid.mobile;

public class BannerAdUnit extends AdUnit {
    public BannerAdUnit(String configId, int width, int height) {}

    public void addAdditionalSize(int width, int height) {}
}
