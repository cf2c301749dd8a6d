/*
 * Queries and records YemekHareket meal events over AbstractDao. It provides listings split by
 * durum, per-meal counts for today or a given day, filtered detail lists, and grouped report rows
 * by date or by person. Each query method calls startOperation, runs one JPQL statement, then
 * commits and closes em, letting exceptions propagate. Optional filters are appended to the JPQL
 * text only when their argument is non-null.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Gorev;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.util.DateUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.Query;

public class YemekHareketController
        extends AbstractDao {

    /**
     * Returns the rows with durum 0; getHataliHareket returns those with durum 1.
     */
    public List<YemekHareket> getYemekHareketList() {
        return getYemekList("select y from YemekHareket y where y.durum=0");
    }

    public List<YemekHareket> getYemekList(String sql) {
        return super.findAll(sql);
    }

    public List<YemekHareket> getHataliHareket() {
        return super.findAll("select y from YemekHareket y where y.durum=1");
    }

    public void persist(YemekHareket hareket) {
        super.save(hareket);
    }

    /**
     * Counts today's rows for the given ogun whose onay equals YEMEK_YENDI. The date comes from
     * DateUtil.formatDate and is spliced into the query as a literal, and JPQL count returns a
     * Long.
     */
    public long getCount(Ogun ogun) {
        String sqlDate = DateUtil.formatDate( new Date());
        super.startOperation();
        Long count = (Long) em.createQuery(
                "select count(*) from YemekHareket y where    y.ogun=:ogun and (y.tarih= '"+sqlDate+"' ) and y.onay="+YemekHareket.YEMEK_YENDI)
                .setParameter("ogun", ogun).getSingleResult();
        tx.commit();
        em.close();
        return count.longValue();
    }

    public long buOgundeKacYemekYemis(Personel personel, Ogun ogun,Date date) {
        // Both ends of the between are the same formatted date, so only rows on that one day are
        // counted.
        String sqlDate = "'"+DateUtil.formatDate( date)+"' and '"+DateUtil.formatDate( date)+"'";
        super.startOperation();
        Long count = (Long) em.createQuery(
                "select count(*) from YemekHareket y where y.personel=:personel and y.ogun=:ogun and (y.tarih between "+sqlDate+" ) and y.onay="+YemekHareket.YEMEK_YENDI)
                .setParameter("personel", personel).setParameter("ogun", ogun).getSingleResult();
        tx.commit();
        em.close();
        return count.longValue();
    }

    public List<YemekHareket> getYemekHareketByParameter(Date bas, Date bit, String sicil1, String sicil2, Grup grup, Ogun ogun,String sort) {
         super.startOperation();
         // The group and meal ids are spliced into the JPQL unquoted. A null grup or ogun leaves
         // that filter out.
         String grupSql = (grup != null ? "and g.id=" + grup.getId() : "");  
         String ogunSql = (ogun != null ? " and o.id=" + ogun.getId() : "");
        // Only rows with onay 1 are returned, oldest tarih first. Because of the left joins, rows
        // whose personel has no grup still pass when no grup filter is set.
        Query q = em.createQuery("select y from YemekHareket y left join y.personel p left join p.grup g left join y.ogun o where (p.sicil between :sicil1 and :sicil2)  and (y.tarih between :tarih1 and :tarih2) " + grupSql +ogunSql+ " and y.onay=1  order by y.tarih").setParameter("sicil1", sicil1).setParameter("sicil2", sicil2);
        q.setParameter("tarih1", bas).setParameter("tarih2", bit);
        List<YemekHareket> list = q.getResultList();
        tx.commit();
        em.close();
        return list;
    }

    public List getTariheGoreYemekSayisi(Date bas, Date bit, Grup g, Departman d, Bolum b, Gorev gr, Ogun o) {
         super.startOperation();
        // Group and meal ids are appended unquoted, while departman, bolum and gorev ids are
        // wrapped in single quotes.
        String sql = (g != null ? " and g.id=" + g.getId() : "");
        sql += (d != null ? " and d.id='" + d.getId() + "' " : "");
        sql += (b != null ? " and b.id='" + b.getId() + "'" : "");
        sql += (gr != null ? " and gr.id='" + gr.getId() + "' " : "");
        sql += (o != null ? " and o.id=" + o.getId() : "");
        System.out.println(sql);
        // Each result element is an Object[] holding tarih, the ogun's ad and the count, with one
        // element per date and meal pair.
        Query q = em.createQuery("select y.tarih,o.ad ,count(*) from YemekHareket y left join y.personel p left join p.grup g left join y.ogun o left join p.gorev gr left join p.departman d left join p.bolum b where   (y.tarih between :tarih1 and :tarih2) " + sql + " and y.onay=1  group by y.tarih,o.ad order by y.tarih");
        q.setParameter("tarih1", bas).setParameter("tarih2",bit);
        List list =  q.getResultList();
        tx.commit();
        em.close();
        return list;
    }

    public List getKisiselOzetRaporu(Date bas, Date bit, String sicilBas, String sicilBit, Grup g, Departman d, Bolum b, Gorev gr) {
         super.startOperation();
        String sql = (g != null ? " and g.id=" + g.getId() : "");
        sql += (d != null ? " and d.id='" + d.getId() + "' " : "");
        sql += (b != null ? " and b.id='" + b.getId() + "'" : "");
        sql += (gr != null ? " and gr.id='" + gr.getId() + "' " : "");
        System.out.println(sql);
        // Returns one Object[] per person: sicil, ad and soyad, then the ad of grup, departman,
        // bolum and gorev, then the count of onay 1 rows in the date range. Rows are ordered by
        // sicil.
        Query q = em.createQuery("select p.sicil,p.ad,p.soyad,g.ad,d.ad,b.ad,gr.ad,count(*) from YemekHareket y left join y.personel p left join p.grup g left join p.gorev gr left join p.departman d left join p.bolum b where (p.sicil between  :sicilBas  and :sicilBit) and  (y.tarih between :tarih1 and :tarih2) " + sql + " and y.onay=1  group by p.sicil,p.ad,p.soyad,g.ad,d.ad,b.ad,gr.ad order by p.sicil");
        q.setParameter("tarih1", bas).setParameter("tarih2",bit);
        q.setParameter("sicilBas", sicilBas).setParameter("sicilBit", sicilBit);
        List list =  q.getResultList();
        tx.commit();
        em.close();
        return list;
    }

    public void deleteAllHareket(Personel thisPersonel) {
        super.startOperation();
        // A bulk JPQL delete that removes every meal row of this personel in one statement,
        // without loading the rows.
        Query q = em.createQuery("delete from YemekHareket y where y.personel=:personel");
        q.setParameter("personel", thisPersonel);
        q.executeUpdate();
        tx.commit();
        em.close();
    }
}
