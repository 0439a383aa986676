/*
 * Shows the games list and binds each of its seven buttons to start one drag game, in the same way
 * as the main menu. The layout must be set before findViews looks the buttons up, and the lookups
 * must come before the wiring. A button id missing from the layout would leave its field null and
 * make opensOnClick throw.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano.luaj_meso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnelia.pinocchio_fiaba_per_bambini_italiano.R;

/**
 * The games list: one entry for each of the seven drag games. Every game's back button and its
 * win come back here.
 */
public class Lista_e_lojerave_Activity extends Activity {

    Button dardhat_Button, dredhezat_Button, leng_portokalli_Button, leng_vishnje_Button,
            metal_Button, mollat_Button, riciklimi_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_e_lojerave_);

        findViews();
        opensOnClick(dardhat_Button, Dardhat_Activity.class);
        opensOnClick(dredhezat_Button, Dredhezat_Activity.class);
        opensOnClick(leng_portokalli_Button, Leng_Portokalli_Activity.class);
        opensOnClick(leng_vishnje_Button, Leng_Vishnje_Activity.class);
        opensOnClick(metal_Button, Metal_Activity.class);
        opensOnClick(mollat_Button, Mollat_Activity.class);
        opensOnClick(riciklimi_Button, Riciklimi_activity.class);
    }

    private void findViews() {
        dardhat_Button = findViewById(R.id.dardhat_Button);
        dredhezat_Button = findViewById(R.id.dredhezat_Button);
        leng_portokalli_Button = findViewById(R.id.leng_portokalli_Button);
        leng_vishnje_Button = findViewById(R.id.leng_vishnje_Button);
        metal_Button = findViewById(R.id.metal_Button);
        mollat_Button = findViewById(R.id.mollat_Button);
        riciklimi_Button = findViewById(R.id.riciklimi_Button);
    }

    /**
     * The listener captures the final game class, so each button keeps the game it was given. The
     * list does not finish and stays open beneath the started game.
     */
    private void opensOnClick(View button, final Class<? extends Activity> game) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), game));
            }
        });
    }
}
