/*
 * Maps each character of a string to its pinyin initial with pinyin4j, one output character per
 * input character.
 */
package com.callaria.eBuyHouse.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * The upper-case pinyin initial of each Chinese character, other characters as they are.
	 * Example: "沈阳" gives "SY". A character with several readings takes the first one.
	 */
	public static String getFirstSpell(String chinese) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder spell = new StringBuilder();
		// chinese must not be null; an empty string gives an empty result.
		for (char c : chinese.toCharArray()) {
			String[] pinyin = null;
			try {
				// Returns null for a character that is not Chinese, so such characters are copied
				// unchanged, e.g. "A1沈" gives "A1S".
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// Only an invalid format combination throws; pinyin then stays null and the
				// character is copied as it is.
				e.printStackTrace();
			}
			if (pinyin != null && pinyin.length > 0) {
				spell.append(pinyin[0].charAt(0));
			} else {
				spell.append(c);
			}
		}
		return spell.toString();
	}
}
