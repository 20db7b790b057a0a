// Stand-in for the Teads SDK: settings of one ad request (the page it is shown on).
package tv.teads.sdk;

public final class AdRequestSettings {
    public static final class Builder {
        public Builder pageSlotUrl(String url) { return this; }
        public AdRequestSettings build() { return new AdRequestSettings(); }
    }
}
