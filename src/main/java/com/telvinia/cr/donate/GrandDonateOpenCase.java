/*
 * Shows one case's contents and runs the open flow for it. init registers this object for
 * commands, binds the views and gives the roll and list adapters the same CaseInfo. It also
 * attaches to the roll's layout manager the listener that reveals the result panel. openCase sends
 * the case id to the native side, and the setTrueItemId command then stores the winning index,
 * passes it to the roll adapter and scrolls the reel to its end. The take button sends a take
 * request and fades the screen out, after which onDestroy clears the select screen's selected
 * flag.
 */
package com.telvinia.cr.donate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import donate.ui.DonateTouchBlockerAlt;
import donate.ui.adapters.OpenCaseAdapter;
import donate.ui.adapters.OpenCaseRollAdapter;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.util.helpers.OpenCaseLinearLayoutManager;
import com.telvinia.cr.util.views.RecyclerViewWithoutSwipe;
import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "grandDonateOpenCase")
public class GrandDonateOpenCase implements ScreenController {

    private final GrandDonate grandDonate = GrandDonate.instance;
    /**
     * Case being shown; both adapters and the result panel read its items list, so the order of
     * that list defines what trueItemId indexes.
     */
    private final GrandDonateSelectCase.CaseInfo currentCaseInfo;

    private View view;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @BindView(R.id.donate_open_case_item_recycler)
    public RecyclerViewWithoutSwipe caseItemsRecyclerView;

    @BindView(R.id.donate_open_case_items_recycler)
    public RecyclerView itemsRecyclerView;

    @BindView(R.id.donate_header_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.donate_open_case_item_preview)
    public AppCompatImageView previewView;

    @BindView(R.id.donate_open_case_title)
    public AppCompatTextView titleView;

    @BindView(R.id.donate_open_case_desc)
    public AppCompatTextView descView;

    @BindView(R.id.donate_open_case_btn)
    public AppCompatTextView btnView;

    @BindView(R.id.donate_open_case_result)
    public ConstraintLayout resultView;

    @BindView(R.id.donate_open_case_result_img)
    public AppCompatImageView resultImage;

    @BindView(R.id.donate_open_case_result_text)
    public AppCompatTextView resultText;

    @BindView(R.id.donate_open_case_sun)
    public AppCompatImageView resultSun;

    private OpenCaseAdapter itemsAdapter;

    private OpenCaseRollAdapter caseItemsAdapter;

    private ViewBinder binding;

    /**
     * Index into currentCaseInfo.items of the won item, written by setTrueItemId; it holds 0 until
     * that command runs.
     */
    private int trueItemId = 0;

    public GrandDonateOpenCase(GrandDonateSelectCase.CaseInfo currentCaseInfo) {
        this.currentCaseInfo = currentCaseInfo;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init(View view) {
        this.view = view;

        // Registering makes the @CommandMethod setTrueItemId callable under the
        // grandDonateOpenCase namespace, so it has to happen before the open request can be
        // answered.
        CommandRegistry.getInstance().register(this);

        ViewBinder binding = new ViewBinder();
        binding.bind(grandDonate.activity, this, view);

        this.binding = binding;

        caseItemsAdapter = new OpenCaseRollAdapter(currentCaseInfo);
        itemsAdapter = new OpenCaseAdapter(currentCaseInfo);

        caseItemsRecyclerView.setAdapter(caseItemsAdapter);
        itemsRecyclerView.setAdapter(itemsAdapter);

        // The cast assumes the roll recycler uses OpenCaseLinearLayoutManager; when it has no
        // layout manager, no listener is installed and nothing here reveals the result panel.
        OpenCaseLinearLayoutManager layoutManager = (OpenCaseLinearLayoutManager) caseItemsRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.listener = () -> {
                resultView.setOnTouchListener(DonateTouchBlockerAlt.INSTANCE);
                resultView.setVisibility(View.VISIBLE);
                // Grows and fades the panel in to full scale and opacity over 500 ms.
                resultView.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500L).start();

                // The won item's inventory drawable is preferred; when loadInventoryDrawable
                // returns null, the image falls back to the HUD resource id looked up by the same
                // itemName.
                Drawable drawable = GrandWorkUtils.loadInventoryDrawable(currentCaseInfo.items.get(trueItemId).itemName);
                if (drawable != null) {
                    resultImage.setImageDrawable(drawable);
                } else {
                    resultImage.setImageResource(HudUtils.getDrawableId(currentCaseInfo.items.get(trueItemId).itemName));
                }
                resultText.setText(currentCaseInfo.items.get(trueItemId).itemId);

                // Pivots at the icon's centre (0.5 of its own width and height) and turns 360
                // degrees in 15 s; REVERSE with INFINITE repeats makes it spin one way and then
                // back, without end.
                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(15000L);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                resultSun.startAnimation(anim);
            };
        }

        // The preview uses only the resource-id lookup, not the inventory drawable that the result
        // image tries first.
        previewView.setImageResource(HudUtils.getDrawableId(currentCaseInfo.previewItemId));

        titleView.setText(currentCaseInfo.title);
        descView.setText(currentCaseInfo.description);
        // The label embeds the case price; for example, price 150 makes the text end in "150 GC".
        btnView.setText("Открыть за " + currentCaseInfo.price + " GC");
    }

    @Override
    public void onDestroy() {
        // binding is null when init never ran, so this check lets onDestroy be called on a screen
        // that was never set up.
        if (binding != null) {
            binding.unbind();
        }
        // Resets the select-case screen's flag each time this screen is torn down, including from
        // the end of the take animation.
        GrandDonate.instance.selectCase.setCaseSelected(false);
    }

    /**
     * Returns true for every event, so any view that uses it as a touch handler consumes all
     * touches.
     */
    public static boolean blockTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_open_case;
    }

    @Override
    public View getView() {
        return view;
    }

    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    @OnClick(R.id.donate_open_case_btn)
    public void openCase(View view) {
        // The button is disabled before the request, and nothing shown here enables it again, so
        // each screen sends one open request.
        view.startAnimation(btnClickAnim);
        view.setEnabled(false);

        PacketWriter packet = new PacketWriter();
        packet.writeString("grandDonateOpenCase_getTrueItemId");
        packet.writeInt(currentCaseInfo.id);
        NvEventQueueActivity.sendRPC(packet);
    }

    @OnClick(R.id.donate_open_case_result_take_btn)
    public void onTakeBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        view.setEnabled(false);

        // The screen grows to 1.5x while fading to transparent over 500 ms; it is destroyed and
        // detached only when that animation ends, so it stays in place while it plays.
        getView()
                .animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        onDestroy();
                        HudUtils.removeViewFromParent(getView());
                    }
                })
                .setDuration(500L)
                .start();

        // The take request goes out at once, without waiting for the animation to finish.
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandDonateOpenCase_takeItem");
        NvEventQueueActivity.sendRPC(packet);
    }

    /**
     * Command handler for the winning index. It disables the back button so the screen cannot be
     * left mid-roll and passes the index to the roll adapter. It then posts a smooth scroll to the
     * last position, getItemCount() - 1, so the scroll runs after the adapter change. The result
     * panel is shown by the listener from init, which reads the stored trueItemId.
     */
    @CommandMethod
    public void setTrueItemId(int itemId) {
        this.trueItemId = itemId;
        view.findViewById(R.id.donate_back_btn).setEnabled(false);
        caseItemsAdapter.setRollResult(itemId);
        caseItemsRecyclerView.post(() -> caseItemsRecyclerView.smoothScrollToPosition(caseItemsAdapter.getItemCount() - 1));
    }
}
