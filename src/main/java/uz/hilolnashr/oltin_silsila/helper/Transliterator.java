/*
 * Transliterates Uzbek text between Cyrillic and Latin script through one lazily created shared
 * instance. Construction fills two lookup tables: a character-keyed Cyrillic-to-Latin table and a
 * string-keyed Latin-to-Cyrillic table. convertLatinToCyrillic first rewrites digraphs and
 * apostrophe letters with a fixed chain of regex replacements, then maps the remaining letters one
 * at a time through its table. convertCyrlToLatin walks the text character by character, applying
 * rules that look at neighbouring characters before falling back to its table. Callers obtain the
 * object through getInstance, the only path that runs the private constructor and so fills the
 * tables.
 */
package uz.hilolnashr.oltin_silsila.helper;

import java.util.HashMap;

public class Transliterator {

    private static Transliterator instance;

    /**
     * Static, but filled only by the private constructor, so it stays empty until getInstance has
     * run once; upper- and lower-case letters are separate keys.
     */
    static HashMap<Character, String> map = new HashMap<>();
    HashMap<String, String> latinToCyril = new HashMap<String, String>();

    private Transliterator() {
        cyrillicToLatin();

        latinToCyrillic();

    }

    /**
     * Synchronized so that concurrent first calls cannot both construct the object and refill the
     * tables; every later call returns the same instance.
     */
    public static synchronized Transliterator getInstance() {
        if (instance == null) {
            instance = new Transliterator();
        }

        return instance;

    }

    private static void cyrillicToLatin() {

        map.put('а', "a");
        map.put('б', "b");
        map.put('в', "v");
        map.put('г', "g");
        map.put('д', "d");
        // "ye" is the form used when no letter comes before the character; convertCyrlToLatin
        // writes plain "e" itself when the previous character is a letter.
        map.put('е', "ye");
        map.put('ё', "yo");
        map.put('ж', "j");
        map.put('з', "z");
        map.put('и', "i");
        map.put('й', "y");
        map.put('к', "k");
        map.put('л', "l");
        map.put('м', "m");
        map.put('н', "n");
        map.put('о', "o");
        map.put('п', "p");
        map.put('р', "r");
        map.put('с', "s");
        map.put('т', "t");
        map.put('у', "u");
        map.put('ф', "f");
        map.put('х', "x");
        map.put('ц', "ts");
        map.put('ч', "ch");
        map.put('ш', "sh");
        map.put('щ', "sh");
        // ъ becomes the ʼ mark, while ь maps to the empty string and so disappears from the
        // output.
        map.put('ъ', "ʼ");
        map.put('ь', "");
        map.put('ы', "i");
        map.put('э', "e");
        map.put('ю', "yu");
        map.put('я', "ya");
        map.put('ў', "oʻ");
        map.put('қ', "q");
        map.put('ғ', "gʻ");
        map.put('ҳ', "h");

        map.put('А', "A");
        map.put('Б', "B");
        map.put('В', "V");
        map.put('Г', "G");
        map.put('Д', "D");
        map.put('Е', "Ye");
        map.put('Ё', "Yo");
        map.put('Ж', "J");
        map.put('З', "Z");
        map.put('И', "I");
        map.put('Й', "Y");
        map.put('К', "K");
        map.put('Л', "L");
        map.put('М', "M");
        map.put('Н', "N");
        map.put('О', "O");
        map.put('П', "P");
        map.put('Р', "R");
        map.put('С', "S");
        map.put('Т', "T");
        map.put('У', "U");
        map.put('Ф', "F");
        map.put('Х', "X");
        map.put('Ц', "Ts");
        map.put('Ч', "Ch");
        map.put('Ш', "Sh");
        map.put('Щ', "Sh");
        map.put('Ъ', "ʼ");
        map.put('Ь', "");
        map.put('Ы', "I");
        map.put('Э', "E");
        map.put('Ю', "Yu");
        map.put('Я', "Ya");
        map.put('Ў', "Oʻ");
        map.put('Қ', "Q");
        map.put('Ғ', "Gʻ");
        map.put('Ҳ', "H");

    }

