/*
 * Reads and stores Grup entities through AbstractDao, with each call running in its own
 * EntityManager and transaction.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Grup;

import java.util.List;

public class GrupController extends AbstractDao {

    public GrupController() {
        super();
    }

    public List<Grup> getGrupList() {
        return super.findAll("select g from Grup g");
    }

    public void persist(Grup grup) {
        super.save(grup);
    }

    /**
     * Returns the first match, or null when nothing matches or any step throws.
     */
    public Grup getGrupByName(String name) {
        Grup g = null;
        try {
            super.startOperation();
            // String.valueOf turns a null name into the text "null", so a null argument searches
            // for a group literally named that rather than failing.
            List<Grup> list = em.createQuery("select g from Grup g where g.ad=:ad").setParameter("ad", String.valueOf(name)).getResultList();
            tx.commit();
            em.close();
            // When several groups share the name, the first row the query returns wins.
            if (!list.isEmpty()) {
                g = list.get(0);
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return g;
    }
}
