/*
 * Drives PersonelPanel through its own Swing fields, as its buttons would, and checks what ends up
 * stored. The fields are reached by reflection through YemekhaneTest.alan, so a renamed field in
 * the panel fails the lookup. The single test runs in order: it saves a person with every lookup
 * and a credit load, searches, reopens and saves again, and finally deletes. Later steps read back
 * person 7001 stored by the earlier ones.
 */
package com.selvivel.yemekhane.gui;

import static com.selvivel.yemekhane.gui.YemekhaneTest.alan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Gorev;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.KrediController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.TestVeri;
import com.selvivel.otobus.controller.YemekHareketController;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Personel kept through PersonelPanel, as its buttons drive it.
 */
public class PersonelPanelTest {

    PersonelPanel panel = new PersonelPanel();
    PersonelController pc = new PersonelController();

    void yaz(String alanAdi, String text) throws Exception {
        ((JTextField) alan(panel, alanAdi)).setText(text);
    }

    /**
     * jTextField7 holds the search text and jButton4 runs the search. The result is read from
     * panel.personelList.
     */
    void ara(String text) throws Exception {
        yaz("jTextField7", text);
        ((JButton) alan(panel, "jButton4")).doClick();
    }

    /**
     * jButton6 is clicked twice, and the spinner value is set between the two clicks. The
     * assertions below show that this value is added to the person's credit.
     */
    void krediYukle(PersonelPanel personelPanel, int kredi) throws Exception {
        JButton yukle = (JButton) alan(personelPanel, "jButton6");
        yukle.doClick();
        ((JSpinner) alan(personelPanel, "jSpinner1")).setValue(kredi);
        yukle.doClick();
    }

    @Test
    public void kaydetKrediYukleAraVeSil() throws Exception {
        TestVeri veri = new TestVeri();
        Grup grup = veri.grup(new Grup("PERSONEL"));
        Departman departman = veri.kaydet(new Departman("URETIM"));
        Bolum bolum = veri.kaydet(new Bolum("MONTAJ"));
        Gorev gorev = new Gorev();
        gorev.setAd("USTA");
        veri.kaydet(gorev);
        // init runs only after the group, department, section and duty rows exist, so the combos
        // hold them. With one row of each kind, index 1 picks that stored row.
        panel.init();

        // a new person with group, department, section, duty and a credit load, stored on save
        // and added to the person's total
        yaz("sicilText", "7001");
        yaz("kartText", "K7001");
        yaz("adText", "Ali");
        yaz("soyadText", "Veli");
        yaz("cihazKodText", "7001");
        for (String combo : new String[]{"grupCombo", "departmanCombo", "bolumCombo", "gorevCombo"}) {
            ((JComboBox) alan(panel, combo)).setSelectedIndex(1);
        }
        // The load happens before personeliKaydet, and the save stores both the credit total and
        // one Kredi record pointing at the person.
        krediYukle(panel, 5);
        panel.personeliKaydet();
        Personel p = pc.getPersonelBySicil("7001");
        assertEquals(grup, p.getGrup());
        assertEquals(departman, p.getDepartman());
        assertEquals(bolum, p.getBolum());
        assertEquals(gorev, p.getGorev());
        assertEquals(5, p.getKredi());
        assertEquals(p.getId(), new KrediController().getKrediList().get(0).getPersonel().getId());

        // the search matches the start of sicil, card, name or surname
        ara("Ve");
        assertEquals(1, panel.personelList.size());
        ara("K70");
        assertEquals(1, panel.personelList.size());
        ara("eli");
        assertEquals(0, panel.personelList.size());

        // a panel opened on stored people shows the first one, and saving it keeps its group and
        // adds a credit load; a cancelled "Yeni Ekle..." for Bölüm leaves no bölüm
        PersonelPanel yeniPanel = new PersonelPanel();
        // The new panel shows the first stored person, 7001, so saving it updates that person.
        yeniPanel.init();
        // The section picker is replaced by one whose selectItem returns null, as when the user
        // cancels.
        yeniPanel.bp = new BolumPanel() {
            @Override
            public Bolum selectItem() {
                return null;
            }
        };
        JComboBox bolumCombo = (JComboBox) alan(yeniPanel, "bolumCombo");
        // The last entry of the section combo is the "Yeni Ekle..." item. Selecting it calls
        // bp.selectItem, which returns null here.
        bolumCombo.setSelectedIndex(bolumCombo.getItemCount() - 1);
        krediYukle(yeniPanel, 3);
        yeniPanel.personeliKaydet();
        p = pc.getPersonelBySicil("7001");
        assertEquals(grup, p.getGrup());
        assertNull(p.getBolum());
        // 5 from the first load plus 3 from this one gives 8.
        assertEquals(8, p.getKredi());

        // deleting a person takes its movements with it
        Personel silinen = veri.personel("7002", "Silinen", grup);
        // A movement is stored for 7002 so the delete has something to take along. The query lists
        // every movement, so a count of 0 means this one is gone.
        YemekHareket hareket = new YemekHareket();
        hareket.setPersonel(silinen);
        YemekHareketController yc = new YemekHareketController();
        yc.persist(hareket);
        panel.personelSil(silinen);
        assertNull(pc.getPersonelBySicil("7002"));
        assertEquals(0, yc.getYemekList("select y from YemekHareket y").size());
    }
}
