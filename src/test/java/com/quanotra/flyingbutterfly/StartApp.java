/*
 * Starts the main activity through Robolectric's full setup, saves its window as target/screen.png
 * and prints both buttons' labels, then binds the wallpaper service, gives its engine a first
 * surface and a 470x320 size, makes it visible and prints what the scene and engine hold after
 * each step.
 */
package com.quanotra.flyingbutterfly;

import android.app.Activity;
import android.graphics.*;
import android.service.wallpaper.WallpaperService;
import android.view.*;
import android.widget.TextView;

import com.quanotra.flyingbutterfly.activity.ButterflyActivity;
import com.quanotra.flyingbutterfly.service.ButterflyWallpaperService;

import java.io.FileOutputStream;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The start, not a test: does Android's part in starting the app and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(ButterflyActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		// setup has laid the window out at the display's size; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Relative to the working directory; without a target folder the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (int button : new int[] {R.id.btn_setwalls, R.id.btn_more}) {
			System.out.println("Button: " + ((TextView) ((ViewGroup) activity.findViewById(button)).getChildAt(0)).getText());
		}

		ButterflyWallpaperService service = Robolectric.setupService(ButterflyWallpaperService.class);
		WallpaperService.Engine wallpaper = service.onCreateEngine();
		wallpaper.onSurfaceCreated(wallpaper.getSurfaceHolder());
		// mScene is private and read by name; renaming it breaks this.
		Scene scene = ReflectionHelpers.getField(service, "mScene");
		System.out.println("Wallpaper surface: " + scene.getChildCount() + " petal systems, background "
				+ scene.getBackground().getSprite().getTextureRegion().getWidth() + " wide");
		// Width above height is the landscape case, so the width printed next shows whether the
		// background switched.
		wallpaper.onSurfaceChanged(wallpaper.getSurfaceHolder(), PixelFormat.RGBA_8888, 470, 320);
		System.out.println("470x320 surface: background "
				+ scene.getBackground().getSprite().getTextureRegion().getWidth() + " wide");
		wallpaper.onVisibilityChanged(true);
		System.out.println("Visible: engine running " + service.getEngine().isRunning());
	}
}
