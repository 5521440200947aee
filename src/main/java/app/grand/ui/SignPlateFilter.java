/*
 * Input filter for a plate field that lets a character through only if it fits its position, after
 * mapping Cyrillic lookalike letters to Latin. Positions 0, 4 and 5 take allowed letters,
 * positions 1 to 3 take digits, and later positions take nothing. Each rejected character is
 * dropped and shows the plate warning.
 */
package app.grand.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.telvinia.cr.GrandSelectSign;

public class SignPlateFilter implements InputFilter {
   public final GrandSelectSign sign;

   public SignPlateFilter(GrandSelectSign sign, String latin, String cyrillic) {
      this.sign = sign;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      StringBuilder sb = new StringBuilder(end - start);

      for (int i = start; i < end; i++) {
         char c = source.charAt(i);
         String letters = "авекмнорстху";

         if (letters.indexOf(c) != -1) {
            // Each Cyrillic letter is replaced by the Latin letter at the same index in the second
            // string, so 'в' becomes 'b'.
            c = "abekmhopctxy".charAt(letters.indexOf(c));
         }

         boolean validChar = true;
         // Position is dstart + i, with i counted from start. In an empty field, 'в' at position 0
         // is kept as 'b', while '7' there is dropped.
         switch (dstart + i) {
            case 0:
            case 4:
            case 5:
               validChar = "abekmhopctxy".indexOf(c) != -1;
               break;
            case 1:
            case 2:
            case 3:
               validChar = Character.isDigit(c);
               break;
            default:
               validChar = false;
               break;
         }

         if (validChar) {
            sb.append(c);
         } else {
            // The warning fires once per rejected character, so pasting three bad characters shows
            // it three times.
            GrandSelectSign.showWarning(sign, sign.plateWarning);
         }
      }

      if (source instanceof Spanned) {
         SpannableString sp = new SpannableString(sb);
         TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
         return sp;
      } else {
         return sb;
      }
   }
}
