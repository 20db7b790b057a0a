// Stand-in for the IMA SDK: its settings object (the app sets nothing on it).
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
}
