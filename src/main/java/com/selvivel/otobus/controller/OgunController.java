/*
 * Data access for Ogun meal periods over AbstractDao, including a lookup of the period that covers
 * a given time of day.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Ogun;
import com.selvivel.util.DateUtil;

import java.util.Date;
import java.util.List;

public class OgunController extends AbstractDao {

    public List<Ogun> getOgunList() {
        return getOgunList("select o from Ogun o");
    }

    public List<Ogun> getOgunList(String sql) {
        return super.findAll(sql);
    }

    public Ogun getOgunByTime(Date time) {
        Ogun o = null;
        // The time is formatted with DateUtil.formatTime, given a ":00" suffix and spliced into
        // the JPQL as a literal. That literal is compared against each period's start and end,
        // both inclusive. The first matching Ogun is returned, or null if none matches.
        List<Ogun> list = super.findAll("select o from Ogun o where '" + DateUtil.formatTime(time) + ":00' between o.baslangicSaati and bitisSaati");
        if (!list.isEmpty()) {
            o = list.get(0);
        } else {
            o = null;
        }
        return o;
    }

    public void persist(Ogun ogun) {
        super.save(ogun);
    }

    public void merge(Ogun ogun) {
        super.merge(ogun);
    }

    public void delete(Ogun ogun) {
        super.startOperation();
        try {
            Ogun o = em.find(Ogun.class, ogun.getId());
            em.remove(o);
            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }
}
