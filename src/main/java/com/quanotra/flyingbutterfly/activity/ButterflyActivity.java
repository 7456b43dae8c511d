/*
 * Shows a full-screen preview of the wallpaper's background picture on a SurfaceView, plus two
 * buttons that lead to the live wallpaper or to an install prompt. initView decodes the background
 * asset into the inner PaperEngine, which then redraws it every 40 ms on the activity's Handler.
 * The loop runs between the surface callbacks: surfaceCreated enables it, surfaceChanged draws the
 * first frame, and surfaceDestroyed stops it. Button and dialog clicks go through Utils helpers
 * and also record analytics actions on the LiveWallpaperApplication.
 */
package com.quanotra.flyingbutterfly.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import com.quanotra.flyingbutterfly.R;
import com.quanotra.flyingbutterfly.application.LiveWallpaperApplication;
import com.quanotra.flyingbutterfly.service.ButterflyWallpaperService;
import com.quanotra.flyingbutterfly.utils.GooglePlayUtil;
import com.quanotra.flyingbutterfly.utils.Utils;
import com.quanotra.flyingbutterfly.view.CustomDialog;

public class ButterflyActivity extends Activity implements View.OnClickListener {
	private static final String SCREEN_NAME = "ButterflyActivity";
	private RelativeLayout btn_setwalls , btn_more;
	/**
	 * Owned by this activity and registered as the surface's callback in initView; its drawing
	 * loop runs on mHandler.
	 */
	private PaperEngine paperEngine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaper);
		
		initView();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Records the screen on every start, so returning to the activity counts again.
		Utils.recordScreen((LiveWallpaperApplication)getApplication(), SCREEN_NAME);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Initial Layout
	 */
	private void initView(){
		btn_setwalls = findViewById(R.id.btn_setwalls);
		btn_more = findViewById(R.id.btn_more);
		
		btn_setwalls.setOnClickListener(this);
		btn_more.setOnClickListener(this);

		SurfaceView surfaceView = findViewById(R.id.surface_view);
		paperEngine = new PaperEngine(surfaceView.getHolder());
		// The wallpaper's portrait background picture.
		try (InputStream in = getAssets().open("gfx/petal_bg.png")) {
			paperEngine.mBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The callback is added only after mBitmap is set, so the draw that surfaceChanged
		// triggers already has a bitmap.
		surfaceView.getHolder().addCallback(paperEngine);
	}

	/**
	 * Page that the dialog's positive button opens.
	 */
	private static final String MOBOGENIE_URL = "http://m.mobogenie.com/pictures/live-wallpapers";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setwalls:
			//判断是否安装了Mobogenie，然后处理那个
			if(Utils.isMoboInstalled(getPackageManager())){
				Utils.startLiveWallpaperPrevivew(this, getPackageName(), ButterflyWallpaperService.class.getName());
				Utils.recordAction((LiveWallpaperApplication)getApplication(), SCREEN_NAME, "To Set Wallpaper", getString(R.string.set_wallpaper));
			}else {
				CustomDialog.Builder dialog = new CustomDialog.Builder(ButterflyActivity.this);
				dialog.setTitle(R.string.install_mobogenie)
				.setMessage(R.string.install_mobogenie_desc)
				.setPositiveButton(R.string.ok, new DialogOnClickListener());
				Dialog promptDialog = dialog.create();
				promptDialog.show();
				Utils.recordAction((LiveWallpaperApplication)getApplication(), SCREEN_NAME, "Show Dialog", getString(R.string.ok));
			}
			
			break;
		case R.id.btn_more:
			// btn_more skips the install check and records nothing itself; only a positive click
			// inside the dialog is recorded.
			CustomDialog.Builder dialog = new CustomDialog.Builder(ButterflyActivity.this);
			dialog.setTitle(R.string.install_mobogenie)
			.setMessage(R.string.install_mobogenie_desc)
			.setPositiveButton(R.string.ok, new DialogOnClickListener());
			Dialog promptDialog = dialog.create();
			promptDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Only the positive button acts: it opens the URL, records the action and dismisses. Other
	 * button codes fall through untouched.
	 */
	private final class DialogOnClickListener implements
	DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				GooglePlayUtil.startDetailAppToMarketsByBrowse(ButterflyActivity.this, MOBOGENIE_URL);
				Utils.recordAction((LiveWallpaperApplication)getApplication(), SCREEN_NAME, "To GooglePlay", getString(R.string.ok));
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Paints the background bitmap onto the SurfaceView by reposting mDrawRun on the outer
	 * mHandler. Drawing stays alive only while mVisible is true.
	 */
	public class PaperEngine implements SurfaceHolder.Callback {

	    private Bitmap mBitmap;

	    private Paint mPaint;

	    /**
	     * Set by surfaceCreated and cleared by surfaceDestroyed. draw reschedules itself only
	     * while this is true.
	     */
	    private boolean mVisible;

	    public static final int WIDTH = 320;

	    public static final int HEIGHT = 480;

	    public static final int PARTICLES_NUM = 60;
	    private final Runnable mDrawRun = new Runnable() {

	        @Override
	        public void run() {
	            draw();
	        }
	    };
	    /**
	     * A value of -1 means there is no touch point; drawTouchPoint draws only when both
	     * coordinates are zero or more.
	     */
	    private float mTouchX = -1;

	    private float mTouchY = -1;

	    private boolean isTouchEventsEnabled;

	    private SurfaceHolder surfaceHolder;

	    public PaperEngine() {
	        init();
	    }

	    public PaperEngine(SurfaceHolder surfaceHolder) {
	        this.surfaceHolder = surfaceHolder;
	        init();
	    }

	    public void init() {
	        mPaint = new Paint();
	        mPaint.setColor(Color.WHITE);
	        mPaint.setAntiAlias(true);
	        mPaint.setStrokeWidth(2);
	        mVisible = false;
	        mPaint.setStrokeCap(Cap.ROUND);
	        mPaint.setStyle(Style.FILL);
	    }

	    void drawTouchPoint(Canvas canvas) {
	        if (mTouchX >= 0 && mTouchY >= 0) {
	            canvas.drawCircle(mTouchX, mTouchY, 40, mPaint);
	        }
	    }

	    /**
	     * Locks the canvas, clears it to black, stretches mBitmap into the rectangle from getRect,
	     * and posts the frame in finally so a locked canvas is always released, even if drawing
	     * throws.
	     */
	    private void draw() {
	        Canvas canvas = null;
	        try {
	            canvas = surfaceHolder.lockCanvas();

	            if (canvas == null) {
	                Log.e("Engine", "Canvas is null !");
	                // This return also skips the reschedule below, so a null canvas ends the loop
	                // until the next surfaceChanged.
	                return;
	            }
	            canvas.drawColor(Color.BLACK);

	            Rect rect = getRect(canvas, mBitmap);
	            canvas.drawBitmap(mBitmap, null, rect, mPaint);

	        } finally {
	            if (canvas != null)
	                surfaceHolder.unlockCanvasAndPost(canvas);
	        }
	        // Removing first keeps at most one pending frame, even when surfaceChanged calls draw
	        // while a frame is already queued.
	        mHandler.removeCallbacks(mDrawRun);
	        if (mVisible) { // to control the updata rate
	            mHandler.postDelayed(mDrawRun, 40);
	        }
	    }

	    /**
	     * @param c     canvas
	     * @param bmp   bitmap object
	     */
	    private Rect getRect(Canvas c, Bitmap bmp) {
	      	int left = 0, top = 0, right = 0, bottom = 0;
	      	float canvasWidth = c.getWidth();
	    	float canvasHeight = c.getHeight();
	    	
	    	float bmpWidth = mBitmap.getWidth();
	    	float bmpHeight = mBitmap.getHeight();
	    	
	    	// A zero height would divide by zero in the ratio test, so the full canvas is returned
	    	// instead.
	    	if (canvasHeight == 0 || bmpHeight == 0) {
	            top = 0;
	            bottom = (int) canvasHeight;
	            right = (int) canvasWidth;
	            left = 0;
	            return new Rect(left, top, right, bottom);
	        }
	        if (canvasWidth / canvasHeight > bmpWidth / bmpHeight) {
	            // Canvas is wider in ratio, so the image fills the width and is cropped top and
	            // bottom. For example, canvas 1920x1080 with bitmap 720x1280 gives height 3413,
	            // top (1080-3413)/2 = -1166 and bottom 2246.
	            int height = (int) (canvasWidth * bmpHeight / bmpWidth);
	            
	            left = 0;
	            top = ((int)canvasHeight - height) / 2;
	            right = (int) canvasWidth;
	            bottom = (int) canvasHeight - top;
	        	
	        }else{
	        	// Canvas is narrower or equal, so the image fills the height. For example, canvas
	        	// 720x1600 with bitmap 720x1280 gives width 900, left -90 and right 810.
	        	int width = (int) (bmpWidth * canvasHeight / bmpHeight);
	            
	            left = ((int)canvasWidth - width) / 2;
	            top = 0;
	            right = (int)canvasWidth - left;
	            bottom = (int)canvasHeight;
	        }
	    	return new Rect(left, top, right, bottom);
	    }

	    @Override
	    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	        // Draws on the calling thread at once, so every size change repaints immediately and
	        // restarts the 40 ms loop.
	        mDrawRun.run();
	    }

	    @Override
	    public void surfaceCreated(SurfaceHolder holder) {
	        isTouchEventsEnabled = true;
	        // Set before surfaceChanged runs, so the first draw schedules the next one.
	        mVisible = true;
	    }

	    @Override
	    public void surfaceDestroyed(SurfaceHolder holder) {
	        isTouchEventsEnabled = false;
	        // Dropping the queued frame and clearing mVisible means no draw reaches a surface that
	        // no longer exists.
	        mHandler.removeCallbacks(mDrawRun);
	        mVisible = false;
	    }

	    public boolean onTouchEvent(MotionEvent event) {
	        return true;
	    }

	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * queued draws run there.
	 */
	private final Handler mHandler = new Handler();
}
