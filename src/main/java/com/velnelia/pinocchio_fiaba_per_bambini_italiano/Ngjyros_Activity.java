/*
 * Runs a colouring screen. On creation it binds the views, starts a banner and an interstitial ad,
 * shows one of eight pictures at random above the drawing surface, and sets the drawing defaults.
 * Taps on the eight colour buttons, the brush and eraser tabs and the four size buttons change the
 * colour or stroke width of the shared DrawingView. Each of those taps also moves a single check
 * mark or highlight among the buttons. The interstitial is reloaded after every close and is shown
 * from onPause whenever one has loaded.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * The screen state lives only in the views themselves. No field records the chosen colour or size,
 * so each click handler sets every sibling button explicitly rather than undoing a remembered
 * previous choice.
 */
public class Ngjyros_Activity extends Activity {



    /**
     * These are the eight colour swatches. The selected one shows check_white and the rest have
     * their image cleared. blue_ImageView is an ImageButton like the others despite its name.
     */
    ImageButton light_green_ImageButton,purple_ImageButton,red_ImageButton,green_ImageButton,blue_ImageView,pink_ImageButton,yellow_ImageButton,brown_ImageButton;
    LinearLayout brush_LinearLayout,eraser_LinearLayout,penci_LinearLayout;
    ImageButton brushsize1_ImageButton,brushsize2_ImageButton,brushsize3_ImageButton,brushsize4_ImageButton;
    /**
     * This is the drawing surface that every colour, eraser and size handler writes to. It is
     * assigned in onCreate, before setShape and the default colour, alpha and stroke are applied
     * to it.
     */
    private DrawingView mDrawingView;



    ImageView pencil_ImageView,eraser_ImageView,imageAboveDrawImageView;

    RelativeLayout reklama;
    AdView mAdView;



    /**
     * It is created and first loaded in setupBannerAndInterstitial. Its close listener reloads it,
     * and onPause shows it when it has loaded.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews, or every findViewById lookup would return
        // null.
        setContentView(R.layout.activity_ngjyros_);


       findViews();
            mDrawingView = findViewById(R.id.drawing_view);

        // This must follow findViews, because setupBannerAndInterstitial calls loadAd on mAdView,
        // which findViews assigns.
        setupBannerAndInterstitial();
        // When a banner arrives, both the AdView and its reklama container are set to VISIBLE. The
        // listener is attached in the same onCreate call that started the load.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                reklama.setVisibility(View.VISIBLE);
            }

        });


        OnClicks();
        // The same drawable resource is passed as both arguments of setShape.
        mDrawingView.setShape(R.drawable.bardh, R.drawable.bardh);

        // generateRandom(1, 8) yields 1 to 8 inclusive, so each of the eight cases can be chosen.
        // The default branch covers any value outside that range.
        switch (generateRandom(1, 8)) {
            case 1:
                imageAboveDrawImageView.setImageResource(R.drawable.qeni);
                break;
            case 2:
                imageAboveDrawImageView.setImageResource(R.drawable.maca);
                break;
            case 3:
                imageAboveDrawImageView.setImageResource(R.drawable.lule);
                break;
            case 4:
                imageAboveDrawImageView.setImageResource(R.drawable.lepuri);

                break;
            case 5:
                imageAboveDrawImageView.setImageResource(R.drawable.elefanti);

                break;
            case 6:
                imageAboveDrawImageView.setImageResource(R.drawable.kali);

                break;
            case 7:
                imageAboveDrawImageView.setImageResource(R.drawable.lopa);

                break;
            case 8:
                imageAboveDrawImageView.setImageResource(R.drawable.peshk);
                break;
            default:
                imageAboveDrawImageView.setImageResource(R.drawable.lepuri);
                break;

        }

        // These defaults match the initial marks. Light green gets the check at the end of
        // onCreate, and stroke 35 is the value brushsize2 sets. No handler changes the alpha of 20
        // set here, so it stays in force for every colour and for the eraser.
        mDrawingView.setDrawingColor(getResources().getColor(R.color.light_green));
        mDrawingView.setPaintAlpha(20);
        mDrawingView.setDrawingStroke(35);

        light_green_ImageButton.setImageResource(R.drawable.check_white);
    }

    /**
     * This returns a uniform int in [min, max]. nextInt(bound) gives 0 to bound-1, so for min 1
     * and max 8 the bound is 8, giving 0 to 7, and adding 1 gives 1 to 8. If max is below min, the
     * bound is zero or negative and nextInt throws IllegalArgumentException. A new Random is built
     * on every call.
     */
    public  int generateRandom(int min, int max){
        Random random = new Random();

        return random.nextInt((max - min) + 1) + min;

    }







    /**
     * Each field is looked up by its id in the inflated layout. The light-green field is bound to
     * the view with id black_ImageButton. mDrawingView is assigned separately in onCreate.
     */
    private void findViews() {


        light_green_ImageButton=findViewById(R.id.black_ImageButton);
        purple_ImageButton=findViewById(R.id.purple_ImageButton);
        red_ImageButton=findViewById(R.id.red_ImageButton);
        green_ImageButton=findViewById(R.id.green_ImageButton);
        blue_ImageView=findViewById(R.id.blue_ImageView);
        pink_ImageButton=findViewById(R.id.pink_ImageButton);
        yellow_ImageButton=findViewById(R.id.yellow_ImageButton);
        brown_ImageButton=findViewById(R.id.brown_ImageButton);
        brush_LinearLayout=findViewById(R.id.brush_LinearLayout);
        eraser_LinearLayout=findViewById(R.id.eraser_LinearLayout);
        brushsize1_ImageButton=findViewById(R.id.brushsize1_ImageButton);
        brushsize2_ImageButton=findViewById(R.id.brushsize2_ImageButton);
        brushsize3_ImageButton=findViewById(R.id.brushsize3_ImageButton);
        brushsize4_ImageButton=findViewById(R.id.brushsize4_ImageButton);
        reklama = findViewById(R.id.reklama);
        mAdView = findViewById(R.id.adView);
        imageAboveDrawImageView=findViewById(R.id.imageAboveDrawImageView);
    }

