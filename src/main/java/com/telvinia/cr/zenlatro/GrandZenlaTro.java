/*
 * Runs a betting-style HUD with five screens, each backed by a ScreenController, and fetches match
 * lists for them from a server. The constructor publishes itself as the static instance, registers
 * itself and every controller for commands, and joins the pending queue. open stores the bet
 * counts and balances and then calls showScreen. showScreen inflates the controller's layout,
 * fills the header balances, calls the controller's init, starts a once-per-second header clock
 * and records currentScreen. Controllers call requestMatches, whose response is parsed into
 * MatchInfo objects and handed to whichever screen is current when it arrives; hideScreen and
 * close undo showScreen.
 */
package com.telvinia.cr.zenlatro;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.launcher.tasks.PrefsStore;
import app.client.core.network.NetworkClient;
import net.telvinia.network.callback.ObjectResponseHandler;
import app.zenlatro.listeners.NoOpTouchListener;
import app.zenlatro.listeners.ZenlaTroCompleteCallback;
import app.zenlatro.model.MatchInfo;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command module "zenlaTro" that owns one controller per screen. The static instance points at the
 * last one built, and the controllers call back through it.
 */
@CommandModule(namespace = "zenlaTro")
public class GrandZenlaTro implements Dismissable {

    /**
     * Filled once in the constructor with a controller for every screen except NONE; showScreen,
     * hideScreen and close look controllers up here.
     */
    public final Map<Screen, ScreenController> screens = new HashMap<>();
    /** The header clock of each shown screen; hideScreen stops it. */
    public final Map<Screen, Timer> clocks = new HashMap<>();
    /**
     * Only one screen is tracked: showScreen overwrites it, and hideScreen resets it to NONE
     * whichever screen was hidden.
     */
    public Screen currentScreen = Screen.NONE;
    public static GrandZenlaTro instance;
    /**
     * Set by open(). The main screen shows the bet counts and sums, and showScreen fills the header
     * balances.
     */
    public int liveBetsCount = 0, liveBetsSum = 0, lineBetsCount = 0, lineBetsSum = 0, rubleBalance = 0, coinBalance = 0;

    public GrandZenlaTro() {
        // Set before any controller is built, since the controllers reach this object through the
        // static field.
        instance = this;

        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);

        screens.put(Screen.MAIN, new GrandZenlaTroMain());
        screens.put(Screen.PROFILE, new GrandZenlaTroProfile());
        screens.put(Screen.RATING, new GrandZenlaTroRating());
        screens.put(Screen.LIVE, new GrandZenlaTroLive());
        screens.put(Screen.LINE, new GrandZenlaTroLine());

