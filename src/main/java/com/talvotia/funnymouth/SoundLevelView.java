/*
 * Draws one bitmap from a preloaded frame set on a black background, picking the frame from the
 * latest volume level. A caller fills the frames with loadAnimation, then passes levels to
 * setLevel, which triggers a redraw. onDraw shows the closed frame for quiet levels and random
 * louder frames as the level nears or passes the highest level seen.
 */
package com.talvotia.funnymouth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Random;

class SoundLevelView extends View {

	private static final int DELAY = 300;
	private Paint mBackgroundPaint;
	private Context mContext;
	private int centreX;
	private int centreY; 
	private Drawable img0;
	private int mHeight;
	private int mWidth;
	private int mThreshold = 0;
	private int mVol = 0;
	/**
	 * Holds at most 8 frames; onDraw reads indexes 0 to 6, so those must be loaded before the
	 * first draw.
	 */
	private Bitmap[] frames = new Bitmap[8];
	private boolean mStartPlaying = false;
	private boolean mIsPlaying = false;
	private int play_frame = 0;
	private long last_tick = 0;
	private int maxVol = 8;

	public SoundLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mBackgroundPaint = new Paint();
		mBackgroundPaint.setColor(Color.BLACK);
	}

	public void setLevel(int lvl, int lvl_thresh) {
		// Redraws only when the level or threshold changes, so repeated equal readings trigger no
		// redraw.
		if (lvl != mVol || lvl_thresh != mThreshold) {
			mVol = lvl;
			// maxVol only moves up; it starts at 8, so the top branch needs a level of at least 8
			// until louder input raises it.
			if(mVol > maxVol) maxVol = mVol;
			mThreshold = lvl_thresh;
			invalidate();
		}
	}

	public void loadAnimation(String imgname, int nFrames){
		// Frame names are numbered from 1, so ("lips", 7) loads lips1 to lips7 into indexes 0 to
		// 6; nFrames above 8 overruns the array.
		for(int x=0; x<nFrames; x++){
			String name = imgname+(x+1);
			Log.d("loading", "loading animation frame: "+name);
			int img_id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
			frames[x] = BitmapFactory.decodeResource(getResources(), img_id);
		}
	}

	public void playAnimation(){
		mStartPlaying = true;
		postInvalidate();		
	}

	public void stopPlayAnimation(){		
		mStartPlaying = false;	
	}

	@Override
	public void onDraw(Canvas canvas) {

		canvas.drawPaint(mBackgroundPaint);
		int draw_y = 0;
		Log.e("vollevel", ""+mVol);
		Log.e("vollevelmax",  ""+maxVol);

		if(mVol <= 3){
			last_tick = System.currentTimeMillis();
			Log.d("animation state", "starting animation...");
			play_frame = 0;
			// centreX is set only here, so the louder branches reuse the value from the last quiet
			// draw, and it stays 0 until one happens.
			centreX = (canvas.getWidth()-frames[play_frame].getWidth())/2;
			centreY = (canvas.getHeight()-frames[play_frame].getHeight())/2;
			canvas.drawBitmap(frames[play_frame], centreX, 0, null);
			mStartPlaying = false;			
			mIsPlaying = true;
			postInvalidate();
		}
		if(mVol > 3 && mVol <= maxVol){
			last_tick = System.currentTimeMillis();
			Random r = new Random();
			// Picks frame 2, 3 or 4 at random.
			play_frame = r.nextInt(3) + 2;
			canvas.drawBitmap(frames[play_frame], centreX, draw_y, null);
			play_frame++;
			postInvalidate();
		}
		
		// At exactly maxVol both this and the previous branch draw, and this frame, 4, 5 or 6,
		// ends on top.
		if(mVol >= maxVol){
			last_tick = System.currentTimeMillis();
			Random r = new Random();
			play_frame = r.nextInt(3) + 4;
			Log.e("image", ""+play_frame);
			canvas.drawBitmap(frames[play_frame], centreX, draw_y, null);
			postInvalidate();
		}
		
	}
}
