/*
 * Runs a drag-and-drop game screen. Nine image views can be dragged with a finger, and dropping
 * one so that its hit rectangle overlaps the cereal view hides it, plays a sparkle sound and fires
 * confetti. onCreate looks up the views, starts the banner and interstitial ads, loads the sounds,
 * gives each element a touch listener and starts text-to-speech. Each drag listener keeps its own
 * start coordinates and reports to checkIf_Finished. Once the six counted elements are placed,
 * it speaks a phrase in Italian and returns to Lista_e_lojerave_Activity, the same screen the back
 * button opens.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Locale;

/**
 * The class also implements click, touch and animation listener interfaces, but their overrides at
 * the end have empty or inert bodies. All real input handling is done by anonymous listeners
 * attached to individual views.
 */
public class Dredhezat_Activity extends Activity implements
		View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {

	ImageButton btnPrapa;
	/**
	 * x and y hold the latest dragged position; each drag listener keeps its own xStart and
	 * yStart. Only y has an explicit initialiser; as a field, x also starts at 0.
	 */
	float x, y = 0;
	ImageView element1, element2, element3, element4, element5, element6, element7, element8, element9, cereal;
	/**
	 * These are the placement flags for the six elements that count. Each is set true on a
	 * successful drop and never cleared, so progress builds up across drops. As fields they start
	 * false, with or without the initialiser on element9's flag.
	 */
	boolean element1_correctPlace, element2_correctPlace, element4_correctPlace, element7_correctPlace, element8_correctPlace;
	boolean element9_correctPlace = false;
	/**
	 * This is the sound ID returned by sp.load for the sparkle clip, and every successful drop
	 * passes it to sp.play.
	 */
	int sparkleSound = 0;
	RelativeLayout box;
	private TextToSpeech tts;
	SoundPool sp, sp1;
	int teLumte = 0;
	Animation move;
	private AdView mAdView;
	final Context context = this;
	/**
	 * The full-screen ad is reloaded after each close and shown from onPause.
	 */
	InterstitialAd mInterstitialAd;

	/**
	 * Order matters here. setContentView must run before findViews, and findViews before the ad
	 * setup and the movingElement calls, because those dereference the fields it fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dredhezat_);

		findViews();
		setupBannerAndInterstitial();
		// Each pool allows up to five concurrent streams on the music stream. load returns an ID
		// at once but decodes asynchronously, so a play issued before loading finishes produces no
		// sound.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sparkleSound = sp.load(Dredhezat_Activity.this, R.raw.sparkle, 1);
		sp1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		teLumte = sp1.load(Dredhezat_Activity.this, R.raw.te_lumte, 1);

		btnPrapa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Finishing after startActivity keeps this screen off the back stack, so Back from
				// the list does not return here.
				Intent firstScreen = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);

				startActivity(firstScreen);
				finish();

			}
		});

		// Enlarges the button by 5% while it is pressed and restores it on release. Returning
		// false leaves the event unconsumed, so the button's own handling still runs and the click
		// listener above still fires.
		btnPrapa.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btnPrapa.setScaleX((float) 1.05);
					btnPrapa.setScaleY((float) 1.05);

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btnPrapa.setScaleX(1);
					btnPrapa.setScaleY(1);

				}
				return false;
			}

		});

		// Each call sets a listener on a different view, so their order has no effect. The
		// listeners for element3, element5 and element6 never set a flag.
		movingElement1();
		movingElement2();
		movingElement4();
		movingElement3();
		movingElement5();
		movingElement6();
		movingElement7();
		movingElement8();
		movingElement9();

		// The engine initialises asynchronously, and the callback sets the language only when the
		// status is not ERROR.
		tts = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status != TextToSpeech.ERROR) {
							tts.setLanguage(Locale.ITALIAN);
						}
					}
				});

	}
	/**
	 * Each assignment assumes the ID names a view of that type in activity_dredhezat_. findViewById
	 * returns null for an ID absent from the layout, and the later listener setup would then fail.
	 */
	private void findViews() {
		element1=findViewById(R.id.element1);
		element2=findViewById(R.id.element2);
		element3=findViewById(R.id.element3);
		element4=findViewById(R.id.element4);
		element5=findViewById(R.id.element5);
		element6=findViewById(R.id.element6);
		element7=findViewById(R.id.element7);
		element8=findViewById(R.id.element8);
		element9=findViewById(R.id.element9);
		cereal=findViewById(R.id.cereal);
		mAdView = findViewById(R.id.adView);
		btnPrapa = findViewById(R.id.btnPrapa);
	}

	/**
	 * The interstitial is requested at once and again in onAdClosed, so after each display a fresh
	 * ad starts loading for the next onPause. The banner gets a single plain request.
	 */
	private void setupBannerAndInterstitial() {
		// setup interstitial ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		// set ad listener
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// request interstitial ad
		requestNewInterstitial();
		// setup banner ad
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Builds a new request that carries a test-device marker and starts loading. isLoaded in
	 * onPause reports whether the load has completed.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		mInterstitialAd.loadAd(adRequest);
	}

	// drag handler: dropping the element onto the cereal counts it as placed
	public void movingElement1() {

		new ParticleSystem(this, 50, R.drawable.confeti2, 400);

		// Every branch returns true, and consuming ACTION_DOWN is what makes the view receive the
		// MOVE and UP events of the same gesture.
		element1.setOnTouchListener(new OnTouchListener() {
			float xStart, yStart;


			@Override
			public boolean onTouch(View arg0, MotionEvent move) {
				switch (move.getAction()) {

				case MotionEvent.ACTION_DOWN: {
					// getLeft and getTop give the layout position without translation.
					// setX(xStart) later sets the translation back to zero, returning the view
					// exactly to where the layout placed it.
					xStart = element1.getLeft();
					yStart = element1.getTop();
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					// Uses the finger's point in the parent, the view's X plus the touch point
					// within it, minus half the view's size, with integer division. For example,
					// a finger at X 300 and width 101 give x = 300 - 50 = 250.
					x = element1.getX() + move.getX() - element1.getWidth() / 2;
					y = element1.getY() + move.getY() - element1.getHeight() / 2;
					element1.setX(x);
					element1.setY(y);
					break;
				}

				case MotionEvent.ACTION_UP: {

					Rect firstRect = new Rect();

					// getHitRect returns bounds in the parent's coordinates including translation,
					// so the test uses the dropped position. Rect.intersects needs a real overlap,
					// so edges that only touch do not count.
					element1.getHitRect(firstRect);

					Rect secondRect = new Rect();
					cereal.getHitRect(secondRect);


					if (Rect.intersects(firstRect, secondRect)) {
						// Hiding the view takes it out of play; its position is still reset below.
						element1.setVisibility(View.INVISIBLE);
						// Plays at full volume on both channels, with priority 0, no loop and
						// normal rate.
						sp.play(sparkleSound, 1, 1, 0, 0, 1);
							// This system holds up to 50 particles with an 800 ms lifetime, and
							// oneShot emits 50 of them once from element1.
							ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
									R.drawable.confeti2, 800);
				        		    	ps.setSpeedRange(0.1f, 0.25f);
				        		    	 ps.oneShot(element1,50);

						 // The flag is set before the check so that this drop can be the one that
						 // completes the game.
						 element1_correctPlace = true;

						// This call may start the list screen and finish the activity; the
						// position reset below still runs afterwards.
						checkIf_Finished();

						element1.setX(xStart);
						element1.setY(yStart);

					} else {

						element1.setX(xStart);
						element1.setY(yStart);

					}
					break;
				}

				}

				return true;
			}
		});
	}

	/**
	 * Requires all six flags, so element3, element5 and element6 never affect completion. For
	 * example, after elements 1, 2, 4, 7 and 8 are dropped nothing happens, and the drop of
	 * element9 passes the test. QUEUE_FLUSH discards any pending utterance before speaking.
	 */
	private void checkIf_Finished() {
		if (element1_correctPlace && element2_correctPlace
				&& element4_correctPlace && element7_correctPlace&& element8_correctPlace&& element9_correctPlace) {
			tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
			Intent firstScreen = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);

			startActivity(firstScreen);
			finish();
		}
	}

	//==============================================================================================
	//<=====================================ELEMENT_2================================================
	//==============================================================================================

