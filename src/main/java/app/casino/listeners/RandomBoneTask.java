/*
 * Runnable that sets a randomly chosen drawable from the owner's array on the given image, using
 * the Random instance supplied by the caller.
 */
package app.casino.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.casino.GrandNewBones;

import java.util.Random;

public final class RandomBoneTask implements Runnable
{
    public final GrandNewBones.RollTask task;
    public final AppCompatImageView image;
    public final Random random;
    
    public RandomBoneTask(final GrandNewBones.RollTask task, final AppCompatImageView image, final Random random) {
        this.task = task;
        this.image = image;
        this.random = random;
    }
    
    public final void run() {
        // nextInt(length) returns 0 to length-1, so every drawable can appear and the index stays
        // in range. An empty array would make nextInt throw.
        this.image.setImageResource(this.task.owner.boneDrawables[this.random.nextInt(this.task.owner.boneDrawables.length)]);
    }
}
