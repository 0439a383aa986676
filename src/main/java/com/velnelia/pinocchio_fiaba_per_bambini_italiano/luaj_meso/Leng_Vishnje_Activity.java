/*
 * Runs a drag-and-drop screen: nine image pieces follow the finger, and six of them count when
 * dropped so that they overlap the cereal image. A counted drop hides the piece, plays a sparkle
 * sound and bursts confetti from it. When all six flags are set, the screen says "molto bene"
 * through TextToSpeech, opens Lista_e_lojerave_Activity and finishes. onCreate must run
 * setContentView and findViews before the ad setup and the movingElement methods, because those
 * read the view fields. All nine drag listeners share x and y, each keeps its own start position,
 * and a banner ad plus an interstitial that is reloaded after each close are shown alongside the
 * game.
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
import android.view.animation.Animation.AnimationListener;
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
 * Activity for one puzzle screen; the touch handling that drives the game lives in the anonymous
 * listeners attached by the movingElement methods, not in this class's own onClick/onTouch.
 */
public class Leng_Vishnje_Activity extends Activity  implements OnClickListener, OnTouchListener,AnimationListener {

    /**
     * Banner view, loaded once with a plain AdRequest in setupBannerAndInterstitial.
     */
    private AdView mAdView;
    /**
     * Created at the end of onCreate; its language is set to Italian in the init callback only
     * when initialisation did not report ERROR, and it is used to speak when the game is complete.
     */
    private TextToSpeech tts;
    ImageButton btnPrapa;

    /**
     * element1..element9 are the draggable pieces; cereal is the drop target whose hit rectangle
     * every counted drop is tested against.
     */
    ImageView element1, element2,element3,element4,element5,element6,element7,element8,element9, cereal;


    Animation move;
    /**
     * Shared by all nine drag listeners: x and y hold the latest position computed during
     * ACTION_MOVE. Each listener keeps its own xStart and yStart, the layout left/top
     * captured at ACTION_DOWN, which ACTION_UP puts the piece back to.
     */
    float x;
    float y = 0;
    /**
     * Each flag is set to true by a successful drop of its piece and is never cleared on this
     * screen; checkIf_Finished needs these five together with element9_correctPlace.
     */
    boolean element1_correctPlace, element2_correctPlace,element4_correctPlace, element7_correctPlace, element8_correctPlace;
    /**
     * Two separate pools, each allowing up to 5 simultaneous streams on the music stream.
     */
    SoundPool sp,bravoPool;
    /**
     * Sound IDs returned by SoundPool.load; they are later passed to play on the pool that loaded
     * them.
     */
    int sparkleSound =0;
    int bravoSound=0;
    RelativeLayout box;

    InterstitialAd mInterstitialAd;
    boolean element9_correctPlace=false;
    final Context context = this;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews, since findViewById searches this content
        // view.
        setContentView(R.layout.activity_leng__vishnje_);
        findViews();
        setupBannerAndInterstitial();

        // Arguments: at most 5 streams at once, music audio stream, sample-rate quality 0.
        sp= new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        sparkleSound= sp.load(this, R.raw.sparkle,1);

        bravoPool= new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        bravoSound= bravoPool.load(this, R.raw.bravo,1);


