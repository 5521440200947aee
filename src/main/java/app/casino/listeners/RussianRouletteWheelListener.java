/*
 * Called by LuckyWheelView once the wheel stops on its target. It passes the board and result
 * views fixed at construction to the roulette's showResult, so that call happens only after the
 * spin ends.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandRussianRoulette;

import rubikstudio.library.LuckyWheelView;

public final class RussianRouletteWheelListener implements LuckyWheelView.LuckyRoundItemSelectedListener {
    public final GrandRussianRoulette roulette;

    public final View rouletteBoard;

    public final View rouletteResult;

    public RussianRouletteWheelListener(GrandRussianRoulette grandRussianRoulette, View view, View view2) {
        this.roulette = grandRussianRoulette;
        this.rouletteBoard = view;
        this.rouletteResult = view2;
    }

    @Override
    public final void onLuckyWheelReachTheTarget() {
        this.roulette.showResult(this.rouletteBoard, this.rouletteResult);
    }
}
