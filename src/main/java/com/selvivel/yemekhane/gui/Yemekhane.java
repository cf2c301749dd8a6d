/*
 * Runs the canteen's main window and the path of each card read. init opens the kiosk and the
 * serial terminal with this frame as its ConnectionListener. read turns each line into a Move, has
 * it judged, stores the resulting YemekHareket and counts the period's meals. It then hands the
 * display to the event thread, where hareketGoster adds a row to the Hareketler table and updates
 * the kiosk. init must run before any card is read, since isMantigi, kiosk and device are set only
 * there.
 */
package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.terminal.ConnectionListener;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.Move;
import com.selvivel.terminal.connection.ComConnection;
import com.selvivel.terminal.connection.Connection;
import com.selvivel.util.Setting;
import com.selvivel.yemekhane.kiosk.Kiosk;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * The main window. It opens the card terminal, judges each card read with YemekHaneIsMantigi,
 * stores it, lists it under "Hareketler" and shows it on the kiosk.
 */
public class Yemekhane extends JFrame implements ConnectionListener {

    static Logger logger = Logger.getLogger(Yemekhane.class);
    /**
     * isMantigi, kiosk and device stay null until init runs.
     */
    IsMantigi isMantigi;
    Kiosk kiosk;
    Device device;
    YemekHareketController hareketController = new YemekHareketController();
    PersonelPanel personelPanel = new PersonelPanel();
    JDesktopPane desktop = new JDesktopPane();
    /**
     * Columns 0 to 4; hareketGoster adds its values in this order, and column 3, Bilgi, gets its
     * own renderer.
     */
    DefaultTableModel hareketModel = new DefaultTableModel(new String[]{"Saat", "Sicil", "Ad Soyad", "Bilgi", "Öğün"}, 0);
    JLabel durumLabel = new JLabel(" ");

