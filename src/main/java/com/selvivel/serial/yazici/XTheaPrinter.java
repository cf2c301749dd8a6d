/*
 * Drives a receipt printer over a serial port by writing ESC/POS command bytes and text to the
 * stream returned by TwoWaySerialComm.connect. begin must succeed first: every printing method
 * writes to out, which stays null until then. Alignment and text only queue bytes, while feed and
 * kes flush the stream. A ticket is therefore text through yaz, then feed and kes to cut. The
 * SerialSet callbacks ignore anything the printer sends back.
 */
package com.selvivel.serial.yazici;

import gnu.io.CommPortIdentifier;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class XTheaPrinter implements SerialSet {

    public String PortName = "COM1";
    int k = 0;
    OutputStream out = null;
    BufferedWriter bw;
    char[] buffer = new char[1024];
    byte[] byteBuff = new byte[2048];
    int bufSize = 0;

    /**
     * Any failure while connecting or building the writer is reported only as false, with no
     * details.
     */
    public boolean begin(String port) {
        try {
            out = new TwoWaySerialComm().connect(port, this);
            bw = new BufferedWriter(new OutputStreamWriter(out));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    boolean b = true;

    @Override
    public void messageRecived(byte[] data, int len) {

    }

    @Override
    public void messageRecived(String message, String portName) {
    }

    /**
     * ESC a 1 centres the lines that follow. Nothing is flushed until the next feed or kes, and
     * errors are dropped.
     */
    public void ortala() {
        try {
            out.write(27);
            out.write(97);
            out.write(1);
        } catch (Exception e) {
        }
    }

    /**
     * Text is encoded with the platform default charset, then one line is fed, which also flushes.
     */
    public void yaz(String text) {
        try {
            out.write(text.getBytes());
            feed();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void feed() {
        feed(1);
    }

    /**
     * Sends ESC d n. write(int) keeps only the low 8 bits, so n = 260 feeds 4 lines.
     */
    public void feed(int n) {
        try {
            out.write(27);
            out.write(100);
            out.write(n);
            out.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void barkodBas(String barkod) {
        try {
            // The length is cast to a byte and sent as the single count byte after the symbology
            // byte. Data longer than 255 characters therefore wraps: 300 characters are announced
            // as 44.
            byte mk = (byte) barkod.length();
            //29, 104
            out.write(new byte[]{29, 104, 100});
            //barkod width
            out.write(new byte[]{29, 119, 2});
            //kodu uzunluğuyla basma
            out.write(new byte[]{29, 107, 70, mk});
            out.write(barkod.getBytes());
        } catch (IOException e) {
        }
    }

    /**
     * Same sequence as barkodBas without the height command, with 69 as the symbology byte.
     */
    private void barkodBasCode39(String barkod) {
        try {
            byte mk = (byte) barkod.length();
            //barkod width
            out.write(new byte[]{29, 119, 2});
            //kodu uzunluğuyla basma
            out.write(new byte[]{29, 107, 69, mk});
            out.write(barkod.getBytes());
        } catch (IOException e) {
        }
    }

    /**
     * Same as barkodBasCode39 with 72 as the symbology byte.
     */
    private void barkodBasCode93(String barkod) {
        try {
            byte mk = (byte) barkod.length();
            //barkod width
            out.write(new byte[]{29, 119, 2});
            //kodu uzunluğuyla basma
            out.write(new byte[]{29, 107, 72, mk});
            out.write(barkod.getBytes());
        } catch (IOException e) {
        }
    }

    private void buyukYaz(String text) {
        try {
            // GS ! switches the character size for this text only, and it is reset to 0 before the
            // feed.
            out.write(new byte[]{29, 33, 51});
            out.write(text.getBytes());
            out.write(new byte[]{29, 33, 0});
            feed();
        } catch (IOException e) {
        }
    }

    /**
     * Sends ESC m to cut the paper, then flushes so the cut is not held in a buffer.
     */
    public void kes() {
        try {
            out.write(27);
            out.write(109);
            out.flush();
        } catch (IOException e) {
        }
    }

    /**
     * Lists the name of every port RXTX reports, whether or not it is in use.
     */
    public List<String> getPorts() {
        Enumeration e = CommPortIdentifier.getPortIdentifiers();
        List<String> ports = new ArrayList<String>();
        while (e.hasMoreElements()) {
            CommPortIdentifier portIdentifier = (CommPortIdentifier) e.nextElement();
            ports.add(portIdentifier.getName());
        }
        return ports;
    }

    /**
     * Pads k with zeros and keeps the last four characters: 34 gives "0034", while 12345 gives
     * "2345".
     */
    public String sonTamamla(int k) {
        String m = "0000000" + k;
        m = m.substring(m.length() - 4, m.length());
        return m;
    }

    public void biletBas(String b) {
        // Prints the fixed centred text, feeds four lines and cuts; the result does not depend on
        // b.
        ortala();

        yaz("Ornekfirma Teknik 0000 000 00 00");
        feed(4);
        kes();
    }

    public void yaz(Vector<String> list) {
        // yaz already feeds a line after each text.
        for (String s : list) {
            yaz(s);
        }
        kes();
    }
}
