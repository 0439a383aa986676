/*
 * Reads the story screen through real finger taps. It covers paging forward and back, the picture
 * and text of each page, the play button that speaks the page and turns into a stop button, and
 * the home button that finishes the screen. Pages are matched to string and drawable resources
 * named sk plus the page number. The tap helper dispatches to the root view instead of calling
 * performClick, so a view lying over a button takes the tap as it would on a device.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    @Test
    public void pagesFollowNextAndBackAndPlayReadsThePage() {
        Perralla_Acitivity story = Robolectric.buildActivity(Perralla_Acitivity.class).setup().get();
        TextView text = story.findViewById(R.id.teksti);
        ImageView picture = story.findViewById(R.id.story_image);
        ImageView play = story.findViewById(R.id.play_ImageView);
        View back = story.findViewById(R.id.back_ImageView);
        // The first page shows sk1, and the back button is hidden on it.
        assertEquals(story.getString(R.string.sk1), text.getText().toString());
        assertEquals(View.INVISIBLE, back.getVisibility());

        tap(story.findViewById(R.id.next_ImageView));
        tap(story.findViewById(R.id.next_ImageView));
        // Two taps of next from page 1 land on page 3, with picture sk3. One tap of back then
        // returns to page 2.
        assertEquals(story.getString(R.string.sk3), text.getText().toString());
        assertEquals(R.drawable.sk3, shadowOf(picture.getDrawable()).getCreatedFromResId());

        tap(back);
        assertEquals(story.getString(R.string.sk2), text.getText().toString());
        assertEquals(R.drawable.sk2, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Play speaks the current page's text and swaps its icon to stop. A second tap swaps the
        // icon back to play.
        tap(play);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(story.getString(R.string.sk2), shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        tap(play);
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        tap(story.findViewById(R.id.home_ImageView));
        assertTrue(story.isFinishing());
    }

    @Test
    public void lastPageHidesNextAndStaysPut() {
        Perralla_Acitivity story = Robolectric.buildActivity(Perralla_Acitivity.class).setup().get();
        View next = story.findViewById(R.id.next_ImageView);
        // Nineteen taps move from page 1 to page 20, the last page. An invisible view takes no
        // touches, so the extra tap reaches whatever lies beneath it and must leave the text on
        // sk20.
        for (int page = 1; page < 20; page++) {
            tap(next);
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        tap(next);
        assertEquals(story.getString(R.string.sk20), ((TextView) story.findViewById(R.id.teksti)).getText().toString());
    }

    /** A finger tap delivered to the window at the centre of the view, so that a view lying over it takes it. */
    private static void tap(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // Down and up share one down time, with the up 50 ms later, so the pair reads as a single
        // short tap. The main looper is idled afterwards because View posts its click on
        // ACTION_UP.
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
