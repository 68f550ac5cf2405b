/*
 * Holds a full-screen ad that is requested anew each time the activity resumes and shown when it
 * pauses, if that request has finished loading by then.
 */
package com.talvotia.funnymouth.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.talvotia.funnymouth.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialClass extends Activity {
	 private InterstitialAd mInterstitial;
		
		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        Log.i("Admob","Calling External");
		        mInterstitial = new InterstitialAd(this);
		        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		              		    
		    }
		
		 @Override
		    protected void onPause() {
			 super.onPause(); 
			 // If the ad is still loading at pause time, nothing is shown and the next resume
			 // requests another.
			 if (mInterstitial.isLoaded()) {
				 mInterstitial.show();
			 }
		 }  
		 @Override
		 protected void onResume() {      
		      super.onResume();
		      mInterstitial.loadAd(new AdRequest.Builder().build());
		     }
		 
		 @Override
		    protected void onDestroy() {
			 super.onDestroy(); 
		 }
}