    /**
     * convertLatinToCyrillic looks up one-character substrings, so only the single-letter keys
     * here are ever matched; its multi-letter and apostrophe forms come from its replaceAll chain.
     * Note that "h" gives ҳ while "x" gives х.
     */
    private void latinToCyrillic() {

        latinToCyril.put("a", "а");
        latinToCyril.put("b", "б");
        latinToCyril.put("v", "в");
        latinToCyril.put("g", "г");
        latinToCyril.put("d", "д");
        latinToCyril.put("e", "е");
        latinToCyril.put("yo", "ё");
        latinToCyril.put("j", "ж");
        latinToCyril.put("z", "з");
        latinToCyril.put("i", "и");
        latinToCyril.put("k", "к");
        latinToCyril.put("l", "л");
        latinToCyril.put("m", "м");
        latinToCyril.put("n", "н");
        latinToCyril.put("o", "о");
        latinToCyril.put("p", "п");
        latinToCyril.put("r", "р");
        latinToCyril.put("s", "с");
        latinToCyril.put("t", "т");
        latinToCyril.put("u", "у");
        latinToCyril.put("f", "ф");
        latinToCyril.put("h", "ҳ");
        latinToCyril.put("x", "х");
        latinToCyril.put("y", "й");
        latinToCyril.put("ch", "ч");
        latinToCyril.put("sh", "ш");

        latinToCyril.put("yu", "ю");
        latinToCyril.put("ya", "я");
        latinToCyril.put("q", "қ");
        latinToCyril.put("YU", "Ю");
        latinToCyril.put("YA", "Я");
        latinToCyril.put("CH", "Ч");
        latinToCyril.put("SH", "Ш");

        latinToCyril.put("A", "А");
        latinToCyril.put("B", "Б");
        latinToCyril.put("V", "В");
        latinToCyril.put("G", "Г");
        latinToCyril.put("D", "Д");
        latinToCyril.put("E", "Е");
        latinToCyril.put("Z", "З");
        latinToCyril.put("I", "И");
        latinToCyril.put("Y", "Й");
        latinToCyril.put("K", "К");
        latinToCyril.put("L", "Л");
        latinToCyril.put("M", "М");
        latinToCyril.put("N", "Н");
        latinToCyril.put("O", "О");
        latinToCyril.put("P", "П");
        latinToCyril.put("R", "Р");
        latinToCyril.put("S", "С");
        latinToCyril.put("T", "Т");
        latinToCyril.put("U", "У");
        latinToCyril.put("F", "Ф");
        latinToCyril.put("J", "Ж");
        latinToCyril.put("X", "Х");
        latinToCyril.put("Q", "Қ");

        latinToCyril.put("G'", "Ғ");
        latinToCyril.put("H", "Ҳ");

    }

    /**
     * A null text throws NullPointerException from the first replaceAll.
     */
    public String convertLatinToCyrillic(String text) {

        // Multi-letter and apostrophe forms must be replaced before the per-character pass below,
        // which would otherwise turn "sh" into "сҳ". Order matters within the chain too: "o'" and
        // "O'" go first, so "yo'l" gives "йўл", not "ё'л"; "sh", "ch" and "Sh" are consumed before
        // the bare "h"/"H" rules run. Each pattern is a regex, so adding entries with
        // metacharacters needs quoting.
        String replaced = text.replaceAll("o'", "ў")
                .replaceAll("O'", "Ў")
                .replaceAll("sh", "ш")
                .replaceAll("yu", "ю")
                .replaceAll("ya", "я")
                .replaceAll("ch", "ч")
                .replaceAll("yo", "ё")
                .replaceAll("Sh", "Ш")
                .replaceAll("Yu", "Ю")
                .replaceAll("Ya", "Я")
                .replaceAll("Ch", "Ч")
                .replaceAll("Yo", "Ё")
                .replaceAll("SH", "Ш")
                .replaceAll("YU", "Ю")
                .replaceAll("YA", "Я")
                .replaceAll("CH", "Ч")
                .replaceAll("YO", "Ё")
                .replaceAll("h", "ҳ")
                .replaceAll("H", "Ҳ")
                .replaceAll("g'", "ғ")
                .replaceAll("G'", "Ғ")
                .replaceAll("q'", "қ")
                .replaceAll("Q'", "Қ");

        String result = "";

        int length = replaced.length();

        // Each character of the rewritten text is looked up on its own. Anything without a key is
        // copied as is, including the Cyrillic letters the chain already produced, digits and
        // punctuation. For "shahar" the chain yields "шaҳar", and this loop then gives "шаҳар".
        for (int i = 0; i < length; i++) {
            try {
                if (latinToCyril.containsKey(replaced.substring(i, i + 1))) {
                    result += latinToCyril.get(replaced.substring(i, i + 1));
                } else {
                    result += replaced.substring(i, i + 1);
                }
            } catch (Exception ex) {
            }
        }

        return result;
    }

    /**
     * Returns its argument unchanged, with no transliteration.
     */
    public String getText(String text) {

        return text;
    }