public void movingElement2() {

	new ParticleSystem(this, 50, R.drawable.confeti2, 400);

	// Uses the same drag-and-drop logic as element1, with element2's own flag.
	element2.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				// Records this element's own start coordinates.
				xStart = element2.getLeft();
				yStart = element2.getTop();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				x = element2.getX() + move.getX() - element2.getWidth() / 2;
				y = element2.getY() + move.getY() - element2.getHeight() / 2;
				element2.setX(x);
				element2.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

				Rect firstRect = new Rect();

				element2.getHitRect(firstRect);

				Rect secondRect = new Rect();
				cereal.getHitRect(secondRect);


				if (Rect.intersects(firstRect, secondRect)) {
					element2.setVisibility(View.INVISIBLE);
					sp.play(sparkleSound, 1, 1, 0, 0, 1);
						ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
								R.drawable.confeti2, 800);
			        		    	ps.setSpeedRange(0.1f, 0.25f);
			        		    	 ps.oneShot(element2,50);
					 // Because the flag is never reset, a repeated success would leave the result
					 // unchanged.
					 element2_correctPlace = true;

					checkIf_Finished();

					element2.setX(xStart);
					element2.setY(yStart);

				} else {

					element2.setX(xStart);
					element2.setY(yStart);

				}
				break;
			}

			}

			return true;
		}
	});
}

