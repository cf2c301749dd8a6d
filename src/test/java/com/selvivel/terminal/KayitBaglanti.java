package com.selvivel.terminal;

import com.selvivel.terminal.connection.Connection;

/**
 * A Connection that keeps what is sent to the device instead of writing it to a port.
 */
public class KayitBaglanti extends Connection {

    public StringBuilder giden = new StringBuilder();

    @Override
    public void baglan() {
    }

    @Override
    public void gonder(String text) {
        giden.append(text);
    }
}
