/*
 * Checks that the app's launcher entry leads to the main menu and that each menu entry starts the
 * right screen. The launch intent comes from the package manager, so the test follows whichever
 * activity the manifest marks for launch rather than naming one. The visible text of that first
 * screen is printed to standard output, and assertOpens is shared with the games list test.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso.Lista_e_lojerave_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, prints what its first screen shows, and opens each entry of
 * the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainMenuWhoseEntriesOpenEachScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launch activity is declared, and the test
        // then fails here with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen " + screen.getSimpleName() + ":");
        print(main.getWindow().getDecorView());

        assertOpens(main, R.id.story_Button, Perralla_Acitivity.class);
        assertOpens(main, R.id.quiz_Button, Kuiz_Activity.class);
        assertOpens(main, R.id.colouring_Button, Ngjyros_Activity.class);
        assertOpens(main, R.id.games_Button, Lista_e_lojerave_Activity.class);
    }

    /**
     * Clicks the entry and compares the class of the next started activity. A click that starts
     * nothing yields null and a NullPointerException rather than an assertion failure. Each call
     * consumes one started intent, so calls can follow one another on the same activity.
     */
    public static void assertOpens(Activity from, int entryId, Class<? extends Activity> expected) {
        from.findViewById(entryId).performClick();
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first walk that prints each shown TextView. Buttons are TextViews, so menu labels are
     * printed too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
