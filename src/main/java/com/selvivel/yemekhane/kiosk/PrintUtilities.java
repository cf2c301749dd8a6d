package com.selvivel.yemekhane.kiosk;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import org.apache.log4j.Logger;

/**
 * Prints a component as it is painted on screen, on one page.
 */
public class PrintUtilities {

    static Logger logger = Logger.getLogger(PrintUtilities.class);

    /**
     * Goes to the default printer without a dialog, since a kiosk has nobody to answer one. A
     * failure is logged, not thrown.
     */
    public static void printComponent(final Component c) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new Printable() {
            @Override
            public int print(Graphics g, PageFormat pf, int page) {
                if (page > 0) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(pf.getImageableX(), pf.getImageableY());
                c.printAll(g2);
                return PAGE_EXISTS;
            }
        });
        try {
            job.print();
        } catch (PrinterException ex) {
            logger.error("Fiş yazdırılamadı", ex);
        }
    }
}
