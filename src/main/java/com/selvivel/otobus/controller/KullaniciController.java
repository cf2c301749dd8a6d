/*
 * Data access for Kullanici users over AbstractDao: a lookup by ad, a full listing, the inherited
 * save and merge, and a delete that drives em and tx directly.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Kullanici;

import java.util.List;

public class KullaniciController extends AbstractDao {

    /**
     * Returns the first user whose ad equals userName, or null when none matches or the query
     * throws.
     */
    public Kullanici getKullanici(String userName) {
        Kullanici user = null;
        try {
            super.startOperation();
            List<Kullanici> list = em.createQuery("select k from Kullanici k where k.ad=:ad").setParameter("ad", String.valueOf(userName)).getResultList();
            tx.commit();
            em.close();
            if (!list.isEmpty()) {
                user = list.get(0);
            } else {
                user = null;
            }
        } catch (Exception e) {
            super.islemiBitir();
        }
        return user;
    }

    public List<Kullanici> getKullaniciList() {
        return super.findAll("select k from Kullanici k");
    }

    public void persist(Kullanici user) {
        super.save(user);
    }

    public void merge(Kullanici user) {
        super.merge(user);
    }

    public void delete(Kullanici user) {
        super.startOperation();
        try {
            // ad is passed to em.find as the primary key, so this relies on ad being the
            // identifier of Kullanici.
            Kullanici b = em.find(Kullanici.class, user.getAd());
            em.remove(b);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }
}
