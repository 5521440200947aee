/*
 * Shows a full-screen overlay that pages through seven slides, each with a title, description,
 * image and background, plus a page counter and an animated progress bar. The constructor queues
 * the instance and registers it as a command handler, so show() can be called as a command. show()
 * adds the layout to the HUD and passes it to init(), which binds the views and draws page 1. The
 * next button advances the page; the goto button, shown only on page 1, sends an RPC. The close
 * button runs onDestroy(), which removes the view, unbinds and clears the shown flag.
 */
package com.telvinia.cr.new_year.event_info;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.ui.anim.ProgressBarAnimation;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.bridge.ipc.PacketWriter;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

@CommandModule(namespace = "eventInfo")
public class GrandEventInfo implements ScreenController, Dismissable {
    /**
     * The bound view fields stay null until init() runs the binder, so updateContent() must not
     * run before that.
     */
    @BindView(R.id.ei_container)
    private ConstraintLayout containerView;

    @BindView(R.id.ei_image)
    private AppCompatImageView imageView;

    @BindView(R.id.ei_progress)
    private ProgressBar progressView;

    @BindView(R.id.ei_title)
    private AppCompatTextView titleView;

    @BindView(R.id.ei_desc)
    private AppCompatTextView descView;

    @BindView(R.id.ei_counter)
    private AppCompatTextView counterView;

    @BindView(R.id.ei_goto)
    private AppCompatImageView gotoView;

    /**
     * One click animation is shared by all three buttons and is loaded by the same binder as the
     * views.
     */
    @AnimationRes(R.anim.btn_click)
    private Animation btnClickAnim;

    private View rootView;

    /**
     * Kept so onDestroy() can unbind; it is still null if onDestroy() runs before any init().
     */
    private ViewBinder binding;

    /**
     * Stops show() from adding a second overlay while one is already open; onDestroy() resets it.
     */
    private boolean isShow = false;

    /**
     * The page number is 1-based and runs from 1 to 7; each array is read at page - 1, so page 3
     * reads index 2.
     */
    private int page = 1;
    /**
     * These are HTML fragments parsed by Html.fromHtml. All four arrays hold seven entries, which
     * must match the cap of 7 in onNextBtnClick().
     */
    private final String TITLES[] = new String[]{
            "<font color='#FFFFFF'>НОВОГОДНЯЯ </font>РЕЗИДЕНЦИЯ",
            "<font color='#FFFFFF'>ТЕМАТИЧЕСКИЙ </font>КВЕСТ",
            "<font color='#FFFFFF'>ЗАВОД </font>ИГРУШЕК",
            "<font color='#FFFFFF'>КАТОК </font>И дрифт-тРАССА",
            "<font color='#FFFFFF'>СОБЕРИ </font>СНЕГОХОД",
            "<font color='#FFFFFF'>СУГРОБЫ </font>С ПОДАРКАМИ",
            "<font color='#FFFFFF'>ПРИЗЫ </font>ЗА КОНФЕТЫ"
    };

    private final String DESCS[] = new String[]{
            "Дорогие игроки, волшебным образом на сервере появилась новая локация “Резиденция Деда Мороза” на ней вас ждет, новогодние квесты, снежная битва, небольшая трасса для автомобилей, каток и завод по производству новогодних игрушек.",
            "Внезапно в резиденции погасло освещение. Чувствуете чем запахло? Конечно же новогодними квестами. Вам предстоит разобраться с подачей электричества, затем найти потерянные подарки, поработать на заводе и лично доставить эти подарки счастливым людям.",
            "На территории резиденции появился целый завод по производству новогодних игрушек. Собирайте подарки с помощью мини игры и зарабатывайте конфеты и обменивайте их на ценные призы.",
            "На территории резиденции мы сможете надеть коньки и с друзьями прокатиться по всей территории резиденции, собирая конфеты которые будут появляться рандомно.\n Так же для автолюбителей появилась возможность дать угла и проехать небольшую дрифт-трассу.",
            "Мы решили дать возможность каждому игроку собственноручно собрать себе снегоход. Для его создания нужно раздобыть три запчасти и собрать их воедино. Конечно, у вас возникнет вопрос: где их взять? Ответ — участвуя в двух интересных играх.",
            "По всей карте будут спавниться сугробы с крутыми подарками. Но может случиться и такое, что сугроб окажется пуст. Если вы найдете именно такой сугроб — не расстраивайтесь, а отправляйтесь на поиски следующего. И с ним вам точно повезет!",
            "Все заработанные конфеты вы сможете обменять на крутые призы, а именно: эксклюзивные новогодние аксессуары, костюм “Гринча” или “Оленя” и много других уникальных вещей. В будущем эти вещи вы не сможете купить ни за какие деньги."
    };

