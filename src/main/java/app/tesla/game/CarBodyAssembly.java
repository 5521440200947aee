/*
 * Runs a part-matching screen. Each step has a wanted part taken from partOrder at index, with its
 * text from labels at the same index, and a candidate part icon is shown next to it. init builds a
 * map from side to part to view id and a map from part to icon id. It then sets the first wanted
 * part, draws a first candidate and wires the two buttons. The not_success_btn listener calls
 * pickNextPart to show another candidate near the wanted one. changeSide swaps the visible side
 * panel and restores the step text once the swap ends. index, side and correctPart are read
 * directly by the helper runnables and listeners.
 */
package app.tesla.game;

import android.app.Activity;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Map;
import java.util.Random;

public class CarBodyAssembly implements ScreenController {
    /**
     * Step texts: entry n goes with partOrder[n], so both arrays must keep the same length (17)
     * and order.
     */
    public final String[] labels = {"Капот", "Левая фара", "Правая фара", "Бампер", "Лобовое стекло", "Передняя дверь", "Колесо", "Задняя дверь", "Колесо", "Багажник", "Левая фара", "Правая фара", "Бампер", "Передняя дверь", "Колесо", "Задняя дверь", "Колесо"};
    /**
     * Some parts come up twice, e.g. FRONT_DOOR at positions 5 and 13, so a part does not identify
     * its step.
     */
    public final CarPart[] partOrder = {CarPart.HOOD, CarPart.FRONT_LEFT_FLASHLIGHT, CarPart.FRONT_RIGHT_FLASHLIGHT, CarPart.FRONT_BUMPER, CarPart.GLASS, CarPart.FRONT_DOOR, CarPart.FRONT_WHEEL, CarPart.BACK_DOOR, CarPart.BACK_WHEEL, CarPart.TRUNK, CarPart.BACK_LEFT_FLASHLIGHT, CarPart.BACK_RIGHT_FLASHLIGHT, CarPart.BACK_BUMPER, CarPart.FRONT_DOOR, CarPart.FRONT_WHEEL, CarPart.BACK_DOOR, CarPart.BACK_WHEEL};
    /**
     * ComponentClickListener stops drawing candidates and detaches both button listeners once this
     * is zero or below.
     */
    public int attempts = 3;
    /**
     * Centre of pickNextPart's choice, and the part ShowPartRunnable looks up to reveal.
     */
    public CarPart correctPart;
    /**
     * Null until the first pickNextPart call, so that call never counts as a repeat.
     */
    public CarPart currentPart;
    public int index = 0;
    /**
     * Filled in init for ordinals 0..12, which are all 13 CarPart values.
     */
    public final Map<CarPart, Integer> map_partIconIds = new ArrayMap();
    /**
     * LEFT and RIGHT point to one shared map instance, so a change made through either key shows
     * under both.
     */
    public final Map<Side, Map<CarPart, Integer>> map_partToId = new ArrayMap();
    public Side side;
    public AppCompatTextView trueCompText = null;
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.grand_tesla_car_body_assembly;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void init(View view) {
        this.rootView = view;
        GrandTesla grandTesla = GrandTesla.instance;
        NvEventQueueActivity nvEventQueueActivity = grandTesla.activity;
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        Resources resources = nvEventQueueActivity.getResources();
        String packageName = nvEventQueueActivity.getPackageName();
        Random random = new Random();
        ConstraintLayout constraintLayout = view.findViewById(R.id.tesla_left_side);
        ConstraintLayout constraintLayout2 = view.findViewById(R.id.tesla_right_side);
        ConstraintLayout constraintLayout3 = view.findViewById(R.id.tesla_front_side);
        ConstraintLayout constraintLayout4 = view.findViewById(R.id.tesla_back_side);
        AppCompatImageView appCompatImageView = view.findViewById(R.id.success_btn);
        AppCompatImageView appCompatImageView2 = view.findViewById(R.id.not_success_btn);
        // Doors and wheels, the parts looked up while side is LEFT or RIGHT.
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put(CarPart.FRONT_DOOR, Integer.valueOf(R.id.front_door));
        arrayMap.put(CarPart.FRONT_WHEEL, Integer.valueOf(R.id.front_wheel));
        arrayMap.put(CarPart.BACK_DOOR, Integer.valueOf(R.id.back_door));
        arrayMap.put(CarPart.BACK_WHEEL, Integer.valueOf(R.id.back_wheel));
        // Bumpers, lights, hood, trunk and glass, the parts looked up while side is OTHER.
        ArrayMap arrayMap2 = new ArrayMap();
        arrayMap2.put(CarPart.FRONT_BUMPER, Integer.valueOf(R.id.front_bumper));
        arrayMap2.put(CarPart.FRONT_LEFT_FLASHLIGHT, Integer.valueOf(R.id.front_left_flashlight));
        arrayMap2.put(CarPart.FRONT_RIGHT_FLASHLIGHT, Integer.valueOf(R.id.front_right_flashlight));
        arrayMap2.put(CarPart.BACK_BUMPER, Integer.valueOf(R.id.back_bumper));
        arrayMap2.put(CarPart.BACK_LEFT_FLASHLIGHT, Integer.valueOf(R.id.back_left_flashlight));
        arrayMap2.put(CarPart.BACK_RIGHT_FLASHLIGHT, Integer.valueOf(R.id.back_right_flashlight));
        arrayMap2.put(CarPart.HOOD, Integer.valueOf(R.id.front_hood));
        arrayMap2.put(CarPart.TRUNK, Integer.valueOf(R.id.back_trunk));
        arrayMap2.put(CarPart.GLASS, Integer.valueOf(R.id.front_glass));
        this.map_partToId.put(Side.LEFT, arrayMap);
        this.map_partToId.put(Side.RIGHT, arrayMap);
        this.map_partToId.put(Side.OTHER, arrayMap2);
        // The drawable suffix is the ordinal, e.g. HOOD (6) loads ic_tesla_comp_mini_6, so
        // reordering CarPart changes which icon each part gets.
        for (int i = 0; i <= 12; i++) {
            this.map_partIconIds.put(CarPart.values()[i], Integer.valueOf(resources.getIdentifier("ic_tesla_comp_mini_" + i, "drawable", packageName)));
        }
        this.side = Side.OTHER;
        this.trueCompText = view.findViewById(R.id.true_comp_text);
        // correctPart must be set before pickNextPart, which reads its ordinal.
        this.correctPart = this.partOrder[this.index];
        this.trueCompText.setText(this.labels[this.index]);
        pickNextPart(random);
        // The listener also holds success_btn so both buttons can be detached together when
        // attempts run out.
        appCompatImageView2.setOnClickListener(new ComponentClickListener(this, appCompatImageView, nvEventQueueActivity, loadAnimation2, random));
        view.findViewById(R.id.success_btn).setOnClickListener(new ElementTapListener(this, appCompatImageView2, nvEventQueueActivity, loadAnimation, view, constraintLayout, constraintLayout2, grandTesla, random, constraintLayout3, constraintLayout4));
    }