//==============================================================================================
//<=====================================ELEMENT_4================================================
//==============================================================================================

public void movingElement4() {

	new ParticleSystem(this, 50, R.drawable.confeti2, 400);

	// Uses the same drag-and-drop logic, recording success in element4_correctPlace.
	element4.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element4.getLeft();
				yStart = element4.getTop();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				x = element4.getX() + move.getX() - element4.getWidth() / 2;
				y = element4.getY() + move.getY() - element4.getHeight() / 2;
				element4.setX(x);
				element4.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

				Rect firstRect = new Rect();

				element4.getHitRect(firstRect);

				Rect secondRect = new Rect();
				cereal.getHitRect(secondRect);


				if (Rect.intersects(firstRect, secondRect)) {
					element4.setVisibility(View.INVISIBLE);
					sp.play(sparkleSound, 1, 1, 0, 0, 1);
						ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
								R.drawable.confeti2, 800);
			        		    	ps.setSpeedRange(0.1f, 0.25f);
			        		    	 ps.oneShot(element4,50);
					 element4_correctPlace = true;

					checkIf_Finished();

					element4.setX(xStart);
					element4.setY(yStart);

				} else {

					element4.setX(xStart);
					element4.setY(yStart);

				}
				break;
			}

			}

			return true;
		}
	});
}

//===============================================================
//<=====================================ELEMENT_3================================================
//==============================================================================================

public void movingElement3() {

	new ParticleSystem(this, 100, R.drawable.confeti2, 800);

	element3.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element3.getLeft();
				yStart = element3.getTop();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// The positioning arithmetic is the same as for the counted elements, so this
				// element moves identically under the finger.
				x = element3.getX() + move.getX() - element3.getWidth() / 2;
				y = element3.getY() + move.getY() - element3.getHeight() / 2;
				element3.setX(x);
				element3.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

					// this element never counts as placed; it always snaps back
					element3.setX(xStart);
					element3.setY(yStart);

				break;
			}

			}

			return true;
		}
	});
}

//==============================================================================================
//<=====================================ELEMENT_5================================================
//==============================================================================================

public void movingElement5() {

	new ParticleSystem(this, 100, R.drawable.confeti2, 800);

	element5.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element5.getLeft();
				yStart = element5.getTop();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				x = element5.getX() + move.getX() - element5.getWidth() / 2;
				y = element5.getY() + move.getY() - element5.getHeight() / 2;
				element5.setX(x);
				element5.setY(y);
				break;
			}

			// As with element3, release restores the start coordinates with no hit test and no
			// flag.
			case MotionEvent.ACTION_UP: {

					element5.setX(xStart);
					element5.setY(yStart);

				break;
			}

			}

			return true;
		}
	});
}

//==============================================================================================
//<=====================================ELEMENT_6================================================
//==============================================================================================

public void movingElement6() {

	new ParticleSystem(this, 100, R.drawable.confeti2, 800);

	// This listener has no cereal hit test, so dropping element6 onto the cereal changes nothing.
	element6.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element6.getLeft();
				yStart = element6.getTop();
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				x = element6.getX() + move.getX() - element6.getWidth() / 2;
				y = element6.getY() + move.getY() - element6.getHeight() / 2;
				element6.setX(x);
				element6.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

					element6.setX(xStart);
					element6.setY(yStart);

				break;
			}

			}

			return true;
		}
	});
}

//==============================================================================================
//<=====================================ELEMENT_7================================================
//==============================================================================================

public void movingElement7() {

	new ParticleSystem(this, 50, R.drawable.confeti2, 400);

	// Uses the same drag-and-drop logic, recording success in element7_correctPlace.
	element7.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element7.getLeft();
				yStart = element7.getTop();
				break;
			}


			case MotionEvent.ACTION_MOVE: {
				x = element7.getX() + move.getX() - element7.getWidth() / 2;
				y = element7.getY() + move.getY() - element7.getHeight() / 2;
				element7.setX(x);
				element7.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

				Rect firstRect = new Rect();
				element7.getHitRect(firstRect);

				Rect secondRect = new Rect();
				cereal.getHitRect(secondRect);


				// An overlap with the cereal view is the only condition for success; where inside
				// the cereal the element lands is ignored.
				if (Rect.intersects(firstRect, secondRect)) {
					element7.setVisibility(View.INVISIBLE);
					sp.play(sparkleSound, 1, 1, 0, 0, 1);
						ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
								R.drawable.confeti2, 800);
			        		    	ps.setSpeedRange(0.1f, 0.25f);
			        		    	 ps.oneShot(element7,50);
					 element7_correctPlace = true;

					checkIf_Finished();

					element7.setX(xStart);
					element7.setY(yStart);

				} else {

					element7.setX(xStart);
					element7.setY(yStart);

				}
				break;
			}

			}

			return true;
		}
	});
}

