/*
 * Plays the quiz screen: a wrong tap first, then the ten right answers, then a check that the
 * screen returns to the main menu and finishes. After each right tap the main looper is advanced
 * by a second, so delayed work from the tap runs before the next check. A second test taps the
 * last right answer twice, and the screen must still return.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    // The answer that the story gives to each of the ten questions, in order.
    private static final int[] RIGHT_ANSWERS = {1, 3, 3, 1, 3, 3, 2, 2, 1, 1};
    /**
     * Maps an answer number from 1 to 4 onto its view id. RIGHT_ANSWERS[0] = 1 gives index 0,
     * which is tvAnswer1.
     */
    private static final int[] ANSWER_IDS = {R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4};

    @Test
    public void wrongAnswerStaysThenTenRightAnswersReturnToMainMenu() {
        ActivityController<Kuiz_Activity> controller = Robolectric.buildActivity(Kuiz_Activity.class).setup();
        Kuiz_Activity quiz = controller.get();
        TextView question = quiz.findViewById(R.id.question);
        String first = question.getText().toString();

        // Answer 2 is wrong for the first question, whose right answer is 1. The alert must show
        // and the question text must stay the same.
        quiz.findViewById(R.id.tvAnswer2).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.wrongAlert).getVisibility());
        assertEquals(first, question.getText().toString());

        for (int i = 0; i < RIGHT_ANSWERS.length; i++) {
            String asked = question.getText().toString();
            quiz.findViewById(ANSWER_IDS[RIGHT_ANSWERS[i] - 1]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The tenth answer has no next question to compare, so the started activity is checked
            // after the loop.
            if (i < RIGHT_ANSWERS.length - 1) {
                assertTrue("question " + (i + 1) + " advances", !asked.equals(question.getText().toString()));
                assertNull(shadowOf(quiz).getNextStartedActivity());
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        // Driving the lifecycle through to destroy must shut down the last TextToSpeech instance
        // the shadow recorded.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void lastRightAnswerTappedTwiceStillReturnsToMainMenu() {
        Kuiz_Activity quiz = Robolectric.buildActivity(Kuiz_Activity.class).setup().get();
        for (int i = 0; i < RIGHT_ANSWERS.length - 1; i++) {
            quiz.findViewById(ANSWER_IDS[RIGHT_ANSWERS[i] - 1]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View last = quiz.findViewById(ANSWER_IDS[RIGHT_ANSWERS[RIGHT_ANSWERS.length - 1] - 1]);
        last.performClick();
        last.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
