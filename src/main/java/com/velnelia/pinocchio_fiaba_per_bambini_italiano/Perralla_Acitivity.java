/*
 * Shows a 20-page illustrated story one page at a time, with previous and next arrows, a home
 * button, and a play button that reads the current page aloud through Android TextToSpeech in
 * Italian. The field counter holds the current page. nextPage and previousPage keep it within
 * 1..20, redraw the picture and text from the matching skN resources, and set arrow visibility.
 * The arrow click handlers then stop any speech and reset the play icon, so isPlaying stays in
 * step with the engine. A banner ad and an interstitial ad are loaded through Google Mobile Ads.
 * The interstitial is reloaded after each close and shown on home and on pause. The lifecycle
 * methods pause, resume and destroy the banner, shut down the speech engine and release the media
 * player.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class Perralla_Acitivity extends Activity {
    private Button btnFullscreenAd;
    TextView tv_story_text;
    ImageView ivHome,ivPlay,btnLeft,btnRight;
    ImageView storyImage;
    private TextToSpeech tts;
    /**
     * One-based index of the page on screen, kept in 1..20 by nextPage and previousPage. It starts
     * at 1 to match the page drawn in onCreate.
     */
    int counter = 1;
    int result;
    /**
     * isPlaying is written only by the arrow and play handlers and by onResume. Nothing here
     * clears it when speech finishes on its own, so the play icon can show stop until the next tap
     * or resume.
     */
    boolean isLanguageEnglish,isPlaying=false;
    /**
     * Created in onCreate, stopped and reset on each page turn, reset in onPause and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    RelativeLayout reklamaRelative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perralla__acitivity);
        
        // FindViews must run before the setup calls below, because they dereference the view
        // fields it assigns; any other order would throw NullPointerException.
        FindViews();
        TouchListeners();
        setupFullscreenAd();
        // counter is still 1 here, so this hides the previous arrow and shows the next arrow.
        setupVisibilityOfLeftRightButton();
        ClickListeners();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        
        // This is page 1 drawn up front. showPage and previousPage draw later pages through
        // setImageResource.
        storyImage.setBackgroundResource(R.drawable.sk1);
        tv_story_text.setText(getResources().getString(R.string.sk1));

        // The engine initialises asynchronously. The Italian locale is set only when onInit does
        // not report ERROR, so a failed start leaves the language unset.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            
            @Override
            public void onInit(int status) {
                if(status!=TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });
    }
    
    /**
     * Each of the four listeners grows its view to 105% on ACTION_DOWN and restores 100% on
     * ACTION_UP, giving press feedback without a selector drawable.
     */
    private void TouchListeners() {
        btnLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnLeft.setScaleX(1.05f);
                    btnLeft.setScaleY(1.05f);
                    
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    btnLeft.setScaleX(1.00f);
                    btnLeft.setScaleY(1.00f);
                }
                // Returning false leaves the touch unconsumed, so the view still receives the
                // click handled in ClickListeners; returning true would disable the button.
                return false;
            }
        });
        btnRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnRight.setScaleX(1.05f);
                    btnRight.setScaleY(1.05f);
                    
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    btnRight.setScaleX(1.00f);
                    btnRight.setScaleY(1.00f);
                }
                return false;
            }
        });
        ivHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivHome.setScaleX(1.05f);
                    ivHome.setScaleY(1.05f);
                    
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    ivHome.setScaleX(1.00f);
                    ivHome.setScaleY(1.00f);
                }
                return false;
            }
        });
        ivPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivPlay.setScaleX(1.05f);
                    ivPlay.setScaleY(1.05f);
                    
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    ivPlay.setScaleX(1.00f);
                    ivPlay.setScaleY(1.00f);
                }
                return false;
            }
        });
    }

    private void ClickListeners() {
        
        // Both arrow handlers turn the page first and then stop speech. Resetting the icon and
        // isPlaying to false makes the next play tap read the newly shown page.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousPage();
                if(tts.isSpeaking()){
                    tts.stop();
                }
                ivPlay.setImageResource(R.drawable.play);
                isPlaying = false;
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
                if(tts.isSpeaking()){
                    tts.stop();
                }
                ivPlay.setImageResource(R.drawable.play);
                isPlaying = false;
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The interstitial is shown only if one has finished loading; otherwise the
                // activity closes without an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                finish();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The play button toggles on isPlaying. speak reads whatever text is currently
                // displayed, so it follows the page. QUEUE_FLUSH drops any utterance still queued
                // instead of appending to it.
                if(isPlaying){
                    tts.stop();
                    ivPlay.setImageResource(R.drawable.play);
                }else{
                    String text_story = tv_story_text.getText().toString();
                    tts.speak(text_story,TextToSpeech.QUEUE_FLUSH,null);
                    ivPlay.setImageResource(R.drawable.stop);
                }
                // The flag flips after either branch, so the next tap takes the opposite branch.
                isPlaying = !isPlaying;
            }
        });
    }

    /**
     * Page 1 hides the previous button and page 20 hides the next button. Any other page shows
     * both. showPage and previousPage repeat this same rule.
     */
    private void setupVisibilityOfLeftRightButton() {
        // Using <= rather than == also treats any value below 1 as the first page.
        if(counter <= 1){
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }
        else if(counter==20){
            btnRight.setVisibility(View.INVISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
        else{
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up both ads. The interstitial gets its unit id from a string resource and a listener
     * that requests a fresh ad after every close, so one is ready for the next show. The banner
     * loads a plain request, and its container is made visible only once an ad has loaded.
     */
    private void setupFullscreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // The listener is attached before the first load request, so it is in place before any
        // show or close can happen.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        
        AdRequest adRequest = new AdRequest.Builder().build();
        
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
                reklamaRelative.setVisibility(View.VISIBLE);
                // The cast requires storyImage to sit inside a RelativeLayout; any other parent
                // would throw ClassCastException. Anchoring the image ABOVE the ad container stops
                // the banner from covering the picture.
                RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams)storyImage.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, reklamaRelative.getId());
                storyImage.setLayoutParams(params);
            }
        });
    }

    private void FindViews() {
        btnLeft = findViewById(R.id.back_ImageView);
        btnRight = findViewById(R.id.next_ImageView);
        storyImage = findViewById(R.id.story_image);
        tv_story_text = findViewById(R.id.teksti);
        ivPlay = findViewById(R.id.play_ImageView);
        ivHome = findViewById(R.id.home_ImageView);
        mAdView = findViewById(R.id.adView);
        reklamaRelative=findViewById(R.id.reklama);
    }

    /**
     * Called once during setup and again from onAdClosed. Each call starts a new load on the
     * single mInterstitialAd instance.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
        
    }

    /**
     * Sets arrow visibility, then draws the page for counter. For example, counter 7 loads
     * drawable sk7 and string sk7 and shows both arrows. A counter outside 1..20 falls to default
     * and leaves the page as it was.
     */
    public void showPage(){
        if(counter <= 1){
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }
        else if(counter==20){
            btnRight.setVisibility(View.INVISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
        else{
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
        
        // Case N uses drawable skN and string skN. Adding a page means adding a case here and in
        // previousPage, and raising the limit of 20 in each bound check.
        switch (counter){
            case 1:
                storyImage.setImageResource(R.drawable.sk1);
                tv_story_text.setText(getResources().getString(R.string.sk1));
                break;
            case 2:
                storyImage.setImageResource(R.drawable.sk2);
                tv_story_text.setText(getResources().getString(R.string.sk2));
                break;
            case 3:
                storyImage.setImageResource(R.drawable.sk3);
                tv_story_text.setText(getResources().getString(R.string.sk3));
                break;
            case 4:
                storyImage.setImageResource(R.drawable.sk4);
                tv_story_text.setText(getResources().getString(R.string.sk4));
                break;
            case 5:
                storyImage.setImageResource(R.drawable.sk5);
                tv_story_text.setText(getResources().getString(R.string.sk5));
                break;
            case 6:
                storyImage.setImageResource(R.drawable.sk6);
                tv_story_text.setText(getResources().getString(R.string.sk6));
                break;
            case 7:
                storyImage.setImageResource(R.drawable.sk7);
                tv_story_text.setText(getResources().getString(R.string.sk7));
                break;
            case 8:
                storyImage.setImageResource(R.drawable.sk8);
                tv_story_text.setText(getResources().getString(R.string.sk8));
                break;
            case 9:
                storyImage.setImageResource(R.drawable.sk9);
                tv_story_text.setText(getResources().getString(R.string.sk9));
                break;
            case 10:
                storyImage.setImageResource(R.drawable.sk10);
                tv_story_text.setText(getResources().getString(R.string.sk10));
                break;
            case 11:
                storyImage.setImageResource(R.drawable.sk11);
                tv_story_text.setText(getResources().getString(R.string.sk11));
                break;
            case 12:
                storyImage.setImageResource(R.drawable.sk12);
                tv_story_text.setText(getResources().getString(R.string.sk12));
                break;
            case 13:
                storyImage.setImageResource(R.drawable.sk13);
                tv_story_text.setText(getResources().getString(R.string.sk13));
                break;
            case 14:
                storyImage.setImageResource(R.drawable.sk14);
                tv_story_text.setText(getResources().getString(R.string.sk14));
                break;
            case 15:
                storyImage.setImageResource(R.drawable.sk15);
                tv_story_text.setText(getResources().getString(R.string.sk15));
                break;
            case 16:
                storyImage.setImageResource(R.drawable.sk16);
                tv_story_text.setText(getResources().getString(R.string.sk16));
                break;
            case 17:
                storyImage.setImageResource(R.drawable.sk17);
                tv_story_text.setText(getResources().getString(R.string.sk17));
                break;
            case 18:
                storyImage.setImageResource(R.drawable.sk18);
                tv_story_text.setText(getResources().getString(R.string.sk18));
                break;
            case 19:
                storyImage.setImageResource(R.drawable.sk19);
                tv_story_text.setText(getResources().getString(R.string.sk19));
                break;
            case 20:
                storyImage.setImageResource(R.drawable.sk20);
                tv_story_text.setText(getResources().getString(R.string.sk20));
                break;
            default:
                break;
        }
    }

    /**
     * The counter advances only below 20, so a tap at page 20 redraws nothing. Example: 19 becomes
     * 20, and showPage then hides the next arrow. The media player is stopped and reset whether or
     * not the page changed.
     */
    public void nextPage(){
        if(counter < 20 ){
            counter++;
            showPage();
        }
        // stop followed by reset returns the player to its idle state, so it is ready to be given
        // a new source.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * Unlike nextPage, this stops the player first and draws the page inline instead of calling
     * showPage, setting the arrows only after drawing. Example: counter 2 becomes 1, page sk1 is
     * drawn and the previous arrow is hidden. At page 1 the counter stays 1 and page 1 is redrawn.
     */
    public void previousPage(){
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if(counter > 1 ){
            counter--;
        }
        // This mapping duplicates the one in showPage, so a change to page resources must be made
        // in both switches.
        switch (counter){
            case 1:
                storyImage.setImageResource(R.drawable.sk1);
                tv_story_text.setText(getResources().getString(R.string.sk1));
                break;
            case 2:
                storyImage.setImageResource(R.drawable.sk2);
                tv_story_text.setText(getResources().getString(R.string.sk2));
                break;
            case 3:
                storyImage.setImageResource(R.drawable.sk3);
                tv_story_text.setText(getResources().getString(R.string.sk3));
                break;
            case 4:
                storyImage.setImageResource(R.drawable.sk4);
                tv_story_text.setText(getResources().getString(R.string.sk4));
                break;
            case 5:
                storyImage.setImageResource(R.drawable.sk5);
                tv_story_text.setText(getResources().getString(R.string.sk5));
                break;
            case 6:
                storyImage.setImageResource(R.drawable.sk6);
                tv_story_text.setText(getResources().getString(R.string.sk6));
                break;
            case 7:
                storyImage.setImageResource(R.drawable.sk7);
                tv_story_text.setText(getResources().getString(R.string.sk7));
                break;
            case 8:
                storyImage.setImageResource(R.drawable.sk8);
                tv_story_text.setText(getResources().getString(R.string.sk8));
                break;
            case 9:
                storyImage.setImageResource(R.drawable.sk9);
                tv_story_text.setText(getResources().getString(R.string.sk9));
                break;
            case 10:
                storyImage.setImageResource(R.drawable.sk10);
                tv_story_text.setText(getResources().getString(R.string.sk10));
                break;
            case 11:
                storyImage.setImageResource(R.drawable.sk11);
                tv_story_text.setText(getResources().getString(R.string.sk11));
                break;
            case 12:
                storyImage.setImageResource(R.drawable.sk12);
                tv_story_text.setText(getResources().getString(R.string.sk12));
                break;
            case 13:
                storyImage.setImageResource(R.drawable.sk13);
                tv_story_text.setText(getResources().getString(R.string.sk13));
                break;
            case 14:
                storyImage.setImageResource(R.drawable.sk14);
                tv_story_text.setText(getResources().getString(R.string.sk14));
                break;
            case 15:
                storyImage.setImageResource(R.drawable.sk15);
                tv_story_text.setText(getResources().getString(R.string.sk15));
                break;
            case 16:
                storyImage.setImageResource(R.drawable.sk16);
                tv_story_text.setText(getResources().getString(R.string.sk16));
                break;
            case 17:
                storyImage.setImageResource(R.drawable.sk17);
                tv_story_text.setText(getResources().getString(R.string.sk17));
                break;
            case 18:
                storyImage.setImageResource(R.drawable.sk18);
                tv_story_text.setText(getResources().getString(R.string.sk18));
                break;
            case 19:
                storyImage.setImageResource(R.drawable.sk19);
                tv_story_text.setText(getResources().getString(R.string.sk19));
                break;
            case 20:
                storyImage.setImageResource(R.drawable.sk20);
                tv_story_text.setText(getResources().getString(R.string.sk20));
                break;
            default:
                break;
        }
        
        // The arrows are set from the already decremented counter, so they match the page just
        // drawn.
        if(counter <= 1){
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }
        else if(counter==20){
            btnRight.setVisibility(View.INVISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
        else{
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The banner is paused before super.onPause. If an interstitial is loaded, it is shown
     * whenever this activity pauses, not only on home.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        
        // A reset that throws is only logged, so the rest of the pause still completes.
        try {
            mediaPlayer.reset();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(mAdView != null) {
            mAdView.resume();
        }
        // The icon and the flag are restored from the engine's actual state, because speech may
        // have ended while the activity was in the background.
        isPlaying = tts.isSpeaking();
        if(isPlaying) {
            ivPlay.setImageResource(R.drawable.stop);
        } else {
            ivPlay.setImageResource(R.drawable.play);
        }
    }
    
    /**
     * Tears down in order: banner, then speech engine, then player, before super.onDestroy.
     */
    @Override
    public void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }

        // Speech is stopped before shutdown so no utterance keeps playing, and shutdown frees the
        // engine bound in onCreate.
        if(tts != null){
            tts.stop();
            tts.shutdown();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The fade animations are applied to the exit transition started by the finish above.
        overridePendingTransition(R.anim.animation_fade_in,R.anim.animation_fade_out);
    }
}
