/*
 * Sets the root log level and the Swing look and feel from the settings, then creates, shows and
 * initializes the Yemekhane window on the event dispatch thread.
 */
package com.selvivel.yemekhane.main;

import com.selvivel.util.Setting;
import com.selvivel.yemekhane.gui.Yemekhane;

import java.awt.EventQueue;

import javax.swing.UIManager;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Main {
public static void main(String[] params){
		
	String level=Setting.getSettings().getProperty("LogLevel", "INFO");
	// Matching is case-sensitive, and any other value, such as "WARN" or "info", leaves the root
	// logger level unchanged.
	if(level.equals("ERROR"))
		Logger.getRootLogger().setLevel(Level.ERROR);
	else if(level.equals("INFO"))
		Logger.getRootLogger().setLevel(Level.INFO);
	else if(level.equals("OFF"))
		Logger.getRootLogger().setLevel(Level.OFF);
	else if(level.equals("DEBUG"))
		Logger.getRootLogger().setLevel(Level.DEBUG);

	
		try {
			// This runs before any window is built, so the new window uses this look and feel.
			UIManager.setLookAndFeel(Setting.getSettings().getProperty("lookandfeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel"));
		} catch (Exception e) {
			// keep the default look and feel
		}
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				Yemekhane y = new Yemekhane();
				y.setVisible(true);
				y.init();

			}
		});
	}
}
