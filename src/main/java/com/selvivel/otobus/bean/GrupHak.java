package com.selvivel.otobus.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * One day of the week on which a group may eat. gun holds java.util.Calendar's DAY_OF_WEEK
 * (Sunday 1 to Saturday 7).
 */
@Entity
public class GrupHak implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    @ManyToOne
    @JoinColumn(name = "GRUP_ID")
    private Grup grup;
    private int gun;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Grup getGrup() {
        return grup;
    }

    public void setGrup(Grup grup) {
        this.grup = grup;
    }

    public int getGun() {
        return gun;
    }

    public void setGun(int gun) {
        this.gun = gun;
    }
}
