/*
 * Data access for Bolum entities, layered on AbstractDao: list queries run through the inherited
 * findAll, and writes go through the inherited save and merge. The inherited em and tx fields are
 * used directly only by remove and the name lookup, and each of those uses follows a call to
 * startOperation.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Bolum;

import java.util.List;

public class BolumController extends AbstractDao {

    public BolumController() {
        super();
    }

    public List<Bolum> getBolumList() {
        return getBolumList("select b from Bolum b");
    }

    public List<Bolum> getBolumList(String sql) {
        return super.findAll(sql);
    }

    public void persist(Bolum bolum) {
        super.save(bolum);
    }

    public void merge(Bolum bolum) {
        super.merge(bolum);
    }

    public void remove(Bolum bolum) {
        super.startOperation();
        try {
            Bolum d = em.find(Bolum.class, bolum.getId());
            em.remove(d);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }

    /**
     * Returns the first Bolum whose ad equals name, or null when none matches or the query throws.
     * A null name goes through String.valueOf and is bound as the text "null".
     */
    public Bolum getBolumByName(String name) {
        Bolum d = null;

        try {
            super.startOperation();
            List<Bolum> list = em.createQuery("select d from Bolum  d where d.ad=:ad").setParameter("ad", String.valueOf(name)).getResultList();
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
}
