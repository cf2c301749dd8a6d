/*
 * Stand-in: the card terminal library (com.selvivel.terminal) can't be had, so stubs/ holds a
 * small working replacement with only the members the program calls.
 */
package com.selvivel.terminal.connection;

import com.selvivel.terminal.ConnectionListener;

/**
 * A link to a device. param1 and param2 say where it is, e.g. port and baud rate.
 */
public abstract class Connection {

    protected String param1;
    protected int param2;
    protected ConnectionListener connectionListener;

    public void setParams(String param1, int param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    public String getParam1() {
        return param1;
    }

    public int getParam2() {
        return param2;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Opens the link; the listener hears connected() or hataOlustu(...).
     */
    public abstract void baglan();

    public abstract void gonder(String text);
}
