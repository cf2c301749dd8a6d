/*
 * JPA entity recording one event that ties a Personel, an Ogun and a Terminal together through the
 * foreign keys PERSONEL_ID, OGUN_ID and TERMINAL_ID. The date and the time are kept in separate
 * columns, alongside a short info string and an integer onay status. The status starts at YENMEDI,
 * and setOnay accepts any int.
 */
package com.selvivel.otobus.bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class YemekHareket implements Serializable {
     @Id
     @GeneratedValue(strategy= GenerationType.AUTO)
     private int id;
     /**
      * Unlike the associations in Personel, these carry no NotFound override, so Hibernate's
      * default handling of a missing referenced row applies.
      */
     @ManyToOne
     @JoinColumn(name="PERSONEL_ID")
     private Personel personel;

     @ManyToOne
     @JoinColumn(name="OGUN_ID")
     private Ogun ogun;

     @ManyToOne
     @JoinColumn(name="TERMINAL_ID")
     private Terminal terminal;
    /**
     * tarih keeps only the day and saat only the time of day, so a full moment has to be read from
     * both fields together.
     */
    @Temporal(TemporalType.DATE)
    private java.util.Date tarih;
     @Temporal(TemporalType.TIME)
     private java.util.Date saat;
     @Column(length = 25)
    private String bilgi;
     /**
      * Evaluated at construction, so a new record has onay 0; YEMEK_YENDI and YENMEDI are static
      * and therefore not mapped as columns.
      */
     private int onay=YENMEDI;
    public static int YEMEK_YENDI=1;
    public static int YENMEDI=0;
    public String getBilgi() {
        return bilgi;
    }

    public void setBilgi(String bilgi) {
        this.bilgi = bilgi;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getSaat() {
        return saat;
    }

    public void setSaat(Date saat) {
        this.saat = saat;
    }

    public Ogun getOgun() {
        return ogun;
    }

    public void setOgun(Ogun ogun) {
        this.ogun = ogun;
    }

    public int getOnay() {
        return onay;
    }

    public void setOnay(int onay) {
        this.onay = onay;
    }

    public Personel getPersonel() {
        return personel;
    }

    public void setPersonel(Personel personel) {
        this.personel = personel;
    }

    public java.util.Date getTarih() {
        return tarih;
    }

    public void setTarih(java.util.Date tarih) {
        this.tarih = tarih;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

   
    
}