    public Yemekhane() {
        super("Yemekhane");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Runs before the frame exits on close. A failure in either call is only logged, so the
        // exit still goes ahead, but kiosk.end is skipped if isMantigi.close throws.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                try {
                    isMantigi.close();
                    kiosk.end();
                } catch (Exception ex) {
                    logger.error(ex);
                }
            }
        });
        JMenu menu = new JMenu("Yemekhane");
        JMenuItem personelItem = new JMenuItem("Personel");
        personelItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                personelGoster();
            }
        });
        menu.add(personelItem);
        JMenuItem kioskItem = new JMenuItem("Kiosk");
        kioskItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kiosk.setVisible(true);
            }
        });
        menu.add(kioskItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);

        JTable hareketTable = new JTable(hareketModel);
        // Disabled so rows cannot be selected or edited; the table only lists movements.
        hareketTable.setEnabled(false);
        hareketTable.getColumnModel().getColumn(3).setCellRenderer(new YemekhaneTableCellRenderer());
        // Resizable, not closable, maximizable and iconifiable, so the movement list cannot be
        // closed away.
        JInternalFrame hareketFrame = new JInternalFrame("Hareketler", true, false, true, true);
        hareketFrame.add(new JScrollPane(hareketTable));
        hareketFrame.setSize(700, 400);
        hareketFrame.setVisible(true);
        desktop.add(hareketFrame);
        getContentPane().add(desktop, BorderLayout.CENTER);
        getContentPane().add(durumLabel, BorderLayout.SOUTH);
        setSize(900, 600);
        setLocationRelativeTo(null);
    }

    /**
     * Opens the kiosk and the terminal given by terminal.com.port and terminal.com.baud.
     */
    public void init() {
        // YemekHaneIsMantigi writes its raw logs here and cannot make the folders itself.
        new File("log/gunluk").mkdirs();
        isMantigi = new YemekHaneIsMantigi();
        kiosk = new Kiosk();
        kiosk.setup();
        kiosk.setVisible(true);
        // Missing keys fall back to COM2 and 9600. A baud text that is not a number throws
        // NumberFormatException out of init before any connection is made.
        String port = Setting.getSettings().getProperty("terminal.com.port", "COM2");
        int baud = Integer.parseInt(Setting.getSettings().getProperty("terminal.com.baud", "9600"));
        Connection connection = new ComConnection();
        connection.setParams(port, baud);
        // Listener and device are in place before baglan, since read and the status callbacks use
        // device.
        connection.setConnectionListener(this);
        device = new Device(port, connection);
        connection.baglan();
    }

    /**
     * The Personel frame joins the desktop the first time it is asked for.
     */
    void personelGoster() {
        JInternalFrame frame = personelPanel.getFrame();
        // A frame that was never added has no parent, so personelPanel.init runs only while the
        // frame is not yet in the desktop.
        if (frame.getParent() == null) {
            personelPanel.init();
            desktop.add(frame);
        }
        frame.setVisible(true);
    }

    /**
     * One line from the terminal is one card's device code. The judging and storing run on the
     * terminal's thread, the window and kiosk on the event thread.
     */
    public void read(byte[] data) {
        try {
            // Trimming drops the line end, e.g. "100\r\n" becomes "100"; the time is taken when
            // the line arrives.
            final Move move = new Move(new String(data).trim(), new Date(), true);
            final YemekHareket yh = isMantigi.kararVer(device, move);
            // Each result is stored whatever its verdict, and before counting, so the count
            // already includes this meal when it is approved.
            hareketController.persist(yh);
            final long sayac = yh.getOgun() != null ? hareketController.getCount(yh.getOgun()) : 0;
            // Swing components are touched only on the event thread; the final locals carry the
            // values across.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    hareketGoster(yh, move, sayac);
                }
            });
        } catch (Exception ex) {
            // A failure at any step drops the card after logging it, with no table row and no
            // kiosk update.
            logger.error("Kart okunurken hata: " + new String(data), ex);
        }
    }

    /**
     * sayac is the count of approved meals in this period today, this one included.
     */
    void hareketGoster(YemekHareket yh, Move move, long sayac) {
        // With no matched person, the sicil from the Move is shown and the name is left blank.
        String sicil = yh.getPersonel() != null ? yh.getPersonel().getSicil() : move.getSicil();
        String adSoyad = yh.getPersonel() != null ? yh.getPersonel().getAd() + " " + yh.getPersonel().getSoyad() : "";
        String ogun = yh.getOgun() != null ? yh.getOgun().getAd() : "";
        // The time column comes from the Move, that is, from when the line arrived, not from when
        // the row is drawn.
        hareketModel.addRow(new Object[]{new SimpleDateFormat("HH:mm:ss").format(move.getTarih()), sicil, adSoyad, yh.getBilgi(), ogun});
        if (yh.getOgun() != null) {
            kiosk.setOgun(yh.getOgun());
            // The kiosk prints counter + 1 on the slip, and this meal is already counted.
            kiosk.ogunSayaci(yh.getOnay() == YemekHareket.YEMEK_YENDI ? sayac - 1 : sayac);
        }
        kiosk.bilgiGoster(yh, device, move);
        if (yh.getOgun() != null) {
            // After bilgiGoster the counter shows the full count: for an approved meal with sayac
            // 5, it is 4 before the slip and 5 after.
            kiosk.ogunSayaci(sayac);
        }
    }

    /**
     * Reported by the connection; the status bar and the log carry the same text.
     */
    public void connected() {
        durumLabel.setText("Terminal bağlı: " + device);
        logger.info("Terminal bağlı: " + device);
    }

    public void disconnected() {
        durumLabel.setText("Terminal bağlantısı koptu: " + device);
        logger.info("Terminal bağlantısı koptu: " + device);
    }

    /**
     * The exception's toString is appended to the status text, while the log keeps its stack
     * trace.
     */
    public void hataOlustu(String message, Exception ex) {
        durumLabel.setText("Terminal hatası: " + message + " " + ex);
        logger.error("Terminal hatası: " + message, ex);
    }
}
