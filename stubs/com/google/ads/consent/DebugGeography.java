// Stand-in for the Consent SDK (ad service, not served by any registry here; no network): a location set for
// testing; without one the location is unknown.
package com.google.ads.consent;

public enum DebugGeography {
	DEBUG_GEOGRAPHY_DISABLED, DEBUG_GEOGRAPHY_EEA, DEBUG_GEOGRAPHY_NOT_EEA
}
