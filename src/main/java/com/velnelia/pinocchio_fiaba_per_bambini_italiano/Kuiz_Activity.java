/*
 * Runs a ten-question multiple-choice quiz about Pinocchio, with Italian spoken feedback, a banner
 * ad and a full-screen ad. counter holds the number of the question on screen. setNextQuestion
 * writes that question's text, answers and progress highlight and sets correctAnswer.
 * checkWhichAnswerIsCorrect then binds the four answer views: the right one advances counter and
 * calls SuccessAlert, and the others call WrongAlert. SuccessAlert loads the next question at once
 * and, after the tenth correct answer, returns to MainActivity, while the TextToSpeech engine and
 * both ads are created in onCreate and paused or released in the lifecycle methods.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Implements AnimationListener so that initAnimations can register the activity as the first
 * listener of both alert animations; its own callbacks at the end of the class do nothing.
 */
public class Kuiz_Activity extends Activity implements AnimationListener{

	/**
	 * Shown and moved by moveWrongAlert on a wrong tap, then hidden again when that animation
	 * ends.
	 */
	ImageView wrongAlert;
	/**
	 * Container of the banner; it becomes visible only once a banner ad has loaded.
	 */
	RelativeLayout reklamaRelative;
	Animation moveWrongAlert;
	Animation moveSuccessAlert;
	ImageView successAlert;

	/**
	 * The four answer views get new click listeners for every question; views 3 and 4 are hidden
	 * for the questions that have only two choices.
	 */
	TextView tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvPoints, question;

	/**
	 * One progress indicator per question; setNextQuestion gives the current one the rounded
	 * background and clears the earlier ones.
	 */
	TextView tvQuestion1_number, tvQuestion2_number, tvQuestion3_number, tvQuestion4_number, 
	tvQuestion5_number, tvQuestion6_number, tvQuestion7_number,tvQuestion8_number, 
	tvQuestion9_number, tvQuestion10_number;

	boolean isGameFinished;
	public int plusXGems;
	public int countWrongAnswers;
	/**
	 * Number of the question on screen, from 1 to 10, reaching 11 after the last correct answer;
	 * only a tap on the correct answer increments it.
	 */
	int counter;
	/**
	 * Index from 1 to 4 of the answer view holding the right answer, set by setNextQuestion and
	 * read by checkWhichAnswerIsCorrect.
	 */
	int correctAnswer;
	/**
	 * Not assigned anywhere in this class, so it keeps its default false and SuccessAlert speaks
	 * the praise.
	 */
	boolean isLanguageEnglish;

