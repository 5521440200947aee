/*
 * Shows a bug-report form, either as a HUD view when the host activity is an NvEventQueueActivity
 * or as an overlay otherwise, and posts the filled form as JSON to the launcher host. The
 * constructor inflates the layout and calls init. init binds the fields through ViewBinder, wires
 * the category radio group and the screenshot list, and locks the notice's OK button until the
 * notice is scrolled to its end. Picking images sets a callback on the NvEventQueueActivity, and
 * each returned upload link is appended to the shared links list that both the recycler adapter
 * and the send handler read. close runs onDestroy, which unbinds and runs the close callback, and
 * then detaches the root view.
 */
package com.telvinia.cr.bug_reports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.ui.listeners.bugreport.BugReportCategory;
import app.reports.scroll.UriListCallback;
import app.imgur.ImgurUploader;
import app.client.core.network.NetworkClient;
import net.telvinia.network.callback.ObjectResponseHandler;

import com.telvinia.cr.R;
import com.telvinia.cr.bug_reports.adapters.GrandBugReportAdapter;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.HeightProvider;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrandBugReport implements ScreenController, Dismissable, HeightProvider.HeightListener {

    /**
     * Run at the end of onDestroy, which close calls before the view is removed.
     */
    private final Runnable onCloseCallback;
    @AnimationRes(R.anim.btn_click)
    private Animation btnClickAnim;
    private final Activity activity;
    @BindView({R.id.bugs_rb_mod, R.id.bugs_rb_client, R.id.bugs_rb_launcher, R.id.bugs_rb_map, R.id.bugs_rb_crash})
    private List<RadioButton> rbViews;
    @BindView(R.id.bugs_text)
    private AppCompatEditText textView;
    @BindView(R.id.bugs_header)
    private AppCompatTextView headerView;
    @BindView({R.id.bugs_type_title, R.id.bugs_msg_title, R.id.bugs_screens_title})
    private List<AppCompatTextView> titleViews;
    @BindView(R.id.bugs_rb_group)
    private RadioGroup typeGroup;
    @BindView(R.id.bugs_pin_text)
    private AppCompatTextView pinTextView;
    @BindView(R.id.bugs_screen_recycler)
    private RecyclerView screensRecycler;
    @BindView(R.id.bugs_attemption)
    private ConstraintLayout attemptionView;
    @BindView(R.id.dialog_header)
    private TextView attemptionHeaderView;
    @BindView(R.id.dialog_scroll)
    private NestedScrollView scrollView;
    @BindView(R.id.button_ok)
    private AppCompatImageView okBtnView;
    @BindView(R.id.bugs_gorup)
    private Group groupView;
    /**
     * Starts at NONE, so sending is refused until a radio button is checked. Only the radio group
     * listener in init changes it.
     */
    private BugReportCategory currentBugType = BugReportCategory.NONE;
    private View rootView;
    private ViewBinder binding;
    /**
     * Passed by reference to GrandBugReportAdapter and sent as the media array, so one list drives
     * both the on-screen thumbnails and the request. It is cleared each time the pin button starts
     * a new pick.
     */
    private final List<String> links = new ArrayList<>();

    /**
     * Both branches inflate the same layout and hand it to init, so all fields are bound before
     * the constructor returns. close repeats this instanceof test to remove the view from the
     * matching parent.
     */
    public GrandBugReport(Activity activity, Runnable onCloseCallback) {
        this.activity = activity;
        this.onCloseCallback = onCloseCallback;
        if (activity instanceof NvEventQueueActivity) {
            View view = HudUtils.addHudView(getLayoutId());
            init(view);
        } else {
            init(UiUtils.addOverlayView(activity, getLayoutId()));
        }
    }

    private static void applyTextGradient(AppCompatTextView view) {
        UiUtils.applyGradient(view, 0xFFFFFFFF, 0x66FFFFFF);
    }

    private static void applyRadioGradient(RadioButton view) {
        UiUtils.applyGradient(view, 0xFFFFFFFF, 0x66FFFFFF);
    }

    /**
     * Returning true consumes every touch on the form itself, so it is handled here instead of
     * passing through to whatever lies beneath.
     */
    private static boolean consumeRootTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Consumes touches on the notice in the same way while it is attached.
     */
    private static boolean consumeAttemptionTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The uploader's callback is addLink, so every returned link lands in the shared list and
     * refreshes the recycler.
     */
    private void uploadPickedUri(ImgurUploader u, Uri uri) {
        u.upload(uri, "", this::addLink);
    }

    public void addLink(String link) {
        addLinkAndRefresh(link);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void init(View root) {
        // Stored first because onHeightChanged, getView and close all read it.
        this.rootView = root;
        ViewBinder v = new ViewBinder();
        // Fills the @BindView and @AnimationRes fields and hooks up the @OnClick methods from
        // root. Every field access below depends on this having run.
        v.bind(activity, this, root);
        this.binding = v;

        // Keyboard height changes are reported to onHeightChanged from here on.
        HeightProvider heightProvider = new HeightProvider(activity);
        heightProvider.init(root).setHeightListener(this);

        titleViews.forEach(GrandBugReport::applyTextGradient);
        rbViews.forEach(GrandBugReport::applyRadioGradient);

        UiUtils.applyGradient(headerView, 0xFFFFFFFF, 0x66FFFFFF);
        UiUtils.applyGradient(pinTextView, 0xFFFFFFFF, 0x66FFFFFF);
        UiUtils.applyGradient(attemptionHeaderView, 0xFFFFFFFF, 0x66FFFFFF);

        // Ids not listed in the switch leave the previous category unchanged.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.bugs_rb_mod:
                    currentBugType = BugReportCategory.MOD;
                    break;
                case R.id.bugs_rb_client:
                    currentBugType = BugReportCategory.CLIENT;
                    break;
                case R.id.bugs_rb_launcher:
                    currentBugType = BugReportCategory.LAUNCHER;
                    break;
                case R.id.bugs_rb_map:
                    currentBugType = BugReportCategory.MAP;
                    break;
                case R.id.bugs_rb_crash:
                    currentBugType = BugReportCategory.CRASH;
                    break;
            }
        });

        // The adapter shares the links instance, so any list change shows once
        // notifyDataSetChanged is called.
        screensRecycler.setAdapter(new GrandBugReportAdapter(activity, links));
        rootView.setOnTouchListener(GrandBugReport::consumeRootTouch);
        attemptionView.setOnTouchListener(GrandBugReport::consumeAttemptionTouch);

        // The OK button becomes available only after the notice has been scrolled to the end
        okBtnView.setEnabled(false);
        // Example: with a child bottom of 1200 and a scroll view height of 800, the button unlocks
        // once scrollY reaches 400. Nothing disables it again.
        NestedScrollView.OnScrollChangeListener unlockAtEnd = (v2, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View child = v2.getChildAt(0);
            if (child.getBottom() <= scrollView.getHeight() + scrollY) {
                okBtnView.setEnabled(true);
                okBtnView.setAlpha(1.0f);
            }
        };
        scrollView.setOnScrollChangeListener(unlockAtEnd);
        // A notice that fits without scrolling unlocks the button once it is laid out.
        scrollView.post(() -> unlockAtEnd.onScrollChange(scrollView, 0, scrollView.getScrollY(), 0, 0));
    }

    @Override
    public void onHeightChanged(int viewPort, int keyboardHeight) {
        // The cast requires the root to sit inside a ConstraintLayout. With a 600-pixel keyboard
        // the bottom margin becomes 600 and the group is hidden; at 0 the margin is 0 and the
        // group shows again.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
        params.setMargins(0, 0, 0, keyboardHeight);
        groupView.setVisibility(keyboardHeight == 0 ? View.VISIBLE : View.GONE);
        rootView.setLayoutParams(params);
    }

    @OnClick(value = R.id.button_ok, cooldown = 1000)
    public void onOkBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // Detaching the notice is the only effect, and the button can only be clicked after the
        // scroll listener has enabled it.
        UiUtils.removeFromParent(attemptionView);
    }

    @OnClick(value = {R.id.grand_back_btn, R.id.view_hide}, cooldown = 1000) // grand_back_btn, view_hide
    public void onBackBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        close();
    }

    @OnClick(value = R.id.grand_pin_btn, cooldown = 1000)
    public void onPinBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // Clearing before the new pick means a report carries only the images from the latest
        // selection.
        links.clear();
        screensRecycler.getAdapter().notifyDataSetChanged();

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // The chooser's result is not read in this method. Images reach this class only through
        // the callback set below.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2022);

        UriListCallback callback = (listFromActivity) -> {
            ImgurUploader u = new ImgurUploader(activity);
            listFromActivity.forEach(uri -> uploadPickedUri(u, uri));
        };
        // Assigning to the singleton's field replaces any callback set by an earlier pick.
        if (activity instanceof NvEventQueueActivity) {
            NvEventQueueActivity nvactivity = NvEventQueueActivity.getInstance();
            nvactivity.onImagesPicked = callback;
        }
    }

    @OnClick(value = R.id.grand_send_btn, cooldown = 1000)
    public void onSendBtnClick(View v) {
        // Disabled at once so repeated taps don't send twice. Each early return and the error
        // response turn it back on, while success closes the screen.
        v.setEnabled(false);

        // Validation runs in this order: category first, then text length, so a missing category
        // is reported even when the text is short.
        if (currentBugType == BugReportCategory.NONE) {
            Toasty.error(activity, "Выбирите тип проблемы.").show();
            v.setEnabled(true);
            return;
        }

        v.startAnimation(btnClickAnim);
        String type;
        // Maps the category to the label string sent as the type field.
        switch (currentBugType) {
            case MOD: {
                type = "Мод";
                break;
            }
            case CLIENT: {
                type = "Клиент";
                break;
            }
            case LAUNCHER: {
                type = "Лаунчер";
                break;
            }
            case MAP: {
                type = "Карта";
                break;
            }
            case CRASH: {
                type = "Краш";
                break;
            }
            default: {
                type = "";
                break;
            }
        }
        // Counts the characters of the edited text: 49 is rejected and 50 passes.
        if (textView.getText().length() < 50) {
            Toasty.error(activity, "Описание проблемы менее 50 символов.").show();
            v.setEnabled(true);
            return;
        }
        // Requires a signed-in account, since its userName is read with no null check.
        SessionManager.AccountInfo accountInfo = SessionManager.getInstance().account;
        JSONObject obj = new JSONObject();
        try {
            obj.put("login", accountInfo.userName);
            obj.put("text", textView.getText().toString());
            obj.put("media", new JSONArray(links));
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ObjectResponseHandler responseHandler = new ObjectResponseHandler() {

            @Override
            public void onResponse(JSONObject response) {
                JSONObject o = (JSONObject) response;
                // Success is judged only by whether the response has a non-null bugs key.
                if (!o.isNull("bugs")) {
                    Toasty.success(activity, "Баг успешно отправлен!").show();
                    GrandBugReport.this.close();
                } else {
                    Toasty.error(activity, "Произошла системная ошибка, обратитесь в техподдержку.").show();
                    v.setEnabled(true);
                }
            }
        };
        // The base URL comes from the launcher_host preference, with a built-in default when it is
        // unset, and the bugs API path is appended to it.
        NetworkClient.sendPost(PrefsStore.getInstance().prefs.getString("launcher_host", "https://launcher.example") + "/api/launcher/bugs", responseHandler, obj, true);
    }

    /**
     * Runs once for each link the uploader returns, so the recycler is refreshed after every
     * single upload.
     */
    private void addLinkAndRefresh(String link) {
        links.add(link);
        screensRecycler.getAdapter().notifyDataSetChanged();
    }

    public void close() {
        // onDestroy runs first, so the close callback fires before the root view is detached.
        onDestroy();
        if (activity instanceof NvEventQueueActivity) {
            HudUtils.removeViewFromParent(rootView);
        } else {
            UiUtils.removeFromParent(rootView);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a call made before init has stored the binder.
        if (this.binding != null) {
            this.binding.unbind();
        }
        this.onCloseCallback.run();
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_bug_reports;
    }
}
