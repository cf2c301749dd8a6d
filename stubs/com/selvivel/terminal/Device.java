/*
 * Stand-in: the card terminal library (com.selvivel.terminal) can't be had, so stubs/ holds a
 * small working replacement with only the members the program calls.
 */
package com.selvivel.terminal;

import com.selvivel.terminal.connection.Connection;

import org.apache.log4j.Logger;

/**
 * A card terminal on a Connection. Its answers go back over the line as text: AC opens the
 * turnstile, HATA signals a refusal.
 */
public class Device {

    static Logger logger = Logger.getLogger(Device.class);
    private final String deviceNo;
    private final Connection connection;

    public Device(String deviceNo, Connection connection) {
        this.deviceNo = deviceNo;
        this.connection = connection;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void ac() {
        gonder("AC");
    }

    public void hata() {
        gonder("HATA");
    }

    private void gonder(String komut) {
        logger.info(this + " <- " + komut);
        connection.gonder(komut + "\r\n");
    }

    @Override
    public String toString() {
        return "Cihaz " + deviceNo;
    }
}
