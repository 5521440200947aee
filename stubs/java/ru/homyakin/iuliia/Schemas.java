/* Stand-in for iuliia-java's Schemas (Cyrillic-to-Latin transliteration schemes): the one scheme the
 * character creator uses. */
package ru.homyakin.iuliia;

import java.util.HashMap;
import java.util.Map;

public enum Schemas {
    YANDEX_MONEY("а a б b в v г g д d е e ё e ж zh з z и i й i к k л l м m н n о o п p р r с s т t "
            + "у u ф f х kh ц ts ч ch ш sh щ shch ъ - ы y ь - э e ю iu я ia");

    /** Each lower-case Cyrillic letter with its Latin letters. */
    final Map<Character, String> letters = new HashMap<>();

    Schemas(String table) {
        String[] words = table.split(" ");
        for (int i = 0; i < words.length; i += 2) {
            letters.put(words[i].charAt(0), words[i + 1].equals("-") ? "" : words[i + 1]);
        }
    }
}
