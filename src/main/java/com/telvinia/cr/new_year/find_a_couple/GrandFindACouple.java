/*
 * A card-matching game screen that opens when the registered command method show is called with a
 * prize name and texture. show adds the layout to the HUD once, and init binds the views, deals 18
 * shuffled cards into the adapter, fills the prize panel and turns anti-pause on. checkEnd and
 * removeAttempt are public hooks: the first reveals the success panel when every card is flipped,
 * and the second counts down attempts and reveals the lose panel when they run out. Each result
 * button closes the screen and then sends an RPC string naming the outcome, and onDestroy undoes
 * what show and init set up.
 */
package com.telvinia.cr.new_year.find_a_couple;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.grand.ui.Dismissable;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.garravik.state.CardState;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.new_year.find_a_couple.adapters.GrandFindACoupleAdapter;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@CommandModule(namespace = "findACouple")
public class GrandFindACouple implements ScreenController, Dismissable {
    /**
     * Card list shared by reference with the adapter, so clearing, refilling and shuffling it here
     * changes what the RecyclerView shows once it is notified.
     */
    private final List<CardState> items = new ArrayList<>();
    @BindView(R.id.fac_recycler)
    private RecyclerView recyclerView;
    @BindView(R.id.fac_attempts)
    private AppCompatTextView attemptsView;
    @BindView(R.id.fac_success_result)
    private ConstraintLayout successView;
    @BindView(R.id.fac_success_sun)
    private AppCompatImageView resultSuccessSunView;
    @BindView(R.id.fac_lose_result)
    private ConstraintLayout loseView;
    @BindView(R.id.fac_lose_sun)
    private AppCompatImageView resultLoseSunView;
    @BindView(R.id.fac_result_text)
    private AppCompatTextView resultTextView;
    @BindView(R.id.fac_result_image)
    private AppCompatImageView resultImageView;
    private String prizeName;
    /**
     * Guards show against adding a second HUD view; only onDestroy clears it.
     */
    private boolean isShow = false;
    private String prizeTexture;
    /**
     * Attempts left, reset to 20 by each init and lowered only by removeAttempt.
     */
    private int attempts = 20;
    private View rootView;
    private ViewBinder binding;
    private GrandFindACoupleAdapter adapter;

    /**
     * Queues and registers the instance so show can be called later; nothing is drawn until then.
     */
    public GrandFindACouple() {
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);
    }

    /**
     * Returning true consumes every touch on the root view, so taps are not passed on to views
     * behind the overlay.
     */
    public static boolean consumeTouchInit(View view, MotionEvent event) {
        return true;
    }

    public static boolean consumeTouchSun(View view, MotionEvent event) {
        return true;
    }

    /**
     * Step for the forEach in checkEnd: it only ever clears the flag, so a single unflipped card
     * leaves it false.
     */
    public static void markUnflipped(AtomicBoolean allFlipped, CardState card) {
        if (!card.flipped) allFlipped.set(false);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    public void init(View rootView) {
        this.rootView = rootView;
        rootView.setOnTouchListener(GrandFindACouple::consumeTouchInit);

        final ViewBinder binder = new ViewBinder();
        // Bound fields such as recyclerView stay null until this bind, so it must come before any
        // use of them below.
        binder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        binding = binder;

        adapter = new GrandFindACoupleAdapter(items);
        // Clearing and resetting attempts make a second show start a fresh game instead of adding
        // to the previous cards.
        items.clear();
        attempts = 20;

        // Adds two cards for each of the nine item types, giving 18 cards.
        for (int i = 0; i < 9; i++) {
            // Uses the first nine item types, so itemTypeValues must return at least nine values.
            items.add(new CardState(SolverEnums.itemTypeValues()[i]));
            items.add(new CardState(SolverEnums.itemTypeValues()[i]));
        }

        // Shuffling scatters each pair; this order holds for the whole game, since nothing
        // reorders the list until the next init.
        Collections.shuffle(items);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        resultTextView.setText(prizeName);

        // Tries the inventory drawable for the texture name first and falls back to a resource id
        // looked up from the same name.
        final Drawable texture = GrandWorkUtils.loadInventoryDrawable(prizeTexture);

        if (texture != null) resultImageView.setImageDrawable(texture);
        else resultImageView.setImageResource(HudUtils.getDrawableId(prizeTexture));

        NvEventQueueActivity.setAntiPause(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void animateSun(AppCompatImageView resultSunView, View resultLoseView) {
        resultLoseView.setVisibility(View.VISIBLE);
        resultLoseView.setOnTouchListener(GrandFindACouple::consumeTouchSun);
        resultLoseView.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500).start();
        // Rotate anim
        final RotateAnimation sunRotateAnimation = new RotateAnimation(
                0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );

        sunRotateAnimation.setDuration(15000);
        // With REVERSE and INFINITE the sun turns 0 to 360 degrees over 15 s, then back again,
        // without end.
        sunRotateAnimation.setRepeatMode(Animation.REVERSE);
        sunRotateAnimation.setRepeatCount(Animation.INFINITE);
        resultSunView.startAnimation(sunRotateAnimation);
    }

    @CommandMethod
    private void show(String prizeName, String prizeTexture) {
        if (isShow) return;
        isShow = true;
        this.prizeName = prizeName;
        this.prizeTexture = prizeTexture;
        final int layoutId = getLayoutId();
        // The returned root view must go to init before any bound field is used.
        final View rootView = HudUtils.addHudView(layoutId);
        init(rootView);
    }

    public void checkEnd() {
        // An AtomicBoolean lets the lambda change the flag; it starts true, so an empty card list
        // also counts as all flipped.
        final AtomicBoolean allFlipped = new AtomicBoolean(true);
        items.forEach(card -> markUnflipped(allFlipped, card));
        if (allFlipped.get()) animateSun(resultSuccessSunView, successView);
    }

    @Override
    public void close() {
        onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_find_a_couple;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @OnClick(R.id.fac_lose_btn)
    public void onClickLoseBtn(View view) {
        // Disabling the button stops a second tap from sending another RPC before the view is
        // removed.
        view.setEnabled(false);
        close();

        final PacketWriter writer = new PacketWriter();
        writer.writeString("findACouple_lose");
        NvEventQueueActivity.sendRPC(writer);
    }

    @OnClick(R.id.fac_take_btn)
    public void onClickTakeBtn(View view) {
        view.setEnabled(false);
        close();

        final PacketWriter writer = new PacketWriter();
        writer.writeString("findACouple_success");
        NvEventQueueActivity.sendRPC(writer);
    }

    @OnClick(R.id.fac_close_btn)
    public void onCloseBtn(View view) {
        view.setEnabled(false);
        close();

        final PacketWriter writer = new PacketWriter();
        writer.writeString("findACouple_exit");
        NvEventQueueActivity.sendRPC(writer);
    }

    @Override
    public void onDestroy() {
        HudUtils.removeViewFromParent(rootView);

        if (binding != null) binding.unbind();
        isShow = false;
        NvEventQueueActivity.setAntiPause(false);
    }

    public void removeAttempt() {
        // Pre-decrement shows the new count: from 20 the first call shows 19, and the twentieth
        // shows 0, which is below 1 and reveals the lose panel.
        attemptsView.setText(String.valueOf(--attempts));
        if (attempts < 1) animateSun(resultLoseSunView, loseView);
    }

}
