/*
 * Serial port listener that, on each event, reads bytes from the port stream into a 1024-byte
 * buffer until end of stream, CR or LF. It then passes what it read to the SerialSet twice: as raw
 * bytes with a length, and as a String with the port name.
 */
package com.selvivel.serial.yazici;

import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;

public class SerialReader implements SerialPortEventListener {

    private InputStream in;
    private byte[] buffer = new byte[1024];
    SerialSet s;
    private String port;

    public SerialReader(InputStream in) {
        this.in = in;
    }

    public SerialReader(InputStream in, SerialSet s, String port) {
        this.in = in;
        this.s = s;
        this.port = port;
    }

    public void serialEvent(SerialPortEvent event) {
        int data;
        int k = 0;
        try {
            // A line longer than 1024 bytes overruns buffer with ArrayIndexOutOfBoundsException,
            // which the IOException catch does not handle.
            while ((data = in.read()) > -1) {
                if (data == 10 || data == 13) {
                    break;
                }
                buffer[k++] = (byte) data;
            }
            // Only the three-argument constructor sets s and port, so this path needs it. With CR
            // LF endings the LF stays unread, and the next call stops at it at once and sends k =
            // 0.
            s.messageRecived(buffer, k);
            s.messageRecived(new String(buffer, 0, k), port);
        } catch (IOException e) {
            System.out.println("Veri okunurken bir hata oluştu" + e.getMessage());
        }
    }
}
