/*
 * Minimal contract for views that can be shown and hidden.
 */
package com.callaria.eBuyHouse.ui.view;

public interface ViewBaseAction {

	public void show();
	
	public void hide();
	
}
