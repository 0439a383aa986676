package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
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
        assertEquals(story.getString(R.string.sk1), text.getText().toString());
        assertEquals(View.INVISIBLE, back.getVisibility());

        story.findViewById(R.id.next_ImageView).performClick();
        story.findViewById(R.id.next_ImageView).performClick();
        assertEquals(story.getString(R.string.sk3), text.getText().toString());
        assertEquals(R.drawable.sk3, shadowOf(picture.getDrawable()).getCreatedFromResId());

        back.performClick();
        assertEquals(story.getString(R.string.sk2), text.getText().toString());
        assertEquals(R.drawable.sk2, shadowOf(picture.getDrawable()).getCreatedFromResId());

        play.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(story.getString(R.string.sk2), shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        story.findViewById(R.id.home_ImageView).performClick();
        assertTrue(story.isFinishing());
    }

    @Test
    public void lastPageHidesNextAndStaysPut() {
        Perralla_Acitivity story = Robolectric.buildActivity(Perralla_Acitivity.class).setup().get();
        View next = story.findViewById(R.id.next_ImageView);
        for (int page = 1; page < 20; page++) {
            next.performClick();
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(story.getString(R.string.sk20), ((TextView) story.findViewById(R.id.teksti)).getText().toString());
    }
}