    // Picks a part next to the correct one (by enum order), never the same as the one shown now
    public final void pickNextPart(Random random) {
        // The candidate is the ordinal one below, equal to, or one above the wanted part. For
        // example, HOOD (6) gives 5, 6 or 7, which are BACK_WHEEL, HOOD or TRUNK.
        int nextInt = (this.correctPart.ordinal() - 1) + random.nextInt(3);
        // Only FRONT_DOOR (0) with a draw of 0 lands here; any of ordinals 0..3 is then taken
        // instead.
        if (nextInt < 0) {
            nextInt = random.nextInt(4);
        } else if (nextInt > 12) {
            // Only GLASS (12) can yield 13, so clamping makes GLASS come up two times in three for
            // it.
            nextInt = 12;
        }
        // Each recursive call draws afresh, so this ends as soon as a part different from the
        // shown one comes up.
        if (this.currentPart == CarPart.values()[nextInt]) {
            pickNextPart(random);
            return;
        }
        // The icon id is unboxed from map_partIconIds, so every CarPart needs an entry there.
        this.currentPart = CarPart.values()[nextInt];
        ((AppCompatImageView) this.rootView.findViewById(R.id.current_component)).setImageResource(this.map_partIconIds.get(this.currentPart).intValue());
    }

    /**
     * The change-side text shows at once; after the swap, SetTextOnEndListener puts back
     * labels[index], whatever index holds at that moment.
     */
    public final void changeSide(View view, View view2) {
        Activity activity = GrandTesla.instance.activity;
        this.trueCompText.setText(activity.getString(R.string.tesla_change_side));
        activity.runOnUiThread(new SwapSidesRunnable(this, view, view2));
    }

    @Override
    public void onDestroy() {
    }

    public enum Side {
        LEFT,
        RIGHT,
        OTHER
    }

    /**
     * Ordinal order matters: pickNextPart picks neighbours by ordinal, and init ties ordinal n to
     * icon suffix n.
     */
    public enum CarPart {
        FRONT_DOOR,
        FRONT_BUMPER,
        FRONT_WHEEL,
        BACK_DOOR,
        BACK_BUMPER,
        BACK_WHEEL,
        HOOD,
        TRUNK,
        FRONT_LEFT_FLASHLIGHT,
        FRONT_RIGHT_FLASHLIGHT,
        BACK_LEFT_FLASHLIGHT,
        BACK_RIGHT_FLASHLIGHT,
        GLASS
    }
}
