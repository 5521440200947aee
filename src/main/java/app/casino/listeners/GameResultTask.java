/*
 * Runnable that hands a fixed result to the roll task's owner through updateGameResult, so that
 * the update can run as a deferred task.
 */
package app.casino.listeners;

import com.telvinia.cr.casino.GrandNewBones;

public final class GameResultTask implements Runnable
{
    public final GrandNewBones.RollTask task;
    public final int result;
    
    public GameResultTask(final GrandNewBones.RollTask task, final int result) {
        this.task = task;
        this.result = result;
    }
    
    public final void run() {
        this.task.owner.updateGameResult(this.result);
    }
}
