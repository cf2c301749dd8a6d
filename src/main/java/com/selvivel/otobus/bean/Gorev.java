package com.selvivel.otobus.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Gorev implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    private String ad;

    public Gorev() {
    }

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

    /**
     * Equality reads id alone, as in Grup, so a combo selects the stored value by it.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && id == ((Gorev) obj).id;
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
