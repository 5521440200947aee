/*
 * Writes the dice game's timerLength into its timer view as mm:ss. It only displays the value and
 * never decrements it, so some other code must change timerLength between runs.
 */
package app.casino.listeners;

import com.telvinia.cr.casino.GrandNewBones.BonesTimerTask;

public final class BonesTimerTick implements Runnable {
    public final BonesTimerTask task;

    public BonesTimerTick(BonesTimerTask bonesTimerTask) {
        this.task = bonesTimerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BonesTimerTask bonesTimerTask = this.task;
        // A timerLength of 125 shows 02:05.
        bonesTimerTask.bones.timerView.setText(String.format("%02d", Integer.valueOf(bonesTimerTask.bones.timerLength / 60)) + ":" + String.format("%02d", Integer.valueOf(this.task.bones.timerLength % 60)));
    }
}
