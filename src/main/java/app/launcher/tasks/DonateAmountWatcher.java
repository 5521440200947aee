/*
 * Formats a donation amount field as digit groups of three followed by a six-character superscript
 * currency suffix, and passes each parsed amount to the donate screen. onTextChanged reads the
 * number, and afterTextChanged rewrites the text with this watcher detached so the rewrite does
 * not call it again. The listener has to be a DonateInputCallback, whose activity gets the amount
 * or has its sum input reset.
 */
package app.launcher.tasks;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.EditText;

import app.ui.listeners2.DonateInputCallback;

import com.telvinia.launcher.activities.DonateMenuActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class DonateAmountWatcher implements TextWatcher {

    /**
     * Held weakly so the watcher does not keep the field alive; afterTextChanged stops when the
     * field is gone.
     */
    public final WeakReference<EditText> textRef;

    public interface Listener {
    }

    public DonateAmountWatcher.Listener listener;

    public DonateAmountWatcher(EditText textRef, DonateAmountWatcher.Listener listener) {
        this.textRef = new WeakReference<>(textRef);
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        DonateAmountWatcher.Listener listener = this.listener;
        if (listener != null) {
            EditText editText = textRef.get();
            String text = editText.getText().toString();
            DonateMenuActivity activity = ((DonateInputCallback) listener).activity;
            // Strips the suffix and group spaces, e.g. "12 345  РУБ." gives "12345", which is
            // passed on as 12345.
            String amount = text.replace("  РУБ.", "").replace(" ", "");
            // An empty string, a leading zero (such as the "0" placeholder) or a value too large
            // for int shows the sum layout again, hides the bonus layout and sets progress to 0.
            if (!amount.isEmpty() && !amount.startsWith("0")) {
                try {
                    activity.updateDonateAmount(Integer.parseInt(amount));
                    return;
                } catch (NumberFormatException e) {
                    // not a valid amount, the sum input is shown again below
                }
            }
            activity.setSumDonateLayout.setVisibility(View.VISIBLE);
            activity.donateBonusLayout.setVisibility(View.GONE);
            activity.setDonateProgress(0.0f);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = textRef.get();
        if (editText == null) return;
        if (editText.getText().toString().equals("")) return;
        // setText below would fire this watcher again, so it is detached for the rewrite and
        // attached again at the end.
        editText.removeTextChangedListener(this);

        String currentString = editText.getText().toString();
        // A leading zero placeholder is dropped once a digit is typed. Text then too short to hold
        // the suffix keeps its digits and gets the suffix appended. If only the six-character
        // suffix is left, "0" is put back.
        if (currentString.startsWith("0"))
            currentString = currentString.substring(1);
        if (currentString.length() < 6)
            currentString = currentString.replaceAll("[^0-9]", "") + "  РУБ.";
        // Example: deleting every digit leaves "  РУБ." (6 characters), which becomes "0  РУБ.";
        // typing "7" then gives "07  РУБ.", and the leading "0" is dropped to give "7  РУБ.".
        if (currentString.length() == 6)
            currentString = "0" + currentString;
        // the last 6 characters are the currency suffix
        String prefix = currentString.substring(0, currentString.length() - 6).replace(" ", "");
        ArrayList<String> subPrefixes = new ArrayList<>();

        // split the digits into groups of three, starting from the end
        int end = prefix.length();
        // Example: prefix "12345" yields "345" and then "12"; after reversing, the text becomes
        // "12 345  РУБ.".
        while (end > 0) {
            int start = Math.max(0, end - 3);
            subPrefixes.add(prefix.substring(start, end));
            end -= 3;
        }
        Collections.reverse(subPrefixes);

        StringBuilder preparedPrefix = new StringBuilder();
        for (String subPrefix : subPrefixes)
            preparedPrefix.append(subPrefix).append(" ");
        // Removes the space added after the last group so that exactly the two suffix spaces
        // follow the digits.
        preparedPrefix.setLength(preparedPrefix.length() - 1);
        preparedPrefix.append("  РУБ.");

        SpannableStringBuilder ssb = new SpannableStringBuilder(preparedPrefix.toString());
        // Both spans cover only the six suffix characters, which are drawn raised and at 40% size.
        ssb.setSpan(new SuperscriptSpan(), preparedPrefix.length() - 6, preparedPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.4f), preparedPrefix.length() - 6, preparedPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setText(ssb);
        // Places the cursor just before the suffix, so typed digits land in the number part.
        editText.setSelection(ssb.length() - 6);

        editText.addTextChangedListener(this);
    }
}