        // Each controller is registered as well, so its command methods are reachable under its
        // own namespace.
        for (Map.Entry<Screen, ScreenController> controller : screens.entrySet())
            CommandRegistry.getInstance().register(controller.getValue());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showScreen(Screen screen) {
        // Expects a screen that has a controller; NONE has none.
        ScreenController controller = screens.get(screen);

        final View root = HudUtils.addHudView(controller.getLayoutId());
        root.setOnTouchListener(NoOpTouchListener.INSTANCE);

        AppCompatTextView rub = root.findViewById(R.id.xbet_header_balance);
        StringBuilder stringBuilder = new StringBuilder();
        // The header balances come from the last open call.
        GrandWorkUtils.appendAndSet(stringBuilder, rubleBalance, " ₽", rub);

        AppCompatTextView gc = root.findViewById(R.id.xbet_donate_header_balance);
        StringBuilder stringBuilder2 = new StringBuilder();
        GrandWorkUtils.appendAndSet(stringBuilder2, coinBalance, " GC", gc);

        // Sub-screens swap the close button for a back button, and the controllers' back handlers
        // hide their own screen.
        if (screen != Screen.MAIN) {
            root.findViewById(R.id.xbet_close_btn).setVisibility(View.GONE);
            root.findViewById(R.id.xbet_back_btn).setVisibility(View.VISIBLE);
        }

        // init runs after the header is filled, with the same root view that is later stored as
        // the controller's view.
        controller.init(root);

        // Replaces any clock already running for this screen and cancels the old one, so showing a
        // screen twice leaves a single clock.
        Timer previous = clocks.put(screen, new Timer());
        if (previous != null) previous.cancel();
        // Starts at once and ticks every 1000 ms on the Timer's own thread.
        clocks.get(screen).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AppCompatTextView text = root.findViewById(R.id.xbet_time);
                // The header time uses the Moscow zone, unlike the match dates, which use the
                // device zone.
                SimpleDateFormat formatter = new SimpleDateFormat("dd.MM\nHH:mm", Locale.getDefault());
                formatter.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
                final String date = formatter.format(new Date());
                // Formatting happens on the timer thread, and the text view is set on the UI
                // thread.
                NvUtil.getInstance().getActivity().runOnUiThread(() -> text.setText(date));
            }
        }, 0, 1_000);

        currentScreen = screen;
        // Turned on for every shown screen and turned off in hideScreen.
        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod
    public void open(int liveBetsCount, int liveBetsSum, int lineBetsCount, int lineBetsSum, int rubleBalance, int coinBalance) {
        this.liveBetsSum = liveBetsSum;
        this.liveBetsCount = liveBetsCount;
        this.lineBetsSum = lineBetsSum;
        this.lineBetsCount = lineBetsCount;
        this.rubleBalance = rubleBalance;
        this.coinBalance = coinBalance;
        showScreen(Screen.MAIN);
    }

    public void hideScreen(Screen screen) {
        // Any exception here, for example when the screen has no clock to remove, is printed, and
        // the reset lines after the catch still run.
        try {
            HudUtils.removeViewFromParent(screens.get(screen).getView());
            clocks.remove(screen).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set to NONE even when the hidden screen was not the current one.
        currentScreen = Screen.NONE;
        NvEventQueueActivity.setAntiPause(false);
    }

    /**
     * count limits how many matches are asked for, and a matchId of 0 means no match_id field is
     * sent.
     */
    public void requestMatches(final SportType sportType, int count, int matchId, boolean isLive) {
        final List<MatchInfo> matches = new ArrayList<>();

        JSONObject object = new JSONObject();
        try {
            object.put("is_live", isLive);
            object.put("count", count);
            // The server sport id is the enum ordinal plus one: FOOTBALL 1, HOCKEY 2, CYBERSPORT
            // 3.
            object.put("sport_id", sportType.ordinal() + 1);
            if (matchId != 0) object.put("match_id", matchId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        ((NetworkClient) null).sendPost(PrefsStore.getInstance().prefs.getString("api_host", "http://api.example") + "/api/allow/1xbet/matches", new ObjectResponseHandler() {
            // The list goes to the screen that is current when the response arrives, which may
            // differ from the one that asked. A JSONException on any item drops the whole batch,
            // because complete is only called after the loop.
            @Override
            public void onResponse(JSONObject response) {
                JSONObject mainJson = (JSONObject) response;
                final JSONArray items = mainJson.optJSONArray("items");
                final int matchCount;
                try {
                    // The loop bound is the response's count field, not the length of items.
                    matchCount = mainJson.getInt("count");
                    for (int i = 0; i < matchCount; i++) {
                        JSONObject item = items.optJSONObject(i);
                        JSONArray imgOp1JsonArray = item.optJSONArray("imageOpponent1");
                        JSONArray imgOp2JsonArray = item.optJSONArray("imageOpponent2");
                        JSONArray eventsFootballJsonArray = item.optJSONArray("oddsLocalization");

                        int scoreOp1 = 0, scoreOp2 = 0;

                        // Only live requests read the score; otherwise both scores stay 0.
                        if (isLive) {
                            JSONObject objectFullScore = item.optJSONObject("fullScore");
                            scoreOp1 = objectFullScore.getInt("sc1");
                            scoreOp2 = objectFullScore.getInt("sc2");
                        }

                        Timestamp timestamp = new Timestamp(item.getLong("startDate"));
                        // startDate is in seconds and is multiplied by 1000 to get milliseconds;
                        // this formatter sets no zone, so the device zone applies.
                        String formatDate = new SimpleDateFormat("dd.MM\nHH:mm").format(timestamp.getTime() * 1000L);

                        // Reads the odds and blocked flags from entries 0, 1 and 2 of
                        // oddsLocalization, so at least three entries are expected. Each logo URL
                        // is the logo_host preference plus a fixed path and the first image name.
                        MatchInfo matchInfo = new MatchInfo(item.getInt("constSportEventId"),
                                scoreOp1, scoreOp2,
                                eventsFootballJsonArray.optJSONObject(0).getDouble("oddsMarket"),
                                eventsFootballJsonArray.optJSONObject(1).getDouble("oddsMarket"),
                                eventsFootballJsonArray.optJSONObject(2).getDouble("oddsMarket"),
                                eventsFootballJsonArray.optJSONObject(0).getBoolean("isBlocked"),
                                eventsFootballJsonArray.optJSONObject(1).getBoolean("isBlocked"),
                                eventsFootballJsonArray.optJSONObject(2).getBoolean("isBlocked"),
                                formatDate,
                                item.getString("opponent1NameLocalization"),
                                item.getString("opponent2NameLocalization"),
                                PrefsStore.getInstance().prefs.getString("logo_host", "https://nimblecd.com") + "/sfiles/logo_teams/" + imgOp1JsonArray.getString(0),
                                PrefsStore.getInstance().prefs.getString("logo_host", "https://nimblecd.com") + "/sfiles/logo_teams/" + imgOp2JsonArray.getString(0), sportType);
                        matches.add(matchInfo);
                    }

                    // Rating and profile do not take match lists. Every other shown screen's
                    // controller must implement ZenlaTroCompleteCallback.
                    if (currentScreen == GrandZenlaTro.Screen.RATING || currentScreen == GrandZenlaTro.Screen.PROFILE)
                        return;

                    ((ZenlaTroCompleteCallback) screens.get(currentScreen)).complete(matches);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    Log.e("ZenlaTro", "onResponse: " + exception.getMessage());
                }
            }
        }, object, true);
    }

    @Override
    public void close() {
        // When no screen is shown there is nothing to close.
        if (currentScreen == Screen.NONE) return;
        // The controller's onDestroy runs before hideScreen removes its view.
        screens.get(currentScreen).onDestroy();
        hideScreen(currentScreen);
    }

    /**
     * NONE marks that no screen is shown and has no controller.
     */
    public enum Screen {
        NONE,
        MAIN,
        LIVE,
        LINE,
        PROFILE,
        RATING
    }

    /**
     * Order matters: the ordinal plus one is the server sport id, and the ordinal indexes the
     * controllers' sport buttons.
     */
    public enum SportType {
        FOOTBALL,
        HOCKEY,
        CYBERSPORT
    }
}
