/*
 * Input filter for the letter part of a plate. Incoming characters are normalised to the Latin set
 * and then checked by position. Positions 0 and 1 take the Latin letters, 2 only '-', 3 only a
 * digit 1 to 7, and later positions nothing. Rejected characters are dropped and show letterError.
 */
package app.grand.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.telvinia.cr.GrandSelectSign;

public class PlateLetterFilter implements InputFilter {
    public final GrandSelectSign sign;

    public PlateLetterFilter(GrandSelectSign sign, String mSource, String mTarget) {
        this.sign = sign;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableString sp;
        StringBuilder filtered = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Map Cyrillic look-alike letters to their Latin counterparts
            if ("\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0438\u0445".indexOf(c) != -1) {
                c = "abekmhopctix".charAt("\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0438\u0445".indexOf(c));
            }
            int pos = dstart + i;
            // For example, "ab-3" typed one character at a time into an empty field passes, while
            // '8' at position 3 is dropped.
            boolean sFlag = ((pos == 0 || pos == 1) ? ("abekmhopctix".indexOf(c) != -1) :
                    pos == 2 ? (c == '-') :
                            (pos == 3) ? ("1234567".indexOf(c) != -1) : false);
            if (sFlag) {
                filtered.append(c);
            }else{
                GrandSelectSign.showWarning(sign, sign.letterError);
            }
        }

        // Spans from a Spanned source are copied onto the filtered text, and plain input returns
        // the StringBuilder.
        if (source instanceof Spanned) {
            sp = new SpannableString(filtered);
            TextUtils.copySpansFrom((Spanned) source,
                    start,
                    filtered.length(),
                    null,
                    sp,
                    0);
            return sp;
        } else {
            return filtered;
        }
    }
}
