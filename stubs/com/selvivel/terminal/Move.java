/*
 * Stand-in: the card terminal library (com.selvivel.terminal) can't be had, so stubs/ holds a
 * small working replacement with only the members the program calls.
 */
package com.selvivel.terminal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One card read at a terminal: the card's code, its time, and whether it was read live (online)
 * or taken later from the terminal's memory.
 */
public class Move {

    private final String sicil;
    private final Date tarih;
    private final boolean online;

    public Move(String sicil, Date tarih, boolean online) {
        this.sicil = sicil;
        this.tarih = tarih;
        this.online = online;
    }

    public String getSicil() {
        return sicil;
    }

    public Date getTarih() {
        return tarih;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public String toString() {
        return sicil + " " + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(tarih);
    }
}
