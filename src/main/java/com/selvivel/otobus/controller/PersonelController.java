/*
 * Data access for Personel records over AbstractDao: lookups by card, device code and sicil,
 * free-text and range searches, and a filtered search that joins departman, bolum, gorev and grup.
 * Single-record lookups return the first match or null and swallow exceptions. List searches open
 * an operation, run one JPQL query, then commit and close em, letting any exception propagate.
 * Writes delegate to the inherited save and merge, and remove reloads the entity by id first.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Gorev;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Personel;

import java.util.List;

import javax.persistence.Query;

public class PersonelController extends AbstractDao {
    
    public PersonelController() {
        super();
    }
    
    public List<Personel> getPersonelList() {
        return getPersonelList("select p from Personel p");
    }
    
    public List<Personel> getPersonelList(String sql) {
        return super.findAll(sql);
    }
    
    /**
     * Matches on the kart field and returns the first match, or null when nothing matches or any
     * exception is thrown.
     */
    public Personel getPersonelByKart(String kartNo) {
        Personel p = null;
        try {
            
            super.startOperation();
            List<Personel> list = em.createQuery("select p from Personel p where p.kart=:kart").setParameter("kart", String.valueOf(kartNo)).getResultList();
            tx.commit();
            em.close();
            if (!list.isEmpty()) {
                p = list.get(0);
            } else {
                p = null;
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return p;
    }
    
    /**
     * Bounds are inclusive.
     */
    public List<Personel> getPersonelList(String sicilBas, String sicilson) {
        // Both bounds go through String.valueOf, so a null bound is bound as the text "null".
        super.startOperation();
        String sql = "select a from Personel a    where  a.sicil between  :sicilBas and  :sicilSon";
        System.out.println(sql);
        List<Personel> list = em.createQuery(sql).setParameter("sicilBas", String.valueOf(sicilBas)).setParameter("sicilSon", String.valueOf(sicilson)).getResultList();
        tx.commit();
        em.close();
        return list;
    }
    
    /**
     * The same %text% pattern is used for ad, soyad and sicil, so a substring hit on any one of
     * them matches. Results are ordered by departman, then sicil.
     */
    public List<Personel> getPersonelListByTexts(String text) {
        super.startOperation();
        String sql = "select a from Personel a    where  a.ad like :text  or a.soyad like :text  or a.sicil like :text  order by a.departman ,a.sicil ";
        System.out.println(sql);
        List<Personel> list = em.createQuery(sql).setParameter("text", "%" + text + "%").getResultList();
        tx.commit();
        em.close();
        return list;
    }
    
    /**
     * Returns the first Personel whose cihazKodu equals cihazNo, or null when none matches or the
     * query throws.
     */
    public Personel getPersonelByCihazNo(String cihazNo) {
        Personel p = null;
        try {
            super.startOperation();
            List<Personel> list = em.createQuery("select p from Personel p where p.cihazKodu=:cihazKodu").setParameter("cihazKodu", String.valueOf(cihazNo)).getResultList();
            tx.commit();
            em.close();
            if (!list.isEmpty()) {
                p = list.get(0);
            } else {
                p = null;
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return p;
    }
    
    /**
     * Looks up an exact sicil and returns the first match or null. Exceptions also give null.
     */
    public Personel getPersonelBySicil(String sicilNo) {
        Personel p = null;
        try {
            super.startOperation();
            List<Personel> list = em.createQuery("select p from Personel p where p.sicil=:sicil").setParameter("sicil", String.valueOf(sicilNo)).getResultList();
            tx.commit();
            em.close();
            if (!list.isEmpty()) {
                p = list.get(0);
            } else {
                p = null;
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return p;
    }
    
    public void merge(Personel p) {
        super.merge(p);
    }
    
    public List<Personel> getPersonelListByText(String text) {
        super.startOperation();

        String sql = "";
        // Because the text is trimmed first, a space only counts as a separator when it sits
        // between words, so the split below always yields at least two parts.
        text = text.trim();
        Query q;
        if (text.contains(" ")) {
            // Only the first two parts are used. Any run of spaces separates them, so "A  5"
            // gives blok "A" and daire "5".
            String[] r = text.split(" +");
            // Two-word input searches blok and daire, each as a substring, and skips records with
            // sil set.
            sql = "select a from Personel a    where a.sil=false and (  a.blok like :text1  and  a.daire like :text2)   order by a.sicil asc ";
            System.out.println(sql);
            q = em.createQuery(sql).setParameter("text1", "%" + r[0] + "%").setParameter("text2", "%" + r[1] + "%");
        } else {
            // Single-word input searches ad, soyad, sicil, kartNo and the group's ad. The left
            // join keeps staff without a grup; for them g.ad is simply null.
            sql = "select a from Personel a   left join a.grup g   where a.sil=false and ( a.ad like :text  or a.soyad like :text  or a.sicil like :text  or a.kartNo like :text  or g.ad  like :text )  order by  a.sicil asc";
            System.out.println(sql);
            q = em.createQuery(sql).setParameter("text", "%" + text + "%");
        }

        List<Personel> list = q.getResultList();

        tx.commit();
        em.close();
        return list;
    }
    
    public List<Personel> getPersonelListByParams(String bas, String bit, Grup grup, Departman dep, Bolum bolum, Gorev gorev, int yon) {
        List<Personel> list = null;
        String sql = "select p from Personel p  "
                + "left join p.departman dep  "
                + "left join p.bolum bol  "
                + "left join p.gorev gr  "
                + "left join p.grup grup ";
        // yon selects the last-direction filter: 1 keeps sonYon 'G', 2 keeps 'C', and any other
        // value adds no filter.
        String sql2 = "where  (p.sicil between :bas and :bit)  " + ((yon == 1) ? " and p.sonYon='G' " : (yon == 2) ? " and p.sonYon='C' " : "");
        // Each optional filter is added only when its argument is non-null. The setParameter calls
        // below repeat the same checks, because JPA rejects a parameter name that the query does
        // not contain.
        if (dep != null) {
            sql2 += " and dep=:departman ";

        }
        if (grup != null) {
            sql2 += " and grup=:grup";
        }
        if (bolum != null) {
            sql2 += " and bol=:bolum";
        }
        if (gorev != null) {
            sql2 += " and gr=:gorev";
        }
        super.startOperation();
        Query q = em.createQuery(sql + sql2);
        // bas and bit are bound as given, so the sicil range is inclusive on both ends.
        q.setParameter("bas", bas).setParameter("bit", bit);
        if (dep != null) {
            q.setParameter("departman", dep);
        }
        if (grup != null) {
            q.setParameter("grup", grup);
        }
        if (bolum != null) {
            q.setParameter("bolum", bolum);
        }
        if (gorev != null) {
            q.setParameter("gorev", gorev);
        }
        list = q.getResultList();
        tx.commit();
        em.close();
        return list;
    }
    
    public List<Personel> getPersonelByDurum(String name, char durum, boolean aracVar) {
        List<Personel> pList = null;
        String subQuery = "";
        // 'H' means no direction filter; any other char is spliced in as the required sonYon. For
        // example, durum 'G' with aracVar false gives " and p.sonYon='G'  and p.sicil<9000 ",
        // which keeps only records with sicil below 9000.
        if (durum != 'H') {
            subQuery = " and p.sonYon='" + durum + "' ";
        }
        if (!aracVar) {
            subQuery += " and p.sicil<9000 ";
        }
        super.startOperation();
        Query q = em.createQuery("select p from Personel p where p.ad like :ad " + subQuery).setParameter("ad", "%" + String.valueOf(name) + "%");
        pList = q.getResultList();
        tx.commit();
        em.close();
        return pList;
    }
    
    public void persist(Personel personel) {
        super.save(personel);
    }
    
    public void remove(Personel personel) {
        super.startOperation();
        try {
            // Reloads the record by id so em.remove gets a managed instance. islemiBitir runs in
            // finally whether or not the delete succeeds.
            Personel d = em.find(Personel.class, personel.getId());
            em.remove(d);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }
}
