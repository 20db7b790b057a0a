// Stand-in for the IMA SDK: the app's content progress source (this stand-in plays pre-rolls
// only and does not read it).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
}
