/*
 * Robolectric tests that feed NoiseAlert fixed microphone samples and check which cat animation
 * frame is drawn on top. A ShadowAudioRecord source fills every read with the current sample and
 * counts the reads. frameFor sets the sample and advances the main looper by one poll interval so
 * the poll runs. It then draws the content view onto a shadow canvas and parses frame numbers from
 * the canvas description.
 */
package com.talvotia.funnymouth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoiseAlertTest {

	private short sample;
	private int reads;
	private ActivityController<NoiseAlert> noiseAlert;

	@Before
	public void startForCat() {
		// The source is set before the activity is built, so the recorder created in onResume
		// reads from it.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				reads++;
				Arrays.fill(data, offset, offset + size, sample);
				return size;
			}
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoiseAlert.class)
				.putExtra("selected_bitmap", "cat");
		noiseAlert = Robolectric.buildActivity(NoiseAlert.class, intent).setup();
	}

	// Feeds one poll of samples, paints the mouth and returns the frame painted last (on top).
	private int frameFor(int value) {
		sample = (short) value;
		ShadowLooper.idleMainLooper(NoiseAlert.POLL_INTERVAL, TimeUnit.MILLISECONDS);
		ViewGroup content = noiseAlert.get().findViewById(android.R.id.content);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		content.getChildAt(0).draw(canvas);
		// The shadow canvas describes its draw calls as text naming each drawable resource, so the
		// last match is the frame painted on top; with no match the method returns 0.
		Matcher m = Pattern.compile("drawable/cat(\\d)").matcher(shadowOf(canvas).getDescription());
		int frame = 0;
		while (m.find()) {
			frame = Integer.parseInt(m.group(1));
		}
		return frame;
	}

	private void assertFrameIn(int low, int high, int frame) {
		assertTrue("frame " + frame, frame >= low && frame <= high);
	}

	// Middle frames are picked at random and frame 5 is also a loud one, so several draws are checked.
	private void assertHalfOpen(int value) {
		for (int i = 0; i < 10; i++) {
			assertFrameIn(3, 5, frameFor(value));
		}
	}

	@Test
	public void mouthOpensWithTheSound() {
		assertEquals(1, frameFor(0));
		assertHalfOpen(5 * NoiseAlert.LEVEL_DIVISOR);
		// Short.MIN_VALUE is the loudest input: its absolute value, 32768, divided by
		// LEVEL_DIVISOR gives level 12.
		assertFrameIn(5, 7, frameFor(Short.MIN_VALUE));
	}

	@Test
	public void wideOpenNeedsTheLoudestLevelSoFar() {
		assertHalfOpen(7 * NoiseAlert.LEVEL_DIVISOR);
		// After a full-scale poll, level 9 must still give a half-open frame, just as level 7 did
		// before it.
		frameFor(Short.MAX_VALUE);
		assertHalfOpen(9 * NoiseAlert.LEVEL_DIVISOR);
	}

	@Test
	public void pauseStopsListening() {
		frameFor(0);
		noiseAlert.pause();
		int before = reads;
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(before, reads);
	}
}
