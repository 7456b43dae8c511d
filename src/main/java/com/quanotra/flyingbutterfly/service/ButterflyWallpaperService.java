/*
 * Runs the live wallpaper on AndEngine: falling pink and white petal particles over a background
 * picture, capped at 16 frames per second. The camera is sized from the display metrics.
 * onCreateResources loads two petal textures and two backgrounds, one portrait and one landscape,
 * and starts the accelerometer. onCreateScene builds the background and three particle emitters.
 * onSurfaceChanged rebuilds both when the surface flips between portrait and landscape.
 * onAccelerationChanged rewrites the emitters' velocity ranges from the tilt.
 */
package com.quanotra.flyingbutterfly.service;

import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class ButterflyWallpaperService extends BaseLiveWallpaperService implements IAccelerationListener {
	/**
	 * Defaults only; onCreateEngineOptions overwrites both with the display's pixel size. The
	 * background sprite and the emitter positions use them later.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	
	private static final int MAX_FRAMES_PER_SECOND = 16;

	private Camera mCamera;
	private Scene mScene;

	private BitmapTextureAtlas mPinkPetalTexture;
	private ITextureRegion mPinkPetalTextureRegion;

	private BitmapTextureAtlas mWhitePetalTexture;
	private ITextureRegion mWhitePetalTextureRegion;
	
	private BitmapTextureAtlas mBgTexture;
	private ITextureRegion mBgTextureRegion;
	
	private BitmapTextureAtlas mBgTextureH;
	private ITextureRegion mBgTextureRegionH;
	
	@SuppressWarnings("unchecked")
	private VelocityParticleInitializer<UncoloredSprite>[] mVelocityParticleInitializers = new VelocityParticleInitializer[3];
	
	private Random random = new Random();
	
	private boolean vertical = true;
	
	/**
	 * Starts as portrait, so a first portrait surface triggers no rebuild, while a first landscape
	 * surface does.
	 */
	private int lastDir = Surface.ROTATION_0;

	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	    super.onSurfaceChanged(pGLState, pWidth, pHeight);
	    int dir;
	    if(pWidth > pHeight){
	    	Log.d("gggl", "hengping....");
	    	vertical = false;
	    	dir = Surface.ROTATION_90;
	    }else{
	    	Log.d("gggl", "shuping....");
	    	vertical = true;
	    	dir = Surface.ROTATION_0;
	    }
	    // Rebuilds only when the orientation actually changed, so plain resizes keep the running
	    // particles.
	    if(dir != lastDir){
	    	createBackground();
	    	clearSence();
	    	createParticleSystem();
	    	lastDir = dir;
	    }
	}
	
	private void clearSence(){
		int count = mScene.getChildCount();
		// Walks from the last index down, so each detach leaves the indices still to visit
		// unchanged.
		for(int i = count - 1; i >= 0; i --){
			mScene.detachChild(mScene.getChildByIndex(i));
		}
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);
	    wm.getDefaultDisplay().getRotation();
	    
		// Taken in whatever rotation the display has when the engine is created; later rotations
		// keep these camera sizes.
		CAMERA_WIDTH = dm.widthPixels;
	    CAMERA_HEIGHT = dm.heightPixels;
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		Log.d("gggl", "w = " + CAMERA_WIDTH + " h = " + CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// An 84 by 84 atlas holding one petal image at its origin; the pink atlas below is the
		// same.
		this.mWhitePetalTexture = new BitmapTextureAtlas(this.getTextureManager(),84, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mWhitePetalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mWhitePetalTexture, this, "gfx/petal_white.png", 0, 0);
		this.getEngine().getTextureManager().loadTexture(this.mWhitePetalTexture);
		
		this.mPinkPetalTexture = new BitmapTextureAtlas(this.getTextureManager(),84, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPinkPetalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPinkPetalTexture, this, "gfx/petal_pink.png", 0, 0);
		this.getEngine().getTextureManager().loadTexture(this.mPinkPetalTexture);

		// Large atlases for the full-screen backgrounds; each image is placed at offset 1,1.
		mBgTexture = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/petal_bg.png", 1, 1);
        mBgTexture.load();
        
        mBgTextureH = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBgTextureRegionH = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTextureH, this, "gfx/petal_bg_h.png", 1, 1);
        mBgTextureH.load();
	    
		// Registered before the scene exists, so acceleration updates can arrive while the
		// initializer array is still being filled.
		this.enableAccelerationSensor(this);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, MAX_FRAMES_PER_SECOND);
	}
	
	private void createBackground(){
		// Does nothing until both background regions have been loaded.
		if (mBgTextureRegionH != null && mBgTextureRegion != null) {
			if(vertical){
				final SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mBgTextureRegion, this.getVertexBufferObjectManager()));
				mScene.setBackground(bg);
			}else{
				final SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mBgTextureRegionH, this.getVertexBufferObjectManager()));
				mScene.setBackground(bg);
			}
		}
	}
	
	private void createParticleSystem(){
		for (int i = 0; i < 3; i++) {
			// x lies in the right half. For width 1080, nextInt(540) gives 0 to 539, so x is 541
			// to 1080. y starts two thirds down: for height 1920, it is 1280 plus 0 to 383.
			// nextInt needs a positive bound, so the width must be at least 2 and the height at
			// least 5.
			int particleX = CAMERA_WIDTH - random.nextInt(CAMERA_WIDTH*1/2);
			int particleY = CAMERA_HEIGHT*2/3 + random.nextInt(CAMERA_HEIGHT/5);
			
			ITextureRegion itr = mWhitePetalTextureRegion;
			
			if (random.nextInt(2) == 0) {
				itr = mPinkPetalTextureRegion;
			}
			
			// A single-point emitter spawning 1 to 2 particles per second with at most 1 alive;
			// each emitter uses pink or white with equal chance.
			BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(
					new PointParticleEmitter(particleX, particleY), 
					1, 2, 1, itr, this.getVertexBufferObjectManager());

			// GL_ONE as the destination factor blends additively, so overlapping petals brighten.
			particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
			// Kept in slot i so onAccelerationChanged can replace the starting ranges of 0 to -70
			// in x and -100 to 100 in y.
			particleSystem.addParticleInitializer(mVelocityParticleInitializers[i] = new VelocityParticleInitializer<UncoloredSprite>(0, -70, -100, 100));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0, -7));
			// Each emitter's particles live 12 to 26 seconds, since nextInt(15) gives 0 to 14.
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(12 + random.nextInt(15)));
			// Shrinks from 2.5x to 0.5x over the first 15 seconds, while the alpha modifier fades
			// in over the first second.
			particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 15, 2.5f, 0.5f));
			particleSystem.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 1, 0, 1));

			mScene.attachChild(particleSystem);
		}
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		mScene = new Scene();
		createBackground();
		createParticleSystem();
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Nothing to add here; the scene is complete when onCreateScene returns.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// The x range swaps with tilt: at x 0 it runs from 4 to -4, and at x 3 from 10 to 2,
		// pushing petals toward positive x. For y, at 9.8 the range is 29 to 19.
		final float minVelocityX = (pAccelerationData.getX() + 2) * 2;
		final float maxVelocityX = (pAccelerationData.getX() - 2) * 2;

		final float minVelocityY = (pAccelerationData.getY() - 4) * 5;
		final float maxVelocityY = (pAccelerationData.getY() - 6) * 5;
		// All three current initializers get the same range, so every emitter drifts together.
		for (VelocityParticleInitializer<UncoloredSprite> velocityParticleInitializer : mVelocityParticleInitializers) {
			velocityParticleInitializer.setVelocity(minVelocityX, maxVelocityX, minVelocityY, maxVelocityY);
		}
	}
	
}
