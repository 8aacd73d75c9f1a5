// Stand-in for the Mobile Ads SDK (ad service, not served by any registry here; no network): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