	private AdView mAdView;
	//Reklama u cel-ekran
	private TextToSpeech tts;
	/**
	 * Reloaded after each close by the listener in setupFullscreenAd, and shown from onPause and
	 * onBackPressed only when an ad has finished loading.
	 */
	InterstitialAd mInterstitialAd;
	
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuiz_);

		// Views must be looked up first. setupFullscreenAd uses mAdView and reklamaRelative, and
		// setNextQuestion writes into the answer and question views.
		FindViews();
		setupFullscreenAd();
		initAnimations();
		isGameFinished = false;
		plusXGems = 0;
		countWrongAnswers = 0;
		// counter starts at 1 because setNextQuestion has no branch for 0. It must be set before
		// setNextQuestion, which in turn must run before checkWhichAnswerIsCorrect reads
		// correctAnswer.
		counter = 1;
		
		setNextQuestion();
		checkWhichAnswerIsCorrect();
		
		// The engine initializes asynchronously, so onInit runs later; the same tts instance is
		// used by WrongAlert and setSoundForBravo and shut down in onDestroy.
		tts = new TextToSpeech(getApplicationContext(), new OnInitListener() {
			
			@Override
			public void onInit(int status) {
				// The Italian locale is applied only when initialization did not fail; otherwise
				// the engine keeps its default language.
				if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ITALIAN);
                }				
			}
		});
	}
	
	/**
	 * Loads the two alert animations from anim resources and registers this activity as their
	 * listener; WrongAlert and SuccessAlert replace that listener on each tap.
	 */
	private void initAnimations() {
		moveWrongAlert = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_wrong_alert);
		moveWrongAlert.setAnimationListener(this);
		moveSuccessAlert = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_success_alert);
		moveSuccessAlert.setAnimationListener(this);
	}
	
	
	/**
	 * Leaves counter and the click listeners unchanged, so the same question stays on screen and
	 * can be tried again; the spoken phrase depends on the current question number.
	 */
	public void WrongAlert() { // When wrong answer
		
		wrongAlert.setVisibility(View.VISIBLE);
		wrongAlert.startAnimation(moveWrongAlert);
		// A new listener is created on every wrong tap and replaces the previous one on the shared
		// moveWrongAlert animation.
		moveWrongAlert.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Example: a wrong tap on question 4 hits the even branch and says "riprova",
				// while questions 7 and 9 fall through to the final else and say "era sbagliato";
				// QUEUE_FLUSH drops any phrase still being spoken.
				if (counter == 1 || counter == 3 || counter == 5) {
					tts.speak("era sbagliato", TextToSpeech.QUEUE_FLUSH, null);
				} else if (counter == 2 || counter == 4 || counter == 6 
						|| counter == 8 || counter == 10) {
					tts.speak("riprova", TextToSpeech.QUEUE_FLUSH, null);
				} else {
					tts.speak("era sbagliato", TextToSpeech.QUEUE_FLUSH, null);
				}				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the image again so it does not stay on screen after the movement ends.
				wrongAlert.setVisibility(View.INVISIBLE);
				
			}
		});
				
	}
	/**
	 * Expects the click handler to have incremented counter already, so counter here is the number
	 * of the next question.
	 */
	public void SuccessAlert() { // When correct answer		
		
		successAlert.setVisibility(View.VISIBLE);
		successAlert.startAnimation(moveSuccessAlert);		
		
		// The next question's text and listeners are in place before the animation plays, so a tap
		// during the animation already answers the new question.
		setNextQuestion();
		checkWhichAnswerIsCorrect();
		
		moveSuccessAlert.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				if (!isLanguageEnglish) { // isLanguageEnglish == FALSE
					// setSoundForBravo reads counter at animation start, after the increment; for
					// example, answering question 2 correctly gives counter 3 and "eccellente".
					setSoundForBravo();
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				successAlert.setVisibility(View.INVISIBLE);
				// counter reaches 11 only after the tenth correct answer. setNextQuestion has no
				// branch for 11, so the last question stays on screen until this fade back to
				// MainActivity, and a second tap on its answer meanwhile takes counter past 11.
				if (counter >= 11) { // After the last question, go back to the main screen
					Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(mainActivity);
					finish();
					overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
				}
			}
		});
						
	}
	/**
	 * Rebinds all four answer views for the current question. correctAnswer must already be set
	 * by setNextQuestion to a value from 1 to 4; any other value leaves the previous question's
	 * listeners in place.
	 */
	void checkWhichAnswerIsCorrect() {
		// The four branches differ only in which view's listener increments counter and calls
		// SuccessAlert; the other three call WrongAlert.
		if (correctAnswer == 1) {
			tvAnswer1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// counter must be incremented before SuccessAlert because SuccessAlert calls
					// setNextQuestion, which reads counter; the other order would reload the same
					// question.
					counter++;
					SuccessAlert();
				}
			});
			tvAnswer2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// WrongAlert runs first and then the wrong-answer count grows; neither step
					// changes counter.
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
		} else if (correctAnswer == 2) {
			tvAnswer1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					counter++;
					SuccessAlert();
				}
			});
			tvAnswer3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
		} else if (correctAnswer == 3) {
			tvAnswer1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					counter++;
					SuccessAlert();
				}
			});
			tvAnswer4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
		} else if (correctAnswer == 4){
			tvAnswer1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WrongAlert();
					countWrongAnswers++;
				}
			});
			tvAnswer4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					counter++;
					SuccessAlert();
				}
			});
		}
	}

	/**
	 * Looks up every view from the activity_kuiz_ layout, so it only works after setContentView in
	 * onCreate.
	 */
	private void FindViews() {
		mAdView = findViewById(R.id.adView);
		wrongAlert = findViewById(R.id.wrongAlert);
		/*Answer TextViews*/
		tvAnswer1 = findViewById(R.id.tvAnswer1);
		tvAnswer2 = findViewById(R.id.tvAnswer2);
		tvAnswer3 = findViewById(R.id.tvAnswer3);
		tvAnswer4 = findViewById(R.id.tvAnswer4);

		successAlert = findViewById(R.id.successAlert);
		question = findViewById(R.id.question);

		tvQuestion1_number = findViewById(R.id.tvquestion1_number);
		tvQuestion2_number = findViewById(R.id.tvquestion2_number);
		tvQuestion3_number = findViewById(R.id.tvquestion3_number);
		tvQuestion4_number = findViewById(R.id.tvquestion4_number);
		tvQuestion5_number = findViewById(R.id.tvquestion5_number);
		tvQuestion6_number = findViewById(R.id.tvquestion6_number);
		tvQuestion7_number = findViewById(R.id.tvquestion7_number);
		tvQuestion8_number = findViewById(R.id.tvquestion8_number);
		tvQuestion9_number = findViewById(R.id.tvquestion9_number);
		tvQuestion10_number = findViewById(R.id.tvquestion10_number);
		reklamaRelative = findViewById(R.id.reklama);	
	}

	/**
	 * Creates the interstitial with the ad unit id from string resources, starts its first load
	 * and loads the banner into mAdView.
	 */
	private void setupFullscreenAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		// Set an AdListener for the InterstitialAd
		mInterstitialAd.setAdListener(new AdListener() {
			
		    /*Load a new ad after the full screen ad is closed*/
		    @Override
		    public void onAdClosed() {
		        requestNewInterstitial();
		    }
		});
		
		//Request the first InterstitialAd
		requestNewInterstitial();
		
		
		// The banner uses a plain request and stays hidden until onAdLoaded below makes it
		// visible.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Set an AdListener for the AdView.
	    mAdView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            // Both the ad view and its container must be made visible, or the banner stays
	            // hidden inside an invisible parent.
	            mAdView.setVisibility(View.VISIBLE);
	            reklamaRelative.setVisibility(View.VISIBLE);
	        }
	    });

	}

	/**
	 * Used both for the first interstitial load and for every reload after an ad is closed.
	 */
	private void requestNewInterstitial() {
		/*This request only for test purposes in which you can 
		 * copy the address from the LogCat of the emulator, and place it as an argument in the Test Device Add*/ 
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")        
		.build();
		
		mInterstitialAd.loadAd(adRequest);	   
	}

	//Speak praise when answer is correct
	public void setSoundForBravo() {

		// counter is already advanced when this runs from SuccessAlert; for example, after
		// question 3 counter is 4 and "ottimo" is spoken, and after question 8 counter is 9 and
		// the default "molto bene" is spoken.
		switch (counter) {
		case 0:
			tts.speak("ottimo", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 1:
			tts.speak("eccellente", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 2:
			tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 3:
			tts.speak("eccellente", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 4:
			tts.speak("ottimo", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 5:
			tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 6:
			tts.speak("eccellente", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 7:
			tts.speak("eccellente", TextToSpeech.QUEUE_FLUSH, null);
			break;	
		default:
			tts.speak("molto bene", TextToSpeech.QUEUE_FLUSH, null);
			break;
		}
	}
	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The banner is paused before the superclass call, matching the resume order below.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();

		// Runs on every pause, including the pause when the quiz ends and MainActivity is started,
		// so a loaded interstitial appears at those points too.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();		
		}		
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		// The superclass runs first, then the banner resumes.
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();

		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();

		}
		// Releases the speech engine; tts must not be used after this, which is why it comes after
		// the banner cleanup and before the superclass call.
		tts.shutdown();
		super.onDestroy();
	}

	// When user presses 'back' button show the full screen ad
	@Override
	public void onBackPressed() {
		// For a plain Activity the superclass call finishes the activity; the interstitial is
		// still shown afterwards if one has loaded.
		super.onBackPressed();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();


		}
		finish();
		// Uses the same fade transition as the return to MainActivity at the end of the quiz.
		overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
	}
	
	/**
	 * Picks the question from counter values 1 to 10; any other value changes nothing, leaving the
	 * previous question, its views and correctAnswer in place.
	 */
	public void setNextQuestion() {
		if (counter == 1) {
			tvAnswer1.setText("Geppetto");
			tvAnswer2.setText("Alessandro");
			tvAnswer3.setText("Andrea");
			tvAnswer4.setText("Francesco");
			correctAnswer = 1;
		
			question.setText("Come si chiama l’uomo che ha creato Pinocchio?");
			
			// 0 removes the background resource, so only the current question's indicator keeps
			// the rounded background; questions 1 to 5 reset only indicators 1 to 5 because later
			// ones have not been highlighted yet.
			tvQuestion1_number.setBackgroundResource(R.drawable.rounded_background_quiz);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);				
		} else if (counter == 2) {
			tvAnswer1.setText("Acqua");
			tvAnswer2.setText("Cibo");
			tvAnswer3.setText("Ceppo di legno");
			tvAnswer4.setText("Niente");
			correctAnswer = 3;
		
			question.setText("Cosa trovò Geppetto?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(R.drawable.rounded_background_quiz);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
		} else if (counter == 3) {
			tvAnswer1.setText("Marco");
			tvAnswer2.setText("Geppetto");
			tvAnswer3.setText("Pinocchio");
			tvAnswer4.setText("Christian");
			correctAnswer = 3;
		
			question.setText("Che nome diede Geppetto al burattino di legno?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(R.drawable.rounded_background_quiz);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
		} else if (counter == 4) {
			tvAnswer1.setText("più lungo");
			tvAnswer2.setText("più corto");
			// A two-choice question: GONE removes views 3 and 4 from the layout, so they can't be
			// tapped even though checkWhichAnswerIsCorrect still gives them listeners.
			tvAnswer3.setVisibility(View.GONE);
			tvAnswer4.setVisibility(View.GONE);
			correctAnswer = 1;
		
			question.setText("Ad ogni bugia, il suo naso diventava _____ (completa la frase)");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(R.drawable.rounded_background_quiz);
			tvQuestion5_number.setBackgroundResource(0);
		} else if (counter == 5) {
			tvAnswer1.setText("Cinema");
			tvAnswer2.setText("Teatro");
			tvAnswer3.setText("Circo");
			tvAnswer4.setText("Grotta");
			// Makes views 3 and 4 visible again after question 4 hid them.
			tvAnswer3.setVisibility(View.VISIBLE);
			tvAnswer4.setVisibility(View.VISIBLE);
			correctAnswer = 3;
		
			question.setText("Dove andò Pinocchio anzichè andare a scuola?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		} else if (counter == 6) {
			tvAnswer1.setText("Lupino");
			tvAnswer2.setText("Cane");
			tvAnswer3.setText("Balena");
			tvAnswer4.setText("Squalo");
			correctAnswer = 3;
		
			question.setText("Chi mangiò Pinocchio e Geppetto?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
			// From question 6 on, each branch clears every earlier indicator before setting its
			// own.
			tvQuestion6_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		} else if (counter == 7) {
			tvAnswer1.setText("Terra");
			tvAnswer2.setText("Acqua");
			tvAnswer3.setText("Aria");
			tvAnswer4.setText("Grotta");
			correctAnswer = 2;
		
			question.setText("Dove vive la balena?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
			tvQuestion6_number.setBackgroundResource(0);
			tvQuestion7_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		} else if (counter == 8) {
			tvAnswer1.setText("Ferito");
			tvAnswer2.setText("Sani e salvi");
			tvAnswer3.setText("Morto");
			tvAnswer4.setText("Non è arrivato");
			correctAnswer = 2;
		
			question.setText("Come arrivarono a casa Pinocchio e Geppetto?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
			tvQuestion6_number.setBackgroundResource(0);
			tvQuestion7_number.setBackgroundResource(0);
			tvQuestion8_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		} else if (counter == 9) {
			tvAnswer1.setText("Divertimento");
			tvAnswer2.setText("Rabbia");
			// Question 9 again has only two choices, so views 3 and 4 are removed as in question
			// 4.
			tvAnswer3.setVisibility(View.GONE);
			tvAnswer4.setVisibility(View.GONE);
			correctAnswer = 1;
		
			question.setText("Perchè abbiamo bisogno del circo?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
			tvQuestion6_number.setBackgroundResource(0);
			tvQuestion7_number.setBackgroundResource(0);
			tvQuestion8_number.setBackgroundResource(0);
			tvQuestion9_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		} else if (counter == 10) {
			tvAnswer1.setText("Sì");
			tvAnswer2.setText("No");
			tvAnswer3.setText("Si separarono");
			// Question 10 has three choices: view 3 comes back with new text while view 4 stays
			// GONE.
			tvAnswer3.setVisibility(View.VISIBLE);
			tvAnswer4.setVisibility(View.GONE);
			correctAnswer = 1;
		
			question.setText("Vissero felici per sempre?");
			
			tvQuestion1_number.setBackgroundResource(0);
			tvQuestion2_number.setBackgroundResource(0);
			tvQuestion3_number.setBackgroundResource(0);
			tvQuestion4_number.setBackgroundResource(0);
			tvQuestion5_number.setBackgroundResource(0);
			tvQuestion6_number.setBackgroundResource(0);
			tvQuestion7_number.setBackgroundResource(0);
			tvQuestion8_number.setBackgroundResource(0);
			tvQuestion9_number.setBackgroundResource(0);
			tvQuestion10_number.setBackgroundResource(R.drawable.rounded_background_quiz);
		}
	}
	/**
	 * These empty callbacks receive events only while the registration from initAnimations is in
	 * effect, until WrongAlert or SuccessAlert installs its own listener.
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
