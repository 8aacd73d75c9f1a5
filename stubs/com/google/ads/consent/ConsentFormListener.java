// Stand-in for the Consent SDK (ad service, not served by any registry here; no network): hears what a consent
// form does.
package com.google.ads.consent;

public abstract class ConsentFormListener {
	public void onConsentFormLoaded() {
	}

	public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
	}
}
