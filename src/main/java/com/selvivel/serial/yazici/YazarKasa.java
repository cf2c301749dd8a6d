/*
 * Sends barcode numbers to a cash register over a ComConnection at 9600 baud. It tracks whether
 * the link is up through the ConnectionListener callbacks, which set and clear isConnected. begin
 * must run first. gonder sends only while isConnected is true and otherwise shows an error dialog.
 */
package com.selvivel.serial.yazici;

import com.selvivel.terminal.ConnectionListener;
import com.selvivel.terminal.connection.ComConnection;
import com.selvivel.terminal.connection.Connection;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class YazarKasa implements ConnectionListener {

    Logger logger = Logger.getLogger(YazarKasa.class);
    Connection connection;
    boolean isConnected = false;
    String command;

    public boolean begin(String port) {
        connection = new ComConnection();
        connection.setParams(port, 9600);
        connection.setConnectionListener(this);
        connection.baglan();
        // isConnected is true here only if connected() ran before baglan returned; a link that
        // comes up later still makes begin report false.
        return isConnected;

    }

    public void gonder(String barkodNo) {
        if (isConnected) {
            logger.error("YAZAR KASAYA GONDER: " + barkodNo);
            // Each number goes out as one line ending in CR LF.
            connection.gonder(barkodNo + "\r\n");
        } else {
            logger.info("Yazar kasaya bağlantı yok");
            JOptionPane.showMessageDialog(null, "Hata: Yazar kasaya bağlanılamadı.");
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void connected() {
        isConnected = true;
        logger.info("YazarKasa bağlandı. Bağlantı noktası:" + connection.getParam1() + ":" + connection.getParam2());
    }

    public void disconnected() {
        isConnected = false;
        logger.info("YazarKasa bağlantı koptu. Bağlantı noktası:" + connection.getParam1() + ":" + connection.getParam2());

    }

    public void read(byte[] data) {
        logger.info("Yazar Kasadan bilgi geldi (" + connection.getParam1() + ":" + connection.getParam2() + ")  gelen:" + new String(data));
    }

    /**
     * Any reported error marks the link as down, so later gonder calls show the dialog until
     * connected() runs again.
     */
    public void hataOlustu(String message, Exception ex) {
        isConnected = false;
        logger.error("YazarKasa bağlandı. Bağlantı noktası:" + connection.getParam1() + ":" + connection.getParam2(), ex);

    }
}
