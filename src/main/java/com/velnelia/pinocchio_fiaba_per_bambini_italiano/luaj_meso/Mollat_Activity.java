/*
 * Runs a drag-and-drop game in which six image views can be dragged over the screen and let go.
 * Dropping element1, element2 or element4 onto the cereal view hides it, plays a sparkle sound,
 * bursts confetti and sets that element's flag. Element3, element5 and element6 always snap back.
 * Once all three flags are set, checkIf_Finished speaks an Italian phrase and returns to
 * Lista_e_lojerave_Activity. All six touch listeners share the x/y fields, each keeps its own
 * xStart/yStart, and onCreate must call findViews before anything that uses the view
 * fields. A banner ad and a reloading interstitial ad run alongside, and the interstitial is shown
 * from onPause.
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

public class Mollat_Activity extends Activity implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {
    /**
     * Plays the sparkle effect on every successful drop; each pool allows up to five streams at
     * once on the music stream.
     */
    SoundPool sp;
    /**
     * Holds the sound whose id is kept in teLumte.
     */
    SoundPool sp1;
    private AdView mAdView;
    /**
     * Sound id returned by sp.load; it stays 0 until onCreate assigns it and is then passed to
     * sp.play on each successful drop.
     */
    int sparkleSound = 0;
    int teLumte = 0;
    InterstitialAd mInterstitialAd;
    final Context context = this;
    ImageView element1;
    /**
     * Set to true when element1 is dropped on cereal and never reset; checkIf_Finished reads only
     * the flags of elements 1, 2 and 4.
     */
    boolean element1_correctPlace;

    ImageView element2;
    boolean element2_correctPlace;

    ImageView element3;

    ImageView element4;
    boolean element4_correctPlace;

    ImageView element5;
    boolean element5_correctPlace;

    ImageView element6;
    boolean element6_correctPlace = false;

    /**
     * The drop target; its hit rect is tested against the dragged element's rect when the finger
     * lifts.
     */
    ImageView cereal;

    RelativeLayout box;

    Animation move;
    /**
     * x and y are scratch drag positions. Each listener keeps its own xStart/yStart, the
     * start left/top of its element.
     */
    float x;
    float y = 0;

    ImageButton btnPrapa;

    private TextToSpeech tts;

    /**
     * The animation callbacks are empty; they exist only to satisfy Animation.AnimationListener.
     */
    @Override
    public void onAnimationEnd(Animation a) {
    }


    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_);

        // Must run first: the ad setup, the button listeners and the movingElement methods all
        // dereference view fields that are null until findViews assigns them.
        findViews();
        setupBannerAndInterstitial();

        // Constructor arguments are the maximum stream count, the stream type and a source quality
        // of 0; load returns an id at once while decoding continues in the background.
        sp = new SoundPool(5,
                AudioManager.STREAM_MUSIC, 0);

        // specify the sound to load
        sparkleSound = sp.load(Mollat_Activity.this,
                R.raw.sparkle, 1);



        sp1 = new SoundPool(5,
                AudioManager.STREAM_MUSIC, 0);

        // specify the sound to load
        teLumte = sp1.load(Mollat_Activity.this,
                R.raw.te_lumte, 1);


        // Returns to the list screen and finishes this activity, so going back from the list does
        // not reopen this game.
        btnPrapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        Lista_e_lojerave_Activity.class);
                startActivity(intent);
                finish();

            }
        });

        // Enlarges the button by 5% while pressed. Returning false leaves the event unconsumed, so
        // the click listener above still fires on release.
        btnPrapa.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    btnPrapa.setScaleX(1.05f);
                    btnPrapa.setScaleY(1.05f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    btnPrapa.setScaleX(1f);
                    btnPrapa.setScaleY(1f);
                }
                return false;
            }
        });



        // Attaches a drag listener to each element; only 1, 2 and 4 can complete the game.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();

