/*
 * Input filter for a two-letter sign code that maps Cyrillic lookalikes to Latin, keeps only
 * allowed letters at positions 0 and 1, and shows the sign warning for each rejected character.
 * After filtering, the field text with the accepted part in place is passed to showSuggestion,
 * which fills or clears suggestionText.
 */
package app.grand.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.telvinia.cr.GrandSelectSign;

import java.util.Arrays;
import java.util.Random;

public class SignSuggestFilter implements InputFilter {
   public final GrandSelectSign sign;

   public SignSuggestFilter(GrandSelectSign sign, String latin, String cyrillic) {
      this.sign = sign;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      StringBuilder sb = new StringBuilder(end - start);

      for (int i = start; i < end; i++) {
         char c = source.charAt(i);
         String letters = "авекмнорстих";

         if (letters.indexOf(c) != -1) {
            c = "abekmhopctix".charAt(letters.indexOf(c));
         }

         boolean validChar = false;
         // Only positions 0 and 1 accept anything, so a character at position 2 or later is always
         // dropped with a warning.
         switch (dstart + i) {
            case 0:
            case 1:
               validChar = "abekmhopctix".indexOf(c) != -1;
               break;
            default:
               validChar = false;
               break;
         }

         if (validChar) {
            sb.append(c);
         } else {
            GrandSelectSign.showWarning(sign, sign.signWarning);
         }
      }

      // full is dest with the range dstart to dend replaced by the accepted text only, so a
      // dropped character plays no part in the lookup.
      String full = new StringBuilder(dest).replace(dstart, dend, sb.toString()).toString();

      if (source instanceof Spanned) {
         SpannableString sp = new SpannableString(sb);
         TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
         // The suggestion sees the whole text as it will read after this edit, so typing "b"
         // after "a" looks up "ab".
         showSuggestion(full);
         return sp;
      }else {
         showSuggestion(full);
         return sb;
      }
   }

   /**
    * A suggestion appears only for an exact match in arr, using the row of suggestions at the same
    * index: "ca" is at index 22 and offers "ma", "mb" or "me". Any other text, including a single
    * letter, clears the suggestion.
    */
   public final void showSuggestion(String text) {
      String[] arr = {"ab", "ac", "ae", "ah", "am", "ao", "ap", "at", "aa", "ai", "ba", "bb", "bc", "be", "bh", "bi", "bk", "bm", "bo", "ax", "bt", "bx", "ca", "cb", "ce"};

      String[][] suggestions = {
              {"bi", "bt", "bx"},
              {"bo", "bk", "bm"},
              {"ab", "ah", "ak"},
              {"ea", "eb", "ek"},
              {"ba", "bb", "ba"},
              {"pe", "pt", "pe"},
              {"ha", "he", "ho"},
              {"ib", "ic", "ib"},
              {"ka", "ki", "kb"},
              {"kk", "kx", "km"},
              {"om", "oh", "oc"},
              {"am", "ao", "ap"},
              {"ta", "tb", "th"},
              {"hi", "hk", "ht"},
              {"oa", "ob", "oe"},
              {"ck", "ch", "cc"},
              {"pb", "pa", "po"},
              {"ca", "cb", "ce"},
              {"te", "ti", "tk"},
              {"xa", "xe", "xk"},
              {"xo", "xh", "xo"},
              {"xm", "xt", "xm"},
              {"ma", "mb", "me"},
              {"mk", "mm", "mh"},
              {"mo", "mp", "mc"}
      };

      if (Arrays.asList(arr).contains(text)) {
         Random rand = new Random();
         // A new Random picks one of three columns. Where a row repeats a code, as "ba" does for
         // "am", that code comes up two times in three.
         int suggestion = rand.nextInt(3);
         sign.suggestionText.setText(suggestions[Arrays.asList(arr).indexOf(text)][suggestion]);
      } else {
         sign.suggestionText.setText("");
      }
   }
}
