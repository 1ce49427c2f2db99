/*
 * Checks what MainActivity sets up when it starts: an AdView as the first child of the banner
 * container, the record folder on external storage, and the rate prompt flag turned on when
 * nothing is saved. A second test saves "dialog" = "disabled" before launch and expects the flag
 * to be off.
 */
package com.beltetor.realdrum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsWithBannerRecordFolderAndRatePrompt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout banner = activity.findViewById(R.id.lnr_addcontainer);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sampleapps/DrumRecord").isDirectory());
		assertTrue(activity.ratedialog_enabled);
	}

	@Test
	public void savedDialogPreferenceTurnsTheRatePromptOff() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("dialog", "disabled").commit();
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().ratedialog_enabled);
	}
}
