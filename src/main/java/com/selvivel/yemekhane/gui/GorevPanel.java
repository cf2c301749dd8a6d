package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.Gorev;
import com.selvivel.otobus.controller.GorevController;

import javax.swing.JOptionPane;

/**
 * Adds a new görev for PersonelPanel's "Yeni Ekle..." entry.
 */
public class GorevPanel {

    /**
     * Asks for the name and stores the new görev. Null on cancel or an empty name.
     */
    public Gorev selectItem() {
        String ad = JOptionPane.showInputDialog(null, "Yeni görev adı:");
        if (ad == null || ad.trim().isEmpty()) {
            return null;
        }
        Gorev g = new Gorev();
        g.setAd(ad.trim());
        new GorevController().persist(g);
        return g;
    }
}
