/*
 * Data access for Kredi entities over AbstractDao, adding date-range listings to the usual list,
 * save, merge, remove and name lookup. The range queries open the operation, read the results,
 * then commit and close em before returning the list.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Kredi;

import java.util.Date;
import java.util.List;

import javax.persistence.Query;

public class KrediController extends AbstractDao {

    public KrediController() {
        super();
    }

    public List<Kredi> getKrediList() {
        return getKrediList("select b from Kredi b");
    }

    public List<Kredi> getKrediList(String sql) {
        return super.findAll(sql);
    }

    public void persist(Kredi kredi) {
        super.save(kredi);
    }

    public void merge(Kredi kredi) {
        super.merge(kredi);
    }

    /**
     * Looks the row up again by id so em.remove gets a managed instance. islemiBitir always runs
     * in finally.
     */
    public void remove(Kredi kredi) {
        super.startOperation();
        try {
            Kredi d = em.find(Kredi.class, kredi.getId());
            em.remove(d);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }

    public Kredi getKrediByName(String name) {
        Kredi d = null;
        try {
            super.startOperation();
            List<Kredi> list = em.createQuery("select d from Kredi  d where d.ad=:ad").setParameter("ad", String.valueOf(name)).getResultList();
            tx.commit();
            em.close();
            if (!list.isEmpty()) {
                d = list.get(0);
            } else {
                d = null;
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return d;
    }

    /**
     * Returns the Kredi rows whose tarih lies between bas and bit, with both ends included as JPQL
     * between does. Unlike the name lookup, an exception here propagates to the caller.
     */
    public List<Kredi> getKrediDokum(Date bas, Date bit) {
        super.startOperation();
        Query q = em.createQuery("select kredi  from Kredi kredi where tarih between :bas and :bit ").setParameter("bas", bas).setParameter("bit", bit);
        List<Kredi> list = q.getResultList();
        tx.commit();
        em.close();
        return list;
    }

    /**
     * Runs the same range query, but the bounds are bound as strings. A null argument therefore
     * becomes the text "null" through String.valueOf.
     */
    public List<Kredi> getKrediDokum(String bas, String bit) {
        super.startOperation();
        Query q = em.createQuery("select kredi  from Kredi kredi where tarih between :bas and :bit ").setParameter("bas", String.valueOf(bas)).setParameter("bit", String.valueOf(bit));
        List<Kredi> list = q.getResultList();
        tx.commit();
        em.close();
        return list;
    }
}
