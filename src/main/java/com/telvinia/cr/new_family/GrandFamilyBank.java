/*
 * Implements the family bank page. init binds the annotated views and shows the bank balance held
 * by GrandFamily.instance. The bound buttons either send an add or remove RPC carrying the typed
 * amount, or close the page. updateMoney re-reads the stored balance so the text can follow server
 * changes.
 */
package com.telvinia.cr.new_family;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import com.telvinia.cr.family.inventory.InventoryItemView;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

@CommandModule(namespace = "familyBank")
public class GrandFamilyBank implements InventoryItemView {

    @BindView(R.id.family_bank_money_text)
    public TextView familyBalanceView;

    @BindView(R.id.family_money_edit_text)
    public EditText familyMoneyView;

    private ViewBinder binding;
    private View rootView;

    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder binding = new ViewBinder();
        // The annotated fields stay null until this bind call, which is why updateMoney checks
        // familyBalanceView before using it.
        binding.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = binding;

        // The balance is shown as the integer followed by a ruble sign, so 1500 is shown as "1500
        // ₽".
        familyBalanceView.setText(GrandFamily.instance.bankMoney + " ₽");
    }

    @OnClick({
            R.id.family_back_button,
            R.id.family_add_money_button,
            R.id.family_remove_money_button
    })
    public void onBtnClick(View view) {
        PacketWriter packet = new PacketWriter();

        switch (view.getId()) {
            case R.id.family_remove_money_button:
                packet.writeString("familyBank_removeValue");
                // The amount comes from getEditTextMoney, so text that is not a number is sent as
                // 0.
                packet.writeInt(getEditTextMoney());
                NvEventQueueActivity.sendRPC(packet);
                break;
            case R.id.family_add_money_button:
                packet.writeString("familyBank_addValue");
                packet.writeInt(getEditTextMoney());
                NvEventQueueActivity.sendRPC(packet);
                break;
            case R.id.family_back_button:
                onDestroy();
                GrandFamily.instance.hidePage(GrandFamily.Section.BANK);
                break;
        }
    }

    @CommandMethod
    public void updateMoney() {
        // The command can arrive before init or after the page is gone, and in that case the view
        // is still null and the call does nothing.
        if (familyBalanceView == null) {
            return;
        }
        familyBalanceView.setText(GrandFamily.instance.bankMoney + " ₽");
    }

    public int getEditTextMoney() {
        try {
            // Integer.parseInt accepts a sign, so "-5" returns -5. Empty text, "abc" or a value
            // beyond int range such as "9999999999" throws, and the method then returns 0.
            return Integer.parseInt(familyMoneyView.getText().toString());
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_coffers;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The binding is null until init runs, so onDestroy before init skips unbinding.
        if (binding != null) {
            binding.unbind();
        }
    }

    public void update() {
    }
}
