// Stand-in for the Teads SDK: settings of a placement (user consent).
package tv.teads.sdk;

import tv.teads.sdk.utils.userConsent.TCFVersion;

public final class AdPlacementSettings {
    public static final class Builder {
        public Builder userConsent(String subjectToGdpr, String consent, TCFVersion version, int cmpSdkId) { return this; }
        public AdPlacementSettings build() { return new AdPlacementSettings(); }
    }
}
