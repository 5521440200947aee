/*
 * Shows a modal form for filing a complaint against a player, uploads the screenshots the user
 * picks and posts the completed form as JSON to a reports server. The constructor attaches the
 * form either as a HUD view inside the game activity or as an overlay on any other activity, then
 * init binds the annotated fields and click handlers. Picking images starts a system chooser and
 * registers a callback on the receiving activity; each picked image is uploaded, and every URL
 * that comes back is appended to the shared links list. Sending later serializes that list with
 * the text fields. Closing the form, or a successful send, detaches the view and unbinds.
 */
package com.telvinia.cr.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.client.core.network.NetworkClient;
import net.telvinia.network.callback.ObjectResponseHandler;
import app.reports.scroll.UriListCallback;
import app.imgur.ImgurUploader;
import app.imgur.callback.LoadListener;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import es.dmoral.toasty.Toasty;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс контроллера экрана создания жалобы.
 */
public final class GrandReportCreate implements ScreenController {

    /**
     * The view is detached before onDestroy so the bindings are released only after the form is
     * gone; the click animation is started on a button that is being removed along with the form.
     */
    @OnClick(cooldown = 1000, value = R.id.btn_close)
    public void onCloseBtnClick(final View btnView) {
        btnView.startAnimation(btnClickAnim);
        UiUtils.removeFromParent(view);
        onDestroy();
    }

    @AnimationRes(R.anim.btn_click)
    private Animation btnClickAnim;

    @BindView(R.id.report_model_nick)
    private AppCompatEditText nickNameView;

    @BindView(R.id.report_model_msg)
    private AppCompatEditText messageView;

    @BindView(R.id.report_model_rules)
    private AppCompatEditText rulesView;

    @BindView(R.id.report_modal_screenshots)
    private AppCompatTextView screenshotsView;

    @BindView(R.id.report_modal_title)
    private AppCompatTextView titleView;

    /**
     * Image URLs from uploads that have reported back, in the order their listeners fire. A new
     * pick empties it, and a send serializes whatever it holds at that moment, so it carries only
     * the uploads that have finished by then.
     */
    final ArrayList<String> links = new ArrayList<>();

    @OnClick(cooldown = 1000, value = R.id.report_modal_pick)
    public void onPickBtnClick(final View btnView) {
        btnView.startAnimation(btnClickAnim);

        // A new selection replaces the previous one instead of adding to it.
        links.clear();

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
        // The result reaches this screen only through the callback registered at the end of this
        // method; it is stored after the chooser starts because it is read only when the result
        // comes back.
        activity.startActivityForResult(Intent.createChooser(i,"Select Picture"), 2022, null);

        UriListCallback listener = new UriListCallback() {

            @Override
            public void onImagesPicked(@NonNull final ArrayList<Uri> data) {
                final ImgurUploader uploader = new ImgurUploader(activity);

                for(int i = 0; i < data.size(); i++) {
                    final Uri uri = data.get(i);

                    // The nick is read once per image, so every upload uses the nick as it stands
                    // at that moment; with no view the prefix is just the fixed words with nothing
                    // appended.
                    Object nick = (nickNameView != null) ? nickNameView.getText() : null;
                    String prefix = "Жалоба на " + ((nick != null) ? nick : "");
                    // Each image gets its own listener, and the upload's result is seen only
                    // through that listener, so links fills in the order uploads complete rather
                    // than the order the images were picked.
                    uploader.upload(uri, prefix, new LoadListener() {

                        @Override
                        public void onLoaded(@NonNull String url) {
                            links.add(url);
                        }

                    });

                    // The label is written once, on the last index, with the total number picked:
                    // for three images it is set at i == 2 to show 3. This happens when the last
                    // upload starts, not when it finishes, and an empty list leaves the label
                    // unchanged.
                    if(i == data.size() - 1) {
                        if(screenshotsView != null) {
                            screenshotsView.setText("Выбран(-о) " + data.size() + " файл(-а)");
                        }
                    }
                }
            }

        };

        // The callback goes into the game activity's singleton when the form lives in the HUD, and
        // into the character selector's static instance otherwise.
        if ( activity instanceof NvEventQueueActivity )
            NvEventQueueActivity.getInstance().onImagesPicked = listener;

        else if ( !(activity instanceof NvEventQueueActivity) )
            CharacterSelectorMenuActivity.instance.pendingImagePickCallback = listener;
    }

