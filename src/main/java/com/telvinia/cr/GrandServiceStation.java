/*
 * Builds the service station tuning overlay from commands. init() inflates the layout and wires
 * the buy, back and exit buttons, addCategoryToList creates an empty entry list for a category
 * index, and the addCategory*Entry commands append simple, color or selector entries to that list.
 * show() lays the categories out as image tiles, two per row, and records which category each tile
 * belongs to before attaching its click listener. addSimpleItem and addSelectorItem add item rows
 * to the same content list, with listeners that carry the category and the entry index. close()
 * sends an exit RPC and detaches the view, and show, setTotalPrice and setMoneyText read rootView,
 * so init must come first.
 */
package com.telvinia.cr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.SelectorDecreaseListener;
import app.grand.ui.SelectorIncreaseListener;
import app.grand.ui.ServiceStationBuyListener;
import app.grand.ui.ServiceStationCategoryListener;
import app.grand.ui.ServiceStationClearListener;
import app.grand.ui.ServiceStationCloseListener;
import app.grand.ui.ServiceStationToggleListener;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Commands for this object are grouped under the grandServiceStation namespace.
 */
@CommandModule(namespace = "grandServiceStation")
public class GrandServiceStation implements Dismissable {
    public View rootView;

    /**
     * Commands choose a category by ordinal in this order, so 0 is BODY_KIT and 7 is VINYL. Any
     * other int throws ArrayIndexOutOfBoundsException in values()[category].
     */
    public enum ServiceCategory {
        BODY_KIT, CHIP_TUNING, COLOR, DISCS, NITRO, SPOILER, TONING, VINYL;
    }

    /**
     * Each category maps to its entries, and adding a category again replaces its list with an
     * empty one.
     */
    public Map<ServiceCategory, CategoryEntries> categories = new ArrayMap<>();

    /**
     * Maps each tile view to its category. buildCategoryList also uses the map's size as the count
     * of tiles placed so far.
     */
    public Map<View, ServiceCategory> viewCategoryMap = new ArrayMap<>();

    public static class SimpleEntry {
        public String name;
        public int price;

        public SimpleEntry(String name, int price) {
            this.name = name;
            this.price = price;
        }
    }

    /**
     * The constructor used decides which group of four numbers is filled, and the other group
     * stays at -1.
     */
    public static class SelectorEntry {
        public String name;
        public int price;

        public boolean isFloat = false;

        public int intFirst = -1, intSecond = -1, intThird = -1, intFourth = -1;
        public float floatFirst = -1, floatSecond = -1, floatThird = -1, floatFourth = -1;

        public SelectorEntry(String name, int price, int intFirst, int intSecond, int intThird, int intFourth) {
            isFloat = true;
            this.name = name;
            this.price = price;
            this.intFirst = intFirst;
            this.intSecond = intSecond;
            this.intThird = intThird;
            this.intFourth = intFourth;
        }

        public SelectorEntry(String name, int price, float floatFirst, float floatSecond, float floatThird, float floatFourth) {
            this.name = name;
            this.price = price;
            this.floatFirst = floatFirst;
            this.floatSecond = floatSecond;
            this.floatThird = floatThird;
            this.floatFourth = floatFourth;
        }
    }

    public static class ColorEntry {
        public int price;

        public ColorEntry(int price) {
            this.price = price;
        }
    }

    /**
     * Only the field that matches kind is set, and the other two stay null.
     */
    public static class Entry {
        public int kind; // 1 - simple, 2 - color, 3 - selector
        public SimpleEntry simpleEntry;
        public ColorEntry colorEntry;
        public SelectorEntry selectorEntry;

        public Entry(int kind) {
            this.kind = kind;
        }
    }

    public static class CategoryEntries {
        public List<Entry> entries = new ArrayList<>();
    }

    public GrandServiceStation() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    @CommandMethod
    public void addCategoryToList(int category) {
        // The ordinal is mapped to ServiceCategory, and any existing list for that category is
        // discarded.
        categories.put(ServiceCategory.values()[category], new CategoryEntries());
    }

    @CommandMethod
    public void addCategorySimpleEntry(int category, String name, int price) {
        SimpleEntry entry = new SimpleEntry(name, price);
        CategoryEntries entries = categories.get(ServiceCategory.values()[category]);
        // The category must have been added through addCategoryToList first; otherwise this throws
        // NullPointerException before anything is appended.
        Objects.requireNonNull(entries);

        Entry entry2 = new Entry(1);
        entry2.simpleEntry = entry;

        entries.entries.add(entry2);
    }

    @CommandMethod
    public void addCategorySelectColorEntry(int category, int price) {
        CategoryEntries entries = categories.get(ServiceCategory.values()[category]);
        Objects.requireNonNull(entries);
        ColorEntry colorEntry = new ColorEntry(price);
        Entry entry2 = new Entry(2);
        entry2.colorEntry = colorEntry;

        // The new entry's index in the list is its position in add order, which is the index that
        // item listeners carry.
        entries.entries.add(entry2);
    }

