/*
 * Checks the report queries of YemekHareketController and KrediController against a small fixed
 * data set. Each test starts from tables emptied by TestVeri, with two people in one group, two
 * meal periods and five meal records. Only three of those records are both approved and inside
 * 09.05.2011 to 11.05.2011. Rows that come back as Object arrays are read by column position
 * through say.
 */
package com.selvivel.otobus.controller;

import static org.junit.Assert.assertEquals;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Kredi;
import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The report queries on stored movements and credit loads, from 09.05.2011 to 11.05.2011.
 */
public class RaporTest {

    TestVeri veri;
    YemekHareketController yc = new YemekHareketController();
    Personel ali;
    Personel veli;

    /**
     * Stores one meal record; tarih carries only the day, so its time is midnight.
     */
    void hareket(Personel p, Ogun o, String tarih, int onay) {
        YemekHareket y = new YemekHareket();
        y.setPersonel(p);
        y.setOgun(o);
        y.setTarih(DateUtil.parseDate(tarih));
        y.setOnay(onay);
        yc.persist(y);
    }

    @Before
    public void hazirla() {
        veri = new TestVeri();
        Grup g = veri.grup(new Grup("PERSONEL"));
        Ogun ogle = veri.ogun("OGLE", "11:30:00", "14:00:00");
        Ogun aksam = veri.ogun("AKSAM", "17:00:00", "20:00:00");
        ali = veri.personel("100", "Ali", g);
        veli = veri.personel("200", "Veli", g);
        hareket(ali, ogle, "10.05.2011", YemekHareket.YEMEK_YENDI);
        hareket(ali, aksam, "10.05.2011", YemekHareket.YEMEK_YENDI);
        hareket(veli, ogle, "10.05.2011", YemekHareket.YEMEK_YENDI);
        // Veli's second lunch is not approved, so none of the counts below may include it.
        hareket(veli, ogle, "10.05.2011", YemekHareket.YENMEDI);
        // 12.05 lies past the end date, so this record checks the upper bound.
        hareket(ali, ogle, "12.05.2011", YemekHareket.YEMEK_YENDI);
    }

    /**
     * Maps the text of column anahtar to the Long in column sayi for each row; a later row with
     * the same key replaces the earlier one.
     */
    static Map<String, Long> say(List satirlar, int anahtar, int sayi) {
        Map<String, Long> m = new HashMap<String, Long>();
        for (Object s : satirlar) {
            Object[] r = (Object[]) s;
            m.put(String.valueOf(r[anahtar]), (Long) r[sayi]);
        }
        return m;
    }

    @Test
    public void raporlarYalnizOnayliVeAraliktakiHareketleriSayar() {
        List gunluk = yc.getTariheGoreYemekSayisi(DateUtil.parseDate("09.05.2011"), DateUtil.parseDate("11.05.2011"), null, null, null, null, null);
        // Two rows: OGLE with Ali's and Veli's approved lunches (2) and AKSAM with Ali's dinner
        // (1).
        assertEquals(2, gunluk.size());
        assertEquals(Long.valueOf(2), say(gunluk, 1, 2).get("OGLE"));
        assertEquals(Long.valueOf(1), say(gunluk, 1, 2).get("AKSAM"));

        // With bounds "0" and "z", both sicils appear. Column 7 gives Ali 2 (lunch and dinner on
        // 10.05, his 12.05 lunch outside the range) and Veli 1.
        List kisisel = yc.getKisiselOzetRaporu(DateUtil.parseDate("09.05.2011"), DateUtil.parseDate("11.05.2011"), "0", "z", null, null, null, null);
        assertEquals(Long.valueOf(2), say(kisisel, 0, 7).get("100"));
        assertEquals(Long.valueOf(1), say(kisisel, 0, 7).get("200"));

        // Only Ali's sicil, "100" to "100": his two records on 10.05, since the one on 12.05 falls
        // outside.
        assertEquals(2, yc.getYemekHareketByParameter(DateUtil.parseDate("09.05.2011"), DateUtil.parseDate("11.05.2011"), "100", "100", null, null, "").size());
    }

    @Test
    public void krediDokumuAraliktakiYuklemeleriVerir() {
        // One load before the range, one inside it and one after it, so only the 10.05 load may
        // come back.
        for (String tarih : new String[]{"08.05.2011", "10.05.2011", "12.05.2011"}) {
            Kredi k = new Kredi();
            k.setPersonel(ali);
            k.setKredi(10);
            k.setTarih(DateUtil.parseDate(tarih));
            veri.kaydet(k);
        }
        List<Kredi> dokum = new KrediController().getKrediDokum(DateUtil.parseDate("09.05.2011"), DateUtil.parseDate("11.05.2011"));
        assertEquals(1, dokum.size());
        assertEquals(DateUtil.parseDate("10.05.2011"), dokum.get(0).getTarih());
    }
}
