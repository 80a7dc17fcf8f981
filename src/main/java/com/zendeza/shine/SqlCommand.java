package com.zendeza.shine;

/**
 * The platform the game runs on. Application.game holds the one whose proceed() runs when a
 * proceed dialog's second button is pressed.
 */
public interface SqlCommand {

	public String getTypeName();

	String getDriverName();

	void rateApp();

	void proceed();
}
