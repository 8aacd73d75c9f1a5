// Stand-in for the Consent SDK (ad service, not served by any registry here; no network): the user's choice.
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
