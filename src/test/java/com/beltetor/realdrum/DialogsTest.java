/*
 * Drives MainActivity's dialogs under Robolectric: the about dialog's rate, mail and cancel
 * buttons, and the exit prompt reached from the exit button or the back key. The helpers click a
 * view and take the newest dialog, check that the next started intent opens the store page, or
 * check that the app went home. The last test saves the don't-show choice, then builds a second
 * activity in the same test to show that the preference turns the prompt into a confirm with a
 * cancel button and no checkbox.
 */
package com.beltetor.realdrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts from its own freshly
	 * set-up activity. setup() runs create, start and resume.
	 */
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Returns the most recently shown dialog. This is only the dialog the click opened if the
	 * click shows one; otherwise it is an earlier dialog or null.
	 */
	private Dialog click(int button) {
		activity.findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private void assertOpensStorePage() {
		// getNextStartedActivity takes the intent off the shadow's queue, so successive calls
		// check successive starts in order.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.beltetor.realdrum"), store.getData());
	}

	private void assertGoesHome() {
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
		// ShadowProcess only records killProcess calls, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private String savedDialog() {
		// The null default lets the exit test tell an unset key apart from a saved value.
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("dialog", null);
	}

	@Test
	public void aboutRatesMailsAndCancels() {
		Dialog about = click(R.id.btn_info);
		about.findViewById(R.id.rateus).performClick();
		assertOpensStorePage();

		about.findViewById(R.id.txt_mail).performClick();
		// Mail goes through a chooser, so the SENDTO intent being checked is the one carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Feedback Real Drum Play", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		about.findViewById(R.id.btn_dialog_cancel).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void exitPromptRatesOrGoesHomeKeepingThePromptUnlessChecked() {
		Dialog prompt = click(R.id.btn_exit);
		prompt.findViewById(R.id.btn_dialog_rateus).performClick();
		assertOpensStorePage();
		// The checkbox is left unchecked, so going home must not write the preference.
		prompt.findViewById(R.id.btn_dialog_ok).performClick();
		assertGoesHome();
		assertNull(savedDialog());
	}

	@Test
	public void backPromptCheckedTurnsThePromptIntoAPlainConfirmOnTheNextLaunch() {
		// The back key opens the same prompt as the exit button.
		activity.onBackPressed();
		Dialog prompt = ShadowDialog.getLatestDialog();
		((CheckBox) prompt.findViewById(R.id.chk_dontshow)).setChecked(true);
		prompt.findViewById(R.id.btn_dialog_ok).performClick();
		assertGoesHome();
		assertEquals("disabled", savedDialog());

		// The kill from the first exit stays recorded otherwise, and the final assertGoesHome
		// would pass even if the second exit never killed the process.
		ShadowProcess.clearKilledProcesses();
		// A second launch in the same test keeps the saved preference, which the new activity
		// reads when it starts.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog confirm = click(R.id.btn_exit);
		assertNull(confirm.findViewById(R.id.chk_dontshow));
		confirm.findViewById(R.id.btn_cancel).performClick();
		assertFalse(confirm.isShowing());

		// Back also opens the plain confirm once the preference is saved; its OK button has the
		// same id as the prompt's.
		activity.onBackPressed();
		confirm = ShadowDialog.getLatestDialog();
		assertNotNull(confirm.findViewById(R.id.btn_cancel));
		confirm.findViewById(R.id.btn_dialog_ok).performClick();
		assertGoesHome();
	}
}