    @CommandMethod
    public void addCategorySelectorEntry(int category, String name, int price, int intFirst, int intSecond, int intThird, int intFourth) {
        CategoryEntries entries = categories.get(ServiceCategory.values()[category]);
        Objects.requireNonNull(entries);
        SelectorEntry selectorEntry = new SelectorEntry(name, price, intFirst, intSecond, intThird, intFourth);
        // Both selector commands produce kind 3 and differ only in which group of values is
        // filled.
        Entry entry2 = new Entry(3);
        entry2.selectorEntry = selectorEntry;

        entries.entries.add(entry2);
    }

    @CommandMethod
    public void addCategorySelectorEntryFloat(int category, String name, int price, float floatFirst, float floatSecond, float floatThird, float floatFourth) {
        CategoryEntries entries = categories.get(ServiceCategory.values()[category]);
        Objects.requireNonNull(entries);
        SelectorEntry selectorEntry = new SelectorEntry(name, price, floatFirst, floatSecond, floatThird, floatFourth);
        Entry entry2 = new Entry(3);
        entry2.selectorEntry = selectorEntry;

        entries.entries.add(entry2);
    }

    /**
     * The row whose right slot is still free, or null after that slot has been filled.
     */
    public View currentRow = null;

    public void buildCategoryList() {
        // The map must be emptied first, because its size decides below whether a tile goes left
        // or right.
        viewCategoryMap.clear();

        Iterator<Map.Entry<ServiceCategory, CategoryEntries>> it = categories.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ServiceCategory, CategoryEntries> entry = it.next();
            ServiceCategory category = entry.getKey();

            int imgRes = 0;

            switch (category) {
                case VINYL:
                    imgRes = R.drawable.service_station_vinyl;
                    break;
                case TONING:
                    imgRes = R.drawable.service_station_toning;
                    break;
                case BODY_KIT:
                    imgRes = R.drawable.service_station_body_kit;
                    break;
                case NITRO:
                    imgRes = R.drawable.service_station_nitro;
                    break;
                case COLOR:
                    imgRes = R.drawable.service_station_color;
                    break;
                case DISCS:
                    imgRes = R.drawable.service_station_discs;
                    break;
                case SPOILER:
                    imgRes = R.drawable.service_station_spoiler;
                    break;
                case CHIP_TUNING:
                    imgRes = R.drawable.service_station_chip_tuning;
                    break;
            }

            AppCompatImageView imageView;

            // Two categories share one row: a new row is started for every even entry.
            if (viewCategoryMap.size() % 2 == 0) {
                // With three categories, size 0 starts a row and fills its left slot, size 1 fills
                // the right slot of that row, and size 2 starts a new row.
                View newRow = HudUtils.inflateView(R.layout.serv_stat_categories);
                addItemView(newRow, HudUtils.getDimenPixelSize(R.dimen._80sdp));

                imageView = newRow.findViewById(R.id.service_station_category_left);

                AppCompatImageView imageView2 = newRow.findViewById(R.id.service_station_category_right);
                imageView.setImageResource(imgRes);
                // The right slot is cleared with resource 0, so an odd final category leaves the
                // right tile empty.
                imageView2.setImageResource(0);

                currentRow = newRow;
            } else {
                // This branch relies on currentRow having been set by the previous, even-numbered
                // step.
                AppCompatImageView imageView2 = currentRow.findViewById(R.id.service_station_category_right);
                imageView2.setImageResource(imgRes);
                imageView = imageView2;

                currentRow = null;
            }

            viewCategoryMap.put(imageView, category);

            // The listener captures the category directly, so the map is not needed to resolve a
            // click.
            imageView.setOnClickListener(new ServiceStationCategoryListener(this, category));
        }

        // Shows the main page: the price resets to 0, the fixed header title is set, and the buy
        // and back buttons are hidden.
        setTotalPrice(0);

