/*
 * Click handler passed to the level-up dialog. It detaches itself, removes the game's root view
 * from its parent, and sends a "grandTwix_gameFinish" packet through NvEventQueueActivity.sendRPC.
 * It then posts AnimateThenFadeTask so the tapped view animates while its parent fades and is
 * removed.
 */
package app.twix.combine;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class GameFinishListener implements View.OnClickListener {
   public final TwixCombineGame owner;

   public final View view;

   public final Activity activity;

   public final Animation animation;

   @Override  // android.view.View$OnClickListener
   public final void onClick(View it) {
      TwixCombineGame twixCombineGame = this.owner;
      View view = this.view;
      Activity activity = this.activity;
      Animation animation = this.animation;
      Objects.requireNonNull(twixCombineGame);
      // Cleared first so a second tap during the fade cannot send the finish packet twice.
      it.setOnClickListener(null);
      HudUtils.removeViewFromParent(view);
      // Fields are written in order: the name string, then the int 0.
      PacketWriter packetWriter = new PacketWriter();
      packetWriter.writeString("grandTwix_gameFinish");
      packetWriter.writeInt(0);
      NvEventQueueActivity.sendRPC(packetWriter);
      activity.runOnUiThread(new AnimateThenFadeTask(twixCombineGame, it, animation));
   }

   public GameFinishListener(TwixCombineGame twixCombineGame, View view, Activity activity, Animation animation) {
      this.owner = twixCombineGame;
      this.view = view;
      this.activity = activity;
      this.animation = animation;
   }
}
