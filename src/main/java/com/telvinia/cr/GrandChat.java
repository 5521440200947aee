package com.telvinia.cr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.PacketWriter;
import app.grand.ui.ChatFadeUpdateListener;
import app.grand.ui.ChatHideTask;
import app.grand.ui.ChatPostRunnable;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import com.telvinia.cr.util.views.CustomScrollView;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The game chat. GrandHud fills the view fields after construction and then calls refresh, so the
 * constructor touches no view. The engine drives it through the JSON HUD messages (openChat,
 * closeChat, addChatMessage, addChatInfoMessage); typed lines go back as the chat_sendMessage RPC.
 */
public class GrandChat {
    /** The select buttons fade out this long after the last interaction while the input is closed. */
    public static final long HIDE_DELAY = 5000;

    public View rootView;
    public LinearLayout chatLayout;
    public View chatHud;
    public CustomScrollView scrollView;
    public EditText editText;

    /**
     * Sent lines, newest first. historyIndex 0 is the empty input and n shows history.get(n - 1).
     */
    public List<String> history = new ArrayList<>();
    public int historyIndex = 0;

    public Timer hideTimer;

    /** True while the input line is open. */
    public boolean chatOpened = false;
    /** The chat's mode, 1 to 10 as the select buttons number them: 1 is the plain RP chat. */
    public int mode = 1;
    public boolean expanded = false;
    /** The list's height as the layout gives it, read by refresh; expanded doubles it. */
    public int listHeight;

    /**
     * Puts the views in the state the fields hold: no lines shown before openChat, the input
     * closed, the list at its height.
     */
    public void refresh() {
        listHeight = scrollView.getLayoutParams().height;
        chatLayout.setVisibility(View.GONE);
        setInputHidden(!chatOpened);
        updateChatLayout();
    }

    /**
     * Shows the select buttons again and restarts their hide timer; scrollDown also scrolls to the
     * newest line.
     */
    public void updateVisibility(boolean scrollDown) {
        setChatVisible(true);
        if (scrollDown) {
            scrollView.post(new ChatPostRunnable(this));
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = null;
        // While the input is open the buttons stay; closing the input starts the timer again.
        if (!chatOpened) {
            hideTimer = new Timer();
            hideTimer.schedule(new AutoHideTask(), HIDE_DELAY);
        }
    }

    public boolean expandChat() {
        // Only an open chat grows.
        if (!chatOpened) return false;
        expanded = true;
        return true;
    }

    public boolean collapseChat() {
        expanded = false;
        return true;
    }

    public void updateChatLayout() {
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = expanded ? listHeight * 2 : listHeight;
        scrollView.setLayoutParams(params);
    }

    /**
     * Hiding closes the input line: the keyboard goes away, the list stops scrolling by touch and
     * the hide timer starts. Showing only brings the input views back.
     */
    public void setInputHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        rootView.findViewById(R.id.hud_chat_bottom_layout).setVisibility(visibility);
        rootView.findViewById(R.id.hud_chat_select_layout).setVisibility(visibility);
        if (hidden) {
            chatOpened = false;
            scrollView.setEnableScrolling(false);
            editText.clearFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            updateVisibility(false);
        } else {
            editText.requestFocus();
        }
    }

    /** false fades the select buttons and the history arrows out over 500 ms. */
    public void setChatVisible(boolean visible) {
        View bottomMenu = rootView.findViewById(R.id.hud_bottom_menu);
        if (visible) {
            bottomMenu.setAlpha(1f);
            rootView.findViewById(R.id.hud_chat_select_layout).setAlpha(1f);
            bottomMenu.setVisibility(View.VISIBLE);
            return;
        }
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        va.addUpdateListener(new ChatFadeUpdateListener(this));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomMenu.setVisibility(View.GONE);
            }
        });
        va.setDuration(500);
        va.start();
    }

    public boolean isInputEmpty() {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Sends the typed line with the chat's mode and closes the input. An empty or blank line sends
     * nothing and leaves the input open.
     */
    public void sendMessage() {
        if (isInputEmpty()) return;
        String text = editText.getText().toString();
        PacketWriter packet = new PacketWriter();
        packet.writeString("chat_sendMessage");
        packet.writeInt(mode);
        packet.writeString(text);
        NvEventQueueActivity.sendRPC(packet);

        history.add(0, text);
        historyIndex = 0;
        editText.setText("");
        setInputHidden(true);
    }

    public void selectMode(int mode) {
        this.mode = mode;
    }

    /** closeChat: the lines and the input go away until the next openChat. */
    public void close() {
        chatLayout.setVisibility(View.GONE);
        setInputHidden(true);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /** The colours are 0xRRGGBB; the message may hold {RRGGBB} colour tags of its own. */
    public void addMessage(String message, String nick, int color, int nickColor) {
        addLine(String.format("{%06X}%s: {%06X}%s", nickColor & 0xFFFFFF, nick, color & 0xFFFFFF, message));
    }

    public void addInfoMessage(String message, int color) {
        addLine(String.format("{%06X}%s", color & 0xFFFFFF, message));
    }

    /**
     * One row of grand_chat_message, drawn as GrandGuiEditor draws its sample lines: a black
     * outline behind the coloured text.
     */
    public final void addLine(String text) {
        int textSize = (int) (HudUtils.getDimenPixelSize(R.dimen._7sdp) * 0.95f);
        View v = HudUtils.inflateView(R.layout.grand_chat_message);
        AppCompatTextView textBg = v.findViewById(R.id.message_text_bg);
        AppCompatTextView textView = v.findViewById(R.id.message_text);

        textBg.getPaint().setStrokeWidth(HudUtils.dpToPx(2.0f));
        textBg.getPaint().setStrokeJoin(Paint.Join.BEVEL);
        textBg.getPaint().setStyle(Paint.Style.STROKE);
        textBg.setText(GrandWorkUtils.htmlWithColorTags(text).toString());
        textBg.setTextColor(Color.BLACK);
        textBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setText(GrandWorkUtils.htmlWithColorTags(text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        chatLayout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateVisibility(true);
    }

    /** Fades the select buttons out on the UI thread once the hide delay has passed. */
    public class AutoHideTask extends TimerTask {
        public final GrandChat chat = GrandChat.this;

        @Override
        public void run() {
            NvUtil.getInstance().getActivity().runOnUiThread(new ChatHideTask(this));
        }
    }
}
