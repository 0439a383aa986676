/*
 * Runs a drag-and-drop sorting game: nine images can be dragged, and six of them count once they
 * are dropped overlapping the cereal image. onCreate inflates the layout, binds the views, starts
 * the banner and interstitial ads, loads the sounds, installs one touch listener per draggable
 * image and creates the text-to-speech engine. Every drag listener writes x and y while the image
 * follows the finger, and keeps its own xStart and yStart, which hold the start position of
 * its drag. A drop that counts sets that element's flag and calls checkIf_Finished,
 * which speaks a word and returns to Lista_e_lojerave_Activity once all six flags are true.
 * Leaving the screen shows the interstitial if one has loaded.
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
 * Implements several listener interfaces, but the real drag handling lives in anonymous listeners
 * attached per view, so the class-level onClick, onTouch and animation callbacks do nothing.
 */
public class Metal_Activity extends Activity implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {
    Animation move;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    final Context context = this;

    /**
     * Assigned in onCreate and used by checkIf_Finished, so a completion before the engine
     * finishes initialising may produce no speech.
     */
    private TextToSpeech tts;

    /**
     * Elements 1, 2, 4, 7, 8 and 9 can be dropped onto cereal, 3, 5 and 6 always snap back, and
     * cereal itself is only used as the drop target.
     */
    ImageView element1, element2, element3,
            element5, element6, element4, element7,
            element8, element9, cereal;

    /**
     * Scratch position shared by every drag listener, recomputed on each ACTION_MOVE, so no value
     * carries over between drags.
     */
    float x,y = 0;

    /**
     * Completion flags, each set to true on a successful drop and never reset while the activity
     * lives; element9's flag is declared separately below.
     */
    boolean element1_correctPlace, element2_correctPlace,
            element4_correctPlace, element7_correctPlace,
            element8_correctPlace ;

    ImageButton btnPrapa;

    RelativeLayout box;

    SoundPool sp;
    int sparkleSound = 0;
    SoundPool sp1;
    int  te_lumte= 0;

