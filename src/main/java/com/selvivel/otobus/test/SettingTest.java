/*
 * Prints Setting.getSettings() ten times to show what repeated calls return.
 */
package com.selvivel.otobus.test;

import com.selvivel.util.Setting;

public class SettingTest {

    public static void main(String[] as) {
        for (int k = 0; k < 10; k++) {

            System.out.println(Setting.getSettings());
        }
    }
}
