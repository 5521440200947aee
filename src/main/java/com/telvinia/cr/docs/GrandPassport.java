/*
 * Shows a passport screen filled from values fixed at construction, so one instance always shows
 * one set of data. init keeps the inflated view and binds the annotated text fields through
 * ViewBinder, using the activity from NvUtil. It then starts a two-step entrance animation and
 * writes each stored value into its field. Binding has to come before the setText calls, because
 * the fields are injected by it. onDestroy releases the binding.
 */
package com.telvinia.cr.docs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandPassport implements ScreenController {

    /**
     * Injected by ViewBinder.bind in init and null until then, so none of these views can be
     * written before init runs.
     */
    @BindView(R.id.pass_name) public AppCompatTextView nameView;
    @BindView(R.id.pass_level) public AppCompatTextView levelView;
    @BindView(R.id.pass_sex) public AppCompatTextView sexView;
    @BindView(R.id.pass_street) public AppCompatTextView streetView;
    @BindView(R.id.pass_fraction) public AppCompatTextView fractionView;
    @BindView(R.id.pass_rank) public AppCompatTextView rankView;
    @BindView(R.id.pass_law_abiding) public AppCompatTextView lawAbidingView;
    @BindView(R.id.pass_id) public AppCompatTextView idView;
    @BindView(R.id.pass_marriage) public AppCompatTextView marriageView;

    private final String name;
    private final String fraction;
    private final String fractionRank;
    private final String street;
    private final boolean marriage;
    private final boolean sex;
    private final int level;
    private final int lawAbiding;
    private final int accId;

    private View view;
    private ViewBinder binding;

    public GrandPassport(final String name,
                         final String fraction,
                         final String street,
                         final String fractionRank,
                         final boolean marriage,
                         final boolean sex,
                         final int level,
                         final int lawAbiding,
                         final int accId) {

        this.name = name;
        this.fraction = fraction;
        this.fractionRank = fractionRank;
        this.street = street;
        this.marriage = marriage;
        this.sex = sex;
        this.level = level;
        this.lawAbiding = lawAbiding;
        this.accId = accId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_doc_passport;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(final View view) {
        // Kept so that getView can return it; getView returns null before init.
        this.view = view;
        final ViewBinder viewBinder = new ViewBinder();
        viewBinder.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = viewBinder;

        // Jump to the start state instantly, then animate into place
        view.animate()
                .alpha(0f)
                .scaleX(0.95f)
                .scaleY(0.95f)
                .translationX(2.1311002E09F)
                .setDuration(0L)
                .start();

        // Runs over 500 ms from the start state to full opacity, full scale and no translation.
        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .setDuration(500L)
                .start();

        nameView.setText(name);
        levelView.setText(String.valueOf(level));
        // true shows "Мужской" (male) and false shows "Женский" (female).
        sexView.setText(sex ? "Мужской" : "Женский");
        streetView.setText(street);
        fractionView.setText(fraction);
        rankView.setText(fractionRank);
        // true shows "Да" (yes) and false shows "Нет" (no).
        marriageView.setText(marriage ? "Да" : "Нет");
        // Hands a fresh builder, the score and the " / 100" suffix to GrandWorkUtils, which writes
        // the result into lawAbidingView.
        GrandWorkUtils.appendAndSet(new StringBuilder(), lawAbiding, " / 100", lawAbidingView);
        // The account id goes through GrandDocs.formatDocNumber rather than String.valueOf, unlike
        // level above.
        idView.setText(GrandDocs.formatDocNumber(accId));
    }

    @Override
    public void onDestroy() {
        // The check covers an onDestroy call on an object whose init never ran, where binding is
        // still null.
        if (binding != null) {
            binding.unbind();
        }
    }
}
