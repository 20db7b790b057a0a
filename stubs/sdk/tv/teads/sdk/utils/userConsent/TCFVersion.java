// Stand-in for the Teads SDK: version of the IAB consent framework.
package tv.teads.sdk.utils.userConsent;

public enum TCFVersion {
    V2
}
