/*
 * Runs the accessories shop screen, which has two modes: a category list and an item list filtered
 * by category. open inflates the layout, init binds views, builds the six category entries and
 * requests data, and addItem then fills the item list one entry at a time. Selecting an item,
 * buying, going back and closing each send an event or packet that carries the selected item's id
 * where needed. selectedItem, the items list and the two adapters are shared by every handler.
 * close tears the screen down, and it is also exposed as a command.
 */
package com.telvinia.cr.accessories.shop;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.accessories.shop.CategoryFilter;
import app.accessories.shop.ShopBinder;
import app.accessories.shop.ShopHolder;
import app.accessories.shop.TouchRotateListener;
import app.accessories.shop.adapter.CategoryAdapter;
import app.accessories.shop.adapter.ShopItemAdapter;
import app.accessories.shop.model.CategoryEntry;
import app.accessories.shop.model.ShopCategory;
import app.accessories.shop.model.ShopItem;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@CommandModule(namespace = "accessoriesShop")
public class GrandAccessoriesShop implements ScreenController, Dismissable {
    @BindView(R.id.shop_back_button)
    private AppCompatImageView backButton;
    @BindView(R.id.shop_header)
    private AppCompatTextView showHeaderTextView;
    @BindView(R.id.shop_recycler)
    private RecyclerView itemsRecycler;
    @BindView(R.id.shop_buy_button)
    private AppCompatTextView shopBuyButton;

    private final List<CategoryEntry> categories = new ArrayList<>();
    /**
     * Copy-on-write list, so forEach in the filter methods iterates a snapshot even while addItem
     * appends.
     */
    private final List<ShopItem> items = new CopyOnWriteArrayList<>();

    private CategoryAdapter categoriesAdapter;
    private ShopItemAdapter itemsAdapter;
    private ShopItem selectedItem = null;

    private View rootView;
    private ViewBinder binding;

