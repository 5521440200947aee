/*
 * Drives the main battle pass screen: a level list, an experience ring, level and balance texts,
 * four task rows and a pulsing tree image. GrandLorviDor builds the object, passes it to
 * createScreen, and then calls init, which registers for lorviDorMain commands, binds fields,
 * creates the level adapter and starts the animations. Commands then fill the levels, cases and
 * tasks. addLevel, setLevel and addCase use the adapter, so they work only after init. onDestroy
 * stops the endless tree animation, unbinds, and switches anti-pause off again.
 */
package com.telvinia.cr.battle_pass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lorvidor.ui.LorviDorLevelCallback;
import app.lorvidor.ui.LevelScrollRunnable;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.anim.CircularProgressAnimation;

import com.telvinia.cr.R;
import com.telvinia.cr.battle_pass.adapters.GrandLevelLineAdapter;
import com.telvinia.cr.donate.GrandDonateSelectCase;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;

import androidx.collection.ArrayMap;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

/**
 * Main battle pass screen. It receives lorviDorMain commands once init has registered it.
 */
@CommandModule(namespace = "lorviDorMain")
public class GrandLorviDorMain implements LorviDorLevelCallback {

    /**
     * Read when the object is constructed, so GrandLorviDor.instance must already be set.
     */
    public final GrandLorviDor grandLorviDor = GrandLorviDor.instance;

    @BindView(R.id.bp_levels_recycler)
    public RecyclerView levelsRecycler;

    @BindView(R.id.bp_level_progress)
    public CircularProgressBar progressBar;

    @BindView(R.id.bp_experience)
    public AppCompatTextView expText;

    @BindView(R.id.bp_level)
    public AppCompatTextView levelText;

    @BindView(R.id.bp_tree)
    public AppCompatImageView treeImage;

    @BindView(R.id.bp_balance)
    public AppCompatTextView balanceView;

    private View view;

    /**
     * Passed to the level adapter in init; addLevel appends to it and setLevel replaces entries in
     * place.
     */
    private final List<GrandLorviDor.Level> levels = new ArrayList<>();
    /**
     * Keyed by case id, filled by addCase and addCaseItem, and handed out live by getCases.
     */
    private final Map<Integer, GrandDonateSelectCase.CaseInfo> cases = new ArrayMap<>();

    private GrandLevelLineAdapter adapter;
    private ViewBinder adapterBinding;

    private ViewBinder binding;

    private ValueAnimator treeAnimator;

    /**
     * Four rows are bound, so setTaskInfo accepts ids 0 to 3 only.
     */
    @BindView({R.id.bp_task_0, R.id.bp_task_1, R.id.bp_task_2, R.id.bp_task_3})
    public List<LinearLayout> taskViews = new ArrayList<>();

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addLevel(String title, String description, boolean unlocked, boolean claimed) {
        levels.add(new GrandLorviDor.Level(title, description, unlocked, claimed));

        // Rebinds every row after each added level.
        adapter.notifyDataSetChanged();
    }

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void setLevel(int index, String title, String description, boolean unlocked, boolean claimed) {
        // Replaces an existing row, so index must be below levels.size(); only that one row is
        // refreshed.
        levels.set(index, new GrandLorviDor.Level(title, description, unlocked, claimed));

        adapter.notifyItemRangeChanged(index, 1);
    }

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addCase(int caseId) {
        // A repeated caseId replaces the earlier entry along with the items added to it.
        cases.put(caseId, new GrandDonateSelectCase.CaseInfo(caseId, 0, "", "", ""));

        adapter.notifyDataSetChanged();
    }

