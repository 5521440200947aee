/*
 * Drives a blackjack table screen whose contents are pushed in by the remote side through the
 * command methods of the "blackJack" namespace: dealt cards, scores, names, coins, the step timer
 * and the round result. init must run first, because it binds the annotated views, builds the
 * suit-to-rank drawable table and hides the result panels that every later command relies on.
 * Seats are addressed by index into the bound lists, where 0 to 3 are the player views and 4 is
 * the dealer view. Player actions travel the other way as named events or packets for hit, skip,
 * double, close and new game. Card flights share one counter in animCardDelay, which staggers them
 * so cards land one after another.
 */
package com.telvinia.cr.casino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.casino.listeners.BlackJackTimerTick;
import app.casino.listeners.CountdownTask;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@CommandModule(namespace = "blackJack")
public class GrandNewBlackJack {

    /**
     * Started on each clicked button view as press feedback before its action runs.
     */
    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;
    @BindView(R.id.bj_timer)
    public AppCompatTextView timerText;
    @BindView(R.id.bj_step_label)
    public AppCompatTextView stepLabel;
    @BindView(R.id.bj_step_name)
    public AppCompatTextView stepName;
    @BindView(R.id.bj_coins_count)
    public AppCompatTextView coinsCount;
    @BindView(R.id.bj_coins_bet)
    public AppCompatTextView betCount;
    /**
     * Five stacks in bound order, seats 0 to 3 and then the dealer stack at index 4, which is also
     * the spot addCard launches every card from.
     */
    @BindView({R.id.bj_player_cards_0, R.id.bj_player_cards_1, R.id.bj_player_cards_2, R.id.bj_player_cards_3, R.id.bj_dealer_cards})
    public List<BlackJackStackView> playersCards = new ArrayList<>();

    /**
     * addCard turns the received suit number into a value by position, so the order of these
     * constants is part of the protocol; BACK_SIDE has no entry in the cards table.
     */
    public enum Suit {

        DIAMONDS,
        HEARTS,
        CLUBS,
        SPADES,
        BACK_SIDE

    }

    /**
     * Also looked up by position in addCard: 0 is NUMBER_2 and 12 is ACE.
     */
    public enum Rank {

        NUMBER_2,
        NUMBER_3,
        NUMBER_4,
        NUMBER_5,
        NUMBER_6,
        NUMBER_7,
        NUMBER_8,
        NUMBER_9,
        NUMBER_10,
        JACK,
        QUEEN,
        KING,
        ACE

    }

    /**
     * Overlay that holds each flying card image only while its animation runs.
     */
    @BindView(R.id.bj_card_anim_layout)
    public ConstraintLayout cardAnimLayout;
    @BindView({R.id.bj_player_name_0, R.id.bj_player_name_1, R.id.bj_player_name_2, R.id.bj_player_name_3})
    public List<AppCompatTextView> playersNames = new ArrayList<>();
    /**
     * Five entries like playersCards, while names and status have four, so updateScore must guard
     * the index before touching status.
     */
    @BindView({R.id.bj_player_score_0, R.id.bj_player_score_1, R.id.bj_player_score_2, R.id.bj_player_score_3, R.id.bj_dealer_score})
    public List<AppCompatTextView> playersScores = new ArrayList<>();
    @BindView({R.id.bj_player_status_0, R.id.bj_player_status_1, R.id.bj_player_status_2, R.id.bj_player_status_3})
    public List<AppCompatTextView> playersStatus = new ArrayList<>();
    @BindView(R.id.bj_victory_win)
    public ConstraintLayout winLayout;
    @BindView(R.id.bj_victory_loss)
    public ConstraintLayout loseLayout;
    @BindView(R.id.bj_rules_layout)
    public ConstraintLayout rulesLayout;

