package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.GrupHak;

import java.util.Calendar;
import java.util.List;

public class GrupHakController extends AbstractDao {

    /**
     * The group's right for today's day of the week, or null when the group may not eat today.
     */
    public GrupHak getGrupHakByKapi(Grup grup) {
        super.startOperation();
        List<GrupHak> list = em.createQuery("select h from GrupHak h where h.grup=:grup and h.gun=:gun")
                .setParameter("grup", grup)
                .setParameter("gun", Calendar.getInstance().get(Calendar.DAY_OF_WEEK)).getResultList();
        tx.commit();
        em.close();
        return list.isEmpty() ? null : list.get(0);
    }
}
