/*
 * Stand-in: the card terminal library (com.selvivel.terminal) can't be had, so stubs/ holds a
 * small working replacement with only the members the program calls.
 */
package com.selvivel.terminal;

/**
 * Told what happens on a Connection.
 */
public interface ConnectionListener {

    public void connected();

    public void disconnected();

    /**
     * One line received, without its CR/LF.
     */
    public void read(byte[] data);

    public void hataOlustu(String message, Exception ex);
}
