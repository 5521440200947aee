/*
 * Runs the case-opening screen: the open button asks the native side over RPC for the rolled item
 * of the current case. setTrueItemId is exposed as a command method in the lorviDorOpenCase
 * namespace; it receives that index, hands it to the roll adapter and scrolls the strip to its
 * last position. The layout manager's listener then reveals the result overlay for that index. The
 * take and sell buttons report the choice as an event and close the screen. init must run first,
 * because it registers the command handler, binds every view field and creates the adapter the
 * other methods use.
 */
package com.telvinia.cr.battle_pass;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lorvidor.ui.LorviDorLevelCallback;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import donate.ui.adapters.OpenCaseRollAdapter;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonateSelectCase;
import com.telvinia.cr.util.helpers.OpenCaseLinearLayoutManager;
import com.telvinia.cr.util.views.RecyclerViewWithoutSwipe;
import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "lorviDorOpenCase")
public class GrandLorviDorOpenCase implements LorviDorLevelCallback {
    /**
     * Case whose items fill the roll strip; the result listener indexes its items list with
     * trueItemId, so both must use the same indexing.
     */
    private final GrandDonateSelectCase.CaseInfo currentCaseInfo;

    private View view;
    @BindView(R.id.bp_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.bp_open_case_recycler)
    public RecyclerViewWithoutSwipe openCaseRecycler;
    @BindView(R.id.bp_sun)
    public AppCompatImageView resultSun;
    @BindView(R.id.bp_open_case_result)
    public ConstraintLayout resultView;
    @BindView(R.id.bp_open_case_result_image)
    public AppCompatImageView resultImage;
    @BindView(R.id.bp_open_case_result_text)
    public AppCompatTextView resultText;
    @BindView(R.id.bp_open_case_take)
    public AppCompatButton resultTake;
    @BindView(R.id.bp_open_case_sell)
    public AppCompatButton resultSell;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    private OpenCaseRollAdapter adapter;

    /**
     * Kept so onDestroy can unbind; it stays null if init never ran, which is why onDestroy checks
     * it.
     */
    private ViewBinder binding;

    public GrandLorviDorOpenCase(GrandDonateSelectCase.CaseInfo currentCaseInfo) {
        this.currentCaseInfo = currentCaseInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_battle_pass_open_case;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View parentView) {
        this.view = parentView;

        CommandRegistry.getInstance().register(this);
        binding = new ViewBinder();
        binding.bind(GrandLorviDor.instance.activity, this, view);

        adapter = new OpenCaseRollAdapter(currentCaseInfo);

        openCaseRecycler.setAdapter(adapter);
        // A layout manager of another type makes this cast throw ClassCastException; with none at
        // all, no listener is installed and the result overlay never appears.
        OpenCaseLinearLayoutManager openCaseLayoutManager = (OpenCaseLinearLayoutManager) openCaseRecycler.getLayoutManager();

        if (openCaseLayoutManager != null) {
            // Reads trueItemId at the moment the layout manager fires, so the value last stored by
            // setTrueItemId decides which item is shown, and item 0 is shown if none has arrived
            // yet.
            openCaseLayoutManager.listener = () -> {
                GrandDonateSelectCase.CaseItem caseItem = currentCaseInfo.items.get(trueItemId);

                // Swallow touches so nothing behind the result overlay reacts
                resultView.setOnTouchListener((touchedView, event) -> true);
                resultView.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setDuration(500).start();

                resultImage.setImageResource(HudUtils.getDrawableId(caseItem.itemName));
                resultText.setText(caseItem.itemId);
                // Sell is offered only for items flagged isNew; otherwise only Take remains.
                resultSell.setVisibility(caseItem.isNew ? View.VISIBLE : View.GONE);

                // One full turn about the image centre takes 15 s; REVERSE with INFINITE repeats
                // swings it back and forth instead of spinning one way.
                RotateAnimation sunRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sunRotate.setDuration(15000);
                sunRotate.setRepeatMode(RotateAnimation.REVERSE);
                sunRotate.setRepeatCount(RotateAnimation.INFINITE);
                resultSun.startAnimation(sunRotate);
            };
        }
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void setLevel(int value) {
    }

    public void setBalance(int value) {
        GrandWorkUtils.setSuffixedText(value, " GC", balanceView);
    }

    @OnClick(R.id.bp_open_case_button)
    public void onOpenCaseClick(View v) {
        v.startAnimation(btnClickAnim);
        // Disabled so a second tap cannot request another roll; nothing in this class enables it
        // again.
        v.setEnabled(false);

        PacketWriter packet = new PacketWriter();
        packet.writeString("lorviDorOpenCase_getTrueItemId");
        packet.writeInt(currentCaseInfo.id);
        NvEventQueueActivity.sendRPC(packet);
    }

    @OnClick({R.id.bp_open_case_sell, R.id.bp_open_case_take})
    public void onResultBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        v.setEnabled(false);

        // The view id picks the event: the sell button sends the sell event, and the other bound
        // button (take) sends the claim event.
        GrandWorkUtils.sendEvent(v.getId() == R.id.bp_open_case_sell ?
                "lorviDorOpenCase_sellCaseItem" : "lorviDorOpenCase_claimCaseItem");

        GrandLorviDor.instance.closeOpenCase();
    }

    private int trueItemId = 0;

    @CommandMethod
    public void setTrueItemId(int itemId) {
        trueItemId = itemId;

        // Back is locked once a result arrives, so the screen cannot be left while the strip
        // rolls.
        view.findViewById(R.id.bp_back_btn).setEnabled(false);
        adapter.setRollResult(itemId);

        // Posted to the view's queue rather than run inline, so the scroll starts after this call
        // returns; the adapter's last position is where the roll lands.
        openCaseRecycler.post(() -> {
            openCaseRecycler.smoothScrollToPosition(adapter.getItemCount() - 1);
        });
    }
}
