/*
 * Runnable that shows the settled result on one image. It picks the owner's left or right stored
 * result by index and sets the matching drawable from the owner's array.
 */
package app.casino.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.casino.GrandNewBones;

public final class BoneImageTask implements Runnable
{
    public final GrandNewBones.RollTask task;
    public final AppCompatImageView image;
    public final int index;
    
    public BoneImageTask(final GrandNewBones.RollTask task, final AppCompatImageView image, final int index) {
        this.task = task;
        this.image = image;
        this.index = index;
    }
    
    public final void run() {
        // Results are one-based, so a stored result of 1 maps to boneDrawables[0]. Index 0 reads
        // the left result, and any other index reads the right one.
        this.image.setImageResource(this.task.owner.boneDrawables[((this.index == 0) ? this.task.owner.leftPlayerResult : this.task.owner.rightPlayerResult) - 1]);
    }
}
