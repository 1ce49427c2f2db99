/*
 * Turns a drum picture into a playable kit, records what the microphone hears, and lists the
 * recordings for playback and deletion. A touch on the drum image is mapped to a bitmap pixel;
 * that pixel's hex colour is looked up in a string array to get a drum id. The id picks an asset
 * sound, played on the shared player, and an overlay view that flashes for 250 ms. The record
 * button toggles a MediaRecorder through isrecording, writing mp4 files into a folder on external
 * storage that the play button lists in a dialog. The rows in that dialog share one MediaPlayer
 * mp, the isplaying flag and previd. Leaving the app, by the exit button or back, goes through one
 * of two dialogs chosen by ratedialog_enabled, which a stored "dialog" preference switches off.
 */
package com.beltetor.realdrum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * img_drum_identifier is the touch target whose bitmap colours identify drums; btn_record is
	 * an ImageView whose drawable is the recording animation.
	 */
	ImageView img_drum_identifier,btn_record;
	Button btn_about, btn_exit, btn_play;
	/**
	 * player is created once and reused for every drum sound, so a new tap cuts off the previous
	 * one. mp is replaced for each recorded clip played from the list dialog.
	 */
	MediaPlayer player, mp;
	Random r = new Random();
	/**
	 * Low and High bound the random number in recording file names: nextInt(High - Low) + Low
	 * yields 10 to 99999.
	 */
	int Low = 10;
	int High = 100000;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		AdView adView = new AdView(this,AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.lnr_addcontainer);
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		// Any non-empty stored "dialog" value turns off the rate dialog for this launch. The
		// checkbox in that dialog writes "disabled", so ticking it once changes every later exit.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String status = preferences.getString("dialog", "");
		if(!status.equalsIgnoreCase(""))
		{
			ratedialog_enabled=false;
		}
		
		player = new MediaPlayer();
		// mkdirs creates the recording folder and any missing parents. Its boolean result is
		// ignored, so a folder that already exists is not treated as an error.
		try {
			new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/sampleapps/DrumRecord/").mkdirs();
		} catch (Exception e) {

			e.printStackTrace();
		}

		img_drum_identifier = (ImageView) findViewById(R.id.img_drum);
		btn_about = (Button) findViewById(R.id.btn_info);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_record = (ImageView) findViewById(R.id.btn_record);

		btn_record.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (!isrecording) {
					// The argument is not used to build the output path; startRecording makes its
					// own random file name.
					startRecording("x");
				} else {
					stopRecording();
				}
			}
		});
		btn_about.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.about);
				TextView txt_mail = (TextView) dialog.findViewById(R.id.txt_mail);
				Button dialogCancelbutton = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
				Button btn_rateus = (Button) dialog.findViewById(R.id.rateus);
				btn_rateus.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						// Opens the store page for this app's own package. The string built below
						// is only logged.
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri
								.parse("market://details?id="+getPackageName()));
						
						String share = String
								.valueOf(Uri.parse("market://details?id="+getPackageName()));
						Log.e("market", share);
						startActivity(i);
					}
				});
				txt_mail.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
								Uri.fromParts(
										"mailto",
										"feedback@mail.example",
										null));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Feedback Real Drum Play");
						startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
					}
				});
				dialogCancelbutton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		btn_exit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// With the rate dialog enabled, leaving offers exit or rate; otherwise a plain
				// confirm dialog with cancel is shown.
				if(ratedialog_enabled)
				{
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				dialog.setContentView(R.layout.returnapp);
				final CheckBox chk_showagain = (CheckBox) dialog.findViewById(R.id.chk_dontshow);
				Button dialogRateusButton = (Button) dialog.findViewById(R.id.btn_dialog_rateus);
				Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);
				dialogButton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if (chk_showagain.isChecked()) {
							SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("dialog", "disabled");
							editor.commit();

						}
						// Sending the home intent brings the launcher forward before the activity
						// finishes. killProcess then ends the whole process, which also stops any
						// sound still playing.
						Intent i = new Intent();
						i.setAction(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						startActivity(i);
						finish();
						Process.killProcess(Process.myPid());
						finish();
					}
				});
				// This button does not dismiss the dialog, so it is still showing when the user
				// comes back from the store page.
				dialogRateusButton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if (chk_showagain.isChecked()) {
							SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("dialog", "disabled");
							editor.commit();

						}
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri
								.parse("market://details?id="+getPackageName()));
						
						String share = String
								.valueOf(Uri.parse("market://details?id="+getPackageName()));
						Log.e("market", share);
						startActivity(i);
					}
				});

				dialog.show();
				}
				else{
					final Dialog dialog = new Dialog(MainActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.exit);
					Button dialogCancelbutton = (Button) dialog.findViewById(R.id.btn_cancel);
					Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);
					dialogButton.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							Intent i = new Intent();
							i.setAction(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_HOME);
							startActivity(i);
							finish();
							Process.killProcess(Process.myPid());
							finish();
						}
					});
					dialogCancelbutton.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							
							dialog.dismiss();
						}
					});

					dialog.show();
				}
				
				
			 }
		});

		btn_play.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_recordlist);
				final LinearLayout lnr_main=(LinearLayout) dialog.findViewById(R.id.lnrmain);
				// This must match the folder created in onCreate and the one startRecording writes
				// to.
				String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sampleapps/DrumRecord/";
				final File folder = new File(path);
				final File[] listOfFiles = folder.listFiles();

				final ArrayList<String> array_records = new ArrayList<String>();
				// listFiles returns null when the folder is missing or unreadable. Both null and
				// an empty folder fall to the "No records" toast. A folder holding only non-mp4
				// entries still opens the dialog, with no rows.
				if(listOfFiles != null && listOfFiles.length>0)
				{
					// A fresh player exists before any row is tapped, so the first play click has
					// something to release.
					mp=new MediaPlayer();
					for (int i = 0; i < listOfFiles.length; i++) {
						// x is the index in listOfFiles. It is captured for the listeners and
						// reused as the row's view id, so previd always holds a listOfFiles index.
						final int x=i;
							 // Only regular files ending in ".mp4" or ".MP4" get a row; other case
							 // mixes, such as ".Mp4", are skipped.
							 if (listOfFiles[x].isFile()&&(listOfFiles[x].getName().endsWith(".MP4") || listOfFiles[x].getName().endsWith(".mp4"))) {

								   Log.e("file", listOfFiles[x].getName());
								   LayoutInflater lnrInflater = (LayoutInflater) 
							    	      getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								   final LinearLayout lnrraw=(LinearLayout) lnrInflater.inflate(R.layout.raw_record, null);
								   final Button btn_play=(Button) lnrraw.findViewById(R.id.btn_play);
								   Button btn_recordname=(Button) lnrraw.findViewById(R.id.btn_play_raw);
								   Button btn_delete=(Button) lnrraw.findViewById(R.id.btn_delete);
								   btn_recordname.setText(listOfFiles[x].getName());
								   
								   btn_play.setOnClickListener(new OnClickListener() {
									
									public void onClick(View v) {	
										try {
											
											int currentid=x;
					
											
											
											// isplaying is shared by all rows. While any clip
											// plays, tapping any row's button takes the stop
											// branch; it does not start that row's clip.
											if(isplaying==false)
											{
												
												Toast.makeText(getApplicationContext(), "playing", Toast.LENGTH_SHORT).show();
												// The player from the list's opening or the last
												// clip is released before a new one replaces it.
												mp.release();
												mp=new MediaPlayer();
												mp.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath()+"/sampleapps/DrumRecord/"+listOfFiles[x].getName().trim());
												// prepare is synchronous and reads the file here. A
												// missing or unreadable file throws before isplaying
												// is set, so the flag stays false.
												mp.prepare();
												mp.start();
												isplaying=true;
												Log.e("idtext",previd+":prev |current:"+currentid);
												// previd 10000 means no clip has played yet, since
												// no row index reaches that value. Example: play row
												// 2 first, and previd goes from 10000 to 2. Stop it,
												// and previd stays 2. Then play row 5: 2 differs
												// from 5, so row 2's button is reset to the play
												// icon and previd becomes 5.
												if(previd!=currentid)
												{
													if(previd==10000)
													{
														previd=currentid;
													}
													else{
														LinearLayout lnr=(LinearLayout) lnr_main.findViewById(previd);
														// A reopened list may hold no row with that id.
														if(lnr!=null)
														{
															Button btn_prev_play=(Button) lnr.findViewById(R.id.btn_play);
															btn_prev_play.setBackgroundDrawable(getResources().getDrawable(R.drawable.playing));
														}
														previd=currentid;
													}
													
												}
												
												// The "stoping" drawable marks the active row; the
												// completion listener below and the stop branch
												// restore the "playing" icon.
												btn_play.setBackgroundDrawable(getResources().getDrawable(R.drawable.stoping));
												mp.setOnCompletionListener(new OnCompletionListener() {
													
													// The parameter mp shadows the field here. Resetting
													// isplaying lets the next tap on any row start a
													// clip again.
													public void onCompletion(MediaPlayer mp) {
														btn_play.setBackgroundDrawable(getResources().getDrawable(R.drawable.playing));
														isplaying=false;
													}
												});
												
											}
											
											else{
												// The stop branch resets both the row recorded in
												// previd and the tapped row, then records the tapped
												// row as previd.
												Toast.makeText(getApplicationContext(), "Stoped", Toast.LENGTH_SHORT).show();
												mp.stop();
												isplaying=false;
												LinearLayout lnr=(LinearLayout) lnr_main.findViewById(previd);
												// A reopened list may hold no row with that id.
												if(lnr!=null)
												{
													Button btn_prev_play=(Button) lnr.findViewById(R.id.btn_play);
													btn_prev_play.setBackgroundDrawable(getResources().getDrawable(R.drawable.playing));
												}
												previd=currentid;
												btn_play.setBackgroundDrawable(getResources().getDrawable(R.drawable.playing));
												mp.release();
												
											}
										} catch (IllegalArgumentException e) {
											
											e.printStackTrace();
										} catch (SecurityException e) {
											
											e.printStackTrace();
										} catch (IllegalStateException e) {
											
											e.printStackTrace();
										} catch (Exception e) {
											
											e.printStackTrace();
										}
									}
								});
								   
								   btn_delete.setOnClickListener(new OnClickListener() {
									
									public void onClick(View v) {
										
										File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sampleapps/DrumRecord/"+listOfFiles[x].getName().trim());
										Log.e("File", file.getAbsolutePath());
										// The row is hidden only when the file was actually
										// removed; a failed delete leaves it visible.
										if(file.delete()){
											lnrraw.setVisibility(View.GONE);
											Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
							    	 }
										
										// listFiles counts every entry in the folder, not just mp4
										// files, so the dialog closes only when the folder is
										// completely empty.
										if(folder.listFiles().length<=0)
										{
											dialog.dismiss();
										}
										
									}
								});
								   
								   // The row id lets the play handlers find the previously played
								   // row with lnr_main.findViewById(previd).
								   lnrraw.setId(x);
								   lnr_main.addView(lnrraw);
								 
								   
							}
					}
					
					dialog.show();
				}
				else{
					Toast.makeText(getApplicationContext(), "No records", 1000).show();
				}
				
				
			}
		});
		
		img_drum_identifier.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				int xCoord, yCoord;
				try {
					// Map the touch into image coordinates and pick the drum by the pixel colour there
					Matrix inverse = new Matrix();
					((ImageView) v).getImageMatrix().invert(inverse);
					float[] touchPoint = { ev.getX(), ev.getY() };
					inverse.mapPoints(touchPoint);
					// The casts truncate toward zero, so a point at 12.9 reads pixel 12.
					xCoord = (int) touchPoint[0];
					yCoord = (int) touchPoint[1];
					Drawable imgDrawable = ((ImageView) v).getDrawable();
					Bitmap bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
					// getPixel throws for points outside the bitmap, as on a margin around a
					// scaled image. A non-bitmap drawable fails the cast above. The catch below
					// swallows both, so such touches play nothing.
					int touchedRGB = bitmap.getPixel(xCoord, yCoord);
					// toHexString gives lowercase ARGB with no leading zeros. For example,
					// 0xFF102030 becomes "ff102030", and the drums array entries must use that
					// same form.
					int int_Drum_id = getDrumId(Integer.toHexString(touchedRGB));
					
					// No check is made on the event's action, so each touch event delivered to
					// this listener plays a sound and flashes an overlay.
					play(int_Drum_id);
					playZoom(int_Drum_id);
				} catch (Exception e) {
					
					e.printStackTrace();
				}

				return false;
			}
		});

	}

	/**
	 * Ids 1 to 15 map to the overlays img_zoom1 to img_zoom15. Id 0, returned for unmatched
	 * colours, and any other value fall to default and show nothing. A missing view makes zoom
	 * throw, which is caught and printed.
	 */
	protected void playZoom(int int_Drum_id) {
		switch (int_Drum_id) {
		case 1:
			try {
				zoom(findViewById(R.id.img_zoom1));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				zoom(findViewById(R.id.img_zoom2));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				zoom(findViewById(R.id.img_zoom3));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				zoom(findViewById(R.id.img_zoom4));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 5:
			try {
				zoom(findViewById(R.id.img_zoom5));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:
			try {
				zoom(findViewById(R.id.img_zoom6));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				zoom(findViewById(R.id.img_zoom7));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 8:
			try {
				zoom(findViewById(R.id.img_zoom8));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 9:
			try {
				zoom(findViewById(R.id.img_zoom9));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10:
			try {
				zoom(findViewById(R.id.img_zoom10));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 11:
			try {
				zoom(findViewById(R.id.img_zoom11));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:
			try {
				zoom(findViewById(R.id.img_zoom12));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 13:
			try {
				zoom(findViewById(R.id.img_zoom13));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 14:
			try {
				zoom(findViewById(R.id.img_zoom14));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 15:
			try {
				zoom(findViewById(R.id.img_zoom15));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The Handler is created on the UI thread, so the hide runs there 250 ms later. Each call
	 * schedules its own hide: taps at 0 and 200 ms hide the view at 250 ms, cutting the second
	 * flash short, and hide it again at 450 ms.
	 */
	private void zoom(final View view) {
		view.setVisibility(View.VISIBLE);
		
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			
			public void run() {
				view.setVisibility(View.GONE);
				System.gc();
			}
		}, 250);
	}

	protected void play(int int_Drum_id) {

		// 0 is getDrumId's no-match value and plays nothing.
		if (int_Drum_id != 0) {
			try {
				// Drum sounds are stored in the assets as "<id>.class"
				Log.e("drumapp", int_Drum_id + ".class");
				// Drum 3, for example, loads asset "3.class". openFd needs an asset stored
				// uncompressed in the package; otherwise it throws an IOException, caught below.
				AssetFileDescriptor afd = getAssets().openFd(
						int_Drum_id + ".class");
				// reset returns the reused player to the idle state, which setDataSource requires.
				// Without it, a second tap would fail with an IllegalStateException.
				player.reset();
				try {
					player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				afd.close();
				player.prepare();

				player.start();

			} catch (IllegalStateException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}

	}

	/**
	 * Linear search over the colour strings. The result is the index plus one, so 0 stays free for
	 * "no match" and the first entry wins when entries repeat. An input equal to drums[2] returns
	 * 3.
	 */
	protected int getDrumId(String string) {

		String[] drums = getResources().getStringArray(R.array.drums);
		for (int i = 0; i < drums.length; i++) {
			if (drums[i].equals(string)) {
				return i + 1;
			}

		}
		return 0;
	}

	/**
	 * Decodes an image from the assets. It returns null when the asset cannot be opened, because
	 * the IOException is swallowed, or when decoding yields no bitmap.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();
		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			
		}
		return bitmap;
	}

	/**
	 * recorder is non-null from startRecording until stopRecording or onPause releases it,
	 * including after a failed prepare.
	 */
	MediaRecorder recorder = null;

	boolean isrecording = false;
	boolean isplaying = false;
	/**
	 * 10000 is the "no clip played yet" marker checked in the row play handler.
	 */
	int previd=10000;
	AnimationDrawable myAnimationDrawable;
	/**
	 * Starts true and is set false in onCreate when the "dialog" preference holds any value.
	 */
	boolean ratedialog_enabled=true;

	private void startRecording(String output_file) {
		// The flag is set before prepare so the record button toggles to stop; the IOException
		// path clears it again.
		isrecording = true;
		// With m = 4321, for example, the file is drumrecord4321.mp4. Names are random, not
		// sequential.
		int m = r.nextInt(High - Low) + Low;
		String music_name = "drumrecord" + m;
		music_name = music_name.trim();

		Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sampleapps/DrumRecord/" +music_name+".mp4");
		// A recorder left behind by a failed earlier attempt is released before a new one replaces
		// it.
		if (recorder != null) {
			recorder.release();
		}
		recorder = new MediaRecorder();
		// MediaRecorder requires this order: source, then output format, then encoder and file,
		// then prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		recorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sampleapps/DrumRecord/"+music_name+".mp4");
		try {
			recorder.prepare();
			recorder.start();
			ImageView myAnimation = (ImageView) findViewById(R.id.btn_record);
			myAnimationDrawable = (AnimationDrawable) myAnimation
					.getDrawable();
			// The animation start is posted to the record view, so it begins on a later pass of
			// the UI loop.
			myAnimation.post(new Runnable() {

				public void run() {
					myAnimationDrawable.start();
				}
			});
			Toast.makeText(getApplicationContext(), "Recording", 1000).show();
		} catch (IOException e) {
			Log.e("giftlist",
					"io problems while preparing ["
							+ Environment.getExternalStorageDirectory().getAbsolutePath()+ "/sampleapps/DrumRecord/"+music_name+".mp4"
							+ "]: " + e.getMessage());
			isrecording = false;
		}
	}

	private void stopRecording() {
		// The null check makes this a no-op when nothing is being recorded.
		if (recorder != null) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			String saved = "Saved";
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop throws when no audio has been recorded yet, as after a quick second tap.
				saved = "Nothing recorded";
			}
			// The recorder is released and cleared whether or not stop succeeded, so the next tap
			// creates a fresh one.
			recorder.release();
			recorder = null;
			isrecording = false;
			myAnimationDrawable.stop();
			audioManager.setMicrophoneMute(false);
			Toast.makeText(getApplicationContext(), saved, 1000).show();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A recording in progress is stopped and saved when the activity pauses, which also resets
		// isrecording and the button animation. A recorder that never started is released.
		if (isrecording) {
			stopRecording();
		}
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * super is not called, so back never finishes the activity directly; it opens the same exit
	 * dialogs as the exit button.
	 */
	@Override
	public void onBackPressed() {
		if(ratedialog_enabled)
		{
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.returnapp);
		final CheckBox chk_showagain = (CheckBox) dialog.findViewById(R.id.chk_dontshow);
		Button dialogRateusButton = (Button) dialog.findViewById(R.id.btn_dialog_rateus);
		Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);
		dialogButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (chk_showagain.isChecked()) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("dialog", "disabled");
					editor.commit();

				}
				Intent i = new Intent();
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				finish();
				Process.killProcess(Process.myPid());
				finish();
			}
		});
		dialogRateusButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (chk_showagain.isChecked()) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("dialog", "disabled");
					editor.commit();

				}
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("market://details?id="+getPackageName()));
				
				String share = String
						.valueOf(Uri.parse("market://details?id="+getPackageName()));
				Log.e("market", share);
				startActivity(i);
			}
		});

		dialog.show();
		}
		else{
			final Dialog dialog = new Dialog(MainActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.exit);
			Button dialogCancelbutton = (Button) dialog.findViewById(R.id.btn_cancel);
			Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_ok);
			dialogButton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					startActivity(i);
					finish();
					Process.killProcess(Process.myPid());
					finish();
				}
			});
			dialogCancelbutton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					
					dialog.dismiss();
				}
			});

			dialog.show();
		}
		
	}
}
