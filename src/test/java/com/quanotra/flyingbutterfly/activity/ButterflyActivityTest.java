/*
 * Robolectric tests of the main activity, each starting from a full setup: button labels, the
 * drawing callback's scaling and 40 ms redraw, the screen record on each start, where
 * set-wallpaper leads with and without a fixed package, and the More prompt and its OK. Records
 * are read back from Robolectric's captured log, so they check the exact text Utils writes.
 */
package com.quanotra.flyingbutterfly.activity;


import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.quanotra.flyingbutterfly.R;
import com.quanotra.flyingbutterfly.service.ButterflyWallpaperService;
import com.quanotra.flyingbutterfly.view.CustomDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ButterflyActivityTest {
	private static final String SCREEN = "screen=ButterflyActivity";

	private ActivityController<ButterflyActivity> controller;
	private ButterflyActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(ButterflyActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void opensWithTwoButtonsOverThePictureDrawnEvery40ms() {
		assertEquals("Set wallpaper", text(((ViewGroup) activity.findViewById(R.id.btn_setwalls)).getChildAt(0)));
		assertEquals("More", text(((ViewGroup) activity.findViewById(R.id.btn_more)).getChildAt(0)));
		// The private drawing callback, fetched by field name, must be one of the callbacks
		// registered on the surface view's holder.
		SurfaceHolder.Callback paperEngine = ReflectionHelpers.getField(activity, "paperEngine");
		SurfaceView surfaceView = activity.findViewById(R.id.surface_view);
		assertTrue(shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks().contains(paperEngine));

		// Robolectric's holder gives no canvas, so the engine draws through one that does.
		SurfaceHolder holder = mock(SurfaceHolder.class);
		ReflectionHelpers.setField(paperEngine, "surfaceHolder", holder);
		RectCanvas narrower = new RectCanvas(1080, 1920);
		when(holder.lockCanvas()).thenReturn(narrower);
		paperEngine.surfaceCreated(holder);
		// Worked: scale is max(1080/480, 1920/720) = 2.667, so the picture is 1280x1920 and sits
		// at left (1080 - 1280) / 2 = -100.
		paperEngine.surfaceChanged(holder, 0, 1080, 1920);
		// The 480x720 picture covers the canvas, centred.
		assertEquals(new Rect(-100, 0, 1180, 1920), narrower.pictureRect);

		// Worked: max(800/480, 600/720) = 1.667 gives 800x1200, so the top is (600 - 1200) / 2 =
		// -300.
		RectCanvas wider = new RectCanvas(800, 600);
		when(holder.lockCanvas()).thenReturn(wider);
		// Advancing the main looper by 40 ms runs the next scheduled redraw, which locks this
		// newer canvas.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(new Rect(0, -300, 800, 900), wider.pictureRect);

		paperEngine.surfaceDestroyed(holder);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One lock from the surface setup and one from the 40 ms tick; a second of idling after
		// surfaceDestroyed adds none.
		verify(holder, times(2)).lockCanvas();
	}

	@Test
	public void recordsTheScreenOnEveryStart() {
		// Going back through pause, stop, restart and resume must add just one more screen record
		// to the one from setup.
		controller.pause().stop().restart().resume();
		assertEquals(List.of(SCREEN, SCREEN), records());
	}

	@Test
	public void setWallsWithMobogenieOpensTheWallpaperPreview() {
		PackageInfo mobogenie = new PackageInfo();
		mobogenie.packageName = "com.mobogenie";
		// With this package known to the package manager, the button goes straight to the preview
		// instead of the prompt.
		shadowOf(activity.getPackageManager()).installPackage(mobogenie);

		activity.findViewById(R.id.btn_setwalls).performClick();

		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(activity, ButterflyWallpaperService.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Robolectric clears its dialog record between tests, so null means no dialog appeared.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(List.of(SCREEN, SCREEN + " action=To Set Wallpaper label=Set wallpaper"), records());
	}

	@Test
	public void setWallsWithoutMobogenieShowsThePrompt() {
		activity.findViewById(R.id.btn_setwalls).performClick();

		assertPromptShowing();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The prompt's record is written when it is shown, with its button label, before any
		// click.
		assertEquals(List.of(SCREEN, SCREEN + " action=Show Dialog label=OK"), records());
	}

	@Test
	public void moreShowsThePromptAndRecordsNothing() {
		activity.findViewById(R.id.btn_more).performClick();

		assertPromptShowing();
		assertEquals(List.of(SCREEN), records());
	}

	@Test
	public void promptOkOpensMobogenieInTheBrowserAndCloses() {
		activity.findViewById(R.id.btn_more).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();

		// Clicking the positive view runs the builder's listener, which here must both open the
		// link and dismiss the prompt.
		prompt.findViewById(R.id.dialog_positive).performClick();

		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://m.mobogenie.com/pictures/live-wallpapers", browse.getDataString());
		assertFalse(prompt.isShowing());
		assertEquals(List.of(SCREEN, SCREEN + " action=To GooglePlay label=OK"), records());
	}

	private static void assertPromptShowing() {
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof CustomDialog && prompt.isShowing());
		assertEquals("Install Mobogenie", text(prompt.findViewById(R.id.dialog_title)));
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	/** Each record is one line in the Android log. */
	private static List<String> records() {
		// ShadowLog keeps every log call of the test in order; each Record-tagged message is one
		// record.
		return ShadowLog.getLogsForTag("Record").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** A canvas on a bitmap that keeps the rectangle that the picture is drawn into. */
	private static class RectCanvas extends Canvas {
		/**
		 * Holds only the destination of the latest bitmap draw; each draw replaces it, and no real
		 * drawing happens.
		 */
		Rect pictureRect;

		RectCanvas(int width, int height) {
			super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
			pictureRect = dst;
		}
	}
}