    /**
     * A null text makes text.length() throw, and the catch swallows it, so the result is the empty
     * string. Characters the table lacks, such as Latin letters, digits and spaces, pass through
     * unchanged.
     */
    public String convertCyrlToLatin(String text) {

        String res = "";
        try {
            int length = text.length();

            for (int i = 0; i < length; i++) {

                // After a letter, е or Е is written as plain e or E. At the start of the text, or
                // after a space, digit or punctuation mark, it falls through to the table's "ye"
                // or "Ye". For example, "ер" gives "yer" and "бер" gives "ber".
                if (i > 0) {
                    if (text.charAt(i) == 'е' && Character.isLetter(text.charAt(i - 1))) {
                        res += "e";
                        continue;

                    } else if (text.charAt(i) == 'Е' && Character.isLetter(text.charAt(i - 1))) {
                        res += "E";
                        continue;
                    }
                }

                // "ц" becomes "s" unless it follows a vowel letter
                if (text.charAt(i) == 'ц' && (i == 0 || !(Character.isLetter(text.charAt(i - 1)) && isVowel(text.charAt(i - 1))))) {
                    // "цирк" gives "sirk". In "лицей" the ц follows и, so it falls through to the
                    // table's "ts", and the е after it is a plain "e", giving "litsey".
                    res += "s";
                    continue;
                } else if (text.charAt(i) == 'Ц' && (i == 0 || !(Character.isLetter(text.charAt(i - 1)) && isVowel(text.charAt(i - 1))))) {
                    res += "S";
                    continue;
                } else if (text.charAt(i) == 'с' && i < length - 1 && (text.charAt(i + 1) == 'ҳ' || text.charAt(i + 1) == 'Ҳ')) {
                    // The ʼ mark keeps "сҳ" from reading as the digraph "sh", which stands for ш;
                    // "Исҳоқ" gives "Isʼhoq".
                    res += "sʼ";
                    continue;
                } else if (text.charAt(i) == 'С' && i < length - 1 && (text.charAt(i + 1) == 'ҳ' || text.charAt(i + 1) == 'Ҳ')) {
                    res += "Sʼ";
                    continue;
                }

                // Two-letter capitals stay fully upper-case next to another upper-case letter
                if (text.charAt(i) == 'Ш' && ((i < length - 1 && Character.isUpperCase(text.charAt(i + 1))) || (i != 0 && Character.isUpperCase(text.charAt(i - 1))))) {
                    // In "ШАҲАР" the Ш is followed by the upper-case А, so the output is "SHAHAR".
                    // In "Шаҳар" both neighbours are lower case or absent, so the table gives
                    // "Sh". Only these five letters get the all-capital form; every other letter
                    // keeps its table spelling.
                    res += "SH";
                } else if (text.charAt(i) == 'Я' && ((i < length - 1 && Character.isUpperCase(text.charAt(i + 1))) || (i != 0 && Character.isUpperCase(text.charAt(i - 1))))) {
                    res += "YA";
                } else if (text.charAt(i) == 'Ч' && ((i < length - 1 && Character.isUpperCase(text.charAt(i + 1))) || (i != 0 && Character.isUpperCase(text.charAt(i - 1))))) {
                    res += "CH";
                } else if (text.charAt(i) == 'Ю' && ((i < length - 1 && Character.isUpperCase(text.charAt(i + 1))) || (i != 0 && Character.isUpperCase(text.charAt(i - 1))))) {
                    res += "YU";
                } else if (text.charAt(i) == 'Ё' && ((i < length - 1 && Character.isUpperCase(text.charAt(i + 1))) || (i != 0 && Character.isUpperCase(text.charAt(i - 1))))) {
                    res += "YO";
                } else if (map.containsKey(text.charAt(i))) {
                    // The table value may be longer than one character, such as "ch" for ч, or
                    // empty for ь.
                    res += map.get(text.charAt(i));

                } else {
                    res += text.charAt(i);
                }
            }

        } catch (Exception ex) {
        }

        return res;
    }

    /**
     * Counts only а, е, ё, и, я, ю and о in either case. For у, э and ў it returns false, so the ц
     * rule above writes a following ц as "s".
     */
    public boolean isVowel(char c) {
        if (c == 'а' || c == 'А' || c == 'е' || c == 'Е' || c == 'ё' || c == 'Ё' || c == 'и' || c == 'И' || c == 'я' || c == 'Я' || c == 'ю' || c == 'Ю' || c == 'о' || c == 'О') {
            return true;
        } else {
            return false;
        }
    }
}
