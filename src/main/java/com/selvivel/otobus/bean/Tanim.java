package com.selvivel.otobus.bean;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The id and name shared by Bolum, Departman and Gorev. Equality reads id alone, as in Grup, so a
 * combo selects the stored value by it, and toString gives the name the combo shows.
 */
@MappedSuperclass
public abstract class Tanim implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    private String ad;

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

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && id == ((Tanim) obj).id;
    }

    @Override
    public int hashCode() {
        return 53 * 7 + id;
    }

    @Override
    public String toString() {
        return ad;
    }
}
