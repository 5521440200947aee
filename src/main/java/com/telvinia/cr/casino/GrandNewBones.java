/*
 * Runs a two-player dice screen on the HUD whose outcome arrives up front. show receives both
 * results, both names, the bet and who moves first, then adds the layout, binds its views and
 * starts a move countdown. A tap on the roll button sends a bones_roll packet and animates the
 * left bone through roll(0); roll is also a command method and takes either index. Each roll
 * shuffles random faces on its own Timer, then posts the final face and a result task to the UI
 * thread. updateGameResult advances the turn from the index that just rolled, and the roll
 * button's label doubles as game state.
 */
package com.telvinia.cr.casino;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.ScreenController;
import app.casino.listeners.BoneImageTask;
import app.casino.listeners.BonesTimerTick;
import app.casino.listeners.GameResultTask;
import app.casino.listeners.RandomBoneTask;
import app.casino.listeners.TouchConsumer;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@CommandModule(namespace = "bones")
public class GrandNewBones implements ScreenController, Dismissable {

    /**
     * Seconds left in the current move; the countdown task lowers it, and startTimer resets it to
     * BONES_MOVE_TIME.
     */
    public int timerLength;
    /**
     * Both results come from show before any roll; the roll animation only reveals them, and
     * updateGameResult compares them once both sides have rolled.
     */
    public int leftPlayerResult;
    public int rightPlayerResult;

    @BindView(R.id.bones_timer)
    public AppCompatTextView timerView;
    @BindView(R.id.bones_roll)
    public AppCompatTextView rollBtn;

    @BindView(R.id.bones_left_player_name)
    public AppCompatTextView leftPlayerName;
    @BindView(R.id.bones_right_player_name)
    public AppCompatTextView rightPlayerName;

    @BindView(R.id.bones_left_player_bone)
    public AppCompatImageView leftPlayerBone;
    @BindView(R.id.bones_right_player_bone)
    public AppCompatImageView rightPlayerBone;

    @BindView(R.id.bones_left_player_status)
    public AppCompatTextView leftPlayerStatus;
    @BindView(R.id.bones_right_player_status)
    public AppCompatTextView rightPlayerStatus;
    /**
     * One drawable per bone face, in order from face one to face six.
     */
    public final int[] boneDrawables = {
            R.drawable.grand_bone_1, R.drawable.grand_bone_2, R.drawable.grand_bone_3,
            R.drawable.grand_bone_4, R.drawable.grand_bone_5, R.drawable.grand_bone_6
    };
    private static final int BONES_MOVE_TIME = 15;
    private View view;
    private Timer timer = null;
    /**
     * One roll timer per player index, kept so close can cancel a roll still in progress.
     */
    private final Timer[] rollTimers = new Timer[2];
    private ViewBinder binding;
    /**
     * True when the left side rolls first; it decides which finished roll hands the turn over and
     * which one ends the game.
     */
    private boolean myFirstMove = false;
    /**
     * Set by show and cleared by close; roll ignores every call while it is false.
     */
    private boolean isShowed = false;
    /**
     * Shuffle ticks left, per player index.
     */
    private int[] rollCount = new int[2];
    private int bet;
    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    public GrandNewBones() {

        // Each instance adds itself to the shared command registry as soon as it is built, before
        // any view exists.
        CommandRegistry.getInstance().register(this);
    }

    private void sendExitEvent() {
        GrandWorkUtils.sendEvent("bones_exit");
    }

    public static boolean _lambda$init$0(View view, MotionEvent event) {
        return true;
    }

    private void startTimer() {
        // Any running countdown is cancelled first, so two timers never tick at once.
        this.stopTimer();
        this.timerLength = BONES_MOVE_TIME;
        this.timer = new Timer();
        // Fixed-rate ticks every second with the first at once: the value goes from 15 to 14 on
        // the first tick and reaches 0 on the fifteenth, fourteen seconds in, which stops the
        // timer.
        this.timer.scheduleAtFixedRate(new BonesTimerTask() {
            @Override
            @SuppressLint("DefaultLocale")
            public void run() {
                if (GrandNewBones.this.timerLength > 0) {
                    --GrandNewBones.this.timerLength;
                }

                // The timer is cancelled from inside its own task, but the tick below is still
                // posted so the view can show the final 0.
                if (GrandNewBones.this.timerLength == 0) {
                    GrandNewBones.this.stopTimer();
                }

                // The task runs on a Timer thread, so the view update is posted to the UI thread.
                NvUtil.getInstance().getActivity().runOnUiThread(new BonesTimerTick(this));
            }
        }, 0L, 1000L);
    }

    private void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    /**
     * playerIndex names the side that has just rolled: 0 is the left bone, anything else the
     * right. With myFirstMove true, index 0 hands the turn to the right side with a fresh
     * countdown, and a later index 1 falls through to the final branch.
     */
    public final void updateGameResult(int playerIndex) {
        if (playerIndex == 0) {
            this.leftPlayerStatus.setText(GrandWorkUtils.newBuilder("Выпало: ").append(this.leftPlayerResult).toString());
        } else {
            this.rightPlayerStatus.setText(GrandWorkUtils.newBuilder("Выпало: ").append(this.rightPlayerResult).toString());
        }

        // The roll button is not re-enabled here; onRollBtnClick disabled it, and it stays so
        // while the other side moves.
        if (playerIndex == 0 && this.myFirstMove) {
            this.rollBtn.setText("Ход соперника");
            this.rightPlayerStatus.setText("Ходит..");
            this.startTimer();
        } else if (playerIndex == 1 && !this.myFirstMove) {
            // The right side opened, so its roll gives the left player the next move and
            // re-enables the button.
            this.rollBtn.setText("Бросить кости");
            rollBtn.setEnabled(true);
            this.leftPlayerStatus.setText("Ходит..");
            this.startTimer();
        } else {
            // Both players have rolled: announce the winner or a draw
            this.rollBtn.setText("Закрыть");
            rollBtn.setEnabled(true);
            // The left name is the default winner and is replaced only when the right result is
            // higher; with 3 against 5 the right name wins.
            String name = leftPlayerName.getText().toString();
            if (this.leftPlayerResult < this.rightPlayerResult) {
                name = rightPlayerName.getText().toString();
            }
            if (this.leftPlayerResult == this.rightPlayerResult) {
                // A tie shows half the bet by integer division: a bet of 101 shows 50.
                timerView.setText(GrandWorkUtils.newBuilder("Ничья! (приз: ").append(bet / 2).append(" фишек)").toString());
            } else
                GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Победил ", name, " (приз: "), bet, " фишек)", timerView);
        }
    }

