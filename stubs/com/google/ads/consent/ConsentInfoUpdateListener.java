// Stand-in for the Consent SDK (ad service, not served by any registry here; no network): answers a consent
// status request.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
	void onConsentInfoUpdated(ConsentStatus consentStatus);

	void onFailedToUpdateConsentInfo(String reason);
}
