package com.talvotia.funnymouth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListGridView extends Activity {
	
	/*
	* Declare Ads related variables
	*/
	private AdView adView;
	private Handler adHandler;
	protected boolean AdViewStarted;
	private boolean isBeingDestroyed;
	
	/*
	* Declare image Array straight to be used in GridView on Click
	*/
	private String imageNames[] = new String[]{"lips","cat","dracula","multilips","joker","mask","skeleton","redlips","peter","skeletonb","dog","pump"};
	
	@Override
  	protected void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);
      	/*
      	* Keep the screen on, remove the title bar and enable full screen mode 
      	*/
      	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      	// The title bar must be removed before setContentView, since requestWindowFeature fails
      	// once the content is set.
      	requestWindowFeature(Window.FEATURE_NO_TITLE);
      	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
      		    WindowManager.LayoutParams.FLAG_FULLSCREEN);    
      	setContentView(R.layout.activity_list_grid_view);

      	// Cleared here so the delayed ad message below still loads; onDestroy sets it so that a
      	// message still pending then loads no ad.
      	isBeingDestroyed = false;
      	/*
      	* Instantiate GridView
      	*/
      	final GridView gridview = findViewById(R.id.gridview);
      	gridview.setAdapter(new WallpaperImageAdaper(getApplicationContext()));

      	gridview.setOnItemClickListener(new OnItemClickListener() {
          	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
          		Intent i = new Intent(getApplicationContext(),NoiseAlert.class);
          		/*
          		* Redirection to noise alert activity and passing the selected name from the image array
          		*/
          		i.putExtra("selected_bitmap", imageNames[position]);
          		startActivity(i);
          			 	
         	}
     	});
     	
         // Ad loading is deferred through a handler so the layout is shown first; the flag check
         // skips loading if the activity is going away.
         adHandler = new Handler(new Handler.Callback() {
         	
         	@Override
         	public boolean handleMessage(Message msg) {
         		if (!isBeingDestroyed) {
         			AdRequest adRequest = new AdRequest.Builder()
         				.build();	
         			adView = findViewById(R.id.adView);
         			adView.loadAd(adRequest);
         		}
         		// The return value only tells the handler whether the message was consumed;
         		// AdViewStarted is never assigned here, so it stays false.
         		return AdViewStarted; 
         	}
         });
         // Trigger the loading of the adView.
         adHandler.sendEmptyMessageDelayed(0, 1000); 	
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
    	      adView.destroy();
    	    }
		// The grid closes whenever it loses focus, so returning to it always goes through onCreate
		// again.
		finish();
		super.onPause();
    }
	
	@Override
	protected void onResume() {
		
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		isBeingDestroyed = true;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	
	
}
