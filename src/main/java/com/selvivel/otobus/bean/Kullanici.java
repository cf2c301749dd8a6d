/*
 * A persisted user whose name is its primary key, so the name is assigned rather than generated,
 * and no two users share one.
 */
package com.selvivel.otobus.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A user, identified by its name.
 */
@Entity
public class Kullanici implements Serializable {

    @Id
    private String ad;

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }
}
