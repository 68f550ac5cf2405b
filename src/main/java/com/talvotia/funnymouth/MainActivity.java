/*
 * Shows the start screen and opens the ListGridView character grid when the start button is
 * tapped; the activity's base behaviour comes from InterstitialClass.
 */
package com.talvotia.funnymouth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvotia.funnymouth.adapters.InterstitialClass;

public class MainActivity extends InterstitialClass {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ListGridView.class));
			}
		});
	}
}
