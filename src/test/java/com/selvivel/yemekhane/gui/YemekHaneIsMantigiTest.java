/*
 * Checks the decisions of YemekHaneIsMantigi.kararVer against stored people, groups and one lunch
 * meal. oku builds a Move at a given time today and judges it on a Device whose KayitBaglanti
 * records the terminal commands. It then stores the resulting YemekHareket, and that stored row is
 * what makes a second read in the same meal a repeat. The last two tests check meal lookup at the
 * window edges and the basic controller paths.
 */
package com.selvivel.yemekhane.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.DepartmanController;
import com.selvivel.otobus.controller.OgunController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.TestVeri;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.KayitBaglanti;
import com.selvivel.terminal.Move;
import com.selvivel.util.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of YemekHaneIsMantigi.kararVer on stored data, and the controller paths they rest on.
 */
public class YemekHaneIsMantigiTest {

    TestVeri veri;
    Grup kredisiz;
    KayitBaglanti baglanti = new KayitBaglanti();
    Device device = new Device("1", baglanti);
    YemekHaneIsMantigi isMantigi;
    YemekHareketController hareketController = new YemekHareketController();
    PersonelController personelController = new PersonelController();

    @Before
    public void hazirla() {
        // The daily log folder is made before YemekHaneIsMantigi is built. mkdirs simply returns
        // false when the folder already exists.
        new File("log/gunluk").mkdirs();
        isMantigi = new YemekHaneIsMantigi();
        veri = new TestVeri();
        kredisiz = veri.grup(new Grup("KREDISIZ"));
        // This is the only meal, 11:30 to 14:00, so the default read time of 12:00 falls inside
        // it.
        veri.ogun("OGLE", "11:30:00", "14:00:00");
    }

    /**
     * Today's date is formatted as dd.MM.yyyy, the time is appended, and the whole is parsed back.
     * For example, "12:00:00" becomes noon today in local time.
     */
    static Date bugun(String saat) throws Exception {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(new SimpleDateFormat("dd.MM.yyyy").format(new Date()) + " " + saat);
    }

    /**
     * Judges a read at the given time today and stores it, as the main window does.
     */
    String oku(String sicil, String saat, boolean online) throws Exception {
        // Persisting here matters: without the stored movement, the next read would not be seen as
        // a repeat.
        YemekHareket yh = isMantigi.kararVer(device, new Move(sicil, bugun(saat), online));
        hareketController.persist(yh);
        return yh.getBilgi();
    }

    String oku(String sicil) throws Exception {
        return oku(sicil, "12:00:00", true);
    }

    int kredi(String sicil) {
        return personelController.getPersonelBySicil(sicil).getKredi();
    }

    /**
     * Each sicil gets its own group, named "KREDILI " plus the sicil, so the credit flags never
     * mix. The starting credit is set after the person is stored and written with merge.
     */
    void krediliPersonel(String sicil, boolean negatifOlur, boolean kredidenMukerrer, int kredi) {
        Grup g = new Grup("KREDILI " + sicil);
        g.setKrediDurum(Grup.KREDILI);
        g.setKrediNegatifOlur(negatifOlur);
        g.setKredidenMukerrerYer(kredidenMukerrer);
        Personel p = veri.personel(sicil, "Kredili", veri.grup(g));
        p.setKredi(kredi);
        personelController.merge(p);
    }

    @Test
    public void kartKisiGunVeSaatKurallariReddeder() throws Exception {
        // A card with no person behind it is refused, and HATA goes to the terminal.
        assertEquals("KART KAYITLI DEGIL", oku("404"));
        assertEquals("HATA\r\n", baglanti.giden.toString());

        Personel eski = veri.personel("1", "Eski", kredisiz);
        // The card's validity date lies long in the past.
        eski.setKartGecerlilikTarihi(DateUtil.parseDate("01.01.2000"));
        personelController.merge(eski);
        assertEquals("KART GECERLI DEGIL", oku("1"));

        veri.personel("2", "Grupsuz", null);
        assertEquals("GRUP TANIMI YOK", oku("2"));

        // This group is stored with veri.kaydet rather than veri.grup, and the read is refused as
        // not allowed today.
        veri.personel("3", "Haksiz", veri.kaydet(new Grup("HAKSIZ")));
        assertEquals("BUGUN YIYEMEZSINIZ", oku("3"));

        veri.personel("4", "Erken", kredisiz);
        // This read comes one minute before the meal window opens.
        assertEquals("YEMEK SAATINI BEKLEYIN", oku("4", "11:29:00", true));
    }