    /**
     * This attaches the click listeners. Each of the eight colour handlers passes its colour
     * resource to setDrawingColor, puts check_white on its own button, and sets resource 0 on the
     * other seven to clear their image, so exactly one swatch shows a mark. Adding a swatch means
     * adding a clear call to every handler.
     */
    private void OnClicks() {
        light_green_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawingView.setDrawingColor(getResources().getColor(R.color.light_green));
                light_green_ImageButton.setImageResource(R.drawable.check_white);
                purple_ImageButton.setImageResource(0);
                green_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        // Unlike the other colour handlers, this one does not reset brush_LinearLayout and
        // eraser_LinearLayout. After the eraser tab was chosen, picking a colour changes the
        // drawing colour but leaves the eraser tab's highlight as it was.
        purple_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.purple));
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(R.drawable.check_white);
                green_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        red_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.red));
                red_ImageButton.setImageResource(R.drawable.check_white);
                purple_ImageButton.setImageResource(0);
                green_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        green_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.dark_green));
                red_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                green_ImageButton.setImageResource(R.drawable.check_white);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        blue_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.blue));
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(R.drawable.check_white);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        pink_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.pink));
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(R.drawable.check_white);
                yellow_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        yellow_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.yellow));
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(R.drawable.check_white);
                brown_ImageButton.setImageResource(0);
            }
        });
        brown_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingColor(getResources().getColor(R.color.brown));
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                light_green_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(R.drawable.check_white);
            }
        });
        // The tab backgrounds are swapped so that the brush tab gets #cfcfcf and the eraser tab
        // #e9e9e9. The colour is reset to light green with its check, because no earlier colour is
        // stored that could be restored.
        brush_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brush_LinearLayout.setBackgroundColor(Color.parseColor("#cfcfcf"));
                eraser_LinearLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                mDrawingView.setDrawingColor(getResources().getColor(R.color.light_green));
                light_green_ImageButton.setImageResource(R.drawable.check_white);
                purple_ImageButton.setImageResource(0);
                green_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        // The background colours are mirrored against the brush handler. All eight checks are
        // cleared, so no swatch looks selected while erasing, and the stroke width is left as it
        // was.
        eraser_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brush_LinearLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
                eraser_LinearLayout.setBackgroundColor(Color.parseColor("#cfcfcf"));
                // Erasing paints with the background colour
                mDrawingView.setDrawingColor(getResources().getColor(R.color.white));
                light_green_ImageButton.setImageResource(0);
                green_ImageButton.setImageResource(0);
                purple_ImageButton.setImageResource(0);
                red_ImageButton.setImageResource(0);
                blue_ImageView.setImageResource(0);
                pink_ImageButton.setImageResource(0);
                yellow_ImageButton.setImageResource(0);
                brown_ImageButton.setImageResource(0);
            }
        });
        // The four size buttons set strokes of 25, 35, 45 and 55, a step of 10 each. Each handler
        // gives its own button the selected background and the other three the unselected one. The
        // selected background is never assigned in onCreate, so any initial highlight comes from
        // the layout.
        brushsize1_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingStroke(25);
                brushsize1_ImageButton.setBackgroundResource(R.drawable.rounded_background_selected_brushsize);
                brushsize2_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize3_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize4_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
            }
        });
        brushsize2_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingStroke(35);
                brushsize1_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize2_ImageButton.setBackgroundResource(R.drawable.rounded_background_selected_brushsize);
                brushsize3_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize4_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
            }
        });
        brushsize3_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingStroke(45);
                brushsize1_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize2_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize3_ImageButton.setBackgroundResource(R.drawable.rounded_background_selected_brushsize);
                brushsize4_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
            }
        });
        brushsize4_ImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.setDrawingStroke(55);
                brushsize1_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize2_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize3_ImageButton.setBackgroundResource(R.drawable.rounded_background_unselected_brushzise);
                brushsize4_ImageButton.setBackgroundResource(R.drawable.rounded_background_selected_brushsize);
            }
        });
    }
    /**
     * The fade animation pair is applied right after finish so that it governs the transition away
     * from this screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);

    }


    @Override
    protected void onResume() {
        super.onResume();
  }



    /**
     * The interstitial is created with the unit id taken from a string resource and loaded
     * immediately, and then the banner is loaded with a plain request. Both loads use mAdView or
     * the new interstitial, so this runs only after findViews.
     */
    private void setupBannerAndInterstitial() {
        // Setting up the interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad ready for the next onPause. Without it, only the
                // first pause could show one.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Loading AdView
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Each call builds a new request with the given test-device id and starts loading it. It is
     * called once at setup and again after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /*
    Ad Overridden Methods
 */
    // Overridden Method, called after onResume()
    @Override
    protected void onPause() {
        super.onPause();
        // The ad is shown only if loading has finished. When the user leaves the screen before
        // that, nothing is shown. Every pause with a loaded ad shows it, including the pause
        // caused by going back.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }
}
