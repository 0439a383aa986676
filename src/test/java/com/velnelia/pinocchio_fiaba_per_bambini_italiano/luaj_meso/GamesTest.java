package com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private static final int[] ELEMENTS = {0, R.id.element1, R.id.element2, R.id.element3, R.id.element4,
            R.id.element5, R.id.element6, R.id.element7, R.id.element8, R.id.element9};

    @Test
    public void dardhat() {
        win(Dardhat_Activity.class, "ottimo", 1, 2, 4, 7, 8, 9);
    }

    @Test
    public void dredhezat() {
        win(Dredhezat_Activity.class, "molto bene", 1, 2, 4, 7, 8, 9);
    }

    @Test
    public void lengPortokalli() {
        win(Leng_Portokalli_Activity.class, "ottimo", 1, 2, 4, 7, 8, 9);
    }

    @Test
    public void lengVishnje() {
        win(Leng_Vishnje_Activity.class, "molto bene", 1, 2, 4, 7, 8, 9);
    }

    @Test
    public void metal() {
        win(Metal_Activity.class, "ottimo", 1, 2, 4, 7, 8, 9);
    }

    @Test
    public void mollat() {
        win(Mollat_Activity.class, "molto bene", 1, 2, 4);
    }

    @Test
    public void riciklimi() {
        win(Riciklimi_activity.class, "molto bene", 1, 2, 4, 7);
    }

    @Test
    public void wrongPictureSnapsBackAndBackButtonOpensList() {
        Activity game = Robolectric.buildActivity(Dardhat_Activity.class).setup().get();
        View wrong = game.findViewById(R.id.element3);
        int left = wrong.getLeft();

        dropOnTarget(game, R.id.element3);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(left, wrong.getX(), 0);
        assertNull(shadowOf(game).getNextStartedActivity());

        game.findViewById(R.id.btnPrapa).performClick();
        assertList(game);
    }

    private static void win(Class<? extends Activity> gameClass, String word, int... right) {
        Activity game = Robolectric.buildActivity(gameClass).setup().get();
        for (int i = 0; i < right.length; i++) {
            assertNull(shadowOf(game).getNextStartedActivity());
            dropOnTarget(game, ELEMENTS[right[i]]);
            assertEquals(View.INVISIBLE, game.findViewById(ELEMENTS[right[i]]).getVisibility());
        }
        assertEquals(word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertList(game);
    }

    private static void assertList(Activity game) {
        assertEquals(Lista_e_lojerave_Activity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    /** Drags the element by the raw screen point, as a finger does, onto the centre of the target. */
    private static void dropOnTarget(Activity game, int elementId) {
        View element = game.findViewById(elementId);
        View target = game.findViewById(R.id.cereal);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        touch(element, MotionEvent.ACTION_DOWN, element.getWidth() / 2f, element.getHeight() / 2f);
        touch(element, MotionEvent.ACTION_MOVE, x, y);
        touch(element, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
