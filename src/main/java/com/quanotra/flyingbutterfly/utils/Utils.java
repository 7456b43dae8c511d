/*
 * Static helpers for the screens: a check that one fixed package is installed, a launch of the
 * system's live wallpaper preview for a given component, and usage records that each go out as one
 * info line under the Record tag.
 */
package com.quanotra.flyingbutterfly.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quanotra.flyingbutterfly.application.LiveWallpaperApplication;

public class Utils {
	/** No analytics service can be had: each record is one Android log line. */
	private static final String RECORD_TAG = "Record";

	/**
	 * Any installed version counts; a missing package is known only through the caught exception.
	 */
	public static boolean isMoboInstalled(PackageManager packageManager) {
		try {
			packageManager.getPackageInfo("com.mobogenie", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void startLiveWallpaperPrevivew(Activity activity, String packageName, String className) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
		activity.startActivity(intent);
	}

	public static void recordScreen(LiveWallpaperApplication application, String screen) {
		Log.i(RECORD_TAG, "screen=" + screen);
	}

	public static void recordAction(LiveWallpaperApplication application, String screen, String action, String label) {
		// Line shape, e.g. screen=Main action=Tap label=OK; a null part prints as null.
		Log.i(RECORD_TAG, "screen=" + screen + " action=" + action + " label=" + label);
	}
}
