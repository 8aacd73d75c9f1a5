package com.belrivan.fantasticcheckershdfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2d.nodes.CCDirector;

/**
 * Consent and ads for the Google store build: the user's consent under the GDPR, the privacy
 * policy page and the interstitial shown when a game ends.
 */
class AdMobGDPR {
	
	public static final String PRIVACY_URL = "http://www.games-studio.example/";
	public static final String PUBLISHER_ID = "pub-3940256099942544";
	public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
	
	static ConsentForm form = null;
	static InterstitialAd interstitial = null;
	
	/**
	 * Asks the consent service for the user's consent status and gets an interstitial ready.
	 */
	public static void init() {
		Activity activity = CCDirector.sharedDirector().getActivity();
		ConsentInformation.getInstance(activity).requestConsentInfoUpdate(new String[]{ PUBLISHER_ID },
				new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// The service keeps the status; showConsentForm reads it.
			}
			@Override
			public void onFailedToUpdateConsentInfo(String reason) {
				System.out.println(reason);
			}
		});
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(INTERSTITIAL_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * The form shows only in the EEA or where the location is unknown, and only while no consent
	 * is recorded.
	 */
	public static void showConsentForm() {
		ConsentInformation info = ConsentInformation.getInstance(CCDirector.sharedDirector().getActivity());
		if (info.isRequestLocationInEeaOrUnknown() && info.getConsentStatus() == ConsentStatus.UNKNOWN) {
			loadAndShowConsentForm();
		}
	}
	
	/**
	 * Loads the form with the privacy policy address, shows it once loaded and records the choice
	 * when it closes.
	 */
	public static void loadAndShowConsentForm() {
		final Activity activity = CCDirector.sharedDirector().getActivity();
		try {
			form = new ConsentForm.Builder(activity, new URL(PRIVACY_URL)).withListener(new ConsentFormListener() {
				@Override
				public void onConsentFormLoaded() {
					form.show();
				}
				@Override
				public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
					ConsentInformation.getInstance(activity).setConsentStatus(consentStatus);
				}
			}).build();
			form.load();
		} catch (MalformedURLException ex) {
			System.out.println(ex.getMessage());
		}
	}
	
	public static void privacyCallback() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL));
		CCDirector.sharedDirector().getActivity().startActivity(i);
	}
	
	/**
	 * Shows the interstitial on the UI thread when one is loaded, then loads the next.
	 */
	public static void showAd() {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}
}
