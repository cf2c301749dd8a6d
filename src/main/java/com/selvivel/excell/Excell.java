/*
 * Exports a JTable to an Excel .xls workbook. The user picks a target file in a save dialog, and a
 * single sheet named Liste gets the column names in row 0 and one row per table row below it.
 * Values come from getValueAt, so they follow the view's order but are written as the raw values'
 * text, not as rendered. An IOException is logged and shown in a message dialog instead of thrown.
 */
package com.selvivel.excell;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Excell {

    Logger logger = Logger.getLogger(Excell.class);

    /**
     * Asks for a file, then writes the table's column names and its shown values to an .xls
     * sheet. Nothing is written when the dialog is cancelled.
     */
    public void exceleAktar(JTable table) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // A name without the extension, e.g. "rapor", becomes "rapor.xls"; the check ignores case,
        // so "RAPOR.XLS" is kept as is.
        if (!file.getName().toLowerCase().endsWith(".xls")) {
            file = new File(file.getPath() + ".xls");
        }
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Liste");
            Row baslik = sheet.createRow(0);
            for (int c = 0; c < table.getColumnCount(); c++) {
                baslik.createCell(c).setCellValue(table.getColumnName(c));
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                // Data rows are shifted down by one because row 0 holds the header, so table row 0
                // lands in sheet row 1.
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < table.getColumnCount(); c++) {
                    Object v = table.getValueAt(r, c);
                    // A null cell becomes an empty text cell, and every value is stored as text,
                    // numbers included.
                    row.createCell(c).setCellValue(v == null ? "" : v.toString());
                }
            }
            wb.write(out);
        } catch (IOException ex) {
            logger.error(ex);
            JOptionPane.showMessageDialog(null, "Hata :" + ex.getMessage());
        }
    }
}