    private View rootView;
    private ViewBinder binding;
    /**
     * Filled once in init with all thirteen ranks for each of the four face suits; addCard's face
     * lookup depends on init having run.
     */
    private final Map<Suit, Map<Rank, Integer>> cards = new ArrayMap<>();
    /**
     * Only element 0 is used; it counts card flights that have started and not yet ended.
     */
    private final int[] animCardDelay = {0, 0, 0, 0, 0};
    public Timer timer;
    /**
     * Starting count for the step timer, set by setTimer before the new task is scheduled.
     */
    public int timerSeconds;

    @CommandMethod
    private void close() {
        // rootView is set only by init, so a close before the screen exists does nothing.
        if (getRootView() != null) {
            GrandCasino.instance.closeBlackJack();
        }
    }

    /**
     * The result panel passes true, which also closes the screen locally; the close button passes
     * false and leaves closing to the remote side. Either way one byte, 1 or 0, tells the remote
     * side which path was taken.
     */
    private void sendExitEvent(boolean withAnim) {
        if (withAnim) {
            close();
        }

        PacketWriter packet = GrandWorkUtils.createPacket("blackJack_close");
        packet.buffer.write(withAnim ? 1 : 0);
        NvEventQueueActivity.sendRPC(packet);
    }

    /**
     * The card image starts centred on the dealer stack, flies for 1000 ms to the target stack,
     * and only then is the real face added to that stack. Trace of a batch: the first call sees a
     * counter of 0 and starts at once, the second sees 1 and waits 350 ms, the third waits 700 ms.
     * Each finished flight lowers the counter, so a card dealt later is delayed only by the
     * flights still pending.
     */
    @CommandMethod
    public void addCard(int index, int rank, int suit) {
        Point deckPos = playersCards.get(4).getPos();
        Point deckSize = playersCards.get(4).getSize();
        Point cardPos = playersCards.get(index).getPos();
        Point cardSize = playersCards.get(index).getSize();
        Point newCardSize = new Point(
            HudUtils.getDimenPixelSize(R.dimen._50sdp),
            HudUtils.getDimenPixelSize(R.dimen._70sdp)
        );
        AppCompatImageView cardView = new AppCompatImageView(GrandCasino.instance.activity);
        cardView.setImageResource(R.drawable.card_back_side);
        cardAnimLayout.addView(cardView, new ConstraintLayout.LayoutParams(newCardSize.x, newCardSize.y));
        // Centring on the deck, for example a deck 100 px wide and a card 60 px wide puts the card
        // at deckPos.x + 20.
        cardView.setX(deckPos.x + (deckSize.x - newCardSize.x) / 2);
        cardView.setY(deckPos.y + (deckSize.y - newCardSize.y) / 2);
        cardView.animate()
                .x(cardPos.x)
                .y(cardPos.y + (cardSize.y - newCardSize.y) / 2)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Released at the end of the flight rather than the start so that pending
                        // flights keep spacing new ones.
                        animCardDelay[0]--;
                        HudUtils.removeViewFromParent(cardView);
                        // The suit and rank arrive as enum ordinals, so suit must be 0 to 4 and
                        // rank 0 to 12. BACK_SIDE has no face map, so it shows the card back.
                        Suit cardSuit = Suit.values()[suit];
                        int cardRes = cardSuit == Suit.BACK_SIDE ? R.drawable.card_back_side : cards.get(cardSuit).get(Rank.values()[rank]);
                        // The first argument is 0 for the dealer stack and -1 for seats 0 to 3,
                        // the same -1 that init uses for the dealer's initial card back.
                        playersCards.get(index).addBitmap(index != 4 ? -1 : 0, cardRes);
                    }
                })
                .setDuration(1000)
                .setStartDelay(animCardDelay[0] * 350L)
                .start();
        // Raised after the delay above was computed, so a lone card starts with no delay.
        animCardDelay[0]++;
    }

    /**
     * Returning true consumes every touch on an open overlay so it never reaches the table
     * beneath.
     */
    public static boolean consumeTouch(View v, MotionEvent e) { return true; }

    @OnClick(value = {2131296454}, cooldown = 1000)
    public void onCloseBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // False means the screen is not closed here; only the remote side is told.
        sendExitEvent(false);
    }

    @OnClick(value = {R.id.bj_hit_btn, R.id.bj_skip_btn, R.id.bj_double_btn}, cooldown = 1000)
    public void onControlBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        int id = v.getId();
        // The double button maps to blackJack_double, the skip button to blackJack_skip, and any
        // other id, the hit button, to blackJack_hit.
        String event = id != R.id.bj_double_btn
                ? id != R.id.bj_skip_btn ? "blackJack_hit" : "blackJack_skip"
                : "blackJack_double";
        GrandWorkUtils.sendEvent(event);
    }

    @OnClick(value = {R.id.bj_help_btn}, cooldown = 1000)
    public void onHelpBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // Shows the rules by growing back to full scale and opacity; the touch listener then
        // blocks the table behind while the rules are open.
        rulesLayout.animate()
                .scaleX(1.0F)
                .scaleY(1.0F)
                .alpha(1.0F)
                .setDuration(500)
                .start();
        rulesLayout.setOnTouchListener(GrandNewBlackJack::consumeTouch);
    }

    @OnClick(value = {R.id.bj_close_rules_btn}, cooldown = 1000)
    public void onCloseRulesBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // Reverses the show animation to scale 1.5 and transparent, and drops the listener so
        // touches pass through again.
        rulesLayout.animate()
                .scaleX(1.5F)
                .scaleY(1.5F)
                .alpha(0F)
                .setDuration(500)
                .start();
        rulesLayout.setOnTouchListener(null);
    }

    /**
     * Wired to the repeat button by showResult; it closes this screen, opens the betting screen
     * and asks the remote side for a new game by a bare string packet.
     */
    public void onRepeatGameClick(View v) {
        close();
        GrandCasino.instance.initBlackJackSetBet();
        PacketWriter packet = new PacketWriter();
        packet.writeString("blackJack_newGame");
        NvEventQueueActivity.sendRPC(packet);
    }

    @CommandMethod
    public void clearCards(int index) {
        BlackJackStackView cardView = playersCards.get(index);
        // Each call creates its own Timer and hands it, with the stack, to a CountdownTask that
        // runs every 10 ms starting at once.
        Timer timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(cardView, timer);
        timer.scheduleAtFixedRate(countdownTask, 0, 10);
    }

    public void init(View parentView) {
        rootView = parentView;

        ViewBinder binding = new ViewBinder();
        // Binding has to happen before the lines below, which read the bound views.
        binding.bind(GrandCasino.instance.activity, this, parentView);
        this.binding = binding;

        // Добавляем карты в массив для будущего использования
        ArrayMap<Rank, Integer> diamonds = new ArrayMap<>();
        diamonds.put(Rank.NUMBER_2, R.drawable.rank__2_diamonds);
        diamonds.put(Rank.NUMBER_3, R.drawable.rank_3_diamonds);
        diamonds.put(Rank.NUMBER_4, R.drawable.rank_4_diamonds);
        diamonds.put(Rank.NUMBER_5, R.drawable.rank_5_diamonds);
        diamonds.put(Rank.NUMBER_6, R.drawable.rank_6_diamonds);
        diamonds.put(Rank.NUMBER_7, R.drawable.rank_7_diamonds);
        diamonds.put(Rank.NUMBER_8, R.drawable.rank_8_diamonds);
        diamonds.put(Rank.NUMBER_9, R.drawable.rank_9_diamonds);
        diamonds.put(Rank.NUMBER_10, R.drawable.rank_10_diamond);
        diamonds.put(Rank.JACK, R.drawable.rank_j_diamonds);
        diamonds.put(Rank.QUEEN, R.drawable.rank_q_diamonds);
        diamonds.put(Rank.KING, R.drawable.rank_k_diamonds);
        diamonds.put(Rank.ACE, R.drawable.rank_t_diamonds);
        cards.put(Suit.DIAMONDS, diamonds);
        ArrayMap<Rank, Integer> hearts = new ArrayMap<>();
        hearts.put(Rank.NUMBER_2, R.drawable.rank_2_hearts);
        hearts.put(Rank.NUMBER_3, R.drawable.rank_3_hearts);
        hearts.put(Rank.NUMBER_4, R.drawable.rank_4_hearts);
        hearts.put(Rank.NUMBER_5, R.drawable.rank_5_hearts);
        hearts.put(Rank.NUMBER_6, R.drawable.rank_6_hearts);
        hearts.put(Rank.NUMBER_7, R.drawable.rank_7_hearts);
        hearts.put(Rank.NUMBER_8, R.drawable.rank_8_hearts);
        hearts.put(Rank.NUMBER_9, R.drawable.rank_9_hearts);
        hearts.put(Rank.NUMBER_10, R.drawable.rank_10_hearts);
        hearts.put(Rank.JACK, R.drawable.rank_j_hearts);
        hearts.put(Rank.QUEEN, R.drawable.rank_q_hearts);
        hearts.put(Rank.KING, R.drawable.rank_k_hearts);
        hearts.put(Rank.ACE, R.drawable.rank_t_hearts);
        cards.put(Suit.HEARTS, hearts);
        ArrayMap<Rank, Integer> clubs = new ArrayMap<>();
        clubs.put(Rank.NUMBER_2, R.drawable.rank_2_clubs);
        clubs.put(Rank.NUMBER_3, R.drawable.rank_3_clubs);
        clubs.put(Rank.NUMBER_4, R.drawable.rank_4_clubs);
        clubs.put(Rank.NUMBER_5, R.drawable.rank_5_clubs);
        clubs.put(Rank.NUMBER_6, R.drawable.rank_6_clubs);
        clubs.put(Rank.NUMBER_7, R.drawable.rank_7_clubs);
        clubs.put(Rank.NUMBER_8, R.drawable.rank_8_clubs);
        clubs.put(Rank.NUMBER_9, R.drawable.rank_9_clubs);
        clubs.put(Rank.NUMBER_10, R.drawable.rank_10_clubs);
        clubs.put(Rank.JACK, R.drawable.rank_j_clubs);
        clubs.put(Rank.QUEEN, R.drawable.rank_q_clubs);
        clubs.put(Rank.KING, R.drawable.rank_k_clubs);
        clubs.put(Rank.ACE, R.drawable.rank_t_clubs);
        cards.put(Suit.CLUBS, clubs);
        ArrayMap<Rank, Integer> spades = new ArrayMap<>();
        spades.put(Rank.NUMBER_2, R.drawable.rank_2_spades);
        spades.put(Rank.NUMBER_3, R.drawable.rank_3_spades);
        spades.put(Rank.NUMBER_4, R.drawable.rank_4_spades);
        spades.put(Rank.NUMBER_5, R.drawable.rank_5_spades);
        spades.put(Rank.NUMBER_6, R.drawable.rank_6_spades);
        spades.put(Rank.NUMBER_7, R.drawable.rank_7_spades);
        spades.put(Rank.NUMBER_8, R.drawable.rank_8_spades);
        spades.put(Rank.NUMBER_9, R.drawable.rank_9_spades);
        spades.put(Rank.NUMBER_10, R.drawable.rank_10_spades);
        spades.put(Rank.JACK, R.drawable.rank_j_spades);
        spades.put(Rank.QUEEN, R.drawable.rank_q_spades);
        spades.put(Rank.KING, R.drawable.rank_k_spades);
        spades.put(Rank.ACE, R.drawable.rank_t_spades);
        cards.put(Suit.SPADES, spades);

        // Скрываем лэйаут с результатом игры
        winLayout.setAlpha(0F);
        winLayout.setScaleX(1.5F);
        winLayout.setScaleY(1.5F);
        loseLayout.setAlpha(0F);
        loseLayout.setScaleX(1.5F);
        loseLayout.setScaleY(1.5F);

        // Добавляем стопку карт дилеру
        playersCards.get(4).addBitmap(-1, R.drawable.card_back_side);

        GrandWorkUtils.animateFade(rootView, 0, null);

        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod
    @SuppressLint("SetTextI18n")
    public void updateCoins(int coins, int bet) {
        // Each label is text on one line and the number on the next.
        coinsCount.setText("Фишек\n" + coins);
        betCount.setText("Текущая ставка\n" + bet);
    }

    @CommandMethod
    public void updatePlayerName(int index, String name) {
        // Underscores become spaces, for example "First_Last" is shown as "First Last".
        playersNames.get(index).setText(name.replace("_", " "));
    }

    @CommandMethod
    public void updateScore(int index, int score) {
        playersScores.get(index).setText(String.valueOf(score));
        // Over 21 the score turns red, and for seats 0 to 3 the status label appears; index 4 has
        // no status view, hence the guard.
        if (score > 21) {
            playersScores.get(index).setTextColor(0xFFFF6D6D);
            if (index <= 3) playersStatus.get(index).setVisibility(View.VISIBLE);
        }
    }

    @CommandMethod
    public void setTimer(int seconds, String label, String name) {
        // A value of -1 updates only the step label and name and leaves any running countdown
        // untouched.
        if (seconds != -1) {
            timerSeconds = seconds;
            timerText.setVisibility(View.VISIBLE);
            // The previous Timer is cancelled before being replaced, so only one countdown ticks
            // at a time.
            if (timer != null) timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new BlackJackTimerTask() {
                @SuppressLint({"SetTextI18n", "DefaultLocale"})
                @Override
                public void run() {
                    // Timer runs its tasks on a background thread, while views may only be changed
                    // on the UI thread, so each 1000 ms tick is posted there.
                    NvUtil.getInstance().getActivity().runOnUiThread(new BlackJackTimerTick(this));
                }
            }, 0, 1000);
        }
        stepLabel.setText(label);
        stepName.setText(name);
    }

    @CommandMethod
    @SuppressLint("SetTextI18n")
    public void showResult(boolean isWinner, int price) {
        View layout = isWinner ? this.winLayout : loseLayout;
        TextView priceText = layout.findViewById(R.id.grand_price_text);
        // Shows the amount with a sign, for example "+ 500" on a win and "- 500" on a loss.
        priceText.setText((isWinner ? "+" : "-") + " " + price);

        layout.setVisibility(View.VISIBLE);
        // A ViewPropertyAnimator starts on its own at the next frame, so no start call is needed
        // here.
        layout.animate()
                .scaleX(1F)
                .scaleY(1F)
                .alpha(1F)
                .setDuration(500);

        // The close button closes locally and reports it with flag 1; the repeat button starts a
        // new round.
        layout.findViewById(R.id.grand_close_button).setOnClickListener(v -> sendExitEvent(true));
        layout.findViewById(R.id.grand_repeat_button).setOnClickListener(this::onRepeatGameClick);

        // Blocks touches from reaching the table beneath the result panel.
        layout.setOnTouchListener(GrandNewBlackJack::consumeTouch);
    }

    public View getRootView() {
        return rootView;
    }

    public ViewBinder getBinding() {
        return binding;
    }

    public int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.grand_black_jack_new;
    }

    /**
     * The countdown tick; BlackJackTimerTick reaches this screen through blackJack.
     */
    public abstract class BlackJackTimerTask extends TimerTask {
        /**
         * Because the class is inner, every task is tied to the screen instance whose setTimer
         * created it.
         */
        public final GrandNewBlackJack blackJack = GrandNewBlackJack.this;
    }
}