    /**
     * Sixth flag required by checkIf_Finished, alongside the five declared above.
     */
    boolean element9_correctPlace = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_);

        // Must run before any listener setup, because every later step dereferences the views
        // found here.
        findViews();
        setupBannerAndInterstitial();

        // Up to five streams of the sparkle sound may overlap, which matters when drops follow
        // each other quickly; load is asynchronous, so a play before loading completes can be
        // silent.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sparkleSound =sp.load(this, R.raw.sparkle, 1);

        sp1 = new SoundPool
                (5, AudioManager.STREAM_MUSIC, 0);
        te_lumte =sp1.load(this, R.raw.te_lumte, 1);

        // The back button discards this game and opens the list activity; finish() removes this
        // screen so Back from the list does not return to it.
        btnPrapa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
                startActivity(in);

                finish();
            }
        });
        // Returning false leaves the event unconsumed, so the click listener above still fires
        // after the 5% press-scale feedback.
        btnPrapa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnPrapa.setScaleX((float) 1.05);
                    btnPrapa.setScaleY((float) 1.05);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnPrapa.setScaleX((float) 1);
                    btnPrapa.setScaleY((float) 1);
                }
                return false;
            }
        });

        // Each call attaches a touch listener to one element; the order does not matter because
        // the listeners only interact through shared fields.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();
        movingElement7();
        movingElement8();
        movingElement9();

        // The language is set only when init does not report ERROR; otherwise speak later uses the
        // engine's default.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });
    }

    /**
     * Casts assume the layout declares these ids with these view types; a mismatch fails with
     * ClassCastException at startup.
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
     * The listener is set before the first load so that closing any shown interstitial immediately
     * queues another request, keeping one ready for the next onPause.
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
        AdRequest globalAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(globalAdRequest);
    }

    /**
     * Builds a fresh request each time because an interstitial can be shown only once per load.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    public void onClick(View v) {

    }

    /**
     * Drag handler for element1; elements 2, 4, 7, 8 and 9 repeat the same pattern with their own
     * flag.
     */
    public void movingElement1 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
        // Returning true from onTouch consumes ACTION_DOWN, which is what makes the view receive
        // the following MOVE and UP events.
        element1.setOnTouchListener(new View.OnTouchListener() {
            // Start position saved on ACTION_DOWN and restored on ACTION_UP. Each listener keeps
            // its own, so a second finger on another image cannot overwrite it.
            float xStart, yStart;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getLeft and getTop give the layout position, not the dragged position,
                        // so restoring them later puts the image back where the layout placed it
                        // regardless of earlier moves.
                        xStart = element1.getLeft();
                        yStart = element1.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Centres the image under the finger, at its X and Y plus the touch point
                        // within it: a finger at (500, 800) in the parent on a 100×60 image gives
                        // x = 500 − 50 = 450 and y = 800 − 30 = 770; integer halving turns a width
                        // of 101 into 50.
                        x = element1.getX() + event.getX()-element1.getWidth()/2;
                        y = element1.getY() + event.getY()-element1.getHeight()/2;
                        element1.setX(x);
                        element1.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Hit rects come in parent coordinates including translation, so the
                        // overlap test only reflects the screen when element1 and cereal share a
                        // parent.
                        Rect rect1  = new Rect();
                        element1.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        // The static Rect.intersects returns true when the two rectangles overlap
                        // by any area, so even a one-pixel overlap counts as a drop.
                        if(rect1.intersects(rect1, rect2)) {
                            element1.setVisibility(View.INVISIBLE);
                            // Plays at full left and right volume, priority 0, no loop, normal
                            // rate.
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element1, 50);


                            // Setting the flag before the check is what lets the last correct drop
                            // trigger completion in the same event.
                            element1_correctPlace = true;

                            // If this drop completes the set, finish() is requested here, and the
                            // position reset below still runs on the now hidden view.
                            checkIf_Finished();





                            // The image is already invisible, so returning it to its start only
                            // matters for layout consistency; an invisible view receives no
                            // further touches, so each element counts at most once.
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }
                        else{
                            // A miss snaps the image back to its layout position, so nothing stays
                            // where it was dropped.
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }

                        break;
                }

                // Consumes every event type, including unhandled ones such as ACTION_CANCEL, which
                // leave the image wherever the last move put it.
                return true;
            }
        });
    }

    // Elements 3, 5 and 6 are distractors and never count towards completion.
    private void checkIf_Finished() {
        // Needs all six flags: after drops of 1, 2, 4, 7 and 8 nothing happens, and the drop of 9
        // makes the condition true.
        if(element1_correctPlace && element2_correctPlace && element4_correctPlace && element7_correctPlace && element8_correctPlace && element9_correctPlace){
            // QUEUE_FLUSH drops any utterance still queued so the word is spoken at once.
            tts.speak("ottimo", TextToSpeech.QUEUE_FLUSH, null);
            // finish() closes this game so Back from the list does not reopen a completed board.
            Intent i = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Same drag, drop and completion logic as element1, driving element2_correctPlace.
     */
    public void movingElement2 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
        element2.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xStart = element2.getLeft();
                        yStart = element2.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element2.getX() + event.getX()-element2.getWidth()/2;
                        y = element2.getY() + event.getY()-element2.getHeight()/2;
                        element2.setX(x);
                        element2.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect1  = new Rect();
                        element2.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        if(rect1.intersects(rect1, rect2)) {
                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element2, 50);


                            element2_correctPlace=true;

                            checkIf_Finished();
                            element2.setX(xStart);
                            element2.setY(yStart);
                        }
                        else{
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
     * Same drag, drop and completion logic as element1, driving element4_correctPlace.
     */
    public void movingElement4 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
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
                        x = element4.getX() + event.getX()-element4.getWidth()/2;
                        y = element4.getY() + event.getY()-element4.getHeight()/2;
                        element4.setX(x);
                        element4.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect1  = new Rect();
                        element4.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        if(rect1.intersects(rect1, rect2)) {
                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element4, 50);
                            element4_correctPlace=true;
                            checkIf_Finished();

                            element4.setX(xStart);
                            element4.setY(yStart);
                        }
                        else{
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
     * Element3 can be dragged but has no drop test, so it never sets a flag or plays a sound.
     */
    public void movingElement3 ()
    {
        new ParticleSystem(this, 100, R.drawable.confeti2, 800)
         ;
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
                        x = element3.getX() + event.getX()-element3.getWidth()/2;
                        y = element3.getY() + event.getY()-element3.getHeight()/2;
                        element3.setX(x);
                        element3.setY(y);
                        break;

                    // Every release snaps element3 back, even when released over cereal.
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
     * Element5 behaves like element3: draggable, always returned to its layout position on
     * release.
     */
    public void movingElement5 ()
    {
        new ParticleSystem(this, 100, R.drawable.confeti2, 800)
          ;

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
                        x = element5.getX() + event.getX()-element5.getWidth()/2;
                        y = element5.getY() + event.getY()-element5.getHeight()/2;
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
     * Element6 behaves like element3: draggable, always returned to its layout position on
     * release.
     */
    public void movingElement6 ()
    {
        new ParticleSystem(this, 100, R.drawable.confeti2, 800)
          ;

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
                        x = element6.getX() + event.getX()-element6.getWidth()/2;
                        y = element6.getY() + event.getY()-element6.getHeight()/2;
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
     * Same drag, drop and completion logic as element1, driving element7_correctPlace.
     */
    public void movingElement7 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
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
                        x = element7.getX() + event.getX()-element7.getWidth()/2;
                        y = element7.getY() + event.getY()-element7.getHeight()/2;
                        element7.setX(x);
                        element7.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect1  = new Rect();
                        element7.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        if(rect1.intersects(rect1, rect2)) {
                            element7.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element7, 50);
                            element7_correctPlace=true;
                            checkIf_Finished();
                            element7.setX(xStart);
                            element7.setY(yStart);
                        }
                        else{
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
     * Same drag, drop and completion logic as element1, driving element8_correctPlace.
     */
    public void movingElement8 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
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
                        x = element8.getX() + event.getX()-element8.getWidth()/2;
                        y = element8.getY() + event.getY()-element8.getHeight()/2;
                        element8.setX(x);
                        element8.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect1  = new Rect();
                        element8.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        if(rect1.intersects(rect1, rect2)) {
                            element8.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element8, 50);
                            element8_correctPlace=true;
                            checkIf_Finished();
                            element8.setX(xStart);
                            element8.setY(yStart);
                        }
                        else{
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
     * Same drag, drop and completion logic as element1, driving the separately declared
     * element9_correctPlace.
     */
    public void movingElement9 ()
    {
        new ParticleSystem(this, 50, R.drawable.confeti2, 400)
        ;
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
                        x = element9.getX() + event.getX()-element9.getWidth()/2;
                        y = element9.getY() + event.getY()-element9.getHeight()/2;
                        element9.setX(x);
                        element9.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect1  = new Rect();
                        element9.getHitRect(rect1);

                        Rect rect2  = new Rect();
                        cereal.getHitRect(rect2);

                        if(rect1.intersects(rect1, rect2)) {
                            element9.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            new ParticleSystem(Metal_Activity.this, 50, R.drawable.confeti2, 800)
                                    .setSpeedRange(0.1f, 0.25f)
                                    .oneShot(element9, 50);


                            // This is the one flag initialised explicitly to false; the others get
                            // the same default from Java.
                            element9_correctPlace=true;
                            checkIf_Finished();
                            element9.setX(xStart);
                            element9.setY(yStart);

                        }
                        else{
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
     * Runs whenever the activity leaves the foreground, including when the back button or
     * completion starts the list activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Shows only a fully loaded ad; if none has loaded yet, pausing shows nothing and no new
        // request is made here.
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
     * Not attached to any view; the anonymous listeners handle all touches.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The animation callbacks are empty, and no code in this class registers the activity as an
     * animation listener.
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
