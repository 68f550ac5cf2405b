/*
 * Listens to the microphone and drives a SoundLevelView animation for the character named in the
 * launching intent's selected_bitmap extra. onResume opens a 16-bit mono recorder and schedules a
 * repeating poll on the main thread. Each poll reads one buffer, turns its loudest sample into a
 * level and passes it to the view. onPause cancels the poll before it stops and releases the
 * recorder, so no queued poll can read from a released recorder.
 */
package com.talvotia.funnymouth;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;

public class NoiseAlert extends Activity {

	static final int POLL_INTERVAL = 300;
	private static final int SAMPLE_RATE = 8000;
	// A full-scale sample (32767) gives level 12, the top of SoundLevelView's range.
	static final int LEVEL_DIVISOR = 2700;
	private static final int THRESHOLD = 8;

	private SoundLevelView mDisplay;
	private AudioRecord mRecorder;
	private short[] mBuffer;
	private Handler mHandler = new Handler();

	private Runnable mPollTask = new Runnable() {
		public void run() {
			// read may return fewer shorts than the buffer holds, or a negative error code; the
			// loop scans only what was read, so a negative count leaves max at 0.
			int read = mRecorder.read(mBuffer, 0, mBuffer.length);
			int max = 0;
			for (int i = 0; i < read; i++) {
				max = Math.max(max, Math.abs(mBuffer[i]));
			}
			// Integer division floors the peak: 13500 gives level 5, and anything under 2700 gives
			// 0.
			mDisplay.setLevel(max / LEVEL_DIVISOR, THRESHOLD);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDisplay = new SoundLevelView(this, null);
		setContentView(mDisplay);
		// onDraw uses frames 0 to 6
		mDisplay.loadAnimation(getIntent().getStringExtra("selected_bitmap"), 7);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		mBuffer = new short[bufferSize / 2];
		mRecorder.startRecording();
		mDisplay.playAnimation();
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mPollTask);
		mRecorder.stop();
		mRecorder.release();
		mDisplay.stopPlayAnimation();
		super.onPause();
	}
}
