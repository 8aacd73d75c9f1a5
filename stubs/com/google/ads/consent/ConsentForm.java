// Stand-in for the Consent SDK (ad service, not served by any registry here; no network): the consent form; it
// loads at once, and the user's choice (a test's) closes it.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
	private final ConsentFormListener listener;
	private final URL privacyUrl;
	private boolean showing;

	private ConsentForm(Builder builder) {
		listener = builder.listener;
		privacyUrl = builder.privacyUrl;
	}

	public void load() {
		listener.onConsentFormLoaded();
	}

	public void show() {
		showing = true;
	}

	public boolean isShowing() {
		return showing;
	}

	public URL getPrivacyUrl() {
		return privacyUrl;
	}

	/** The user's choice, which closes the form. */
	public void close(ConsentStatus choice) {
		showing = false;
		listener.onConsentFormClosed(choice, false);
	}

	public static class Builder {
		private final URL privacyUrl;
		private ConsentFormListener listener;

		public Builder(Context context, URL privacyUrl) {
			this.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(this);
		}
	}
}