//==============================================================================================
//<=====================================ELEMENT_8================================================
//==============================================================================================

public void movingElement8() {

	new ParticleSystem(this, 50, R.drawable.confeti2, 400);

	// Uses the same drag-and-drop logic, recording success in element8_correctPlace.
	element8.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element8.getLeft();
				yStart = element8.getTop();
				break;
			}


			case MotionEvent.ACTION_MOVE: {
				x = element8.getX() + move.getX() - element8.getWidth() / 2;
				y = element8.getY() + move.getY() - element8.getHeight() / 2;
				element8.setX(x);
				element8.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

				Rect firstRect = new Rect();
				element8.getHitRect(firstRect);

				Rect secondRect = new Rect();
				cereal.getHitRect(secondRect);


				if (Rect.intersects(firstRect, secondRect)) {
					element8.setVisibility(View.INVISIBLE);
					sp.play(sparkleSound, 1, 1, 0, 0, 1);
						ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
								R.drawable.confeti2, 800);
			        		    	ps.setSpeedRange(0.1f, 0.25f);
			        		    	 ps.oneShot(element8,50);
					 element8_correctPlace = true;

					checkIf_Finished();

					// The reset runs after the view is hidden, so it is invisible but back at its
					// layout position.
					element8.setX(xStart);
					element8.setY(yStart);

				} else {

					element8.setX(xStart);
					element8.setY(yStart);

				}
				break;
			}

			}

			return true;
		}
	});
}
//==============================================================================================
//<=====================================ELEMENT_9================================================
//==============================================================================================

public void movingElement9() {

	new ParticleSystem(this, 50, R.drawable.confeti2, 400);

	// Uses the same drag-and-drop logic, recording success in element9_correctPlace.
	element9.setOnTouchListener(new OnTouchListener() {
		float xStart, yStart;


		@Override
		public boolean onTouch(View arg0, MotionEvent move) {
			switch (move.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				xStart = element9.getLeft();
				yStart = element9.getTop();
				break;
			}


			case MotionEvent.ACTION_MOVE: {
				x = element9.getX() + move.getX() - element9.getWidth() / 2;
				y = element9.getY() + move.getY() - element9.getHeight() / 2;
				element9.setX(x);
				element9.setY(y);
				break;
			}

			case MotionEvent.ACTION_UP: {

				Rect firstRect = new Rect();
				element9.getHitRect(firstRect);

				Rect secondRect = new Rect();
				cereal.getHitRect(secondRect);


				if (Rect.intersects(firstRect, secondRect)) {
					element9.setVisibility(View.INVISIBLE);
					sp.play(sparkleSound, 1, 1, 0, 0, 1);
						ParticleSystem ps = new ParticleSystem(Dredhezat_Activity.this, 50,
								R.drawable.confeti2, 800);
			        		    	ps.setSpeedRange(0.1f, 0.25f);
			        		    	 ps.oneShot(element9,50);
					 element9_correctPlace = true;

					// If the other five flags are already set, this drop finishes the game.
					checkIf_Finished();

					element9.setX(xStart);
					element9.setY(yStart);

				} else {

					element9.setX(xStart);
					element9.setY(yStart);

				}
				break;
			}

			}

			return true;
		}
	});
}

/**
 * Runs whenever the activity leaves the foreground, including after finish() from the back button
 * or from completion. A loaded ad is shown then, and onAdClosed queues the next one.
 */
@Override
protected void onPause() {

	super.onPause();
	if (mInterstitialAd.isLoaded()) {
		mInterstitialAd.show();
	}

}

@Override
protected void onDestroy() {
	tts.shutdown();
	sp.release();
	sp1.release();
	super.onDestroy();
}

/**
 * This activity-level touch handler consumes nothing by returning false; dragging is handled by
 * the anonymous listeners.
 */
@Override
public boolean onTouch(View v, MotionEvent event) {

	return false;
}

/**
 * The body is empty; the back button uses its own anonymous click listener.
 */
@Override
public void onClick(View v) {

}

/**
 * The animation callbacks have empty bodies, so any animation reporting to this activity triggers
 * nothing.
 */
@Override
public void onAnimationEnd(Animation animation) {

}

@Override
public void onAnimationRepeat(Animation animation) {

}

@Override
public void onAnimationStart(Animation animation) {

}

}
