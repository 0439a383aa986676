/*
 * Runs a drag-and-drop game in which nine images can be dragged with a finger and snap back to
 * their layout position when released. Six of them (1, 2, 4, 7, 8, 9) count when dropped onto the
 * cereal image: each hides, plays a sparkle sound, fires a confetti burst and sets its own flag.
 * The other three never count. After each counted drop, checkIf_Finished tests all six flags; once
 * they are all true it speaks a word through text-to-speech and opens Lista_e_lojerave_Activity. A
 * banner ad loads at start, and an interstitial is shown on pause and reloaded whenever it closes.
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

/**
 * The listener interfaces declared here have empty bodies. Dragging is handled by the anonymous
 * listeners each movingElement method attaches to one image.
 */
public class Dardhat_Activity extends Activity implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {

    RelativeLayout box;
    /**
     * Created at the end of onCreate. Its language is set later in the onInit callback, and only
     * checkIf_Finished speaks through it.
     */
    private TextToSpeech tts;
    ImageView element1, element2, element3, element4, element5, element6, element7, element8, element9;
    /**
     * x and y hold the latest drag position. Each element's listener keeps its own xStart and
     * yStart, the layout origin recorded on its ACTION_DOWN.
     */
    float x, y = 0;
    ImageButton btnPrapa;
    /**
     * Each flag turns true when its image is released over the cereal image. Nothing here resets
     * it to false while the activity lives.
     */
    boolean element1_correctPlace, element2_correctPlace, element4_correctPlace, element8_correctPlace, element7_correctPlace;
    Animation move;
    SoundPool sp, sp1;
    /**
     * Sound IDs returned by SoundPool.load. They hold 0 until onCreate has assigned them.
     */
    int sparkleSound = 0, bravo = 0;
    private AdView mAdView;
    /**
     * Built in onCreate and loaded again after each close, so a loaded ad is usually ready when
     * onPause runs.
     */
    InterstitialAd mInterstitialAd;
    // drop target for the draggable elements
    ImageView cereal;
    /**
     * Set by movingElement9 and required by checkIf_Finished, like the five flags above.
     */
    boolean  element9_correctPlace = false;
    final Context context = this;
    /**
     * Setup order matters: findViews must fill the view fields before the ad, button and drag code
     * uses them, and the interstitial must exist before requestNewInterstitial loads into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dardhat_);
        findViews();

        //call full screen ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Requesting a fresh ad on close means isLoaded in onPause can be true again on a later
        // pause.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        //reclame
        requestNewInterstitial();
        // A plain banner request without the test-device setting used for the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The pool allows up to 5 sounds playing at once on the music stream; the last argument is
        // the sample-rate quality, 0 being the default.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous, so a play call made before it finishes plays nothing.
        sparkleSound = sp.load(this, R.raw.sparkle, 1);

        sp1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Loaded into a pool of its own, kept apart from the sparkle sound.
        bravo = sp1.load(this, R.raw.bravo, 1);

        // Going back opens the list activity and finishes this one, so it is not kept on the back
        // stack.
        btnPrapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
                startActivity(it);
                finish();
            }
        });
        // Enlarges the button by 5% while pressed and restores it on release. Returning false
        // leaves the event unconsumed, so the click listener above still fires.
        btnPrapa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnPrapa.setScaleX(1.05f);
                    btnPrapa.setScaleY(1.05f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnPrapa.setScaleX(1);
                    btnPrapa.setScaleY(1);
                }
                return false;
            }
        });
        // Each call only attaches a touch listener to one image, so their order has no effect.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();
        movingElement7();
        movingElement8();
        movingElement9();



        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // The Italian locale is requested only when initialisation did not fail; otherwise
                // the engine's default language stays in place.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);

                }

            }
        });
    }
    /**
     * Each lookup depends on the id existing in activity_dardhat_. A missing id gives null, which
     * then fails at first use.
     */
    private void findViews() {
        element1 = findViewById(R.id.element1);
        element2 = findViewById(R.id.element2);
        element3 = findViewById(R.id.element3);
        element4 = findViewById(R.id.element4);
        element5 = findViewById(R.id.element5);
        element6 = findViewById(R.id.element6);
        element7 = findViewById(R.id.element7);
        element8 = findViewById(R.id.element8);
        element9 = findViewById(R.id.element9);
        cereal = findViewById(R.id.cereal);
        mAdView = findViewById(R.id.adView);
        btnPrapa = findViewById(R.id.btnPrapa);
    }


    /**
     * Called from onCreate and from onAdClosed, so each closed interstitial is replaced by a new
     * load.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Attaches the drag listener for element1. Press records the origin, move follows the finger,
     * and release either counts a drop on the cereal image or simply snaps the image back.
     */
    public void movingElement1() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element1.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // getLeft and getTop are the layout position, which ignores translation.
                        // Restoring X and Y to them on release sets the translation back to 0.
                        xStart = element1.getLeft();
                        yStart = element1.getTop();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Centres the image on the finger, which sits at the image's X and Y plus
                        // the touch point within it. For a 101x80 image with the finger at (300,
                        // 500) in the parent, the integer division gives 101/2 = 50, so X = 250
                        // and Y = 460.
                        x = element1.getX() + event.getX() - element1.getWidth() / 2;
                        y = element1.getY() + event.getY() - element1.getHeight() / 2;
                        element1.setX(x);
                        element1.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:

