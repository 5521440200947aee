/*
 * Drives a start screen with a title, a description and two buttons. init registers the instance
 * with CommandRegistry under "questsStart", keeps the root view hidden and binds the annotated
 * views, so init must run before show or hide. show fills the texts and fades the screen in. A
 * button tap sends the matching event name as an RPC. hide removes the screen either at once or
 * with a fade.
 */
package com.telvinia.cr.quests;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.grand.ui.ScreenController;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

@CommandModule(namespace = "questsStart")
public class GrandQuests implements ScreenController {
    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @BindView(R.id.quest_start_title) public AppCompatTextView titleView;
    @BindView(R.id.quest_start_desc) public AppCompatTextView descView;
    @BindView(R.id.quests_start_education) public AppCompatTextView startView;
    @BindView(R.id.quests_skip_education) public AppCompatTextView skipView;

    private View view;
    private ViewBinder binding;

    @Override
    public int getLayoutId() {
        return R.layout.grand_quests_start;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View rootView) {
        CommandRegistry.getInstance().register(this);
        view = rootView;
        // Stays hidden until a show command arrives.
        view.setVisibility(View.GONE);

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;
    }

    @Override
    public void onDestroy() {
        if(binding != null) binding.unbind();
    }

    @CommandMethod
    public void show(String title, String desc, String accept, String cancel){
        view.setVisibility(View.VISIBLE);
        titleView.setText(title);
        descView.setText(desc);
        startView.setText(accept);
        skipView.setText(cancel);
        // An empty cancel text hides the skip button; a null one would throw here.
        skipView.setVisibility(cancel.equals("") ? View.GONE : View.VISIBLE);
        // Both buttons are re-enabled here because onButtonClick disables the tapped one and
        // nothing else turns it back on.
        startView.setEnabled(true);
        skipView.setEnabled(true);
        GrandWorkUtils.animateFade(view, 0, null);
    }

    @CommandMethod
    public void hide(boolean skip){
        // With skip true the view is hidden at once; otherwise it fades with argument 1 instead of
        // the 0 used by show.
        if(skip) view.setVisibility(View.GONE);
        else GrandWorkUtils.animateFade(view, 1, null);
    }

    @OnClick(
            cooldown = 1000,
            value = {R.id.quests_start_education, R.id.quests_skip_education}
    )
    public void onButtonClick(View view){
        view.startAnimation(btnClickAnim);
        // Disabling the button stops further taps from sending the event again until the next
        // show.
        view.setEnabled(false);

        // Any id other than the skip button, which means the start button, sends the start event.
        String eventName = view.getId() == R.id.quests_skip_education ?
                "questsStart_skipEducation" : "questsStart_startEducation";

        PacketWriter writer = new PacketWriter();
        writer.writeString(eventName);
        // The RPC carries only the event name string.
        NvEventQueueActivity.sendRPC(writer);
    }
}
