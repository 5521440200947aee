/*
 * Loads and shows the list of cases offered for opening. init registers the command module, binds
 * the views, wraps the cases list in a CaseListAdapter and requests the catalogue from the native
 * side. The addCase and addCaseItem commands then fill that same list, and complete hides the
 * loading spinner and refreshes the adapter once. CaseInfo and CaseItem are plain holders that the
 * open-case screen also uses, and isCaseSelected is a flag that screen resets when it closes.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import donate.ui.adapters.CaseListAdapter;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import solver.SolverEnums;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "grandDonateSelectCase")
public class GrandDonateSelectCase implements ScreenController {

    /**
     * This same list backs the adapter created in init, so entries added by the commands appear
     * after the next notifyDataSetChanged.
     */
    private final List<CaseInfo> cases = new ArrayList<>();

    private View view;
    private boolean isCaseSelected = false;

    @BindView(R.id.donate_select_case_recycler)
    public RecyclerView caseRecyclerView;

    @BindView(R.id.donate_header_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.donate_select_case_load_progress)
    public ProgressBar preloadView;

    private CaseListAdapter adapter;
    private ViewBinder binding;

    @CommandMethod
    public void addCase(int id, int price, String title, String description, String previewItemId) {
        cases.add(new CaseInfo(id, price, title, description, previewItemId));
    }

    @CommandMethod
    public void addCaseItem(int caseId, int rarity, String id, String name) {
        CaseInfo info = findCaseById(caseId);

        CaseItem caseItem = new CaseItem(
                id,
                name,
                SolverEnums.itemRarityValues()[rarity],
                false
        );
        info.items.add(caseItem);
    }

    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void complete() {
        preloadView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void init(View view) {
        this.view = view;

        CommandRegistry.getInstance().register(this);

        ViewBinder binding = new ViewBinder();
        binding.bind(GrandDonate.instance.activity, this, view);

        this.binding = binding;
        this.adapter = new CaseListAdapter(cases);

        caseRecyclerView.setAdapter(adapter);

        PacketWriter packet = new PacketWriter();
        packet.writeString("grandDonateSelectCase_getCases");
        NvEventQueueActivity.sendRPC(packet);
    }

    @Override
    public void onDestroy() {
        binding.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_select_case;
    }

    @Override
    public View getView() {
        return view;
    }

    public boolean isCaseSelected() {
        return isCaseSelected;
    }

    public void setCaseSelected(boolean value) {
        this.isCaseSelected = value;
    }

    /**
     * Linear scan that returns the first case whose id matches, so when ids repeat the later cases
     * are never found; returns null when none matches.
     */
    private CaseInfo findCaseById(int id) {
        for (CaseInfo info : cases) {
            if (info.id != id) continue;
            return info;
        }

        return null;
    }

    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }

    public static class CaseInfo {
        public int id;
        public int price;
        public List<CaseItem> items = new ArrayList<>();
        public String title;
        public String description;
        public String previewItemId;

        public CaseInfo(int id, int price, String title, String description, String previewItemId) {
            this.id = id;
            this.price = price;
            this.title = title;
            this.description = description;
            this.previewItemId = previewItemId;
        }
    }

    /**
     * rarity holds the value taken from SolverEnums.itemRarityValues(), not the raw index sent
     * with the addCaseItem command.
     */
    public static class CaseItem {
        public String itemId;
        public String itemName;
        public int rarity;
        public boolean isNew;

        public CaseItem(String itemId, String itemName, int rarity, boolean isNew) {
            this.itemId = itemId;
            this.itemName = itemName;
            this.rarity = rarity;
            this.isNew = isNew;
        }
    }
}
