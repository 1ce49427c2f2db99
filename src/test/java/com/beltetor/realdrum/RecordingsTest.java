/*
 * Covers recording and playback of clips in sampleapps/DrumRecord on external storage. The first
 * click on record starts a MediaRecorder writing an MP4 there, and a second click or pausing the
 * activity saves it. The play button lists the .mp4 files in a dialog whose rows play, stop or
 * delete their own file. Tests read the activity's recorder, mp and isplaying fields and the
 * latest toast. The controller is kept so a test can pause and resume the same activity.
 */
package com.beltetor.realdrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private File folder;

	@Before
	public void start() {
		// The host's part: media info for every clip, each one second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The activity creates this folder when it starts, so addFiles can write into it at once.
		folder = new File(Environment.getExternalStorageDirectory(), "sampleapps/DrumRecord");
	}

	private void addFiles(String... names) throws Exception {
		for (String name : names) {
			// createNewFile returns false when the name already exists, so a duplicate name fails
			// here.
			assertTrue(new File(folder, name).createNewFile());
		}
	}

	private LinearLayout openList() {
		activity.findViewById(R.id.btn_play).performClick();
		// lnrmain holds one row per listed file.
		return (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lnrmain);
	}

	private int image(View button) {
		// The resource id the background drawable was inflated from, so it can be compared with
		// R.drawable ids.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void recordStartsAndSecondClickSaves() {
		ImageView record = activity.findViewById(R.id.btn_record);
		record.performClick();
		// Runs the work the click queued on the main thread before the recorder is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		MediaRecorder recorder = activity.recorder;
		ShadowMediaRecorder shadow = shadowOf(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		assertEquals(MediaRecorder.AudioSource.DEFAULT, shadow.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadow.getOutputFormat());
		// The path must be the folder plus drumrecord, digits and .mp4. Passing the path as the
		// message shows the actual path if the match fails.
		assertTrue(shadow.getOutputPath(), shadow.getOutputPath().matches(
				folder.getAbsolutePath() + "/drumrecord\\d+\\.mp4"));
		AnimationDrawable animation = (AnimationDrawable) record.getDrawable();
		assertTrue(animation.isRunning());
		assertEquals("Recording", ShadowToast.getTextOfLatestToast());

		record.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
		assertFalse(animation.isRunning());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseWhileRecordingSavesAndRecordStartsAgainOnReturn() {
		ImageView record = activity.findViewById(R.id.btn_record);
		record.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowMediaRecorder first = shadowOf(activity.recorder);
		// Pausing is what saves the clip; resuming afterwards lets record be clicked on the same
		// activity again.
		controller.pause().resume();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
		assertFalse(((AnimationDrawable) record.getDrawable()).isRunning());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());

		record.performClick();
		// activity.recorder is read again after the new click and must be recording, while the
		// first recorder stays released.
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
	}

	@Test
	public void emptyFolderToastsNoRecords() {
		activity.findViewById(R.id.btn_play).performClick();
		assertEquals("No records", ShadowToast.getTextOfLatestToast());
		// Nothing is shown when the folder has no clips.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void listsOnlyMp4AndUpperCaseMp4() throws Exception {
		// Only a.mp4 and b.MP4 should list; c.Mp4, with mixed case, and d.txt are left out.
		addFiles("a.mp4", "b.MP4", "c.Mp4", "d.txt");
		LinearLayout rows = openList();
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			names.add(((Button) rows.getChildAt(i).findViewById(R.id.btn_play_raw)).getText().toString());
		}
		// A set is compared, so the order of the rows does not matter.
		assertEquals(Set.of("a.mp4", "b.MP4"), names);
	}

	@Test
	public void playThenStopOnARowListedAfterSkippedFiles() throws Exception {
		addFiles("a.mp4", "b.mp4", "c.mp4");
		// Skipped files until one lists first, so every row's file comes after a skipped one.
		for (int i = 0; folder.listFiles()[0].getName().endsWith(".mp4"); i++) {
			addFiles("notes" + i + ".txt");
		}
		LinearLayout rows = openList();
		// The last row's file then comes after at least one skipped file. The check shows that a
		// row plays its own file, not the entry at its row index in the raw listing.
		View row = rows.getChildAt(rows.getChildCount() - 1);
		Button play = row.findViewById(R.id.btn_play);
		String name = ((Button) row.findViewById(R.id.btn_play_raw)).getText().toString();

		play.performClick();
		ShadowMediaPlayer player = shadowOf(activity.mp);
		assertEquals(DataSource.toDataSource(new File(folder, name).getAbsolutePath()), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		// While the clip plays, the button shows the stop image.
		assertEquals(R.drawable.stoping, image(play));

		play.performClick();
		// END is the state after release, so the second click stops the clip and frees the player.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertEquals(R.drawable.playing, image(play));
	}

	@Test
	public void clipThatCompletesResetsItsButton() throws Exception {
		addFiles("a.mp4");
		Button play = openList().getChildAt(0).findViewById(R.id.btn_play);
		play.performClick();
		// 1000 ms is the clip length the provider sets, so the completion callback runs and resets
		// the button and isplaying.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(R.drawable.playing, image(play));
		assertFalse(activity.isplaying);
	}

	@Test
	public void deleteRemovesTheFileAndTheLastOneClosesTheDialog() throws Exception {
		addFiles("a.mp4", "b.mp4");
		LinearLayout rows = openList();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Deleted rows stay in the layout as GONE, so index i still reaches the i-th row.
		for (int i = 0; i < 2; i++) {
			View row = rows.getChildAt(i);
			String name = ((Button) row.findViewById(R.id.btn_play_raw)).getText().toString();
			row.findViewById(R.id.btn_delete).performClick();
			assertFalse(new File(folder, name).exists());
			assertEquals(View.GONE, row.getVisibility());
			assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
			// The dialog stays open after the first delete and closes with the second, the last
			// one.
			assertEquals(i == 0, dialog.isShowing());
		}
	}
}
