package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.Move;

/**
 * Judges a card read at a terminal.
 */
public interface IsMantigi {

    public YemekHareket kararVer(Device device, Move move);

    public void close();
}
