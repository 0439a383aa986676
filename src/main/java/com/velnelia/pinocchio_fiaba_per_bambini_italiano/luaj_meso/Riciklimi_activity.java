/*
 * A drag-and-drop game screen with eight draggable images and one target image, cereal. When
 * element1, element2, element4 or element7 is released overlapping cereal, it is hidden, a sparkle
 * sound plays, confetti bursts and its flag is set. Once all four flags are set, the screen says
 * "molto bene" aloud and switches to Lista_e_lojerave_Activity. The other four images always snap
 * back to where they started. Each of the eight touch listeners keeps its own saved start
 * position, and ads
 * load at creation, with the interstitial shown when the screen pauses.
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
 * The interface callbacks implemented here are empty or return false. Each draggable image gets
 * its own anonymous touch listener in its movingElement method instead.
 */
public class Riciklimi_activity extends Activity implements View.OnClickListener,View.OnTouchListener,Animation.AnimationListener  {
    ImageView element1;
    ImageView element2;
    ImageView element3;
    ImageView element4;
    ImageView element5;
    ImageView element6;
    ImageView element7;
    ImageView element8;
    ImageView cereal;
    ImageButton btnPrapa;
    /**
     * The x and y fields hold the last position computed during a drag, in the coordinates passed
     * to setX and setY.
     */
    float x;
    float y=0;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * These are sound IDs returned by SoundPool.load. They stay 0 until onCreate loads them.
     */
    int sparkleSound=0, teLumte=0;
    SoundPool sp, sp1;
    RelativeLayout box;
    /**
     * checkIf_Finished reads only the flags for elements 1, 2, 4 and 7. Each of those flags is set
     * to true by its own drop handler and is never cleared.
     */
    boolean element1_correctPlace, element2_correctPlace, element4_correctPlace, element6_correctPlace,element7_correctPlace;

    /**
     * An alias for this activity, usable where an explicit Context reference is wanted.
     */
    final Context context =this;
    Animation move;

