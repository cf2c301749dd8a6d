package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.controller.DepartmanController;

import javax.swing.JOptionPane;

/**
 * Adds a new departman for PersonelPanel's "Yeni Ekle..." entry.
 */
public class DepartmanPanel {

    /**
     * Asks for the name and stores the new departman. Null on cancel or an empty name.
     */
    public Departman selectItem() {
        String ad = JOptionPane.showInputDialog(null, "Yeni departman adı:");
        if (ad == null || ad.trim().isEmpty()) {
            return null;
        }
        Departman g = new Departman(ad.trim());
        new DepartmanController().persist(g);
        return g;
    }
}
