// Stand-in for the Google Mobile Ads SDK: the media of a native ad (never a video here).
package com.google.android.gms.ads;

public final class MediaContent {
    public boolean hasVideoContent() { return false; }
}
