/* Stand-in for iuliia-java's Translator: transliterates Cyrillic text with one scheme, letter by
 * letter, keeping the case (a capital turns into a capital first letter, or all capitals inside an
 * all-capital word). */
package ru.homyakin.iuliia;

public class Translator {

    private final Schemas schema;

    public Translator(Schemas schema) {
        this.schema = schema;
    }

    public String translate(String text) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            String latin = schema.letters.get(Character.toLowerCase(ch));
            if (latin == null) {
                result.append(ch);
            } else if (!Character.isUpperCase(ch) || latin.isEmpty()) {
                result.append(latin);
            } else if (upperNeighbour(text, i)) {
                result.append(latin.toUpperCase());
            } else {
                result.append(Character.toUpperCase(latin.charAt(0))).append(latin.substring(1));
            }
        }
        return result.toString();
    }

    /** Whether a letter next to position i is a capital too (the word is written in capitals). */
    private static boolean upperNeighbour(String text, int i) {
        return (i + 1 < text.length() && Character.isUpperCase(text.charAt(i + 1)))
                || (i > 0 && Character.isUpperCase(text.charAt(i - 1)));
    }
}