    /**
     * Null views are sent as the string "null", because String.valueOf on a null Object yields
     * that text.
     */
    @OnClick(cooldown = 1000, value = R.id.report_modal_save)
    public void onSendReportClick(final View btnView) throws JSONException {
        btnView.startAnimation(btnClickAnim);

        // JSON POST param.
        final JSONObject json = new JSONObject();
        // The server value comes from the list entry at the session's selected index.
        json.put("server", GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server);
        json.put("to_name", String.valueOf(nickNameView != null ? nickNameView.getText() : null));
        json.put("text", String.valueOf(messageView != null ? messageView.getText() : null));
        json.put("rules", String.valueOf(rulesView != null ? rulesView.getText() : null));
        // The array is built from links as it stands now; URLs that arrive after this point are
        // not sent.
        json.put("images", new JSONArray(links));

        // The host is read from the "reports_host" preference, with a built-in default, and the
        // create path is appended to it.
        NetworkClient.sendPost(PrefsStore.getInstance().prefs.getString("reports_host", "https://reports.example") + "/api/launcher/complaints/create", new ObjectResponseHandler() {

            @Override
            public void onResponse(@NonNull JSONObject response_json) throws JSONException {
                JSONObject obj = (JSONObject) response_json;
                // A missing or JSON-null "error" counts as success: the user is told, and the form
                // closes the same way the close button does.
                if (obj.isNull("error")) {
                    Toasty.success(activity, "Жалоба успешно создана!", Toast.LENGTH_LONG, true).show();
                    UiUtils.removeFromParent(view);
                    GrandReportCreate.this.onDestroy();
                }

                else {
                    String errText;
                    // Known error codes map to field-specific messages; any other code is shown
                    // inside the generic message, so "x" becomes "Неизвестная ошибка (x)".
                    String error_str = obj.getString("error");

                    if (error_str != null) {
                        switch (error_str) {
                            case "name":
                                errText = "Ник-нейм отсутствует на сервере";
                                break;

                            case "self-complaint":
                                errText = "Нельзя подать жалобу на себя";
                                break;

                            case "text":
                                errText = "Введите текст жалобы";
                                break;

                            case "rules":
                                errText = "Введите правила, которые нарушил игрок";
                                break;

                            case "images":
                                errText = "Выберите скриншоты";
                                break;

                            default:
                                errText = "Неизвестная ошибка (" + obj.getString("error") + ')';
                                break;
                        }
                    }

                    else
                        errText = "Неизвестная ошибка (" + obj.getString("error") + ')';

                    Toasty.error(activity, errText, Toast.LENGTH_LONG).show();
                }
            }

        }, json, true);
    }

    // ---------------------------------------------------------------------------------------------

    private final Activity activity;

    /**
     * Set by init and returned by getView; the local variable of the same name in the constructor
     * only carries the created view into init.
     */
    private View view;
    private ViewBinder binding;

    /**
     * init runs from here, so the bound fields are filled in as soon as the constructor returns.
     */
    public GrandReportCreate(final Activity activity) {
        this.activity = activity;

        final View view;
        if (activity instanceof NvEventQueueActivity) {
            view = HudUtils.addHudView(getLayoutId());

        } else {
            view = UiUtils.addOverlayView(activity, getLayoutId());

        }

        init(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_new_modal;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void init(final View view) {
        this.view = view;
        
        // Returning true consumes every touch on the form's root view, so touches do not reach the
        // views underneath it.
        if(view !=null) view.setOnTouchListener((v,event)-> true);

        // Инициализация аннотированных элементов.
        binding = new ViewBinder();
        // This fills the annotated views, the animation and the click handlers; until it runs
        // those fields are null, which is why the handlers check each view for null.
        binding.bind(activity,this,this.view);

        UiUtils.applyGradient(titleView, Color.WHITE, 0x66FFFFFF);
    }

    @Override
    public void onDestroy() {
        if (binding != null)
            binding.unbind();
    }

    /**
     * The setters replace bound fields, and the click handlers read the fields each time they run,
     * so a replacement affects the next click.
     */
    public Animation getBtnClickAnim() {
        return btnClickAnim;
    }

    public AppCompatEditText getMessageView() {
        return messageView;
    }

    public AppCompatEditText getNickNameView() {
        return nickNameView;
    }

    public AppCompatEditText getRulesView() {
        return rulesView;
    }

    public AppCompatTextView getScreenshotsView() {
        return screenshotsView;
    }

    public AppCompatTextView getTitleView() {
        return titleView;
    }

    public void setBtnClickAnim(Animation btnClickAnim) {
        this.btnClickAnim = btnClickAnim;
    }

    public void setMessageView(AppCompatEditText messageView) {
        this.messageView = messageView;
    }

    public void setNickNameView(AppCompatEditText nickNameView) {
        this.nickNameView = nickNameView;
    }

    public void setRulesView(AppCompatEditText rulesView) {
        this.rulesView = rulesView;
    }

    public void setScreenshotsView(AppCompatTextView screenshotsView) {
        this.screenshotsView = screenshotsView;
    }

    public void setTitleView(AppCompatTextView titleView) {
        this.titleView = titleView;
    }

}
