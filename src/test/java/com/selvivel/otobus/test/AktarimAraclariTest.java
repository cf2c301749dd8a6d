/*
 * Runs two list-driven import tools end to end on stored data. listeYaz writes list.txt in the
 * working folder, then either Test.main or YemekhaneDataAktarici.grupDegistir reads it, and the
 * assertions read people and groups back through the controllers. The starting rows of each test
 * come from the TestVeri that hazirla builds, so hazirla must run before each test method.
 */
package com.selvivel.otobus.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.controller.GrupController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.TestVeri;
import com.selvivel.yemekhane.test.Test;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Before;

/**
 * The command-line tools that read list.txt (windows-1254) from the working folder.
 */
public class AktarimAraclariTest {

    TestVeri veri;
    PersonelController pc = new PersonelController();

    @Before
    public void hazirla() {
        veri = new TestVeri();
    }

    /**
     * The file is overwritten on each call and written as windows-1254, the encoding the tools
     * read it in. The try-with-resources closes the writer, so the text is on disk before the tool
     * runs.
     */
    static void listeYaz(String text) throws Exception {
        try (Writer w = new OutputStreamWriter(new FileOutputStream("list.txt"), "windows-1254")) {
            w.write(text);
        }
    }

    @org.junit.Test
    public void testAraciKisileriEklerGunceller() throws Exception {
        veri.personel("8001", "Eski", veri.grup(new Grup("ESKI")));
        // Line one names the stored person 8001 and that person's existing group. Lines two and
        // three carry spaces around their fields and name a new group, "YENİ GRUP".
        listeYaz("8001,Yeni,Ad,ESKI\n8002, Ayşe, Çelik, YENİ GRUP\n 8003 , Can, Tan, YENİ GRUP\n");
        Test.main(new String[0]);
        // spaces around the fields make no second group, and a second run no second person
        Test.main(new String[0]);
        // Three people means 8001 was updated and not added again. Two groups means ESKI plus a
        // single "YENİ GRUP", even though lines two and three pad the name differently.
        assertEquals(3, pc.getPersonelList().size());
        assertEquals(2, new GrupController().getGrupList().size());

        assertEquals("Yeni", pc.getPersonelBySicil("8001").getAd());
        Personel yeni = pc.getPersonelBySicil("8002");
        assertEquals("Ayşe", yeni.getAd());
        // The device code comes out equal to the sicil.
        assertEquals("8002", yeni.getCihazKodu());
        assertNotNull(new GrupController().getGrupByName("YENİ GRUP"));
        assertEquals("YENİ GRUP", yeni.getGrup().getAd());
    }

    @org.junit.Test
    public void grupDegistirListedekileriTasir() throws Exception {
        // All three people start in PERSONEL. Only the sicils listed in the file should move to
        // this target group.
        Grup hedef = veri.grup(new Grup("MÜKERRERER YEMEK"));
        Grup eski = veri.grup(new Grup("PERSONEL"));
        veri.personel("9001", "Bir", eski);
        veri.personel("9002", "Iki", eski);
        veri.personel("9003", "Uc", eski);
        // The file holds only sicil numbers, one per line, and 9003 is padded with spaces. 9002 is
        // left out and must keep its group.
        listeYaz("9001\n 9003 \n");
        YemekhaneDataAktarici.grupDegistir();

        assertEquals(hedef, pc.getPersonelBySicil("9001").getGrup());
        assertEquals(eski, pc.getPersonelBySicil("9002").getGrup());
        assertEquals(hedef, pc.getPersonelBySicil("9003").getGrup());
    }
}
