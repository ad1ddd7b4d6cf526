/*
 * Returns the language code of the application's configured locale, to be compared with values
 * such as Constants.OS_LANGUAGE_CN.
 */
package com.callaria.eBuyHouse.util;

import com.callaria.eBuyHouse.ui.ManagerApplication;

import java.util.Locale;

public class Language {
	public static String getCurrentLanguage() {
		Locale loc = ManagerApplication.getInstance().getResources().getConfiguration()
				.locale;
		return loc.getLanguage();
	}
}
