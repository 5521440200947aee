/*
 * Holds the dice start panel view that GrandCasino assigns, and under the "diceStart" command
 * namespace writes the fixed bet into that panel.
 */
package com.telvinia.cr.casino;

import android.view.View;
import android.widget.TextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;

import com.telvinia.cr.R;

@CommandModule(namespace = "diceStart")
public class GrandBonesStart {
    public View rootView;

    @CommandMethod
    public void setFixBet(int amount) {
        TextView fixBet = rootView.findViewById(R.id.grand_bones_fix_bet);
        fixBet.setText("Фиксированная ставка\n" + amount);
    }
}
