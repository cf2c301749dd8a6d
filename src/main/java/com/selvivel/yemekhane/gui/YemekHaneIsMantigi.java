/*
 * Judges each card swipe at the dining-hall terminal and records the result. kararVer first
 * appends the raw swipe to the two log files opened by the constructor. It then checks, in turn,
 * that the card is registered and still valid, that it has a group, that the group may eat, and
 * that a meal period covers the swipe time. Next it applies the group's repeat-meal and credit
 * rules, saving any credit change through PersonelController. It returns a YemekHareket whose info
 * text names the outcome, and for online swipes it opens the device on approval or signals an
 * error otherwise. close releases both log writers.
 */
package com.selvivel.yemekhane.gui;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.GrupHak;
import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.GrupHakController;
import com.selvivel.otobus.controller.OgunController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.Move;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class YemekHaneIsMantigi implements IsMantigi {

    static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(YemekHaneIsMantigi.class);
    /**
     * personel, grup and ogun are overwritten by each kararVer call and keep the values of the
     * latest swipe; nothing else in this class reads them.
     */
    Personel personel;
    PersonelController personelController;
    Grup grup;
    Ogun ogun;
    GrupHak grupHak;
    GrupHakController grupHakController;
    OgunController ogunController;
    YemekHareketController yemekHareketController;
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * The daily file's name comes from the date at construction, in dd-MM-yyyy form, so an
     * instance running past midnight keeps appending to the earlier day's file.
     */
    File gunlukLogFile = new File("log/gunluk/" + format.format(new Date()) + ".log");
    File logFile = new File("log/log.txt");
    FileWriter logWriter;
    FileWriter gunlukLogWriter;
    String log;

    public YemekHaneIsMantigi() {
        try {
            // createNewFile does not create the log or log/gunluk folders; if a folder is missing
            // it throws, the catch shows a dialog, and any writer not yet opened stays null.
            if (!gunlukLogFile.exists()) {
                gunlukLogFile.createNewFile();
            }
            // Append mode, so a restart on the same day adds to the existing file instead of
            // replacing it.
            gunlukLogWriter = new FileWriter(gunlukLogFile, true);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            logWriter = new FileWriter(logFile, true);
        } catch (Exception ex) {
            logger.error(ex);
            JOptionPane.showMessageDialog(null, "Hata:" + ex.getMessage() + " \r\n"
                    + ex.toString());
        }
        // The controllers are built outside the try, so decisions still work when the log files
        // could not be opened.
        personelController = new PersonelController();
        ogunController = new OgunController();
        yemekHareketController = new YemekHareketController();
    }

    /**
     * Writes one "deviceNo move" line per swipe to both files and flushes each at once, so the
     * line is on disk even if the program stops. A failure, such as a log file that the
     * constructor could not open, is logged and not rethrown, so the swipe is still judged.
     */
    public void log(Device device, Move move) {

        try {
            log = device.getDeviceNo() + " " + move.toString() + "\r\n";
            gunlukLogWriter.write(log);
            gunlukLogWriter.flush();
            logWriter.write(log);
            logWriter.flush();
        } catch (Exception ex) {
            logger.error("Ham log tutarken hata:", ex);
        }
    }

    @Override
    public void close() {
        try {
            logWriter.close();
            gunlukLogWriter.close();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    @Override
    public YemekHareket kararVer(Device device, Move move) {

        logger.info("device:" + device + "  Move:" + move);
        // The raw swipe is written before any lookup, so it is kept even if the decision below
        // throws.
        log(device, move);
        YemekHareket yemekHareket = new YemekHareket();
        GrupHak grupHak = new GrupHak();
        GrupHakController grupHakController = new GrupHakController();
        // The swipe's sicil value is looked up as a device number; a null result means no matching
        // card and ends in KART KAYITLI DEGIL.
        personel = personelController.getPersonelByCihazNo(move.getSicil());
        yemekHareket.setTarih(move.getTarih());
        yemekHareket.setSaat(move.getTarih());
        if (personel != null) {
            // after is strict: a validity moment equal to the swipe time counts as expired and
            // gives KART GECERLI DEGIL.
            if (personel.getKartGecerlilikTarihi().after(move.getTarih())) {
                grup = personel.getGrup();
                yemekHareket.setPersonel(personel);
                if (grup != null) {

                    //Bugun yiyebilir mi?
                    grupHak = grupHakController.getGrupHakByKapi(grup);

                    if (grupHak != null) {
                        //Ogun Hangisi
                        ogun = ogunController.getOgunByTime(move.getTarih());
                        if (ogun != null) {
                            yemekHareket.setOgun(ogun);
                            // Zero means this is the person's first meal in this period at the
                            // swipe time; any higher count is treated as a repeat.
                            long recordCount = yemekHareketController.buOgundeKacYemekYemis(personel, ogun,
                                    move.getTarih());
                            //Grup Kredili Mi?
                            if (grup.getKrediDurum() == Grup.KREDISIZ) {
                                if (recordCount == 0) {
                                    yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                    yemekHareket.setBilgi("NORMAL");
                                } // 0'dan buyuk. Mukerrer yer mi?
                                else {
                                    if (grup.isMukerrerYer()) {
                                        yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                        yemekHareket.setBilgi("NORMAL");
                                    } else {
                                        yemekHareket.setOnay(YemekHareket.YENMEDI);
                                        yemekHareket.setBilgi("MUKERRER YEMEK");
                                    }
                                }
                            } //KREDILi YEMEK.
                            else {
                                //Kredi Yeterli mi?
                                if (personel.getKredi() > 0) {
                                    if (recordCount == 0) {
                                        int kredi = personel.getKredi();
                                        personel.setKredi(kredi - 1);
                                        personelController.merge(personel);
                                        yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                        yemekHareket.setBilgi("NORMAL");

                                    } else {

                                        if (grup.isKredidenMukerrerYer()) {
                                            int kredi = personel.getKredi();
                                            personel.setKredi(kredi - 1);
                                            personelController.merge(personel);
                                            yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                            yemekHareket.setBilgi("NORMAL");

                                        } else {
                                            yemekHareket.setOnay(YemekHareket.YENMEDI);
                                            yemekHareket.setBilgi("MUKERRER YEMEK");
                                        }

                                    }

                                } // Kredi yetersiz: grup negatif krediye izin veriyor mu?
                                else {
                                    // At credit 0 or below, a group that allows negative credit
                                    // keeps charging (0 becomes -1, -1 becomes -2) under the same
                                    // repeat rule; otherwise the swipe is refused as KREDI
                                    // YETERSIZ.
                                    if (grup.isKrediNegatifOlur()) {
                                        if (recordCount == 0) {
                                            int kredi = personel.getKredi();
                                            personel.setKredi(kredi - 1);
                                            personelController.merge(personel);
                                            yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                            yemekHareket.setBilgi("NORMAL");
                                        } else //mukerrer yer mi?
                                        {
                                            if (grup.isKredidenMukerrerYer()) {
                                                int kredi = personel.getKredi();
                                                personel.setKredi(kredi - 1);
                                                personelController.merge(personel);
                                                yemekHareket.setOnay(YemekHareket.YEMEK_YENDI);
                                                yemekHareket.setBilgi("NORMAL");
                                            } else {
                                                yemekHareket.setOnay(YemekHareket.YENMEDI);
                                                yemekHareket.setBilgi("MUKERRER YEMEK");
                                            }
                                        }
                                    } else {
                                        yemekHareket.setOnay(YemekHareket.YENMEDI);
                                        yemekHareket.setBilgi("KREDI YETERSIZ");
                                    }
                                }
                            }

                        } else {
                            // This branch and the refusal branches below it set only the info
                            // text, so onay keeps whatever value a new YemekHareket starts with.
                            yemekHareket.setBilgi("YEMEK SAATINI BEKLEYIN");
                        }
                    } else {
                        yemekHareket.setBilgi("BUGUN YIYEMEZSINIZ");
                    }
                } else {
                    yemekHareket.setBilgi("GRUP TANIMI YOK");
                }
            } else {
                yemekHareket.setBilgi("KART GECERLI DEGIL");
            }
        } else {
            yemekHareket.setBilgi("KART KAYITLI DEGIL");
        }
        // Only online swipes drive the device; other swipes are judged and returned without any
        // signal.
        if (move.isOnline()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                java.util.logging.Logger.getLogger(YemekHaneIsMantigi.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only YEMEK_YENDI opens the device; every other outcome, including refusals that
            // never set onay, calls hata unless that starting value equals YEMEK_YENDI.
            if (yemekHareket.getOnay() == YemekHareket.YEMEK_YENDI) {
                device.ac();
                logger.error("OLDU");
            } else {
                device.hata();
            }
        }
        return (yemekHareket);
    }

    /**
     * Pads the text on the right with spaces to 32 characters and prints the result to standard
     * output; e.g. a 3-character text gets 29 spaces, and text of 32 or more characters is
     * returned unchanged.
     */
    public String bosluklaDoldur(String metin) {
        String s = metin;
        for (int k = s.length(); k < 32; k++) {
            s += " ";

        }
        System.out.println("s :" + s + " length:" + s.length());
        return s;
    }

}
