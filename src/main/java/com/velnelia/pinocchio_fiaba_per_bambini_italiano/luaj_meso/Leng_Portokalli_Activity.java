/*
 * A drag-and-drop matching game: nine image views can be dragged by finger, and six of them
 * (elements 1, 2, 4, 7, 8 and 9) count when released over the cereal view, while elements 3, 5 and
 * 6 always snap back. A counted drop hides the element, plays a sparkle sound, bursts confetti and
 * sets that element's flag. It then calls checkIf_Finished, which speaks a word of praise and
 * returns to the game list once all six flags are true. Every drag handler shares x and y and
 * keeps its own xStart and yStart. A banner ad loads at creation, and an interstitial is
 * reloaded after each close and shown on pause.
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

public class Leng_Portokalli_Activity extends Activity implements OnTouchListener, View.OnClickListener, Animation.AnimationListener {

    /**
     * The nine draggable pieces plus cereal, the single drop target that every counting element is
     * tested against on release.
     */
    ImageView element1,element2,element3,element4,element5, element6, element7, element8, cereal, element9;
    /**
     * Latest drag position from ACTION_MOVE: the touch point in the parent minus half the dragged
     * view's size, so the view stays centred under the finger.
     */
    float x,y;
    private AdView mAdView;
    /**
     * sp plays the sparkle on a counted drop; sp1 loads the te_lumte clip into its own pool.
     */
    SoundPool sp,sp1;
    /**
     * Sound IDs returned by SoundPool.load; each pool needs its matching ID.
     */
    int sparkleSound = 0;
    int te_lumte = 0;
    ImageButton btnPrapa;
    Animation  move;
    /**
     * One completion flag per counting element, all false by default; elements 3, 5 and 6 have no
     * flag and cannot affect checkIf_Finished.
     */
    boolean element1_correctPlace, element2_correctPlace, element4_correctPlace, element7_correctPlace, element8_correctPlace;
    boolean element9_correctPlace = false;
    RelativeLayout box;
    private TextToSpeech tts;
    final Context context=this;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because findViewById in findViews searches this content
        // view.
        setContentView(R.layout.activity_leng__portokalli_);

        // Must run before ad setup and the movingElement calls, which dereference these fields.
        findViews();

        setupBannerAndInterstitial();

        // Each pool allows up to 5 simultaneous streams on the music stream; load works
        // asynchronously, so a play issued before loading completes may be silent.
        sp = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        sparkleSound = sp.load(this,R.raw.sparkle, 1);
        sp1 = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        te_lumte = sp1.load(this,R.raw.te_lumte, 1);

        // The back button opens the game list and finishes this screen, so it is not kept
        // underneath on the back stack.
        btnPrapa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
                startActivity(i);
                finish();
            }
        });
        // Gives press feedback by scaling to 105% on ACTION_DOWN and back to 100% on ACTION_UP;
        // returning false leaves the event unconsumed, so the click listener above still fires.
        btnPrapa.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    btnPrapa.setScaleX((float)1.05);
                    btnPrapa.setScaleY((float)1.05);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    btnPrapa.setScaleX((float)1);
                    btnPrapa.setScaleY((float)1);
                }

                return false;
            }
        });

        // Each call attaches a drag listener to its own view only, so the order of these calls
        // does not matter.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();
        movingElement7();
        movingElement8();
        movingElement9();


        // The engine initialises asynchronously; Italian is selected only if onInit does not
        // report ERROR, and speak in checkIf_Finished relies on that having happened.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });
    }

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

        // drop target
        cereal = findViewById(R.id.cereal);
        //ads
        mAdView = findViewById(R.id.adView);
        //buttons
        btnPrapa = findViewById(R.id.btnPrapa);
    }

    /**
     * The interstitial's close listener requests a fresh ad each time, so a loaded one is usually
     * ready for the next onPause; the banner is loaded once with a plain request.
     */
    private void setupBannerAndInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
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
     * Builds a new request and loads it into the shared interstitial; called once during setup and
     * again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Drag handler for element1: DOWN remembers the layout position, MOVE follows the finger, and
     * UP either counts the drop on cereal or snaps the view back.
     */
    public void movingElement1() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element1.setOnTouchListener(new OnTouchListener() {
            // Start position saved on ACTION_DOWN and restored on ACTION_UP. Each listener keeps
            // its own, so a second finger on another image cannot overwrite it.
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getLeft and getTop are the layout position within the parent and ignore
                        // translation, so setX/setY with these values later returns the view to
                        // where the layout placed it.
                        xStart = element1.getLeft();
                        yStart = element1.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Example: a finger at X 500 in the parent and width 120 give x = 500 - 60
                        // = 440. The view's X plus the touch point within it is the finger's place
                        // in the parent, where setX positions the view, and width/2 is integer
                        // division, so an odd width of 121 subtracts 60.
                        x =  (element1.getX() + event.getX()) - element1.getWidth()/2;
                        y =  (element1.getY() + event.getY()) - element1.getHeight()/2;
                        element1.setX(x);
                        element1.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect element1Rect = new Rect();
                        // getHitRect reports the bounds in parent coordinates including the drag
                        // translation, so it reflects where the view was released; Rect.intersects
                        // is true for any overlap of nonzero area.
                        element1.getHitRect(element1Rect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        if (Rect.intersects(element1Rect, cerealRect)) {
                            // INVISIBLE hides the piece but keeps its layout space, so the other
                            // views do not move.
                            element1.setVisibility(View.INVISIBLE);
                            // Arguments: sound ID, left and right volume 1, priority 0, loop 0
                            // (play once), rate 1 (normal speed).
                            sp.play(sparkleSound,1,1,0,0,1);

                            // This emitter has 50 particles living 800 ms, and oneShot bursts 50
                            // of them from element1's current bounds; it runs before the reset
                            // below so the confetti appears where the piece was dropped.
                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element1,50);
                            // The flag is set before the check so that this drop already counts
                            // toward completion.
                            element1_correctPlace = true;
                            // May start the list screen and finish this activity; the statements
                            // after it still run in this handler.
                            checkIf_Finished();
                            // Returns the now invisible view to its starting spot after the burst
                            // has been placed.
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }
                        else {
                            // A miss snaps the piece back to where this touch began.
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }
                        break;
                }

                // Returning true consumes ACTION_DOWN; without that, the MOVE and UP events of the
                // gesture would not reach this listener.
                return true;
            }
        });
    }

    // Leaves the game once every matching element has been dropped on the target
    private void checkIf_Finished() {
        // All six flags must be true. After five counted drops the check does nothing, and the
        // sixth drop triggers the speech and navigation.
        if (element1_correctPlace && element2_correctPlace && element4_correctPlace && element7_correctPlace
                && element8_correctPlace && element9_correctPlace) {
            // QUEUE_FLUSH discards any speech still queued before saying the word.
            tts.speak("ottimo", TextToSpeech.QUEUE_FLUSH, null);
            // Same destination as the back button: the game list replaces this screen.
            Intent i = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Same drag-and-drop logic as movingElement1, applied to element2 and its flag
     * element2_correctPlace.
     */
    public void movingElement2() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element2.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element2.getLeft();
                        yStart = element2.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element2.getX() + event.getX()) - element2.getWidth()/2;
                        y =  (element2.getY() + event.getY()) - element2.getHeight()/2;
                        element2.setX(x);
                        element2.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect elementRect = new Rect();
                        element2.getHitRect(elementRect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        if (Rect.intersects(elementRect, cerealRect)) {
                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound,1,1,0,0,1);

                            // Burst placed before the reset below, so it appears at the drop
                            // point.
                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element2,50);
                            // Marks element2 done before checkIf_Finished tests all six flags.
                            element2_correctPlace = true;
                            checkIf_Finished();
                            element2.setX(xStart);
                            element2.setY(yStart);
                        }
                        else {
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
     * Drag handler for element4; a release overlapping cereal counts and sets
     * element4_correctPlace.
     */
    public void movingElement4() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element4.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element4.getLeft();
                        yStart = element4.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element4.getX() + event.getX()) - element4.getWidth()/2;
                        y =  (element4.getY() + event.getY()) - element4.getHeight()/2;
                        element4.setX(x);
                        element4.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect elementRect = new Rect();
                        element4.getHitRect(elementRect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        // Any overlap of hit rectangles counts as a hit, even a corner touching
                        // the target.
                        if (Rect.intersects(elementRect, cerealRect)) {
                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound,1,1,0,0,1);

                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element4,50);
                            element4_correctPlace = true;
                            checkIf_Finished();
                            element4.setX(xStart);
                            element4.setY(yStart);
                        }
                        else {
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
     * Element3 can be dragged but never counts: its release always snaps back, with no test
     * against cereal, and no flag exists for it.
     */
    public void movingElement3() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element3.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element3.getLeft();
                        yStart = element3.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element3.getX() + event.getX()) - element3.getWidth()/2;
                        y =  (element3.getY() + event.getY()) - element3.getHeight()/2;
                        element3.setX(x);
                        element3.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        // The piece always returns to the start position saved on ACTION_DOWN,
                        // wherever it is released.
                        element3.setX(xStart);
                        element3.setY(yStart);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Drag-only handler for element5, identical in behaviour to movingElement3: every release
     * snaps back.
     */
    public void movingElement5() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element5.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element5.getLeft();
                        yStart = element5.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element5.getX() + event.getX()) - element5.getWidth()/2;
                        y =  (element5.getY() + event.getY()) - element5.getHeight()/2;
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
     * Drag-only handler for element6; like elements 3 and 5, it cannot contribute to completion.
     */
    public void movingElement6() {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element6.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element6.getLeft();
                        yStart = element6.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element6.getX() + event.getX()) - element6.getWidth()/2;
                        y =  (element6.getY() + event.getY()) - element6.getHeight()/2;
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
     * Drag handler for element7; a hit on cereal sets element7_correctPlace and may end the game.
     */
    public void movingElement7() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element7.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element7.getLeft();
                        yStart = element7.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element7.getX() + event.getX()) - element7.getWidth()/2;
                        y =  (element7.getY() + event.getY()) - element7.getHeight()/2;
                        element7.setX(x);
                        element7.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect elementRect = new Rect();
                        element7.getHitRect(elementRect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        if (Rect.intersects(elementRect, cerealRect)) {
                            element7.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound,1,1,0,0,1);

                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element7,50);
                            // Setting this flag is what lets checkIf_Finished eventually succeed.
                            element7_correctPlace = true;
                            checkIf_Finished();
                            element7.setX(xStart);
                            element7.setY(yStart);
                        }
                        else {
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
     * Drag handler for element8, following the same DOWN/MOVE/UP steps as movingElement1.
     */
    public void movingElement8() {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element8.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element8.getLeft();
                        yStart = element8.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element8.getX() + event.getX()) - element8.getWidth()/2;
                        y =  (element8.getY() + event.getY()) - element8.getHeight()/2;
                        element8.setX(x);
                        element8.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect elementRect = new Rect();
                        element8.getHitRect(elementRect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        // Hit test against cereal's current bounds, taken fresh on each release.
                        if (Rect.intersects(elementRect, cerealRect)) {
                            element8.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound,1,1,0,0,1);

                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element8,50);
                            element8_correctPlace = true;
                            checkIf_Finished();
                            element8.setX(xStart);
                            element8.setY(yStart);
                        }
                        else {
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
     * Drag handler for element9, the last of the six counting pieces, tied to
     * element9_correctPlace.
     */
    public void movingElement9 () {
        ParticleSystem ps = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element9.setOnTouchListener(new OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element9.getLeft();
                        yStart = element9.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x =  (element9.getX() + event.getX()) - element9.getWidth()/2;
                        y =  (element9.getY() + event.getY()) - element9.getHeight()/2;
                        element9.setX(x);
                        element9.setY(y);
                        break;


                    case MotionEvent.ACTION_UP:
                        Rect elementRect = new Rect();
                        element9.getHitRect(elementRect);

                        Rect cerealRect = new Rect();
                        cereal.getHitRect(cerealRect);
                        if (Rect.intersects(elementRect, cerealRect)) {
                            element9.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound,1,1,0,0,1);

                            ParticleSystem ps = new ParticleSystem(Leng_Portokalli_Activity.this , 50, R.drawable.confeti2, 800);
                            ps.setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element9,50);
                            // Sets the sixth flag; if the other five are already true, the call
                            // below ends the game.
                            element9_correctPlace = true;
                            checkIf_Finished();
                            element9.setX(xStart);
                            element9.setY(yStart);
                        }
                        else {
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
     * Required by View.OnClickListener; it does nothing, since the buttons use their own anonymous
     * listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Required by OnTouchListener; returning false leaves any event it receives unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * onPause also runs when this screen finishes after the back button or completion, so a loaded
     * interstitial can appear at those moments; the close listener then loads the next one.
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
     * The three animation callbacks satisfy Animation.AnimationListener and perform no action.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