        // Back button: opens the list screen and finishes this one, so this screen is dropped from
        // the back stack.
        btnPrapa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i =  new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class);
                startActivity(i);
                finish();
            }
        });

        // Press feedback: enlarges the button by 5% on ACTION_DOWN and restores it on ACTION_UP;
        // returning false leaves the event unconsumed, so the click listener above still fires.
        btnPrapa.setOnTouchListener(new OnTouchListener() {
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



        // Each call attaches one drag listener to its own piece; the order does not matter because
        // the shared fields are only touched later, inside the callbacks.
        movingElement1();
        movingElement2();
        movingElement4();
        movingElement3();
        movingElement5();
        movingElement6();
        movingElement7();
        movingElement8();
        movingElement9();




        // Initialisation is asynchronous; onInit is called later, so the language is set only
        // after the engine reports its status.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });
    }

    /**
     * Binds the view fields from the inflated layout; every later method depends on these being
     * non-null.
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
        btnPrapa=findViewById(R.id.btnPrapa);
    }

    /**
     * Prepares the full-screen ad and loads the banner; the close listener requests a fresh
     * interstitial so that another one can be loaded for the next onPause.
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
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Builds a request that registers a test device entry and loads it into the interstitial;
     * called once during setup and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Drag handler for element1, one of the six counted pieces: DOWN records the home position,
     * MOVE keeps the piece centred under the finger, and UP either counts the drop on the cereal
     * or simply snaps the piece back.
     */
    public void movingElement1(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);


        element1.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        // getLeft/getTop are the layout position, which translation does not
                        // change, so passing them back to setX/setY later clears the drag offset.
                        xStart = element1.getLeft();
                        yStart= element1.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // The finger's point in the parent, the piece's X plus the touch point
                        // within it, minus half the size centres the piece on the finger; for
                        // example, a finger at X 500 with a width of 120 gives x = 440. The
                        // halving is integer division, so a width of 121 also subtracts 60.
                        x = element1.getX() + event.getX() - element1.getWidth() / 2;
                        y = element1.getY() + event.getY() - element1.getHeight() / 2;

                        // setX/setY take coordinates relative to the parent, so the piece is
                        // exactly centred only when the parent's origin is at the screen's
                        // top-left corner.
                        element1.setX(x);
                        element1.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        // getHitRect gives the bounds in parent coordinates including the current
                        // translation, so it reflects where the piece was released.
                        Rect element1Position = new Rect();
                        element1.getHitRect(element1Position);

                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);

                        // Rect.intersects uses strict comparisons: rectangles that only share an
                        // edge (for example, a right edge of 300 against a left edge of 300) do
                        // not count as a drop.
                        if ( Rect.intersects(element1Position,cerealPosition)){

                            // An INVISIBLE view keeps its layout space but its parent no longer
                            // sends it touches, so a placed piece cannot be dragged or counted
                            // again.
                            element1.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            // A fresh burst for each drop: up to 50 particles living 800 ms, with
                            // oneShot emitting 50 of them from the piece.
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element1, 50);

                            element1_correctPlace=true;
                            // This can start the list screen and finish this one; finish does not
                            // stop this method, so the reset below still runs on the now-hidden
                            // piece.
                            checkIf_Finished();

                            element1.setX(xStart);
                            element1.setY(yStart);

                        }else {

                            element1.setX(xStart);
                            element1.setY(yStart);
                        }
                        break;
                }

                // Returning true consumes DOWN, which is what makes the view receive the MOVE and
                // UP events that follow.
                return true;
            }
        });

    }



    // element3, element5 and element6 are never counted; only the others finish the game
    private void checkIf_Finished() {

        // Speaks with QUEUE_FLUSH, which drops any utterance still queued, then leaves for the
        // list screen in the same way the back button does.
        if (element1_correctPlace && element2_correctPlace && element4_correctPlace  && element7_correctPlace  && element8_correctPlace && element9_correctPlace ){

            tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);

            startActivity(new Intent(getApplicationContext(), Lista_e_lojerave_Activity.class));
            finish();

        }
    }


    /**
     * Same drag-and-drop handling as element1, but the drop sets element2_correctPlace.
     */
    public void movingElement2(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element2.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        // Records this piece's own start position.
                        xStart = element2.getLeft();
                        yStart= element2.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element2.getX() + event.getX() - element2.getWidth() / 2;
                        y = element2.getY() + event.getY() - element2.getHeight() / 2;

                        element2.setX(x);
                        element2.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        Rect element2Position = new Rect();
                        element2.getHitRect(element2Position);
                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);


                        // Same strict overlap test against the cereal bounds as for element1.
                        if (Rect.intersects(element2Position,cerealPosition)){

                            element2.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element2, 50);

                            element2_correctPlace = true;
                            checkIf_Finished();

                            element2.setX(xStart);
                            element2.setY(yStart);

                        }else {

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
     * Same drag-and-drop handling as element1, but the drop sets element4_correctPlace.
     */
    public void movingElement4(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element4.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        xStart = element4.getLeft();
                        yStart= element4.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element4.getX() + event.getX() - element4.getWidth() / 2;
                        y = element4.getY() + event.getY() - element4.getHeight() / 2;

                        element4.setX(x);
                        element4.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        Rect element4Position = new Rect();
                        element4.getHitRect(element4Position);
                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);


                        // An overlap counts the piece; otherwise the else branch only returns it
                        // to its layout position.
                        if (Rect.intersects(element4Position,cerealPosition)){


                            element4.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element4, 50);

                            element4_correctPlace = true;
                            checkIf_Finished();

                            element4.setX(xStart);
                            element4.setY(yStart);

                        }else {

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
     * Drag-only handler: element3 follows the finger, but on release it always returns home with
     * no hit test, sound or flag.
     */
    public void movingElement3(){

        ParticleSystem sticker1 = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element3.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        xStart = element3.getLeft();
                        yStart= element3.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element3.getX() + event.getX() - element3.getWidth() / 2;
                        y = element3.getY() + event.getY() - element3.getHeight() / 2;

                        element3.setX(x);
                        element3.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:



                        // Snaps the piece back to the layout position captured at ACTION_DOWN.
                        element3.setX(xStart);
                        element3.setY(yStart);

                        break;
                }

                return true;
            }
        });

    }
    /**
     * Drag-only handler for element5, behaving like element3: it always returns home on release.
     */
    public void movingElement5(){

        ParticleSystem sticker1 = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element5.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        xStart = element5.getLeft();
                        yStart= element5.getTop();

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
     * Drag-only handler for element6, behaving like element3: it always returns home on release.
     */
    public void movingElement6(){

        ParticleSystem sticker1 = new ParticleSystem(this, 100, R.drawable.confeti2, 800);

        element6.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        xStart = element6.getLeft();
                        yStart= element6.getTop();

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
     * Same drag-and-drop handling as element1, but the drop sets element7_correctPlace.
     */
    public void movingElement7(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element7.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        xStart = element7.getLeft();
                        yStart= element7.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element7.getX() + event.getX() - element7.getWidth() / 2;
                        y = element7.getY() + event.getY() - element7.getHeight() / 2;

                        element7.setX(x);
                        element7.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        Rect element7Position = new Rect();
                        element7.getHitRect(element7Position);
                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);


                        if (Rect.intersects(element7Position,cerealPosition)){

                            element7.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element7, 50);

                            // Setting the flag before checkIf_Finished is required, or the final
                            // piece placed would not be seen as done.
                            element7_correctPlace = true;
                            checkIf_Finished();

                            element7.setX(xStart);
                            element7.setY(yStart);

                        }else {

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
     * Same drag-and-drop handling as element1, but the drop sets element8_correctPlace.
     */
    public void movingElement8(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element8.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        xStart = element8.getLeft();
                        yStart= element8.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element8.getX() + event.getX() - element8.getWidth() / 2;
                        y = element8.getY() + event.getY() - element8.getHeight() / 2;

                        element8.setX(x);
                        element8.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        Rect element8Position = new Rect();
                        element8.getHitRect(element8Position);
                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);


                        if (Rect.intersects(element8Position,cerealPosition)){

                            element8.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element8, 50);

                            // Sets this piece's flag first so the completion check sees it.
                            element8_correctPlace = true;
                            checkIf_Finished();

                            element8.setX(xStart);
                            element8.setY(yStart);

                        }else {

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
     * Same drag-and-drop handling as element1, but the drop sets element9_correctPlace, the one
     * flag initialised explicitly.
     */
    public void movingElement9(){

        ParticleSystem sticker1 = new ParticleSystem(this, 50, R.drawable.confeti2, 400);

        element9.setOnTouchListener(new View.OnTouchListener() {
            float xStart, yStart;
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        xStart = element9.getLeft();
                        yStart= element9.getTop();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x = element9.getX() + event.getX() - element9.getWidth() / 2;
                        y = element9.getY() + event.getY() - element9.getHeight() / 2;

                        element9.setX(x);
                        element9.setY(y);

                        break;

                    case MotionEvent.ACTION_UP:

                        Rect element9Position = new Rect();
                        element9.getHitRect(element9Position);
                        Rect cerealPosition = new Rect();
                        cereal.getHitRect(cerealPosition);


                        if (Rect.intersects(element9Position,cerealPosition)){

                            element9.setVisibility(View.INVISIBLE);
                            sp.play(sparkleSound, 1, 1, 0, 0, 1);
                            ParticleSystem sticker = new ParticleSystem(Leng_Vishnje_Activity.this, 50, R.drawable.confeti2, 800);
                            sticker.setSpeedRange(0.1f, 0.25f);
                            sticker.oneShot(element9, 50);

                            // Sets this piece's flag first so the completion check sees it.
                            element9_correctPlace = true;
                            checkIf_Finished();

                            element9.setX(xStart);
                            element9.setY(yStart);

                        }else {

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
     * onPause also runs when this screen is left through the back button or on completion, so a
     * loaded interstitial is shown at those moments; closing it triggers the reload set up in
     * setupBannerAndInterstitial.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Shows the ad only if loading has finished; otherwise nothing is shown this time.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        sp.release();
        bravoPool.release();
        super.onDestroy();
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
}