    public GrandAccessoriesShop() {
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);
    }

    /**
     * Same steps as selectItem: store the item, send its id in an "accessoriesShop_select" packet,
     * redraw so the adapter can mark it, and reveal the buy button.
     */
    private void onItemSelected(ShopItem item) {
        selectedItem = item;
        PacketWriter packet = GrandWorkUtils.createPacket("accessoriesShop_select");
        packet.writeInt(selectedItem.itemId);
        NvEventQueueActivity.sendRPC(packet);
        itemsAdapter.notifyDataSetChanged();
        shopBuyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Compares enum constants by reference. The raw List accepts any item, and items that match
     * are appended in iteration order.
     */
    public static void matchesCategory(ShopCategory category, List list, ShopItem item) {
        if (item.category == category) {
            list.add(item);
        }
    }

    /**
     * Builds a fresh filtered list, clears the old selection with NO_POSITION and swaps the
     * recycler from categories to items. It is the same sequence as filterItemsByCategory.
     */
    private void showCategory(ShopCategory category) {
        List<ShopItem> filtered = new ArrayList<>();
        items.forEach(new CategoryFilter(category, filtered));
        itemsAdapter.items = filtered;
        itemsAdapter.selectedPosition = RecyclerView.NO_POSITION;
        itemsAdapter.notifyDataSetChanged();
        itemsRecycler.setAdapter(itemsAdapter);
        backButton.setVisibility(View.VISIBLE);
        showHeaderTextView.setText(getCategoryHeaderText(category));
    }

    @OnClick(R.id.shop_buy_button)
    private void onBuyBtnClick(View view) {
        PacketWriter packet = GrandWorkUtils.createPacket("accessoriesShop_buy");
        packet.writeInt(selectedItem.itemId);
        NvEventQueueActivity.sendRPC(packet);
    }

    public void selectItem(ShopItem item) {
        selectedItem = item;
        PacketWriter packet = GrandWorkUtils.createPacket("accessoriesShop_select");
        packet.writeInt(selectedItem.itemId);
        NvEventQueueActivity.sendRPC(packet);
        itemsAdapter.notifyDataSetChanged();
        shopBuyButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @CommandMethod
    public void addItem(int id, int category, String name, int param
            , String iconName, boolean isAnimation) {
        items.add(new ShopItem(id, ShopCategory.values()[category], name, param, iconName, isAnimation));
        // Only the categories adapter is notified; the item list shows new items the next time a
        // category is filtered.
        categoriesAdapter.notifyDataSetChanged();
    }

    public void filterItemsByCategory(ShopCategory category) {
        List<ShopItem> filtered = new ArrayList<>();
        items.forEach(new CategoryFilter(category, filtered));
        itemsAdapter.items = filtered;
        itemsAdapter.selectedPosition = RecyclerView.NO_POSITION;
        itemsAdapter.notifyDataSetChanged();
        itemsRecycler.setAdapter(itemsAdapter);
        backButton.setVisibility(View.VISIBLE);
        showHeaderTextView.setText(getCategoryHeaderText(category));
    }

    /**
     * Picks the header by enum ordinal; an ordinal above 5 gives an empty header.
     */
    public static String getCategoryHeaderText(ShopCategory category) {
        switch (category.ordinal()) {
            case 0:
                return "РЮКЗАКИ";
            case 1:
                return "ШАПКИ";
            case 2:
                return "МАСКИ";
            case 3:
                return "СУМКИ";
            case 4:
                return "ОЧКИ";
            case 5:
                return "РАЗНОЕ";
            default:
                return "";
        }
    }

    // Rotates the player model while the finger is dragged horizontally.
    public static boolean onTouchRotate(AtomicReference<Float> initialX
            , AtomicReference<Float> lastX, View view, MotionEvent event) {
        // initialX holds the x where the finger went down, and ACTION_UP resets it to 0.
        float currentX = event.getX();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX.set(currentX);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            initialX.set(0f);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            lastX.set(currentX);
            if (currentX < lastX.get()) initialX.set(lastX.get());
            Log.e("AccessoryShop", "init: " + currentX + " | " + event.getRawX()  + " | " + event.getSize());

            // The rotation is the horizontal distance from the press point scaled down by 20:
            // pressing at x=100 and moving to x=300 gives (300-100)/20 = 10.
            NvEventQueueActivity.rotatePlayer((currentX - initialX.get()) / 20f);
        }

        // Returns true for every action; consuming ACTION_DOWN is what keeps the MOVE and UP
        // events coming to this view.
        return true;
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    @Override
    public void init(View root) {
        // These two holders are shared with TouchRotateListener, so touch state survives across
        // separate events for this screen instance.
        AtomicReference<Float> initialX = new AtomicReference<>((float) 0);
        AtomicReference<Float> lastX = new AtomicReference<>((float) 0);
        rootView = root;

        root.setOnTouchListener(new TouchRotateListener(initialX, lastX));

        // Binding fills the @BindView fields and attaches the @OnClick handlers; it must run
        // before any field such as itemsRecycler is used below.
        ViewBinder viewBinder = new ViewBinder();
        viewBinder.bind(NvUtil.getInstance().getActivity(),this, root);
        binding = viewBinder;

        // Clearing here means a reopened shop starts empty and refills only from the data request
        // below.
        items.clear();
        categories.clear();

        categories.add(
                new CategoryEntry(
                        ShopCategory.BACKPACKS, R.drawable.shop_backpack
                )
        );
        categories.add(
                new CategoryEntry(
                        ShopCategory.HATS, R.drawable.shop_hats
                )
        );
        categories.add(
                new CategoryEntry(
                        ShopCategory.MASKS, R.drawable.shop_masks
                )
        );
        categories.add(
                new CategoryEntry(
                        ShopCategory.SHOULDER, R.drawable.shop_bags
                )
        );
        categories.add(
                new CategoryEntry(
                        ShopCategory.GLASSES, R.drawable.shop_glasses
                )
        );
        categories.add(
                new CategoryEntry(
                        ShopCategory.OTHER, R.drawable.shop_other
                )
        );

        // The item adapter starts with an empty list and gets a filtered list each time a category
        // is shown.
        itemsAdapter = new ShopItemAdapter(new ArrayList<>(), new ShopBinder(this));
        categoriesAdapter = new CategoryAdapter(categories, new ShopHolder(this));

        GrandWorkUtils.sendEvent("accessoriesShop_getData");

        // The screen starts in category mode.
        itemsRecycler.setAdapter(categoriesAdapter);

        UiUtils.applyGradient(showHeaderTextView, 0xffffffff, 0x60ffffff);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_accessories_shop;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * The view argument is not read, so open can call this with null to reset to the category
     * list.
     */
    @OnClick(R.id.shop_back_button)
    private void onBackBtnClick(View view) {
        backButton.setVisibility(View.GONE);
        shopBuyButton.setVisibility(View.GONE);
        selectedItem = null;
        GrandWorkUtils.sendEvent("accessoriesShop_unselect");
        itemsRecycler.setAdapter(categoriesAdapter);
        showHeaderTextView.setText("МАГАЗИН АКСЕССУАРОВ");
    }

    @OnClick(R.id.shop_close_button)
    private void onCloseBtnClick(View view) {
        close();
    }

    @Override
    @CommandMethod
    public void close() {
        // The lists and selection are cleared and the close event is sent even when the screen was
        // never opened; only the view teardown is skipped when rootView is null.
        items.clear();
        categories.clear();
        selectedItem = null;
        GrandWorkUtils.sendEvent("accessoriesShop_close");
        if (rootView == null) return;
        // Unbinding and clearing anti-pause must happen before the view is detached and the
        // reference dropped.
        onDestroy();
        HudUtils.removeViewFromParent(rootView);
        rootView = null;
    }

    @Override
    public void onDestroy() {
        NvEventQueueActivity.setAntiPause(false);

        // binding is set only in init, so this null check covers a destroy before any open.
        if (binding != null)
            binding.unbind();
    }

    @CommandMethod
    public void open() {
        // init must run before the back handler, because that handler uses the bound views and the
        // categories adapter. Anti-pause is enabled last and turned off again in onDestroy.
        View root = HudUtils.addHudView(getLayoutId());
        init(root);
        onBackBtnClick(null);
        NvEventQueueActivity.setAntiPause(true);
    }
}
