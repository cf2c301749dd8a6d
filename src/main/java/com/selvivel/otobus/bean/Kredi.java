/*
 * JPA entity storing one credit entry for a Personel: an integer amount, a timestamp, a
 * description and a user string. The personel link is many-to-one, so many entries can point at
 * one Personel; fields are package-private and reached through plain getters and setters.
 */
package com.selvivel.otobus.bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Kredi implements Serializable {
    @Id
    @GeneratedValue(strategy= GenerationType.AUTO)
    int id;
    @ManyToOne
    Personel personel;
    /**
     * Set to the moment of construction; JPA replaces it with the stored value on load, and
     * TIMESTAMP keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    Date tarih=new Date();
    int kredi=0;
    /**
     * Column lengths of 50 and 20 set the sizes of the mapped text columns.
     */
    @Column(length = 50)
    String aciklama;
    @Column(length = 20)
    String kullanici;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Personel getPersonel() {
        return personel;
    }

    public void setPersonel(Personel personel) {
        this.personel = personel;
    }

    public Date getTarih() {
        return tarih;
    }

    public void setTarih(Date tarih) {
        this.tarih = tarih;
    }

    public int getKredi() {
        return kredi;
    }

    public void setKredi(int kredi) {
        this.kredi = kredi;
    }

    public String getAciklama() {
        return aciklama;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public String getKullanici() {
        return kullanici;
    }

    public void setKullanici(String kullanici) {
        this.kullanici = kullanici;
    }

    
}
