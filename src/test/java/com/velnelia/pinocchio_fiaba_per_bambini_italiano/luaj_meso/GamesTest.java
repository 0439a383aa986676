/*
 * Plays each drag game by moving pictures with a finger onto the target view cereal. It checks
 * that the right pictures vanish, that the game speaks a word of praise and opens the games list
 * once all are placed, and that its text-to-speech is shut down on destroy. Touches go through the
 * decor view with raw coordinates 200 pixels below the window's own. A game that placed pictures
 * by raw screen coordinates would therefore land off target. Each test lists which of the nine
 * elements count as right for that game.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** The game's window sits this far below the top of the screen, as it does in split screen. */
    private static final int WINDOW_TOP = 200;

    /**
     * Index 0 is a placeholder so that element numbers 1 to 9 index the array directly;
     * ELEMENTS[4] is R.id.element4.
     */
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
        // Mollat has three right pictures, Riciklimi four and the other games six, so each game
        // must end after its own count.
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
        // getLeft is the layout position. getX equal to it after the drop means any drag
        // translation was undone.
        int left = wrong.getLeft();

        dropOnTarget(game, R.id.element3);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(left, wrong.getX(), 0);
        assertNull(shadowOf(game).getNextStartedActivity());

        game.findViewById(R.id.btnPrapa).performClick();
        assertList(game);
    }

    private static void win(Class<? extends Activity> gameClass, String word, int... right) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(gameClass).setup();
        Activity game = controller.get();
        for (int i = 0; i < right.length; i++) {
            // Before each drop nothing has started yet, so a game that ended early would fail
            // here. After the drop the placed element must be invisible.
            assertNull(shadowOf(game).getNextStartedActivity());
            dropOnTarget(game, ELEMENTS[right[i]]);
            assertEquals(View.INVISIBLE, game.findViewById(ELEMENTS[right[i]]).getVisibility());
        }
        // Only after the last right drop must the praise word be spoken and the list started while
        // the game finishes.
        assertEquals(word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertList(game);

        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    private static void assertList(Activity game) {
        assertEquals(Lista_e_lojerave_Activity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    /** Drags the element with a finger through the window onto the centre of the target. */
    private static void dropOnTarget(Activity game, int elementId) {
        float[] to = centre(game.findViewById(R.id.cereal));
        touch(game, MotionEvent.ACTION_DOWN, centre(game.findViewById(elementId)));
        touch(game, MotionEvent.ACTION_MOVE, to);
        touch(game, MotionEvent.ACTION_UP, to);
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** As a device delivers it: the raw point is on the screen, the event's point in the window. */
    private static void touch(Activity game, int action, float[] inWindow) {
        // The raw point gets the window offset added, then offsetLocation moves back only the
        // event's own coordinates. Example: a centre at window y 300 gives raw y 500 and event y
        // 300.
        MotionEvent event = MotionEvent.obtain(0, 0, action, inWindow[0], inWindow[1] + WINDOW_TOP, 0);
        event.offsetLocation(0, -WINDOW_TOP);
        game.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
