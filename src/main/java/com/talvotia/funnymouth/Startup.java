/*
 * Gates the app on connectivity: when a Wi-Fi or mobile network reports connected, it opens
 * MainActivity and closes itself. Otherwise it shows a dialog whose Retry relaunches this same
 * activity to check again and whose Exit just closes it.
 */
package com.talvotia.funnymouth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;

public class Startup extends Activity {
	

	private InterstitialAd mInterstitial;
	@Override
  	protected void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);
      	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      	requestWindowFeature(Window.FEATURE_NO_TITLE);
      	setContentView(R.layout.activity_startup);
		      if(haveNetworkConnection())
		      {
		    	  Intent mInHome = new Intent(this,MainActivity.class);
		      	  startActivity(mInHome);
		      	  // Closing this activity keeps it out of the back stack, so Back from
		      	  // MainActivity does not return here.
		      	  finish();
		      }else{	      		      
		    	  dialog();
		      }		
      	
          		
	}

	private void dialog() {
		
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setMessage("Internet connection unavailable");
        alert_box.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
          // Restart this activity to check the connection again
          startActivity(new Intent(getApplicationContext(), Startup.class));
          // The old instance closes so that only the fresh copy, with its new connection check,
          // remains.
          finish();        
         }
        });
        alert_box.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
          finish();
         }
        });
       
        alert_box.show();
		
	}


	/**
	 * Returns true if at least one network with type name WIFI or MOBILE is connected; a connected
	 * network under any other type name, or an empty list, gives false.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        // Type names are matched ignoring case, so "wifi" and "WIFI" both count.
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
    }
}
