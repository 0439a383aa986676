/*
 * Shows the launcher menu and binds each of its four buttons to start one screen: the story, the
 * quiz, the colouring screen or the games list. onCreate must set the layout before findViews,
 * because the lookups read views from it. findViews must run before the buttons are wired, or
 * opensOnClick would get null and throw.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso.Lista_e_lojerave_Activity;

/**
 * The launcher screen: opens the story, the quiz, the colouring screen and the games list.
 * Kuiz_Activity comes back here after the tenth right answer.
 */
public class MainActivity extends Activity {

    Button story_Button, quiz_Button, colouring_Button, games_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViews();
        opensOnClick(story_Button, Perralla_Acitivity.class);
        opensOnClick(quiz_Button, Kuiz_Activity.class);
        opensOnClick(colouring_Button, Ngjyros_Activity.class);
        opensOnClick(games_Button, Lista_e_lojerave_Activity.class);
    }

    private void findViews() {
        story_Button = findViewById(R.id.story_Button);
        quiz_Button = findViewById(R.id.quiz_Button);
        colouring_Button = findViewById(R.id.colouring_Button);
        games_Button = findViewById(R.id.games_Button);
    }

    /**
     * Each click starts a new instance of the given screen. The menu does not finish, so it stays
     * beneath the started screen.
     */
    private void opensOnClick(View button, final Class<? extends Activity> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }
}
