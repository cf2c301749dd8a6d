/*
 * Runs a card read through the main Yemekhane window on the event thread with one all-day meal and
 * one person. It then checks the stored movement, the terminal answer, the table row, the kiosk
 * counter and the slip label. alan, shared with the other GUI tests, reads private fields by
 * reflection. A second test checks that the table renderer resets its color from row to row.
 */
package com.selvivel.yemekhane.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.TestVeri;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.KayitBaglanti;
import com.selvivel.util.Setting;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A card read as the main window handles it (needs a display: Xvfb in CI).
 */
public class YemekhaneTest {

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     * setAccessible lets private fields be read.
     */
    static Object alan(Object nesne, String ad) throws Exception {
        Field f = nesne.getClass().getDeclaredField(ad);
        f.setAccessible(true);
        return f.get(nesne);
    }

    @Test
    public void kartOkumasiKaydedilirListelenirVeKioskaGelir() throws Exception {
        TestVeri veri = new TestVeri();
        // A meal spanning the whole day lets the read match whatever time the test runs.
        veri.ogun("GUN BOYU", "00:00:00", "23:59:59");
        veri.personel("5001", "Ali", veri.grup(new Grup("PERSONEL")));
        // a slip printer whose port does not open leaves the slip to the HTML label
        Setting.getSettings().put("yazici.varmi", "e");
        Setting.getSettings().put("yazici.com.port", "YOK");
        // A one-element array carries the window out of the lambda, because captured locals must
        // be effectively final.
        final Yemekhane[] y = new Yemekhane[1];
        SwingUtilities.invokeAndWait(() -> {
            y[0] = new Yemekhane();
            y[0].init();
        });
        KayitBaglanti baglanti = new KayitBaglanti();
        // The device is replaced after init, so the window's answers go to the recording
        // connection.
        y[0].device = new Device("T", baglanti);

        // The bytes match one line from the terminal without its CR/LF.
        y[0].read("5001".getBytes());
        // An empty task waits until everything read queued on the event thread has run.
        SwingUtilities.invokeAndWait(() -> { });

        List<YemekHareket> kayitlar = new YemekHareketController().getYemekList("select y from YemekHareket y");
        assertEquals(1, kayitlar.size());
        assertEquals(YemekHareket.YEMEK_YENDI, kayitlar.get(0).getOnay());
        assertEquals("AC\r\n", baglanti.giden.toString());
        assertEquals("NORMAL", y[0].hareketModel.getValueAt(0, 3));
        // The first read of the meal shows the counter as 001, padded to three digits.
        assertEquals("001", ((JLabel) alan(y[0].kiosk, "sayacLabel")).getText());
        // the slip carries the meal's running number
        assertTrue(((JLabel) alan(y[0].kiosk, "jLabel9")).getText().contains("&nbsp;001&nbsp;"));
        // Both windows are closed and the two settings removed, so later tests do not inherit
        // them.
        y[0].kiosk.dispose();
        y[0].dispose();
        Setting.getSettings().remove("yazici.varmi");
        Setting.getSettings().remove("yazici.com.port");
    }

    @Test
    public void bilgiRengiSonrakiSatiraGecmez() {
        JTable table = new JTable(new Object[][]{{"", "", "", null}, {"", "", "", "MUKERRER YEMEK"}}, new Object[]{"Saat", "Sicil", "Ad Soyad", "Bilgi"});
        YemekhaneTableCellRenderer renderer = new YemekhaneTableCellRenderer();
        // Row 1 is rendered red first, then row 0 with null info must get the table's own
        // background. In that order, a color left over from the previous cell would show.
        assertEquals(Color.red, renderer.getTableCellRendererComponent(table, "MUKERRER YEMEK", false, false, 1, 3).getBackground());
        assertEquals(table.getBackground(), renderer.getTableCellRendererComponent(table, null, false, false, 0, 3).getBackground());
    }
}
