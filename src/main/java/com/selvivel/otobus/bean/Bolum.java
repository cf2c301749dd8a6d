/*
 * Persisted bölüm entity; its id, name, equality and display text come from Tanim.
 */
package com.selvivel.otobus.bean;

import javax.persistence.Entity;

@Entity
public class Bolum extends Tanim {

    public Bolum() {
    }

    public Bolum(String ad) {
        setAd(ad);
    }
}
