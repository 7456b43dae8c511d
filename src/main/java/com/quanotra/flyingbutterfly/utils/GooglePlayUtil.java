/*
 * Starts a view intent for a URL from the given activity, so whichever installed app handles that
 * link opens it.
 */
package com.quanotra.flyingbutterfly.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayUtil {

	/** Opens the url in the browser. */
	public static void startDetailAppToMarketsByBrowse(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
