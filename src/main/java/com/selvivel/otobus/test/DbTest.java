/*
 * Times how long it takes to store 200,000 Bolum rows one at a time through BolumController, with
 * log4j switched off so the console shows only progress lines and the final duration.
 * testDepartman is a separate check that main does not call: it stores ten Departman rows and then
 * prints every row the controller lists.
 */
package com.selvivel.otobus.test;

import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.controller.BolumController;
import com.selvivel.otobus.controller.DepartmanController;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DbTest {

    public static void main(String[] args) {
        Logger.getRootLogger().setLevel(Level.OFF);
        long start = System.currentTimeMillis();
        BolumController bc = new BolumController();
        for (int k = 0; k < 200000; k++) {
            bc.persist(new Bolum("bolum " + k));
            // Fires at k = 0, 1000, …, 199000, giving 200 progress lines.
            if (k % 1000 == 0)
                System.out.println(k + ": bolum " + k);
        }
        long end = System.currentTimeMillis();
        // Seconds come from integer division, so 2500 ms prints as 2 sn.
        System.out.println("işlem tamamlandı " + (end - start) + " ms  " + ((end - start) / 1000) + " sn  sürdü");
    }

    public static void testDepartman() {
        DepartmanController dc = new DepartmanController();
        for (int k = 0; k < 10; k++) {
            Departman d = new Departman();
            d.setAd("DEPARTMAN " + k);
            dc.persist(d);
        }
        System.out.println("-------------------------------------------------");
        List<Departman> list = dc.getDepartmanList();
        for (Departman d : list) {
            System.out.println(d.toString());
        }
    }
}
