/*
 * Opens the games list and checks, through LaunchTest.assertOpens, that each of the seven entries
 * starts its own game. The calls run in sequence on one list, and each reads and consumes the
 * intent its own click started.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso;

import static com.velnelia.pinocchio_fiaba_per_bambini_italiano.LaunchTest.assertOpens;

import android.app.Activity;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesListTest {

    @Test
    public void eachEntryOpensItsGame() {
        Activity list = Robolectric.buildActivity(Lista_e_lojerave_Activity.class).setup().get();

        assertOpens(list, R.id.dardhat_Button, Dardhat_Activity.class);
        assertOpens(list, R.id.dredhezat_Button, Dredhezat_Activity.class);
        assertOpens(list, R.id.leng_portokalli_Button, Leng_Portokalli_Activity.class);
        assertOpens(list, R.id.leng_vishnje_Button, Leng_Vishnje_Activity.class);
        assertOpens(list, R.id.metal_Button, Metal_Activity.class);
        assertOpens(list, R.id.mollat_Button, Mollat_Activity.class);
        assertOpens(list, R.id.riciklimi_Button, Riciklimi_activity.class);
    }
}
