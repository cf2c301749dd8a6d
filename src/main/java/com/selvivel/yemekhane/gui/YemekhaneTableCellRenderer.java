/*
 * Colors the info column of the swipe table by its text, so each refusal reason from the decision
 * logic stands out. Cells in other columns, and info texts that match none of the six strings,
 * keep the table's default or selection colors.
 */
package com.selvivel.yemekhane.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class YemekhaneTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Holds the text of the last info cell painted; it is reassigned on each call for column 3.
     */
    String deger = null;

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = null;
        // The same component paints every cell, so colors are cleared before the parent sets the
        // table's or the selection's colors. Otherwise one row's color would carry over to the
        // next. Empty, "NORMAL" and unknown texts keep those colors.
        setBackground(null);
        setForeground(null);
        c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        //Bilgi
        if (column == 3) {
            if (table.getValueAt(row, 3) != null) {

                deger = table.getValueAt(row, 3).toString();
                if (deger != null) {
                    // These are exact, case-sensitive matches against the info texts set in
                    // kararVer; a text with extra spaces or other casing is left uncolored.
                    if (deger.equals("MUKERRER YEMEK")) {
                        c.setForeground(Color.WHITE);
                        c.setBackground(Color.red);
                    } else if (deger.equals("YEMEK SAATINI BEKLEYIN")) {
                        c.setForeground(Color.WHITE);
                        c.setBackground(Color.BLUE);
                    } else if (deger.equals("KART KAYITLI DEGIL")) {
                        c.setBackground(Color.BLACK);
                        c.setForeground(Color.WHITE);
                    } else if (deger.equals("KREDI YETERSIZ")) {
                        c.setBackground(Color.ORANGE);
                        c.setForeground(Color.BLACK);
                    } else if (deger.equals("GRUP TANIMI YOK")) {
                        c.setBackground(Color.CYAN);
                        c.setForeground(Color.BLACK);
                    } else if (deger.equals("BUGUN YIYEMEZSINIZ")) {
                        c.setBackground(Color.yellow);
                        c.setForeground(Color.magenta);
                    }

                }
            }
        }

        return c;


    }
}
