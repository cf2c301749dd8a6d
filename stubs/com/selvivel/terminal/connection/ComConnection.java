/*
 * Stand-in: the card terminal library (com.selvivel.terminal) can't be had, so stubs/ holds a
 * small working replacement with only the members the program calls.
 */
package com.selvivel.terminal.connection;

import com.selvivel.serial.yazici.SerialSet;
import com.selvivel.serial.yazici.TwoWaySerialComm;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A serial link: param1 is the port, param2 the baud rate. Each line received goes to the
 * listener's read(...).
 */
public class ComConnection extends Connection implements SerialSet {

    private OutputStream out;

    @Override
    public void baglan() {
        try {
            out = new TwoWaySerialComm().connect(param1, param2, this);
            connectionListener.connected();
        } catch (Exception ex) {
            connectionListener.hataOlustu(param1 + " açılamadı", ex);
        }
    }

    @Override
    public void gonder(String text) {
        try {
            out.write(text.getBytes());
            out.flush();
        } catch (IOException ex) {
            connectionListener.hataOlustu(param1 + " yazılamadı", ex);
        }
    }

    /**
     * The empty line between the CR and LF of a line end is skipped.
     */
    @Override
    public void messageRecived(byte[] data, int len) {
        if (len > 0) {
            connectionListener.read(Arrays.copyOf(data, len));
        }
    }

    @Override
    public void messageRecived(String message, String portName) {
    }
}
