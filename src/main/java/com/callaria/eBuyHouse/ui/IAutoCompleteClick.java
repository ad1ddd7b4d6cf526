/*
 * A single callback that hands a tapped suggestion's text to its implementer.
 */
package com.callaria.eBuyHouse.ui;

/**
 * Called when a row of the search suggestions is tapped, with that row's text.
 */
public interface IAutoCompleteClick {
	void setSearchData(String s);
}
