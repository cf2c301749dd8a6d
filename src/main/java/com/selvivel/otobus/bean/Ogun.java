/*
 * A persisted meal period with a generated id, a display name, and a start and end stored as TIME,
 * so only the time of day of each Date is kept. TestVeri builds one from texts such as "11:30:00"
 * through DateUtil.parseTime. Yemekhane shows the name in its Öğün column and passes the period to
 * the kiosk, which keeps a running count per period.
 */
package com.selvivel.otobus.bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A meal period of the day, such as lunch from 11:30 to 14:00. Both ends are times of day only.
 */
@Entity
public class Ogun implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    private String ad;
    @Temporal(TemporalType.TIME)
    private Date baslangicSaati;
    @Temporal(TemporalType.TIME)
    private Date bitisSaati;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public Date getBaslangicSaati() {
        return baslangicSaati;
    }

    public void setBaslangicSaati(Date baslangicSaati) {
        this.baslangicSaati = baslangicSaati;
    }

    public Date getBitisSaati() {
        return bitisSaati;
    }

    public void setBitisSaati(Date bitisSaati) {
        this.bitisSaati = bitisSaati;
    }
}