    @CommandMethod
    public void addCaseItem(int caseId, int rarity, String type, String value, boolean newItem) {
        // Needs an earlier addCase for this caseId, or caseInfo is null and the add fails. The
        // adapter is not notified here.
        GrandDonateSelectCase.CaseInfo caseInfo = cases.get(caseId);
        GrandDonateSelectCase.CaseItem caseItem = new GrandDonateSelectCase.CaseItem(type, value, SolverEnums.itemRarityValues()[rarity], newItem);
        caseInfo.items.add(caseItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_battle_pass_main;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Reads level and experience from GrandLorviDor, which is why initMain stores them before
     * creating this screen.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init(View view) {
        this.view = view;

        final CommandRegistry registry = CommandRegistry.getInstance();
        registry.register(this);

        final int exp = grandLorviDor.experience;

        final ViewBinder binding = new ViewBinder();
        binding.bind(grandLorviDor.activity, this, view);
        this.binding = binding;

        adapter = new GrandLevelLineAdapter(levels);
        levelsRecycler.setAdapter(adapter);

        levelText.setText(String.valueOf(grandLorviDor.level));
        // Experience is shown against a fixed max of 1000, the same max the ring uses, so 350
        // shows 350 / 1000 and fills 35% of the ring.
        expText.setText(exp + " / 1000");

        // The ring animates from 0 up to exp over one second.
        final Animation animation = new CircularProgressAnimation(progressBar, 0, exp);
        animation.setDuration(1000);

        progressBar.setProgressMax(1000);
        progressBar.startAnimation(animation);
        progressBar.invalidate();

        // When the 500 ms fade-in ends, a LevelScrollRunnable is posted to the recycler. It
        // receives the MainScrollTask, through which it reaches this screen via main.
        view.animate()
                .alpha(1)
                .scaleY(1)
                .scaleX(1)
                .setListener(new MainScrollTask() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        levelsRecycler.post(new LevelScrollRunnable(this));
                    }
                })
                .setDuration(500)
                .start();

        // The tree height fraction runs from 0.70 to 1.10 and back every 5 s without end, so
        // onDestroy must cancel it.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.70f, 1.10f);
        animator.addUpdateListener(this::updateTreeScale);

        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(5000);

        animator.start();
        treeAnimator = animator;
    }

    @OnClick(value = {R.id.bp_all_prizes_btn}, cooldown = 1000)
    public void onAllPrizesClick(View view) {
        view.startAnimation(btnClickAnim);
        GrandLorviDor.instance.showAllPrizes();
    }

    @OnClick(value = {R.id.bp_buy_levels_btn}, cooldown = 1000)
    public void onBuyLevelsClick(View view) {
        view.startAnimation(btnClickAnim);
        GrandLorviDor.instance.showBuyLevels();
    }

    private void updateTreeScale(ValueAnimator animation) {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) treeImage.getLayoutParams();

        // matchConstraintPercentHeight sizes the height as a fraction of the constrained space, so
        // 0.70 gives 70%. setLayoutParams applies the change.
        params.matchConstraintPercentHeight = (float) ((ValueAnimator) animation).getAnimatedValue();
        treeImage.setLayoutParams(params);
    }

    @CommandMethod
    @SuppressLint("SetTextI18n")
    public void setTaskInfo(int id, int progress, int max, String type, String value) {
        // id picks one of the four bound task rows, and any other value throws.
        final View view = taskViews.get(id);

        final AppCompatTextView progressText = view.findViewById(R.id.bp_task_progress);
        progressText.setText(max + " / " + progress);

        final AppCompatTextView titleText = view.findViewById(R.id.bp_task_title);
        titleText.setText(type);

        final AppCompatTextView descText = view.findViewById(R.id.bp_task_desc);
        descText.setText(value);

        // The completed background and icon are only ever added here and never removed, so a row
        // keeps them once set.
        if (max >= progress) {
            view.setBackgroundResource(R.drawable.bp_complete_task_bg);
            view.findViewById(R.id.bp_complete_icon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from GrandLorviDor.setLevel while this screen is open. It rebinds every level row.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setLevel(int level) {
        levelText.setText(String.valueOf(level));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Undoes the setAntiPause(true) that createScreen issues for every screen.
        NvEventQueueActivity.setAntiPause(false);

        // Null only if init never ran; otherwise the infinite animator would keep running after
        // the screen is gone.
        if (treeAnimator != null) {
            treeAnimator.cancel();
        }

        if (adapterBinding != null) {
            adapterBinding.unbind();
        }

        if (binding != null) {
            binding.unbind();
        }
    }

    public void setAdapterBinding(ViewBinder adapterBinding) {
        this.adapterBinding = adapterBinding;
    }

    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    /**
     * Returns the live map, so changes the caller makes show up here.
     */
    public Map<Integer, GrandDonateSelectCase.CaseInfo> getCases() {
        return cases;
    }

    /**
     * The end of the fade-in; LevelScrollRunnable reaches this screen through main.
     */
    public abstract class MainScrollTask extends AnimatorListenerAdapter {
        /**
         * Refers to the enclosing screen, so code that holds only the listener can reach it.
         */
        public final GrandLorviDorMain main = GrandLorviDorMain.this;
    }
}
