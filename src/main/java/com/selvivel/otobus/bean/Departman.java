/*
 * Persisted departman entity; its id, name, equality and display text come from Tanim.
 */
package com.selvivel.otobus.bean;

import javax.persistence.Entity;

@Entity
public class Departman extends Tanim {

    public Departman() {
    }

    public Departman(String ad) {
        setAd(ad);
    }
}
