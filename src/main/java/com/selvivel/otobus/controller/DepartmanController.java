/*
 * Data access for Departman entities over AbstractDao. List queries and writes delegate to the
 * inherited findAll, save and merge. Remove and the name lookup drive the inherited em and tx
 * directly, after calling startOperation.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Departman;

import java.util.List;

public class DepartmanController extends AbstractDao {

    public DepartmanController() {
        super();
    }

    public List<Departman> getDepartmanList() {
        return getDepartmanList("select s from Departman s");
    }

    public List<Departman> getDepartmanList(String sql) {
        return super.findAll(sql);
    }

    public void merge(Departman departman) {
        super.merge(departman);
    }

    public void persist(Departman departman) {
        super.save(departman);

    }

    /**
     * Reloads the entity by id in the current em before removing it, because em.remove needs a
     * managed instance and would reject a detached departman. islemiBitir runs in finally even
     * when the removal fails.
     */
    public void remove(Departman departman) {
        super.startOperation();
        try {
            Departman d = em.find(Departman.class, departman.getId());
            em.remove(d);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }

    /**
     * Returns the first match on ad, or null. Exceptions are swallowed and also yield null.
     */
    public Departman getDepartmanByName(String name) {
        Departman d = null;
        try {
            super.startOperation();
            List<Departman> list = em.createQuery("select d from Departman  d where d.ad=:ad").setParameter("ad", String.valueOf(name)).getResultList();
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
