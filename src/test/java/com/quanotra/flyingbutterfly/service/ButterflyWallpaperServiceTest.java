/*
 * Tests of the wallpaper service under Robolectric: setUp binds it, adds an accelerometer, creates
 * a wallpaper engine and sends it a first surface and a 320x470 size, and each test then reads
 * private fields by name. They cover camera size, frame rate, picture sizes, the background and
 * petal systems, orientation changes, tilt and visibility.
 */
package com.quanotra.flyingbutterfly.service;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.*;
import android.service.wallpaper.WallpaperService;

import java.util.List;
import java.util.stream.*;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.initializer.*;
import org.andengine.entity.particle.modifier.*;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ButterflyWallpaperServiceTest {
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ButterflyWallpaperService service;
	private SensorManager sensorManager;
	private WallpaperService.Engine wallpaper;

	/** Binds the service as Android does, on Robolectric's 320x470 display, with an accelerometer. */
	@Before
	public void setUp() {
		service = Robolectric.setupService(ButterflyWallpaperService.class);
		sensorManager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// Added before onSurfaceCreated runs the creation chain, so a registration for the
		// accelerometer made there finds one.
		shadowOf(sensorManager).addSensor(accelerometer);
		wallpaper = service.onCreateEngine();
		wallpaper.onSurfaceCreated(wallpaper.getSurfaceHolder());
		changeSurface(320, 470);
	}

	@Test
	public void cameraHasTheDisplaysSizeAndEngineRuns16FramesASecond() {
		assertEquals(320, (int) ReflectionHelpers.getStaticField(ButterflyWallpaperService.class, "CAMERA_WIDTH"));
		assertEquals(470, (int) ReflectionHelpers.getStaticField(ButterflyWallpaperService.class, "CAMERA_HEIGHT"));
		// The cast requires the service to build a LimitedFPSEngine; any other engine fails here
		// with ClassCastException.
		assertEquals(16, ((LimitedFPSEngine) service.getEngine()).getFramesPerSecond());
	}

	@Test
	public void picturesAreLoadedFromAssets() {
		assertLoaded("mWhitePetalTextureRegion", 84, 84);
		assertLoaded("mPinkPetalTextureRegion", 84, 84);
		assertLoaded("mBgTextureRegion", 480, 720);
		assertLoaded("mBgTextureRegionH", 720, 480);
	}

	@Test
	public void sceneHasThePortraitBackgroundAndThreePetalSystemsLowRight() {
		assertSame(region("mBgTextureRegion"), background());
		assertEquals(3, petals().size());
		for (BatchedSpriteParticleSystem petal : petals()) {
			// Order counts: initializers and modifiers share one list in the order they were
			// added.
			assertEquals(List.of(BlendFunctionParticleInitializer.class, VelocityParticleInitializer.class,
					AccelerationParticleInitializer.class, ExpireParticleInitializer.class,
					ScaleParticleModifier.class, AlphaParticleModifier.class),
					petal.getParts().stream().map(Object::getClass).collect(Collectors.toList()));
			float x = petal.getParticleEmitter().getCenterX();
			float y = petal.getParticleEmitter().getCenterY();
			// Each emitter lies in the right half of the 320x470 camera, 160 < x <= 320, and in
			// the 94-pixel band from y 313.
			assertTrue(x > 160 && x <= 320 && y >= 313 && y < 313 + 94);
		}
	}

	@Test
	public void orientationChangeSwitchesBackgroundAndRebuildsPetalsOnce() {
		List<BatchedSpriteParticleSystem> portraitPetals = petals();

		// 470x320 is landscape: the background turns to the 720x480 picture and three new systems
		// replace the old.
		changeSurface(470, 320);
		assertSame(region("mBgTextureRegionH"), background());
		List<BatchedSpriteParticleSystem> landscapePetals = petals();
		assertEquals(3, landscapePetals.size());
		// removeAll returns false only when nothing was removed, so no portrait system survived.
		assertFalse(landscapePetals.removeAll(portraitPetals));

		// Still landscape, so nothing is rebuilt: the very same systems in the same order.
		changeSurface(500, 300);
		assertEquals(landscapePetals, petals());

		changeSurface(320, 470);
		assertSame(region("mBgTextureRegion"), background());
		assertEquals(3, petals().size());
		assertFalse(petals().removeAll(landscapePetals));
	}

	@Test
	public void tiltSetsEveryPetalSystemsVelocity() {
		// One event with x 1 and y 9.8; each system's range, as min x, max x, min y, max y, must
		// become 6, -2, 29, 19.
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {1, 9.8f, 0}).build());

		for (int petal = 0; petal < 3; petal++) {
			assertArrayEquals(new float[] {6, -2, 29, 19}, velocity(petal), 1e-4f);
		}
	}

	@Test
	public void resumeReachesTheEngine() {
		// Creating the surface alone leaves the engine stopped; only becoming visible starts it,
		// through onResumeGame.
		assertFalse(service.getEngine().isRunning());
		wallpaper.onVisibilityChanged(true);
		assertTrue(service.getEngine().isRunning());
	}

	private void changeSurface(int width, int height) {
		wallpaper.onSurfaceChanged(wallpaper.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
	}

	private ITextureRegion region(String field) {
		return ReflectionHelpers.getField(service, field);
	}

	private void assertLoaded(String field, int width, int height) {
		assertEquals(width, region(field).getWidth(), 0);
		assertEquals(height, region(field).getHeight(), 0);
	}

	private ITextureRegion background() {
		return scene().getBackground().getSprite().getTextureRegion();
	}

	private Scene scene() {
		return ReflectionHelpers.getField(service, "mScene");
	}

	private List<BatchedSpriteParticleSystem> petals() {
		// Read fresh on each call in attach order, so a list taken earlier keeps the systems it
		// had.
		return IntStream.range(0, scene().getChildCount()).mapToObj(scene()::getChildByIndex).collect(Collectors.toList());
	}

	private float[] velocity(int petal) {
		// Index 1 relies on the order checked above, where the velocity initializer is the second
		// part.
		return ((VelocityParticleInitializer<?>) petals().get(petal).getParts().get(1)).getVelocity();
	}
}
