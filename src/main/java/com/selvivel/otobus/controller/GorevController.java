/*
 * Data access for Gorev entities over AbstractDao. Listing goes through findAll, writes use save
 * and merge, and em and tx are used directly only between startOperation and commit.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Gorev;

import java.util.List;

public class GorevController extends AbstractDao {

    public GorevController() {
        super();
    }

    /**
     * Lists every Gorev through the overload that accepts any JPQL string.
     */
    public List<Gorev> getGorevList() {
         return getGorevList("select g from Gorev g");
    }

    public List<Gorev> getGorevList(String sql) {
        return super.findAll(sql);
    }

    public void remove(Gorev gorev) {
        super.startOperation();
        try {
            Gorev d = em.find(Gorev.class, gorev.getId());
            em.remove(d);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }
    
    public void persist(Gorev gorev) {
     super.save(gorev);
    }

    public void merge(Gorev gorev) {
       super.merge(gorev);
    }
    
     /**
      * Returns the first Gorev with a matching ad, or null when nothing matches or the query
      * throws any exception.
      */
     public Gorev getGorevByName(String name) {
        Gorev d = null;

        try {
            super.startOperation();
            List<Gorev> list = em.createQuery("select d from Gorev  d where d.ad=:ad").setParameter("ad", String.valueOf(name)).getResultList();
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
