// Stand-in for the Prebid Mobile SDK: a Prebid server address.
package org.prebid.mobile;

public final class Host {
    public static final Host CUSTOM = new Host();

    private String hostUrl = "";

    public void setHostUrl(String url) { this.hostUrl = url; }
}
