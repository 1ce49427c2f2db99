/*
 * Checks touch handling on the drum kit image. Each of the 15 drum points shows only that drum's
 * overlay and logs a request for its sound asset, and the overlay hides after 250 ms of
 * main-looper time. A touch on the background does nothing. Further tests check that the sound
 * assets are stored uncompressed in the built resources, and that getBitmapFromAsset returns null
 * for a missing file. touch maps image pixels through the ImageView's matrix, so the points stay
 * right however the image is scaled.
 */
package com.beltetor.realdrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
// At hdpi the kit view is larger than maingraphics, so the image is scaled to fit.
@Config(qualifiers = "hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrumKitTest {
	/**
	 * Index i holds the overlay of drum i + 1; shownZooms relies on this order.
	 */
	private static final int[] ZOOMS = {R.id.img_zoom1, R.id.img_zoom2, R.id.img_zoom3, R.id.img_zoom4,
			R.id.img_zoom5, R.id.img_zoom6, R.id.img_zoom7, R.id.img_zoom8, R.id.img_zoom9,
			R.id.img_zoom10, R.id.img_zoom11, R.id.img_zoom12, R.id.img_zoom13, R.id.img_zoom14,
			R.id.img_zoom15};

	private MainActivity activity;
	private ImageView kit;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		kit = activity.findViewById(R.id.img_drum);
	}

	/** Touches the kit at a point of maingraphics, which is 320 x 240 pixels. */
	private void touch(int imageX, int imageY) {
		float[] point = {imageX, imageY};
		// mapPoints rewrites the array in place, turning image pixels into view coordinates.
		kit.getImageMatrix().mapPoints(point);
		// Clearing the log first means soundsAskedFor sees only what this touch requested.
		ShadowLog.clear();
		// A single ACTION_DOWN with down and event times of 0 is enough to trigger a hit.
		kit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
	}

	private List<Integer> shownZooms() {
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < ZOOMS.length; i++) {
			if (activity.findViewById(ZOOMS[i]).getVisibility() == View.VISIBLE) {
				// Reported 1-based, so the results compare directly with drum numbers.
				shown.add(i + 1);
			}
		}
		return shown;
	}

	private List<String> soundsAskedFor() {
		List<String> sounds = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("drumapp")) {
			sounds.add(item.msg);
		}
		return sounds;
	}

	@Test
	public void touchingEachDrumPlaysItAndFlashesItsOverlay() {
		for (int drum = 1; drum <= 15; drum++) {
			// The points form 5 columns, 62 px apart from x = 36, and 3 rows, 78 px apart from y =
			// 42. For drum 7: (7-1)%5 = 1 gives x = 98, and (7-1)/5 = 1 gives y = 120.
			touch(36 + (drum - 1) % 5 * 62, 42 + (drum - 1) / 5 * 78);
			assertEquals(List.of(drum), shownZooms());
			assertEquals(List.of(drum + ".class"), soundsAskedFor());
			// The main looper is paused, so advancing its clock by 250 ms runs the delayed hide.
			// The next loop pass then starts with no overlay showing.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			assertEquals(List.of(), shownZooms());
		}
	}

	@Test
	public void touchingTheBackgroundDoesNothing() {
		// Point (5, 5) lies above and left of every drum point.
		touch(5, 5);
		assertEquals(List.of(), shownZooms());
		assertEquals(List.of(), soundsAskedFor());
	}

	@Test
	public void soundsArePackagedUncompressed() throws Exception {
		try (ZipFile apk = new ZipFile("target/res/resources.ap_")) {
			for (int drum = 1; drum <= 15; drum++) {
				// STORED means the entry has no compression.
				assertEquals(ZipEntry.STORED, apk.getEntry("assets/" + drum + ".class").getMethod());
			}
		}
	}

	@Test
	public void getBitmapFromAssetDecodesAnImageOrGivesNull() {
		assertNotNull(MainActivity.getBitmapFromAsset(activity, "images/android-logo-mask.png"));
		assertNull(MainActivity.getBitmapFromAsset(activity, "images/missing.png"));
	}
}