    @Test
    public void kredisizGrupTekrariYalnizIzinliyseOnaylar() throws Exception {
        veri.personel("10", "Normal", kredisiz);
        assertEquals("NORMAL", oku("10"));
        assertEquals("MUKERRER YEMEK", oku("10"));
        // only the approved read opens the turnstile
        assertEquals("AC\r\nHATA\r\n", baglanti.giden.toString());

        // With mukerrerYer set, a second read in the same meal is approved as NORMAL.
        Grup mukerrer = new Grup("MUKERRER");
        mukerrer.setMukerrerYer(true);
        veri.personel("11", "Tekrar", veri.grup(mukerrer));
        assertEquals("NORMAL", oku("11"));
        assertEquals("NORMAL", oku("11"));

        // a read taken from the terminal's memory is judged but drives nothing
        veri.personel("12", "Cevrimdisi", kredisiz);
        // The record is cleared so only the offline read's output is checked.
        baglanti.giden.setLength(0);
        assertEquals("NORMAL", oku("12", "12:00:00", false));
        assertEquals("", baglanti.giden.toString());

        // log files that could not be opened do not stop a read from being judged
        isMantigi.gunlukLogWriter = null;
        isMantigi.logWriter = null;
        veri.personel("13", "Logsuz", kredisiz);
        assertEquals("NORMAL", oku("13"));
        assertEquals("AC\r\n", baglanti.giden.toString());
    }

    @Test
    public void krediliGrupHerYemekteBirKrediDuser() throws Exception {
        // Trace: credit 2, the first meal is approved and the credit drops to 1. The repeat is
        // refused and leaves the credit at 1.
        krediliPersonel("20", false, false, 2);
        assertEquals("NORMAL", oku("20"));
        assertEquals(1, kredi("20"));
        assertEquals("MUKERRER YEMEK", oku("20"));
        assertEquals(1, kredi("20"));

        krediliPersonel("21", false, false, 0);
        assertEquals("KREDI YETERSIZ", oku("21"));
        assertEquals(0, kredi("21"));

        // Negative credit is allowed here, so 0 becomes -1. The repeat is still refused because
        // repeats are not allowed.
        krediliPersonel("22", true, false, 0);
        assertEquals("NORMAL", oku("22"));
        assertEquals(-1, kredi("22"));
        assertEquals("MUKERRER YEMEK", oku("22"));

        // Repeats are paid from credit here: both reads pass and 2 becomes 1, then 0.
        krediliPersonel("23", false, true, 2);
        assertEquals("NORMAL", oku("23"));
        assertEquals("NORMAL", oku("23"));
        assertEquals(0, kredi("23"));
    }

    @Test
    public void ogunSaatiIkiUcuDahilBulunur() throws Exception {
        // Both ends count as inside the meal, 11:30 and 14:00, while 14:01 finds no meal.
        OgunController oc = new OgunController();
        assertEquals("OGLE", oc.getOgunByTime(bugun("11:30:00")).getAd());
        assertEquals("OGLE", oc.getOgunByTime(bugun("14:00:00")).getAd());
        assertNull(oc.getOgunByTime(bugun("14:01:00")));
    }

    @Test
    public void controllerKaydetBulGuncelleSil() {
        DepartmanController dc = new DepartmanController();
        dc.persist(new Departman("URETIM"));
        Departman d = dc.getDepartmanByName("URETIM");
        d.setAd("KALITE");
        // After the rename, the old name finds nothing and the new name finds the same row.
        dc.merge(d);
        assertNull(dc.getDepartmanByName("URETIM"));
        assertEquals(d, dc.getDepartmanByName("KALITE"));
        dc.remove(d);
        assertNull(dc.getDepartmanByName("KALITE"));

        // listings by sicil range end their transaction, so they leave the connection pool free
        for (int k = 0; k < 25; k++) {
            // The range "0" to "z" is wide, but no people exist in this test, so each call returns
            // an empty list.
            personelController.getPersonelList("0", "z");
        }
        // This call must still get a connection after the 25 range listings, and 0 confirms no
        // people were stored.
        assertEquals(0, personelController.getPersonelList().size());
    }
}
