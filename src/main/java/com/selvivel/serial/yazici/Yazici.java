/*
 * Prints meal tickets on an ESC/POS receipt printer over a serial port and shows what the printer
 * sends back. begin opens the port through TwoWaySerialComm and keeps its OutputStream in out.
 * Every printing method then writes raw command bytes and text straight to out, so none of them
 * can run before a successful begin. Tickets are built either in standard mode, where biletBas
 * writes lines, feeds and cuts, or in page mode, where fisVer selects page mode, print area and
 * direction, writes, ends with batchPrintEnd and returns to standard mode. Ticket text comes from
 * the YemekHareket record and from Setting properties.
 */
package com.selvivel.serial.yazici;

import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.util.DateUtil;
import com.selvivel.util.Setting;

import gnu.io.CommPortIdentifier;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Yazici implements SerialSet {

    /**
     * Sample page-mode ticket, sent in the same order as fisVer: page mode, print area and
     * direction first, then content, then batchPrintEnd, then the return to standard mode.
     */
    private static void testBiletiYaz(Yazici yazici) {
        yazici.setPageMode();
        yazici.setPrintArea();
        yazici.dondur(1);
        yazici.ortala();
        yazici.yaz("Gezi Parki");
        yazici.feed(3);
        yazici.buyukYaz("0034");
        yazici.feed(2);
        yazici.barkodBas("123456789011");
        yazici.yaz(DateUtil.fullFormatDate(new Date()));
        yazici.yaz("Deneme Yazisi..........:");
        yazici.yaz("Deneme Yazisi..........:");
        yazici.yaz("Deneme Yazisi..........:");
        yazici.yaz("Deneme Yazisi..........:");
        yazici.yaz("Deneme Yazisi..........:");
        yazici.yaz("Ornekfirma Teknik..-");
        yazici.yaz("www.ornekfirma.example");
        yazici.batchPrintEnd();
        yazici.setStandartMode();
    }

    private static void testPrintBiletInPageMode(Yazici yazici) {
    }

    public String PortName = "COM1";
    int k = 0;
    OutputStream out = null;
    BufferedWriter bw;
    char[] buffer = new char[1024];
    byte[] byteBuff = new byte[2048];
    int bufSize = 0;
    /**
     * Set by begin on success and cleared by end; begin uses it to choose between opening and
     * closing the port.
     */
    boolean connected = false;
    /**
     * Kept so end can close the underlying serial port.
     */
    TwoWaySerialComm serial = null;

    public boolean begin(String port) {
        // Uses 19200 baud by default.
        return begin(port, 19200);
    }

    /**
     * Calling this while already connected closes the port through end and returns false. A
     * later call opens the port again.
     */
    public boolean begin(String port, int baud) {
        try {
            if (!connected) {
                serial = new TwoWaySerialComm();
                // Passing this as the SerialSet routes anything the printer sends to the
                // messageRecived callbacks.
                out = serial.connect(port, baud, this);
                bw = new BufferedWriter(new OutputStreamWriter(out));
                connected = true;
            } else {
                end();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            connected = false;
        }
        return connected;

    }
    boolean b = true;

    /**
     * Needs a successful begin first. Otherwise bw and serial are null and this throws outside the
     * IOException catch. Afterwards begin opens the port again.
     */
    public void end() {
        try {
            // Cleared before closing, so a later begin tries to open the port even if close
            // throws.
            connected = false;
            bw.close();
            serial.serialPort.close();
        } catch (IOException ex) {
            Logger.getLogger(Yazici.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Always returns true; it does not query the printer.
     */
    public boolean kagitVarmi() {
        return true;
    }

    @Override
    public void messageRecived(byte[] data, int len) {
        System.out.println("--------------------------------------");
        // Prints each byte in decimal and as Integer.toBinaryString of its sign-extended int
        // value, so byte -1 prints as -1 followed by 32 ones.
        for (int k = 0; k < len; k++) {
            System.out.println(data[k] + "-" + Integer.toBinaryString(data[k]));
        }
    }

    @Override
    public void messageRecived(String message, String portName) {
    }

    /**
     * Sends the DLE EOT real-time status request with argument 4. This method returns nothing; any
     * reply can only come back through the SerialSet callbacks given to connect.
     */
    public void getPaperDurum() {
        try {
            out.write(0x10);
            out.write(0x04);
            out.write(0x04);
            out.flush();
        } catch (Exception e) {
        }
    }

    public void ortala() {
        try {
            out.write(27);
            out.write(97);
            out.write(1);
        } catch (Exception e) {
        }
    }

    /**
     * LF is written before the text, so each call prints the previous line and leaves its own text
     * in the printer buffer until the next LF, feed or cut. Nothing is flushed here.
     */
    public void yaz(String text) {
        try {
            out.write(0x0a);
            out.write(text.getBytes());
        } catch (IOException e) {
        }
    }

    private void feed() {
        feed(1);
    }

    /**
     * ESC d n prints the buffer and feeds n lines, then flushes; only the low 8 bits of n are
     * sent.
     */
    public void feed(int n) {
        try {
            out.write(27);
            out.write(100);
            out.write(n);
            out.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Sets bar height to 100 dots with GS h, then module width, then GS k. Its count byte is the
     * string length cast to a byte, so lengths over 255 wrap. Unlike the Code39 and Code93
     * variants, this one flushes.
     */
    public void barkodBas(String barkod) {
        try {
            byte mk = (byte) barkod.length();
            //29, 104
            out.write(new byte[]{29, 104, 100});
            //barkod width
            out.write(new byte[]{29, 119, 2});
            //kodu uzunluğuyla basma
            out.write(new byte[]{29, 107, 70, mk});
            out.write(barkod.getBytes());
            out.flush();
        } catch (IOException e) {
        }
    }

    /**
     * Same sequence without the height command, with 69 as the symbology byte and no flush.
     */
    public void barkodBasCode39(String barkod) {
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
     * As barkodBasCode39, but with 72 as the symbology byte.
     */
    public void barkodBasCode93(String barkod) {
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

    /**
     * ESC G 1 turns double-strike on; boldOff sends 0 to turn it off again.
     */
    public void boldOn() {
        try {
            out.write(new byte[]{27, 0x47, 1});
        } catch (IOException e) {
        }
    }

    public void boldOff() {
        try {
            out.write(new byte[]{27, 0x47, 0});
        } catch (IOException e) {
        }
    }

    /**
     * GS ! enlarges only this text and resets the size to 0 after it. No line feed is sent, so the
     * text prints with the next yaz or feed.
     */
    public void buyukYaz(String text) {
        try {
            out.write(new byte[]{29, 33, 51});
            out.write(text.getBytes());
            out.write(new byte[]{29, 33, 0});
        } catch (IOException e) {
        }
    }

    /**
     * ESC L enters page mode, where data is collected until FF or ESC FF prints it.
     */
    public void setPageMode() {
        try {
            out.write(27);
            out.write(76);
            out.flush();
        } catch (IOException e) {
        }
    }

    /**
     * ESC S returns to standard mode.
     */
    public void setStandartMode() {
        try {
            out.write(27);
            out.write(83);
            out.flush();
        } catch (IOException e) {
        }

    }

    /**
     * ESC FF prints the collected page-mode data.
     */
    public void printDataPageMode() {
        try {
            out.write(27);
            out.write(12);
            out.flush();
        } catch (IOException e) {
        }
    }

    public void kes() {
        try {
            out.write(27);
            out.write(109);
            out.flush();
        } catch (IOException e) {
        }
    }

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

    public String turkce(String text) {
        // Uppercases first so only capital Turkish letters need replacing: "Çorba" becomes "ÇORBA"
        // and then "CORBA".
        return text.toUpperCase().replace('Ç', 'C').replace('Ş', 'S').replace('Ğ', 'G').replace('Ü', 'U').replace('Ö', 'O').replace('İ', 'I');
    }

    public void biletBas(YemekHareket yh, String fisNo) {
        // The company line comes from the sirket setting, with a fixed default when it is absent.
        String sirket = Setting.getSettings().getProperty("sirket", "ORNEKFIRMA");

        ortala();
        ortala();
        yaz(turkce(sirket));
        feed(3);
        buyukYaz(fisNo);
        yaz(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        yaz(turkce(yh.getPersonel().getAd() + " " + yh.getPersonel().getSoyad()));
        feed(3);
        buyukYaz(turkce(yh.getOgun().getAd()));
        // Message lines bilet.mesaj.0 to bilet.mesaj.9 print in order up to the first missing or
        // empty one. With .0 and .1 set and .2 missing, only two lines print even if .3 exists.
        for (int k = 0; k < 10; k++) {
            String line = Setting.getSettings().getProperty("bilet.mesaj." + k, "");
            if (line == null || line.isEmpty())
                break;
            yaz(turkce(line));
        }

        feed();
        yaz("Kalan Bakiye " + yh.getPersonel().getKredi());
        feed();
        yaz("www.ornekfirma.example 2016");
        // feed(4) flushes the ticket before kes cuts it.
        feed(4);
        kes();
    }

    /**
     * Same content as biletBas but laid out in page mode with print direction 1. batchPrintEnd
     * prints the page, feeds and cuts, and setStandartMode then restores standard mode for later
     * jobs.
     */
    public void fisVer(YemekHareket yh, String fisNo) {
        String sirket = Setting.getSettings().getProperty("sirket", "ORNEKFIRMA");
        setPageMode();
        setPrintArea();
        dondur(1);
        ortala();
        yaz(turkce(sirket));
        feed(3);
        buyukYaz(fisNo);
        yaz(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        yaz(turkce(yh.getPersonel().getAd() + " " + yh.getPersonel().getSoyad()));
        feed(3);
        buyukYaz(turkce(yh.getOgun().getAd()));
        for (int k = 0; k < 10; k++) {
            String line = Setting.getSettings().getProperty("bilet.mesaj." + k, "");
            if (line == null || line.isEmpty())
                break;
            yaz(turkce(line));
        }

        feed();
        yaz("Kalan Bakiye " + yh.getPersonel().getKredi());
        feed();
        yaz("www.ornekfirma.example 2016");
        batchPrintEnd();
        setStandartMode();

    }

    public void printBiletInPageMode(String b) {
    }

    /**
     * Prints each entry followed by a one-line feed, then the current date and time. It then feeds
     * the number of lines in feed.line (default 20) and cuts. A non-numeric feed.line throws
     * NumberFormatException before the cut, and 300 is sent as 44 because feed keeps only the low
     * byte.
     */
    public void yaz(Vector<String> list) {
        for (String s : list) {
            yaz(s);
            feed();
        }
        yaz(DateUtil.fullFormatDate(new Date()));
        feed(Integer.parseInt(Setting.getSettings().getProperty("feed.line", "20")));

        kes();
    }

    /**
     * ESC T n sets the page-mode print direction; fisVer and the sample ticket use 1.
     */
    public void dondur(int n) {
        try {
            out.write(27);
            out.write(84);
            out.write(n);
            out.flush();
        } catch (IOException e) {
        }
    }

    /**
     * A single FF byte prints the collected page, then feed(4) and kes advance and cut the paper.
     */
    public void batchPrintEnd() {
        try {
            out.write(12);
            out.flush();
            feed(4);
            kes();
        } catch (IOException e) {
        }
    }

    /**
     * Fixed sample: four text lines separated by LF, printed as one page by the closing FF.
     */
    public void printInPageMode() {
        try {
            setPageMode();
            setPrintArea();
            dondur(1);
            out.write("deneme".getBytes());
            out.write(10);
            out.write("deneme".getBytes());
            out.write(10);
            out.write("deneme".getBytes());
            out.write(10);
            out.write("deneme".getBytes());
            out.write(10);
            out.write(12);
            out.flush();
        } catch (IOException e) {
        }
    }

    public void setPrintArea() {
        try {
            // GS P: hareket birimleri, ESC W: sayfa modu yazdırma alanı
            out.write(0x1D);
            out.write(0x50);
            // 0xB4 is 180, so both horizontal and vertical motion units are set to 180.
            out.write(0xB4);
            out.write(0xB4);

            out.write(0x1B);
            out.write(0x57);
            out.write(0x00);
            out.write(0x00);
            out.write(0x00);
            out.write(0x00);
            // After a zero origin, width and height follow as low-byte-first pairs: 0xDC, 0x01
            // gives 476 and 0x28, 0x01 gives 296 motion units.
            out.write(0xDC);
            out.write(0x01);
            out.write(0x28);
            out.write(0x01);

            out.flush();
        } catch (IOException e) {
        }
    }

    /**
     * Only opens COM4 at 9600 baud and returns; nothing is printed.
     */
    public static void main(String[] args) {
        Yazici yazici = new Yazici();
        yazici.begin("COM4", 9600);
    }
}