    /**
     * Created at the end of onCreate. Its language is applied asynchronously in onInit.
     */
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riciklimi_activity);
        // Must follow setContentView so the ids resolve. It must also run before the ad setup and
        // the movingElement calls, which dereference the view fields it fills.
        findViews();
        setupBannerAndInterstitial();
        element6_correctPlace=false;
        // The pool allows up to five simultaneous streams on the music stream. load returns an ID
        // immediately while decoding finishes in the background.
        sp=new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        sparkleSound = sp.load(this, R.raw.sparkle, 1);

        sp1=new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        teLumte = sp1.load(this, R.raw.te_lumte, 1);
        // The back button opens the game list and finishes this activity, so returning does not
        // land on this screen again.
        btnPrapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        // Press feedback: the button grows to 105% on ACTION_DOWN and returns to normal size on
        // ACTION_UP. Returning false leaves the event unconsumed, so the click listener above
        // still fires.
        btnPrapa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnPrapa.setScaleX(1.05f);
                    btnPrapa.setScaleY(1.05f);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    btnPrapa.setScaleX(1);
                    btnPrapa.setScaleY(1);
                }
                return false;
            }
        });


        // Each call attaches a listener to a separate view, so their order does not matter. They
        // all depend on findViews having run.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();
        movingElement7();
        movingElement8();



        // Initialisation is asynchronous. Italian is selected only when onInit reports a status
        // other than ERROR.
        tts=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status!=TextToSpeech.ERROR)
                {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });


    }

    /**
     * The assignments assume the layout declares these ids with these widget types. A mismatch
     * throws ClassCastException here.
     */
    private void findViews() {
        element1 = findViewById(R.id.element1);
        element2 = findViewById(R.id.element2);
        element3= findViewById(R.id.element3);
        element4 = findViewById(R.id.element4);
        element5 = findViewById(R.id.element5);
        element6 = findViewById(R.id.element6);
        element7 = findViewById(R.id.element7);
        element8 = findViewById(R.id.element8);
        cereal = findViewById(R.id.cereal);
        mAdView = findViewById(R.id.adView);
        btnPrapa=findViewById(R.id.btnPrapa) ;
    }

    /**
     * The closed-ad listener requests a fresh interstitial after each one is dismissed, so the
     * next onPause has one ready. The banner loads with a plain request.
     */
    private void setupBannerAndInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a request flagged with a test device and starts loading it into the shared
     * InterstitialAd. It is called once at setup and again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Empty: required by View.OnClickListener, but no view registers the activity itself.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * The three Animation.AnimationListener callbacks have empty bodies.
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

    /**
     * Makes element1 draggable and droppable on cereal. DOWN records the layout position, MOVE
     * centres the image under the finger, and UP tests overlap with cereal. The listener returns
     * true for every event so it keeps receiving MOVE and UP after DOWN.
     */
    public void movingElement1(){



        ParticleSystem ps1=new ParticleSystem(this,50,R.drawable.confeti2,400);
        element1.setOnTouchListener(new View.OnTouchListener() {
            // Start position saved on ACTION_DOWN and restored on ACTION_UP. Each listener keeps
            // its own, so a second finger on another image cannot overwrite it.
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        // getLeft and getTop give the layout position without translation.
                        // Restoring them with setX and setY therefore puts the view exactly back
                        // at its laid-out spot.
                        xStart = element1.getLeft();
                        yStart = element1.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // This centres the image on the finger, at its X plus the touch point
                        // within it. For example, a finger at X 300 with a width of 120 gives x =
                        // 300 - 60 = 240.
                        x = element1.getX() + motionEvent.getX()-element1.getWidth()/2;
                        y = element1.getY() + motionEvent.getY()-element1.getHeight()/2;


                        element1.setX(x);
                        element1.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect=new Rect();
                        // getHitRect reflects the translation applied by setX and setY, so both
                        // rectangles describe where the views are currently drawn, in their
                        // parent's coordinates.
                        element1.getHitRect(rect);
                        Rect rect1=new Rect();
                        cereal.getHitRect(rect1);

                        // Any overlap counts as a drop, even a single pixel. Rectangles that only
                        // touch at an edge do not intersect.
                        if(Rect.intersects(rect, rect1)){
                            element1.setVisibility(View.INVISIBLE);
                            // Plays at full left and right volume, priority 0, no loop, normal
                            // rate.
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps1=new ParticleSystem(Riciklimi_activity.this,50,R.drawable.confeti2,800);
                            // Emits 50 particles at once from element1's position. Each lives 800
                            // ms and moves at 0.10 to 0.25 per millisecond.
                            ps1.setSpeedRange(0.10f,0.25f).oneShot(element1,50);

                            element1_correctPlace=true;
                            // Runs before the position reset below. If this drop completes the
                            // set, the activity finishes, and the two setX and setY lines still
                            // execute harmlessly.
                            checkIf_Finished();


                            // The hidden image is moved back to its start. An INVISIBLE view is
                            // skipped by its parent's touch dispatch, so it cannot be dropped
                            // twice.
                            element1.setX(xStart);
                            element1.setY(yStart);

                        }

                        else
                        {
                            element1.setX(xStart);
                            element1.setY(yStart);
                        }

                }

                return true;
            }
        });
    }

    /**
     * All four flags must be true. With QUEUE_FLUSH, any speech still queued is dropped before
     * "molto bene" is spoken. The new activity then starts and this one finishes, which also
     * triggers onPause and its interstitial.
     */
    private void checkIf_Finished() {
        if((element1_correctPlace && element2_correctPlace && element4_correctPlace && element7_correctPlace)){
            tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
            Intent intent = new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Same drag-and-drop logic as movingElement1, applied to element2 and its flag.
     */
    public void movingElement2(){


        ParticleSystem ps2=new ParticleSystem(this,50,R.drawable.confeti2,400);
        element2.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        // This records this image's own start position.
                        xStart = element2.getLeft();
                        yStart = element2.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element2.getX() + motionEvent.getX()-element2.getWidth()/2;
                        y = element2.getY() + motionEvent.getY()-element2.getHeight()/2;
                        element2.setX(x);
                        element2.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect=new Rect();
                        element2.getHitRect(rect);
                        Rect rect1=new Rect();
                        cereal.getHitRect(rect1);

                        // A drop on cereal hides element2, plays the sparkle, bursts confetti and
                        // sets element2_correctPlace.
                        if(Rect.intersects(rect, rect1)){
                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps1=new ParticleSystem(Riciklimi_activity.this,50,R.drawable.confeti2,800);
                            ps1.setSpeedRange(0.10f,0.25f).oneShot(element2,50);

                            element2_correctPlace=true;
                            checkIf_Finished();

                            element2.setX(xStart);
                            element2.setY(yStart);
                        }

                        else
                        {
                            element2.setX(xStart);
                            element2.setY(yStart);
                        }

                }

                return true;
            }
        });
    }

    /**
     * Same drag-and-drop logic as movingElement1, applied to element4 and its flag.
     */
    public void movingElement4(){


        ParticleSystem ps2=new ParticleSystem(this,50,R.drawable.confeti2,400);
        element4.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element4.getLeft();
                        yStart = element4.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element4.getX() + motionEvent.getX()-element4.getWidth()/2;
                        y = element4.getY() + motionEvent.getY()-element4.getHeight()/2;
                        element4.setX(x);
                        element4.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect=new Rect();
                        element4.getHitRect(rect);
                        Rect rect1=new Rect();
                        cereal.getHitRect(rect1);

                        // A drop on cereal hides element4 and sets element4_correctPlace before
                        // checking for completion.
                        if(Rect.intersects(rect, rect1)){
                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps1=new ParticleSystem(Riciklimi_activity.this,50,R.drawable.confeti2,800);
                            ps1.setSpeedRange(0.10f,0.25f).oneShot(element4,50);

                            element4_correctPlace=true;
                            checkIf_Finished();

                            element4.setX(xStart);
                            element4.setY(yStart);
                        }

                        else
                        {
                            element4.setX(xStart);
                            element4.setY(yStart);
                        }

                }

                return true;
            }
        });


    }

    /**
     * element3 can be dragged, but release performs no overlap test. It always returns to its
     * start position and never affects completion.
     */
    public void movingElement3(){


        ParticleSystem ps3=new ParticleSystem(this,100,R.drawable.confeti2,800);
        element3.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element3.getLeft();
                        yStart = element3.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element3.getX() + motionEvent.getX()-element3.getWidth()/2;
                        y = element3.getY() + motionEvent.getY()-element3.getHeight()/2;
                        element3.setX(x);
                        element3.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        // UP is the last case, so control reaches the return without needing a
                        // break.
                        element3.setX(xStart);
                        element3.setY(yStart);

                }

                return true;
            }
        });
    }

    /**
     * element5 behaves like element3: draggable, always snapped back on release, and not counted
     * by checkIf_Finished.
     */
    public void movingElement5(){


        ParticleSystem ps5=new ParticleSystem(this,100,R.drawable.confeti2,800);
        element5.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element5.getLeft();
                        yStart = element5.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element5.getX() + motionEvent.getX()-element5.getWidth()/2;
                        y = element5.getY() + motionEvent.getY()-element5.getHeight()/2;
                        element5.setX(x);
                        element5.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        element5.setX(xStart);
                        element5.setY(yStart);

                }

                return true;
            }
        });
    }

    /**
     * element6 is dragged and snapped back like element3. element6_correctPlace is never set here,
     * and checkIf_Finished does not read it.
     */
    public void movingElement6(){


        ParticleSystem ps6=new ParticleSystem(this,100,R.drawable.confeti2,800);
        element6.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element6.getLeft();
                        yStart = element6.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element6.getX() + motionEvent.getX()-element6.getWidth()/2;
                        y = element6.getY() + motionEvent.getY()-element6.getHeight()/2;
                        element6.setX(x);
                        element6.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                                               element6.setX(xStart);
                                               element6.setY(yStart);

                }

                return true;
            }
        });
    }

    /**
     * Same drag-and-drop logic as movingElement1, applied to element7 and its flag.
     */
    public void movingElement7(){


        ParticleSystem ps2=new ParticleSystem(this,50,R.drawable.confeti2,400);
        element7.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element7.getLeft();
                        yStart = element7.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = element7.getX() + motionEvent.getX()-element7.getWidth()/2;
                        y = element7.getY() + motionEvent.getY()-element7.getHeight()/2;
                        element7.setX(x);
                        element7.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        Rect rect=new Rect();
                        element7.getHitRect(rect);
                        Rect rect1=new Rect();
                        cereal.getHitRect(rect1);

                        // A drop on cereal hides element7, plays the sparkle, bursts confetti and
                        // sets element7_correctPlace.
                        if(Rect.intersects(rect, rect1)){
                            element7.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem ps1=new ParticleSystem(Riciklimi_activity.this,50,R.drawable.confeti2,800);
                            ps1.setSpeedRange(0.10f,0.25f).oneShot(element7,50);

                            element7_correctPlace=true;
                            checkIf_Finished();


                            element7.setX(xStart);
                            element7.setY(yStart);

                        }

                        else
                        {
                            element7.setX(xStart);
                            element7.setY(yStart);
                        }

                }

                return true;
            }
        });
    }

    /**
     * element8 is draggable but always snapped back on release, so it never counts toward
     * finishing.
     */
    public void movingElement8(){


        ParticleSystem ps8=new ParticleSystem(this,100,R.drawable.confeti2,800);
        element8.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {


                    case MotionEvent.ACTION_DOWN:
                        xStart = element8.getLeft();
                        yStart = element8.getTop();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The same centring rule as the other images, using element8's own width
                        // and height.
                        x = element8.getX() + motionEvent.getX()-element8.getWidth()/2;
                        y = element8.getY() + motionEvent.getY()-element8.getHeight()/2;
                        element8.setX(x);
                        element8.setY(y);
                        break;

                    case MotionEvent.ACTION_UP:

                        element8.setX(xStart);
                        element8.setY(yStart);

                }

                return true;
            }
        });
    }

    /**
     * Returns false so nothing is consumed. The images rely on their own anonymous listeners.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Shows the interstitial whenever the activity pauses and an ad is loaded. This includes
     * leaving via the back button or via completion, since both call finish. Closing the ad
     * triggers the reload set up in setupBannerAndInterstitial.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // isLoaded is false while a request is still pending or has failed. In that case nothing
        // is shown.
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
