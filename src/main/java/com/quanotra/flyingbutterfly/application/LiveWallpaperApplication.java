package com.quanotra.flyingbutterfly.application;

import android.app.Application;

/**
 * The app's Application, named in the manifest; the screens hand it to Utils' records.
 */
public class LiveWallpaperApplication extends Application {
}
