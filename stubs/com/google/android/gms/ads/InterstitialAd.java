// Stand-in for the ad SDK's interstitial, which no registry here serves: it has only the members
// the app calls, talks to no ad server, and so never has an ad loaded to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
public InterstitialAd(Context context) {
}

public void setAdUnitId(String adUnitId) {
}

public void loadAd(AdRequest request) {
}

public boolean isLoaded() {
return false;
}

public void show() {
}
}
