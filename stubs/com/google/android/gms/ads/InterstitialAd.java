// Stand-in for the Mobile Ads SDK (ad service, not served by any registry here; no network): a full-screen ad; it
// loads at once and counts how often it was shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;
	private int showCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			showCount++;
		}
	}

	public int getShowCount() {
		return showCount;
	}
}