    private final int IMAGES[] = new int[]{
            R.drawable.ic_ei_content_1,
            R.drawable.ic_ei_content_2,
            R.drawable.ic_ei_content_3,
            R.drawable.ic_ei_content_4,
            R.drawable.ic_ei_content_5,
            R.drawable.ic_ei_content_6,
            R.drawable.ic_ei_content_7
    };

    private final int BACKGROUNDS[] = new int[]{
            R.drawable.ic_ei_bg_1,
            R.drawable.ic_ei_bg_2,
            R.drawable.ic_ei_bg_3,
            R.drawable.ic_ei_bg_4,
            R.drawable.ic_ei_bg_5,
            R.drawable.ic_ei_bg_6,
            R.drawable.ic_ei_bg_7
    };

    public GrandEventInfo() {
        // Registering in the constructor means each new instance is queued and registered again.
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);
    }

    @Override
    public int getLayoutId() {
        return (R.layout.grand_event_info);
    }

    @CommandMethod
    public void show() {
        if (isShow) {
            // already shown
            return;
        }
        isShow = true;
        // The view returned for this layout becomes the root that onDestroy() later removes from
        // its parent.
        View overlay = HudUtils.addHudView(getLayoutId());
        init(overlay);
    }

    @Override
    public View getView() {
        return (rootView);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void init(View view) {
        rootView = view;
        // swallow all touches so they do not reach the game underneath
        rootView.setOnTouchListener((v, event) -> true);
        // Resets the page so every showing starts on the first slide.
        page = 1;
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = binding;
        // This must follow bind(), because updateContent() uses the bound views.
        updateContent();
        // Anti-pause is on while the overlay is open and is turned off in onDestroy().
        NvEventQueueActivity.setAntiPause(true);
    }

    @Override
    public void close() {
        onDestroy();
    }

    @Override
    public void onDestroy() {
        HudUtils.removeViewFromParent(rootView);
        // If init() never ran, binding is null and there is nothing to unbind.
        if (binding != null) {
            binding.unbind();
        }
        this.isShow = false;
        NvEventQueueActivity.setAntiPause(false);
    }

    @OnClick(value = R.id.ei_next, cooldown = 500)
    public void onNextBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // The page stops at 7. On the last page a click draws the same page again and restarts the
        // progress animation from its current value.
        if (page < 7) {
            page++;
        }
        updateContent();
    }

    @OnClick(value = R.id.ei_goto, cooldown = 1000)
    public void onGotoBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        // The packet carries only the string "eventInfo_goto". The button that sends it is visible
        // only on page 1.
        PacketWriter packit = new PacketWriter();
        packit.writeString("eventInfo_goto");
        NvEventQueueActivity.sendRPC(packit);
    }

    @OnClick(value = R.id.ei_close, cooldown = 1000)
    public void onCloseBtnClick(View v) {
        v.startAnimation(btnClickAnim);
        close();
    }

    private void updateContent() {
        // INVISIBLE hides the goto button but keeps its layout space, so the other views do not
        // shift between pages.
        if (page != 1) {
            gotoView.setVisibility(View.INVISIBLE);
        } else {
            gotoView.setVisibility(View.VISIBLE);
        }

        counterView.setText(String.valueOf(page));
        titleView.setText(Html.fromHtml(TITLES[page - 1], 0));
        descView.setText(DESCS[page - 1]);
        imageView.setImageResource(IMAGES[page - 1]);

        containerView.setBackgroundResource(BACKGROUNDS[page - 1]);


        // The bar animates from its current progress to page * 10 over 200 ms. Going from page 2
        // to page 3 moves it from 20 to 30, and page 7 ends at 70.
        ProgressBarAnimation anim = new ProgressBarAnimation(progressView, progressView.getProgress(), page * 10);
        anim.setDuration(200);
        progressView.startAnimation(anim);

        // Pages 4 and 7 align their image to the end and all other pages centre it. Both branches
        // are needed because the same ImageView is reused for every page.
        if (page == 4 || page == 7) {
            imageView.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
