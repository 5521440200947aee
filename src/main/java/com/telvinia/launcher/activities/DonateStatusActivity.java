/*
 * Shows a payment-success screen for a sum carried in the launching intent's data URI, hands that
 * sum to a DonateClickListener on the button, and reports it as revenue. For a URI such as
 * scheme:500 the text shown is 500. Anything non-numeric is still shown as text, but the listener
 * and the analytics get 0.
 */
package com.telvinia.launcher.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DonateClickListener;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

import java.util.HashMap;
import java.util.Map;

public class DonateStatusActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen setup runs before super.onCreate, ahead of any content being set.
        UiUtils.setupFullscreen(this);
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String sResult = data.getSchemeSpecificPart();
        int donateSum = 0;
        try {
            donateSum = Integer.parseInt(sResult);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.launcher_donate_status);

        TextView statusTextView = findViewById(R.id.donate_status);
        TextView btnTextView = findViewById(R.id.donate_status_button);
        // The raw sum is HTML-escaped before it goes between the font tags, so characters like <
        // show literally. Flag 0 selects legacy HTML parsing.
        statusTextView.setText(Html.fromHtml("<font color='#FFFFFF'>Вы успешно пополнили счёт на </font>"
                + "<font color='#FFD84F'>" + TextUtils.htmlEncode(sResult) + "</font> <font color='#FFFFFF'>рублей</font>", 0));

        btnTextView.setOnClickListener(new DonateClickListener(this, donateSum));

        // analytics
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("af_revenue", donateSum);
        GrandWorkUtils.reportEvent("successfully_donated", attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        LauncherManager.getInstance().state = LauncherManager.Screen.DONATE_STATUS;
    }
}