        TextView headerText = rootView.findViewById(R.id.service_station_header_text);
        headerText.setText("Главная");
        rootView.findViewById(R.id.service_station_button_buy).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.service_station_back).setVisibility(View.GONE);
    }

    public void addSimpleItem(ServiceCategory category, int entryIdx, String itemName, int price, boolean isOutOfModRange) {
        View itemView = HudUtils.inflateView(R.layout.serv_stat_simple_item);

        TextView textView = itemView.findViewById(R.id.service_station_input_name);
        textView.setText(itemName);
        TextView priceText = itemView.findViewById(R.id.service_station_input_price);
        priceText.setText(GrandWorkUtils.formatRoundedNumber(price) + " ₽");

        ConstraintLayout contraint = itemView.findViewById(R.id.service_station_back);

        // When isOutOfModRange is false, the row only gets the alternate background and no
        // listener. When it is true, the row is tagged false and gets a toggle listener that
        // carries the category and entryIdx.
        if (!isOutOfModRange) {
            contraint.setBackgroundResource(R.drawable.service_station_simple_back2);
        } else {
            contraint.setTag(false);
            contraint.setOnClickListener(new ServiceStationToggleListener(this, contraint, category, entryIdx));
        }

        addItemView(itemView, HudUtils.getDimenPixelSize(R.dimen._25sdp));
    }

    public void addSelectorItem(ServiceCategory category, int entryIdx, String itemName, int price, boolean isInt, float a, float b, float c, float d) {
        View itemView = HudUtils.inflateView(R.layout.serv_stat_selector_item);

        TextView textView = itemView.findViewById(R.id.service_station_input_name);
        textView.setText(itemName);
        TextView priceText = itemView.findViewById(R.id.service_station_input_price);
        priceText.setText(GrandWorkUtils.formatRoundedNumber(price) + " ₽");

        ImageView prevButton = itemView.findViewById(R.id.service_station_prev);
        ImageView nextButton = itemView.findViewById(R.id.service_station_next);

        TextView inputText = itemView.findViewById(R.id.service_station_input_text);
        // a, b, c and d become the minimum, maximum, step and starting value in SelectorTag. The
        // same TextView goes to both listeners, so they share this tag.
        inputText.setTag(new SelectorTag(this, isInt, a, b, c, d));

        prevButton.setOnClickListener(new SelectorDecreaseListener(this, inputText, category, entryIdx));
        nextButton.setOnClickListener(new SelectorIncreaseListener(this, inputText, category, entryIdx));

        // Integer selectors drop the fraction, so 2.500 shows as "2". Others use "0.###", so 2.500
        // shows as "2.5" and 0.125 as "0.125".
        SelectorTag tag = (SelectorTag) inputText.getTag();
        if (tag.isInteger) {
            inputText.setText(String.valueOf(tag.value.intValue()));
        } else {
            inputText.setText(new DecimalFormat("0.###").format(tag.value));
        }

        addItemView(itemView, HudUtils.getDimenPixelSize(R.dimen._60sdp));
    }

    /**
     * Each value is rounded to three decimals with HALF_UP, so 0.1f, whose exact binary expansion
     * is slightly above 0.1, becomes exactly 0.100.
     */
    public static class SelectorTag {
        public final boolean isInteger;
        public final BigDecimal minValue;
        public final BigDecimal maxValue;
        public final BigDecimal stepValue;

        public BigDecimal value;

        public SelectorTag(GrandServiceStation table, boolean isInteger, float min, float max, float step, float defaultValue) {
            this.isInteger = isInteger;
            this.minValue = new BigDecimal(min).setScale(3, RoundingMode.HALF_UP);
            this.maxValue = new BigDecimal(max).setScale(3, RoundingMode.HALF_UP);
            this.stepValue = new BigDecimal(step).setScale(3, RoundingMode.HALF_UP);

            BigDecimal val = new BigDecimal(defaultValue).setScale(3, RoundingMode.HALF_UP);
            this.value = new BigDecimal(defaultValue).setScale(3, RoundingMode.HALF_UP);
        }
    }

    /**
     * Every category row and item row goes into service_station_content as a full-width child of
     * the given height with a 5sdp bottom margin. The cast requires that view to be a
     * LinearLayout.
     */
    public void addItemView(View itemView, int itemHeight) {
        View parent = rootView.findViewById(R.id.service_station_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        params.bottomMargin = HudUtils.getDimenPixelSize(R.dimen._5sdp);
        ((LinearLayout) parent).addView(itemView, params);
    }

    @Override
    public void close() {
        // Returns if init never ran or the station is already closed, so the exit RPC goes out at
        // most once per init.
        if (rootView == null) {
            return;
        }

        PacketWriter writer = new PacketWriter();
        writer.writeString("grandServiceStation_exit");
        NvEventQueueActivity.sendRPC(writer);

        HudUtils.removeViewFromParent(rootView);
        rootView = null;
    }

    @CommandMethod
    public void init() {
        // The layout is added to the HUD here, but its visibility is only forced to VISIBLE by
        // show().
        rootView = HudUtils.addHudView(R.layout.service_station);
        Button buyButton = rootView.findViewById(R.id.service_station_button_buy);
        Button backButton = rootView.findViewById(R.id.service_station_back);

        buyButton.setOnClickListener(ServiceStationBuyListener.INSTANCE);
        // The back button gets a ServiceStationClearListener bound to this instance, while the buy
        // button shares a single listener instance.
        backButton.setOnClickListener(new ServiceStationClearListener(this));
        rootView.findViewById(R.id.service_station_exit).setOnClickListener(new ServiceStationCloseListener(this));
    }

    @CommandMethod
    public void setTotalPrice(int price) {
        Button buyButton = rootView.findViewById(R.id.service_station_button_buy);
        // Unlike the money header, the buy button shows the raw price without formatRoundedNumber,
        // so 15000 appears as "15000 ₽".
        buyButton.setText(price + " ₽");
    }

    @CommandMethod
    public void setMoneyText(int moneyText) {
        TextView moneyTextView = rootView.findViewById(R.id.service_station_header_money);
        // The balance goes through formatRoundedNumber before the ruble sign is appended.
        moneyTextView.setText(GrandWorkUtils.formatRoundedNumber(moneyText) + " ₽");
    }

    @CommandMethod
    public void show() {
        // Each call adds a new set of category rows through buildCategoryList before the view is
        // made visible.
        buildCategoryList();
        rootView.setVisibility(View.VISIBLE);
    }
}
