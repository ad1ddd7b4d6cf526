/*
 * Stand-in for the QQ SDK's UiError: the error a failed QQ request reports.
 */
package com.tencent.tauth;

public class UiError {

	public String errorMessage;
}
