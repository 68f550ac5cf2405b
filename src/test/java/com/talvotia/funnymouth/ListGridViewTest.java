/*
 * Robolectric tests for the path from the start screen to the character grid and on to NoiseAlert,
 * and for how the grid behaves when paused. Activities are built through Robolectric controllers,
 * and started intents are read from the activity shadows instead of being launched.
 */
package com.talvotia.funnymouth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListGridViewTest {

	/**
	 * Character names in tile order: each name plus "1" must resolve to the drawable shown on that
	 * tile, and a tapped tile's name must arrive as the selected_bitmap extra.
	 */
	private static final String[] NAMES = {"lips", "cat", "dracula", "multilips", "joker", "mask",
			"skeleton", "redlips", "peter", "skeletonb", "dog", "pump"};

	@Test
	public void startOpensTheGrid() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.start).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ListGridView.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void tilesShowTheCharactersAndOpenTheirMouth() {
		ListGridView grid = Robolectric.buildActivity(ListGridView.class).setup().get();
		GridView gridview = grid.findViewById(R.id.gridview);
		ListAdapter adapter = gridview.getAdapter();
		assertEquals(NAMES.length, adapter.getCount());
		for (int i = 0; i < NAMES.length; i++) {
			ImageView tile = (ImageView) adapter.getView(i, null, gridview);
			int frame = grid.getResources().getIdentifier(NAMES[i] + "1", "drawable", grid.getPackageName());
			assertEquals(frame, shadowOf(tile.getDrawable()).getCreatedFromResId());
		}
		// Clicking both 3 and 10 checks that the extra follows the tapped tile: position 3 must
		// send multilips and position 10 must send dog.
		for (int position : new int[] {3, 10}) {
			gridview.performItemClick(adapter.getView(position, null, gridview), position, position);
			Intent next = shadowOf(grid).getNextStartedActivity();
			assertEquals(NoiseAlert.class.getName(), next.getComponent().getClassName());
			assertEquals(NAMES[position], next.getStringExtra("selected_bitmap"));
		}
	}

	@Test
	public void gridClosesWhenPaused() {
		ActivityController<ListGridView> grid = Robolectric.buildActivity(ListGridView.class).setup();
		grid.pause();
		assertTrue(grid.get().isFinishing());
		grid.stop().destroy();
		// Running queued main-looper work for a second gives anything posted before destroy a
		// chance to run before the adView field is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull("no ad loads into a destroyed grid", ReflectionHelpers.getField(grid.get(), "adView"));
	}
}
