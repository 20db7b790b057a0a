// Stand-in for the Teads SDK: the aspect ratio of an in-read ad.
package tv.teads.sdk;

public final class AdRatio {
}
