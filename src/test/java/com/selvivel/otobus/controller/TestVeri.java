package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.GrupHak;
import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.util.DateUtil;

import java.util.Date;

/**
 * Test data on the tests' in-memory database: emptied before each test, filled through the
 * program's own persist path.
 */
public class TestVeri extends AbstractDao {

    public static final Date GELECEK = DateUtil.parseDate("31.12.2099");

    public TestVeri() {
        startOperation();
        for (String tablo : new String[]{"YemekHareket", "Kredi", "GrupHak", "Personel", "Ogun", "Grup", "Departman", "Bolum", "Gorev"}) {
            em.createQuery("delete from " + tablo).executeUpdate();
        }
        tx.commit();
        em.close();
    }

    public <T> T kaydet(T o) {
        save(o);
        return o;
    }

    /**
     * Stores the group with the right to eat on every day of the week.
     */
    public Grup grup(Grup g) {
        kaydet(g);
        for (int gun = 1; gun <= 7; gun++) {
            GrupHak h = new GrupHak();
            h.setGrup(g);
            h.setGun(gun);
            kaydet(h);
        }
        return g;
    }

    public Ogun ogun(String ad, String bas, String bit) {
        Ogun o = new Ogun();
        o.setAd(ad);
        o.setBaslangicSaati(DateUtil.parseTime(bas));
        o.setBitisSaati(DateUtil.parseTime(bit));
        return kaydet(o);
    }

    /**
     * A person whose sicil is also its card and device code, with a card valid until 2099.
     */
    public Personel personel(String sicil, String ad, Grup grup) {
        Personel p = new Personel();
        p.setSicil(sicil);
        p.setKart(sicil);
        p.setCihazKodu(sicil);
        p.setAd(ad);
        p.setSoyad("Test");
        p.setGrup(grup);
        p.setKartGecerlilikTarihi(GELECEK);
        return kaydet(p);
    }
}
