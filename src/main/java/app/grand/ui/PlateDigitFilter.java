/*
 * Input filter for the numeric part of a plate. Each incoming character is first normalised to the
 * Latin set and then checked against its position. Positions 0 to 2 accept digits, 3 to 5 accept
 * only the Latin letters, and later positions accept nothing. Rejected characters are dropped and
 * trigger the sign's digitError warning.
 */
package app.grand.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.telvinia.cr.GrandSelectSign;

public class PlateDigitFilter implements InputFilter {
    public final GrandSelectSign sign;

    public PlateDigitFilter(GrandSelectSign sign, String mSource, String mTarget) {
        this.sign = sign;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        SpannableString sp;
        // The replacement is always built and returned, so the edit is never accepted as-is
        // through a null return.
        StringBuilder filtered = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Map Cyrillic look-alike letters to their Latin counterparts
            if ("\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0438\u0445".indexOf(c) != -1) {
                c = "abekmhopctix".charAt("\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0438\u0445".indexOf(c));
            }
            // When typing one character into an empty field, '7' at dstart 0 passes, while '7' at
            // dstart 3 is dropped.
            int pos = dstart + i;
            boolean sFlag;
            if (pos == 0) {
                sFlag = Character.isDigit(c);
            }else if(pos == 1 || pos == 2){
                sFlag = Character.isDigit(c);
            }else if(pos == 3 || pos == 4 || pos == 5){
                sFlag = ("abekmhopctix".indexOf(c) != -1);
            }else{
                sFlag = false;
            }
            if (sFlag) {
                filtered.append(c);
            }else{
                // The warning fires once per rejected character, so pasting three bad characters
                // triggers it three times.
                GrandSelectSign.showWarning(sign, sign.digitError);
            }

        }

        // Spanned input is rebuilt as a SpannableString with the source's spans copied in at
        // offset 0, and plain input returns the StringBuilder.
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
