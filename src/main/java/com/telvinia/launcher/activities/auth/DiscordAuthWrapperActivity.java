/*
 * Turns an incoming view intent into a discordToken extra for DiscordAuthActivity, taking the
 * URI's scheme-specific part as the token, so "x:abc" yields "abc". FLAG_ACTIVITY_CLEAR_TOP
 * without a single-top flag finishes any existing DiscordAuthActivity in the task and the
 * activities above it, then creates a new one, whose onCreate reads the token.
 */
package com.telvinia.launcher.activities.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lombok.val;

public class DiscordAuthWrapperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Uri data = this.getIntent().getData();
        String token = data.getSchemeSpecificPart();

        // finish() only marks this wrapper to close, so the rest of onCreate still runs and starts
        // the next activity.
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("discordToken", token);

        val intent = new Intent(this, DiscordAuthActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
