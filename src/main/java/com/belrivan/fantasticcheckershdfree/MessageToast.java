/*
 * Shows a long toast only in debuggable builds. Show posts to the UI thread, where toasts must be
 * made, and the debug check runs inside that posted runnable.
 */
package com.belrivan.fantasticcheckershdfree;

import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import org.cocos2d.nodes.CCDirector;

class MessageToast {
	public static void Show(final String Message) {
		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			 
			 @Override
			 public void run() {
				 
				 if ( isDevMode() )
					 Toast.makeText(CCDirector.sharedDirector().getActivity(), Message, Toast.LENGTH_LONG).show();

			}
				 	
		});
	}

	
	/**
	 * Tests FLAG_DEBUGGABLE in the application's flags; a nonzero result means the build is marked
	 * debuggable.
	 */
	public static boolean isDevMode() {
		
	    if((CCDirector.theApp.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
	    	return true;
	    else 
	    	return false;
	}
}