    @Override
    public void close() {
        // The countdown and both roll timers are cancelled, so no task touches the view after it
        // is removed.
        stopTimer();
        for (int i = 0; i < rollTimers.length; i++) {
            if (rollTimers[i] != null) {
                rollTimers[i].cancel();
                rollTimers[i] = null;
            }
        }
        // Clearing the flag before teardown makes any later roll call return early.
        isShowed = false;
        onDestroy();
        HudUtils.removeViewFromParent(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_new_bones;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View view) {
        this.view = view;
        // The binder gets this object and the view; it is kept so onDestroy can unbind it.
        ViewBinder v = new ViewBinder();
        v.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = v;
        view.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @Override
    public void onDestroy() {
        // Guards the case where close runs before init ever bound the views.
        if (this.binding != null) {
            this.binding.unbind();
        }
    }

    @OnClick(R.id.bones_exit)
    public void onExitBtnClick(View view) {
        sendExitEvent();
        close();
    }

    @OnClick(R.id.bones_roll)
    public void onRollBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        // Disabling at once blocks a second tap while the roll or the close is under way.
        view.setEnabled(false);
        // The button label is the game state: it reads the close label only after updateGameResult
        // has seen both rolls.
        if (rollBtn.getText().toString().equals("Закрыть")) {
            sendExitEvent();
            close();
        } else {
            PacketWriter packet = new PacketWriter();
            // The packet tells the other side this player rolled; the local left bone is then
            // animated.
            packet.writeString("bones_roll");
            NvEventQueueActivity.sendRPC(packet);
            roll(0);
        }
    }

    @CommandMethod
    public void roll(int playerIndex) {
        if (!this.isShowed) {
            return;
        }

        final AppCompatImageView image;
        image = this.rightPlayerBone;
        AppCompatImageView image2;
        image2 = this.leftPlayerBone;

        // Index 0 drives the left bone, any other index the right.
        final AppCompatImageView image1 = playerIndex == 0 ? image2 : image;
        final Timer rollTimer = new Timer();
        this.rollTimers[playerIndex] = rollTimer;
        final Random rollRandom = new Random();
        // The move countdown pauses while a bone rolls; updateGameResult starts a new one for the
        // next move.
        stopTimer();
        // Shuffle the bone image ten times before showing the result
        rollCount[playerIndex] = 10;
        rollTimer.schedule(new RollTask() {
            @Override
            public void run() {
                if (GrandNewBones.this.rollCount[playerIndex] > 0) {
                    --GrandNewBones.this.rollCount[playerIndex];
                }

                NvUtil.getInstance().getActivity().runOnUiThread(new RandomBoneTask(this, image1, rollRandom));
                // Checked after the decrement: on the tenth tick the count goes from 1 to 0, so a
                // random face is posted first and the final face then replaces it.
                if (GrandNewBones.this.rollCount[playerIndex] == 0) {
                    rollTimer.cancel();
                    NvUtil.getInstance().getActivity().runOnUiThread(new BoneImageTask(this, image1, playerIndex));
                    NvUtil.getInstance().getActivity().runOnUiThread(new GameResultTask(this, playerIndex));
                }

            }
        }, 0L, 200L);
    }

    @CommandMethod
    public void show(int leftPlayerResult, int rightPlayerResult, String leftPlayerName, String rightPlayerName, boolean firstMove, int bet) {
        // A repeat show tears the old screen down first, so its timers and view do not outlive the
        // new one.
        if (isShowed) {
            close();
        }

        // A new HUD view is added on every show and bound before any field below is touched.
        View parent = HudUtils.addHudView(getLayoutId());
        init(parent);
        this.myFirstMove = firstMove;
        isShowed = true;
        this.leftPlayerName.setText(leftPlayerName);
        this.leftPlayerResult = leftPlayerResult;
        this.rightPlayerName.setText(rightPlayerName);
        this.rightPlayerResult = rightPlayerResult;
        // Only the side that moves first may tap the roll button.
        rollBtn.setEnabled(myFirstMove);
        if (myFirstMove) {
            leftPlayerStatus.setText("Ходит..");
            rightPlayerStatus.setText("Ожидает..");
            rollBtn.setText("Бросить кости");
        } else {
            leftPlayerStatus.setText("Ожидает..");
            rightPlayerStatus.setText("Ходит..");
            rollBtn.setText("Ход соперника");
        }
        this.bet = bet;
        startTimer();
    }

    /**
     * The move countdown tick; BonesTimerTick reaches this screen through bones.
     */
    public abstract class BonesTimerTask extends TimerTask {
        public final GrandNewBones bones = GrandNewBones.this;
    }

    /**
     * One roll tick; the bone and result tasks reach this screen through owner.
     */
    public abstract class RollTask extends TimerTask {
        public final GrandNewBones owner = GrandNewBones.this;
    }
}
