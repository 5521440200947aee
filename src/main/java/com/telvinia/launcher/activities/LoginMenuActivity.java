/*
 * Shows the account creation screen and sends the chosen nick to the server. onCreate inflates the
 * layout, binds the views and applies white or yellow gradients to the labels. A tap on the create
 * button checks the nick length and sends a registration request with the nick under the key
 * "login". The request reports its result to LoginSessionCallback or LoginErrorCallback, both
 * built with this activity. onResume records LOGIN as the current LauncherManager screen.
 */
package com.telvinia.launcher.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.launcher.LauncherManager;
import app.api.requests.RegisterRequest;
import app.network.request.ApiRequest;
import app.launcher.tasks.ImeDoneListener;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.EnableViewRunnable;
import app.ui.listeners2.LoginErrorCallback;
import app.ui.listeners2.LoginSessionCallback;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;

import java.util.List;
import java.util.Objects;

/**
 * Класс окна создания аккаунта
 */
public class LoginMenuActivity extends BaseActivity {

    /**
     * The nick input. It is read as text on each create-button tap.
     */
    @BindView(R.id.login_edittext)
    public AppCompatEditText loginEditText;

    @BindViews({R.id.create_login_help, R.id.create_login_page_1})
    public List<TextView> whiteGradientViews;

    @BindViews({R.id.create_login_page_2})
    public List<TextView> yellowGradientViews;

    /**
     * Validates the nick and, only when its length is valid, sends the registration request.
     */
    @OnClick
    public void clickCreateAccountButton(final View view) {
        // requireNonNull throws NullPointerException if the field returns no Editable, so the
        // length check never sees null.
        final String nick = Objects.requireNonNull(loginEditText.getText()).toString();
        // Accepts 4 to 16 characters: "abc" (3) is rejected, while "abcd" (4) and a 16-character
        // nick pass.
        if (nick.length() > 3 && nick.length() <= 16) {
            // Disabling the button and re-enabling it 3000 ms later keeps quick repeat taps from
            // sending duplicate register requests.
            view.setEnabled(false);
            new Handler().postDelayed(new EnableViewRunnable(view), 3000L);
            final ApiRequest registerRequest = GrandWorkUtils.createPacket(RegisterRequest.class);
            // The error listener is assigned before execution so a failure of this request reaches
            // LoginErrorCallback.
            registerRequest.errorListener = new LoginErrorCallback(this);
            registerRequest.executeWithPairs(new LoginSessionCallback(this), new Pair<>("login", nick));
        } else {
            UiUtils.showError(this, "Ник должен быть больше 3-х и меньше 16-ти символов", false);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_login);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout, and it must precede the gradient loops that read the lists.
        ButterKnife.bind(this);
        for (final TextView textView : whiteGradientViews) {
            UiUtils.applyGradient(textView, 0xFFFFFFFF, 0x66FFFFFF);
        }
        for (final TextView textView : yellowGradientViews) {
            UiUtils.applyGradient(textView, 0xFFFFD634, 0x9CFFD634);
        }
        loginEditText.setOnEditorActionListener(new ImeDoneListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        LauncherManager.getInstance().state = LauncherManager.Screen.LOGIN;
    }
}
