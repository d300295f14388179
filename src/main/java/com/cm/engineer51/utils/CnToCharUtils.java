package com.cm.engineer51.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese names into pinyin (lower case, no tones, "ü" written as "v"), used to index and
 * search the city list. Characters that have no pinyin (letters, digits, ...) are kept as they
 * are, so a non-empty name never gives an empty spelling.
 */
public class CnToCharUtils {
    private static CnToCharUtils instance;
    private HanyuPinyinOutputFormat format;
    /**
     * Characters with several readings whose dictionary-first reading is not the one city names
     * use (长沙 changsha, 重庆 chongqing, 成都 chengdu, 厦门 xiamen, 蚌埠 bengbu, 六安 luan).
     */
    private Map<Character, String> placeReadings = new HashMap<>();

    private CnToCharUtils() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        placeReadings.put('长', "chang");
        placeReadings.put('重', "chong");
        placeReadings.put('都', "du");
        placeReadings.put('厦', "xia");
        placeReadings.put('蚌', "beng");
        placeReadings.put('六', "lu");
    }

    public static synchronized CnToCharUtils getInstance() {
        if (instance == null) {
            instance = new CnToCharUtils();
        }
        return instance;
    }

    /**
     * The full spelling, e.g. "广州" gives "guangzhou".
     */
    public String getAllSpell(String cn) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cn.length(); i++) {
            sb.append(spell(cn.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Upper-case initials: with onlyFirst the initial of the first character alone ("广州" gives
     * "G", the city list's section letter), otherwise one initial per character ("GZ").
     */
    public String getSpell(String cn, boolean onlyFirst) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cn.length(); i++) {
            sb.append(Character.toUpperCase(spell(cn.charAt(i)).charAt(0)));
            if (onlyFirst) {
                break;
            }
        }
        return sb.toString();
    }

    /**
     * The reading of a Chinese character (its place-name reading, else the dictionary's first),
     * or the character itself when it has none.
     */
    private String spell(char c) {
        if (placeReadings.containsKey(c)) {
            return placeReadings.get(c);
        }
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return String.valueOf(c);
    }
}
