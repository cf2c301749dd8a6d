package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.controller.BolumController;

import javax.swing.JOptionPane;

/**
 * Adds a new bölüm for PersonelPanel's "Yeni Ekle..." entry.
 */
public class BolumPanel {

    /**
     * Asks for the name and stores the new bölüm. Null on cancel or an empty name.
     */
    public Bolum selectItem() {
        String ad = JOptionPane.showInputDialog(null, "Yeni bölüm adı:");
        if (ad == null || ad.trim().isEmpty()) {
            return null;
        }
        Bolum g = new Bolum(ad.trim());
        new BolumController().persist(g);
        return g;
    }
}
