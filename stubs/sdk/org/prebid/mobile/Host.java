// Stand-in for the Prebid Mobile SDK: a Prebid server address.
package org.prebid.mobile;

public final class Host {
    public static final Host CUSTOM = new Host();

    public void setHostUrl(String url) {}
}
