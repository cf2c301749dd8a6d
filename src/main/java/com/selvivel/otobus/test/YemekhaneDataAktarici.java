/*
 * Bulk-loads data from windows-1254 text files into the database through the entity controllers,
 * one record per line. main raises log4j to WARN and runs only grupDegistir, which moves every
 * personel listed by sicil into one group. The other loaders read comma-separated files for
 * personel, meal records and departments. Each loader opens its reader in try-with-resources and
 * wraps the whole loop in one catch, so the first failing line stops that run while lines before
 * it have already been handled.
 */
package com.selvivel.otobus.test;

import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.DepartmanController;
import com.selvivel.otobus.controller.GrupController;
import com.selvivel.otobus.controller.OgunController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.util.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class YemekhaneDataAktarici {

    public static void main(String[] as) {
        Logger.getRootLogger().setLevel(Level.WARN);
        grupDegistir();
    }

    public static void grupDegistir() {
        PersonelController pc = new PersonelController();
        GrupController gc = new GrupController();
        // windows-1254 is the Turkish code page. Reading the file as another charset would garble
        // Turkish letters in names. The reader is closed however the loop ends.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File("list.txt")), "windows-1254"))) {
            String line = "";
            // The group is looked up once, before the loop, and the same object is given to each
            // matching personel.
            Grup g = gc.getGrupByName("MÜKERRERER YEMEK");
            while ((line = bf.readLine()) != null) {
                line = line.trim();
                System.out.println(line);
                // The trimmed line is the sicil; a sicil with no matching personel is skipped
                // rather than stopping the run.
                Personel p = pc.getPersonelBySicil(line);
                if (p != null) {
                    p.setGrup(g);
                    pc.merge(p);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void personelAktar() {
        PersonelController pc = new PersonelController();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File("c:\\personellist.txt")), "windows-1254"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                System.out.println(line);
                // Expects sicil,kart,ad,soyad, e.g. "1001,5A3F,AD,SOYAD". A line with fewer than
                // four fields throws ArrayIndexOutOfBoundsException, which the outer catch turns
                // into the end of the import. The sicil is also stored as the device code.
                String[] d = line.split(",");
                Personel p = new Personel();
                p.setSicil(d[0]);
                p.setCihazKodu(d[0]);
                p.setKart(d[1]);
                p.setAd(d[2]);
                p.setSoyad(d[3]);
                pc.persist(p);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void hareketAktar() {
        YemekHareketController yc = new YemekHareketController();
        PersonelController pc = new PersonelController();

        OgunController oc = new OgunController();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File("c:\\hareket2.txt")), "windows-1254"))) {
            String line;
            // Every imported record gets the first meal returned by getOgunList; an empty list
            // throws before any line is read.
            Ogun o = oc.getOgunList().get(0);
            int count = 0;
            while ((line = bf.readLine()) != null) {
                System.out.println(++count + ":" + line);
                // Fields are sicil, date and time in that order; DateUtil turns the date and time
                // text into values.
                String[] d = line.split(",");
                YemekHareket y = new YemekHareket();
                y.setTarih(DateUtil.parseDate(d[1]));
                y.setSaat(DateUtil.parseTime(d[2]));

                // The personel found by sicil is set as returned, even when the lookup gives null.
                Personel p = pc.getPersonelBySicil(d[0]);

                y.setPersonel(p);
                y.setOgun(o);
                y.setOnay(YemekHareket.YEMEK_YENDI);
                yc.persist(y);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void departmanAktar() {
        DepartmanController dc = new DepartmanController();
        PersonelController pc = new PersonelController();

        try (BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File("c:\\departman.txt")), "windows-1254"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                System.out.println(line);
                // Fields are sicil and department name.
                String[] r = line.split(",");
                Personel p = pc.getPersonelBySicil(r[0]);
                Departman d = dc.getDepartmanByName(r[1]);
                // A missing department is created first. The lookup is then repeated because the
                // new Departman object is not kept in d, so d holds the stored row either way.
                if (d == null) {
                    dc.persist(new Departman(r[1]));
                }
                d = dc.getDepartmanByName(r[1]);
                // A sicil with no personel leaves p null here, which throws and ends the import.
                p.setDepartman(d);
                pc.merge(p);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
