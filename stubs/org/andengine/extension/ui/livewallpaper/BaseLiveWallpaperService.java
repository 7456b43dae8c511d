/* AndEngine stand-in: a real WallpaperService that runs the creation chain on the first surface and hands on each change; renders nothing. */
package org.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private final GLState mGLState = new GLState();
	private org.andengine.engine.Engine mEngine;

	/** Private, so that in subclasses "Engine" names AndEngine's, not WallpaperService's. */
	private class Engine extends WallpaperService.Engine {
		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			if (mEngine == null) {
				try {
					mEngine = onCreateEngine(onCreateEngineOptions());
					onCreateResources(() -> onCreateScene(pScene -> onPopulateScene(pScene, () -> { })));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			// Hiding does nothing here, while AndEngine's pauses the game.
			if (pVisible) {
				onResumeGame();
			}
		}
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new Engine();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	/** Registers with the accelerometer, if there is one, and hands each event's values on. */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		return accelerometer != null && sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				pAccelerationListener.onAccelerationChanged(new AccelerationData(pEvent.values));
			}

			// Drops accuracy changes, which AndEngine passes to onAccelerationAccuracyChanged.
			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