// listening for initialization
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
     * Each assignment assumes the layout id refers to a view of that type; a mismatch throws
     * ClassCastException here.
     */
    private void findViews() {
        element1 = findViewById(R.id.element1);
        element2 = findViewById(R.id.element2);
        element3 = findViewById(R.id.element3);
        element4 = findViewById(R.id.element4);
        element5 = findViewById(R.id.element5);
        element6 = findViewById(R.id.element6);
        cereal = findViewById(R.id.cereal);
        mAdView = findViewById(R.id.adView);
        btnPrapa = findViewById(R.id.btnPrapa);
    }

    /**
     * After the interstitial is closed, the listener requests a new one so an ad can be ready for
     * the next onPause. The banner loads once with a plain request.
     */
    private void setupBannerAndInterstitial() {
        mInterstitialAd = new InterstitialAd(Mollat_Activity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });

        requestNewInterstitial();

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a request that also registers a test device id; each call replaces whatever the
     * interstitial had loaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Empty; required by View.OnClickListener, while the real click handling is on btnPrapa's own
     * listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Makes element1 draggable: DOWN saves its layout position, MOVE centres it under the finger,
     * and UP either counts a drop on cereal or snaps it back.
     */
    public void movingElement1() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 400);
        element1.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getLeft/getTop are layout positions that setX/setY do not change, so the
                        // snap-back target is the original spot even after earlier drags.
                        xStart = element1.getLeft();
                        yStart = element1.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The view's X plus the touch point within it is the finger's X within the
                        // parent. For example, a finger at 500 and width 120 give x = 500 - 60 =
                        // 440; the int division drops half a pixel when the width is odd.
                        x = element1.getX() + event.getX() - element1.getWidth() / 2;
                        y = element1.getY() + event.getY() - element1.getHeight() / 2;
                        element1.setX(x);
                        element1.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Both hit rects are in their parents' coordinates. Rect.intersects
                        // requires a strict overlap, so rects that only touch at an edge do not
                        // count.
                        Rect r = new Rect();
                        element1.getHitRect(r);

                        Rect r1 = new Rect();
                        cereal.getHitRect(r1);

                        if (Rect.intersects(r, r1)) {
                            // The element is hidden before it is moved back. An invisible view
                            // receives no touches, so it cannot be dropped a second time.
                            element1.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            // A new particle system is made for each drop, emitting 50 confetti
                            // particles that live 800 ms from element1's position.
                            ParticleSystem star1 = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 800);
                            star1.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element1, 50);
                            element1_correctPlace = true;
                            // Called before the reset below, so the reset still runs even when
                            // this call has already finished the activity.
                            checkIf_Finished();

                            element1.setX(xStart);
                            element1.setY(yStart);
                        } else {
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }
                        break;
                }
                // Consuming every event is what makes the view receive the MOVE and UP events
                // after DOWN.
                return true;
            }
        });
    }

    /**
     * Finishes only when all three flags are true, whatever their order. QUEUE_FLUSH drops any
     * speech still queued before speaking, and the list screen then replaces this activity.
     */
    private void checkIf_Finished() {
        if (element1_correctPlace && element2_correctPlace && element4_correctPlace) {
            tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
            Intent intent = new Intent(getApplicationContext(),
                    Lista_e_lojerave_Activity.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Same drag-and-drop handling as element1, but it sets element2_correctPlace; it saves its
     * start position in its own xStart/yStart fields.
     */
    public void movingElement2() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 400);
        element2.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element2.getLeft();
                        yStart = element2.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element2.getX() + event.getX() - element2.getWidth() / 2;
                        y = element2.getY() + event.getY() - element2.getHeight() / 2;
                        element2.setX(x);
                        element2.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        Rect r = new Rect();
                        element2.getHitRect(r);

                        Rect r1 = new Rect();
                        cereal.getHitRect(r1);

                        if (Rect.intersects(r, r1)) {
                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem star2 = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 800);
                            star2.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element2, 50);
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
                return true;
            }
        });
    }


    /**
     * Same drag-and-drop handling as element1, but it sets element4_correctPlace.
     */
    public void movingElement4() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 400);
        element4.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element4.getLeft();
                        yStart = element4.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element4.getX() + event.getX() - element4.getWidth() / 2;
                        y = element4.getY() + event.getY() - element4.getHeight() / 2;
                        element4.setX(x);
                        element4.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        Rect r = new Rect();
                        element4.getHitRect(r);

                        Rect r1 = new Rect();
                        cereal.getHitRect(r1);

                        if (Rect.intersects(r, r1)) {
                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem star4 = new ParticleSystem(Mollat_Activity.this, 50, R.drawable.confeti2, 800);
                            star4.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element4, 50);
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
                return true;
            }
        });
    }

    /**
     * Can be dragged but is never tested against cereal: on UP it always returns to its start
     * position and sets no flag.
     */
    public void movingElement3() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 100, R.drawable.confeti2, 800);
        element3.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element3.getLeft();
                        yStart = element3.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element3.getX() + event.getX() - element3.getWidth() / 2;
                        y = element3.getY() + event.getY() - element3.getHeight() / 2;
                        element3.setX(x);
                        element3.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        element3.setX(xStart);
                        element3.setY(yStart);
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same snap-back-only behaviour as element3.
     */
    public void movingElement5() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 100, R.drawable.confeti2, 800);
        element5.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element5.getLeft();
                        yStart = element5.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element5.getX() + event.getX() - element5.getWidth() / 2;
                        y = element5.getY() + event.getY() - element5.getHeight() / 2;
                        element5.setX(x);
                        element5.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        element5.setX(xStart);
                        element5.setY(yStart);
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same snap-back-only behaviour as element3; element6_correctPlace is never changed here.
     */
    public void movingElement6() {
        final ParticleSystem star = new ParticleSystem(Mollat_Activity.this, 100, R.drawable.confeti2, 800);
        element6.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element6.getLeft();
                        yStart = element6.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element6.getX() + event.getX() - element6.getWidth() / 2;
                        y = element6.getY() + event.getY() - element6.getHeight() / 2;
                        element6.setX(x);
                        element6.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:
                        element6.setX(xStart);
                        element6.setY(yStart);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Activity-level listener method that returns false, leaving the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * Runs whenever the activity pauses, including right after the back button or checkIf_Finished
     * starts the list screen. The interstitial appears only if a load has already finished by
     * then.
     */
    @Override
    protected void onPause() {


        super.onPause();
        //Ads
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

}