                        // The hit rectangle must be read here, before X and Y are restored below,
                        // because it reflects the image's current dragged position.
                        Rect rect1 = new Rect();
                        element1.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);

                        // Rect.intersects requires a real overlap: rectangles that only share an
                        // edge do not count.
                        if (Rect.intersects(rect1, cereal1)) {
                            // Once invisible, the parent no longer routes touches to this image,
                            // so it cannot be dragged again.
                            element1.setVisibility(View.INVISIBLE);
                            // Arguments: left and right volume 1, priority 0, loop 0 (play once),
                            // rate 1 (normal speed).
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);

                            // Emits 50 confetti particles from the image, each lasting 800 ms, at
                            // speeds between 0.1 and 0.25.
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element1, 50);
                            // The flag must be set before the check, or the final drop would never
                            // complete the game.
                            element1_correctPlace = true;
                            checkIf_Finished();
                            // The invisible image is still moved back to its origin, so it sits in
                            // its layout spot rather than over the target.
                            element1.setX(xStart);
                            element1.setY(yStart);

                        } else {
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }

                        break;
                }
                // Consuming ACTION_DOWN is what makes Android deliver the following MOVE and UP
                // events to this listener.
                return true;
            }
        });
    }

    /**
     * Needs all six counted flags; elements 3, 5 and 6 play no part. It runs after every counted
     * drop, so only the drop that sets the last missing flag gets past the condition.
     */
    private void checkIf_Finished() {
        if (element1_correctPlace && element2_correctPlace && element4_correctPlace && element7_correctPlace && element8_correctPlace && element9_correctPlace ) {
            // QUEUE_FLUSH drops anything still queued, so only this word is spoken.
            tts.speak("ottimo", TextToSpeech.QUEUE_FLUSH, null);
            Intent it = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
            startActivity(it);
            // finish() does not stop the calling listener, which still restores the image's
            // position after this returns.
            finish();
        }
    }

    /**
     * Same drag-and-drop handling as movingElement1, applied to element2 and its flag.
     */
    public void movingElement2() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element2.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Writes this listener's own origin fields, not those of another element.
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
                        Rect rect1 = new Rect();
                        element2.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);
                        if (Rect.intersects(rect1, cereal1)) {
                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element2, 50);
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
     * Same handling as movingElement1, applied to element4 and its flag.
     */
    public void movingElement4() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element4.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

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
                        Rect rect1 = new Rect();
                        element4.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);
                        if (Rect.intersects(rect1, cereal1)) {
                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element4, 50);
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
     * Element3 can be dragged but has no drop test: release always snaps it back, so it never
     * counts towards completion.
     */
    public void movingElement3() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);
        element3.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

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

                        // Returns the image to the origin recorded on ACTION_DOWN, wherever it was
                        // released.
                        element3.setX(xStart);
                        element3.setY(yStart);

                        break;
                }
                return true;
            }
        });
    }

    /**
     * Like movingElement3: element5 is draggable, but releasing it always snaps it back without a
     * hit test.
     */
    public void movingElement5() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);
        element5.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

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
     * Like movingElement3: element6 always returns to its origin and sets no flag.
     */
    public void movingElement6() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);
        element6.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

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
     * Same drop handling as movingElement1, applied to element7 and its flag.
     */
    public void movingElement7() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element7.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        xStart = element7.getLeft();
                        yStart = element7.getTop();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element7.getX() + event.getX() - element7.getWidth() / 2;
                        y = element7.getY() + event.getY() - element7.getHeight() / 2;
                        element7.setX(x);
                        element7.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:

                        Rect rect1 = new Rect();
                        element7.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);
                        if (Rect.intersects(rect1, cereal1)) {
                            element7.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element7, 50);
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
                return true;
            }
        });
    }

    /**
     * Same drop handling as movingElement1, applied to element8 and its flag.
     */
    public void movingElement8() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element8.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        xStart = element8.getLeft();
                        yStart = element8.getTop();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element8.getX() + event.getX() - element8.getWidth() / 2;
                        y = element8.getY() + event.getY() - element8.getHeight() / 2;
                        element8.setX(x);
                        element8.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:

                        Rect rect1 = new Rect();
                        element8.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);
                        if (Rect.intersects(rect1, cereal1)) {
                            element8.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element8, 50);
                            element8_correctPlace = true;
                            checkIf_Finished();
                            element8.setX(xStart);
                            element8.setY(yStart);

                        } else {
                            element8.setX(xStart);
                            element8.setY(yStart);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Same drop handling as movingElement1, applied to element9 and the explicitly initialised
     * flag.
     */
    public void movingElement9() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);
        element9.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        xStart = element9.getLeft();
                        yStart = element9.getTop();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = element9.getX() + event.getX() - element9.getWidth() / 2;
                        y = element9.getY() + event.getY() - element9.getHeight() / 2;
                        element9.setX(x);
                        element9.setY(y);
                        break;
                    case MotionEvent.ACTION_UP:

                        Rect rect1 = new Rect();
                        element9.getHitRect(rect1);
                        Rect cereal1 = new Rect();
                        cereal.getHitRect(cereal1);
                        if (Rect.intersects(rect1, cereal1)) {
                            element9.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps = new ParticleSystem(Dardhat_Activity.this, 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f).oneShot(element9, 50);
                            // Example: if elements 1, 2, 4, 7 and 8 are already done, this
                            // assignment makes the following check speak and leave the activity.
                            element9_correctPlace = true;
                            checkIf_Finished();
                            element9.setX(xStart);
                            element9.setY(yStart);

                        } else {
                            element9.setX(xStart);
                            element9.setY(yStart);
                        }
                        break;
                }
                return true;
            }
        });
    }




    /**
     * The remaining interface callbacks do nothing.
     */
    @Override
    public void onClick(View v) {


    }

    /**
     * Returning false reports the event as not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    //                                                   CALL FULL SCREEN AD
    @Override
    protected void onPause() {
        // Runs whenever the activity pauses, including when it finishes after a win or a back
        // press.
        super.onPause();
        // show() is called only if a load has completed, so a pause that comes before any ad has
        // loaded shows nothing.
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
