/*
 * Shows a paged quest dialog on the HUD. The constructor inflates the layout into the HUD and
 * binds its views. show splits the content into pages on the "page:" marker, shows the first page
 * and turns anti-pause on, and the page buttons step through the pages within bounds. The accept
 * and close buttons send their action as an RPC and then call close. close clears anti-pause and
 * fades the view; when the animation ends it unbinds the view and removes it from the HUD.
 */
package com.telvinia.cr.quests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.bridge.ipc.PacketWriter;
import app.grand.ui.ScreenController;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrandQuestsDialog implements ScreenController {

    @BindView(R.id.quest_dialog_title) public AppCompatTextView title;
    @BindView(R.id.quest_dialog_content) public AppCompatTextView content;
    @BindView(R.id.quest_dialog_pages_count) public AppCompatTextView pagesCount;
    @BindView(R.id.quest_dialog_accept) public AppCompatTextView acceptBtn;
    @BindView(R.id.quest_group) public Group group;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    private View view;
    private ViewBinder binding;
    /**
     * Zero-based index of the page on screen.
     */
    private int currentPage = 0;
    private final List<String> pagesContent;

    public GrandQuestsDialog(){
        pagesContent = new ArrayList<>();
        // The view is inflated into the HUD during construction, so init has run before any show.
        init(HudUtils.addHudView(getLayoutId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_quest_dialog;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View rootView) {
        view = rootView;
        view.setVisibility(View.GONE);

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;
    }

    @Override
    public void onDestroy() {
        if(binding != null) binding.unbind();
    }

    @SuppressLint("SetTextI18n")
    public void show(String title, String content, int helper){
        view.setVisibility(View.VISIBLE);
        GrandWorkUtils.animateFade(view, 0, null);

        pagesContent.clear();
        // split always yields at least one element, so get(0) below is valid. Example: "A page:B
        // page:C" gives the three pages "A ", "B " and "C", and the counter reads "1/3". A leading
        // marker makes the first page empty.
        pagesContent.addAll(Arrays.asList(content.split("page:")));

        this.title.setText(title);
        this.content.setText(pagesContent.get(0));
        pagesCount.setText(new StringBuilder("1/").append(pagesContent.size()).toString());

        // With a single page, the navigation group is hidden and accept is shown at once; with
        // more pages, accept appears only after the last page is reached.
        if(pagesContent.size() == 1) {
            group.setVisibility(View.GONE);
            acceptBtn.setVisibility(View.VISIBLE);
        }

        // Turned off again at the start of close.
        NvEventQueueActivity.setAntiPause(true);
    }

    public void close(boolean skip){
        NvEventQueueActivity.setAntiPause(false);
        // skip true passes 0 to the fade and false passes 1; the view is unbound and removed only
        // when that animation ends.
        GrandWorkUtils.animateFade(view, skip ? 0 : 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onDestroy();
                HudUtils.removeViewFromParent(getView());
            }
        });
    }

    @OnClick(
            cooldown = 500,
            value = {R.id.quest_dialog_next_page, R.id.quest_dialog_prev_page}
    )
    @SuppressLint("SetTextI18n")
    public void onChangePageBtnClick(View view){
        view.startAnimation(btnClickAnim);

        // Next adds one and previous subtracts one, then the result is clamped to the range 0 to
        // size minus one. Example: with three pages and currentPage 2, next gives 3, which is
        // clamped back to 2.
        currentPage = view.getId() == R.id.quest_dialog_next_page ?
                currentPage+1 : currentPage-1;

        if(currentPage <= 0) currentPage = 0;
        else if(currentPage >= pagesContent.size()-1) currentPage = pagesContent.size()-1;

        content.setText(pagesContent.get(currentPage));
        pagesCount.setText((currentPage+1)+"/"+pagesContent.size());

        // Reaching the last page shows accept; going back afterwards leaves it visible.
        if(currentPage == pagesContent.size()-1) acceptBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(
            value = {R.id.quest_dialog_accept, R.id.quest_dialog_close}
    )
    public void onControlBtnClick(View view){
        view.startAnimation(btnClickAnim);
        view.setEnabled(false);
        // Any id other than accept is treated as close.
        String action = view.getId() == R.id.quest_dialog_accept ? "quests_accept" : "quests_closeDialog";
        PacketWriter writer = new PacketWriter();
        writer.writeString(action);
        NvEventQueueActivity.sendRPC(writer);
        // Closes with skip false, after the RPC has been sent.
        close(false);
    }
}
