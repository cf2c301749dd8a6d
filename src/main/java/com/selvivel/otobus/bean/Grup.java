/*
 * JPA entity for a named group carrying boolean flags, a credit mode and day and credit counters,
 * all reached through plain getters and setters. getTableHeaders and getData give parallel
 * four-column string arrays for a tabular view, turning flags into EVET or HAYIR and the credit
 * mode into KREDILI or KREDİSİZ. Equality and hashing use the id alone, so two groups with
 * different names but the same id are treated as the same group.
 */
package com.selvivel.otobus.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Grup implements Serializable {
   /**
    * Generated by the persistence provider on first save; equals and hashCode read only this
    * field, so it must not change while an instance sits in a hash-based collection.
    */
   @Id
   @GeneratedValue(strategy= GenerationType.AUTO)
   private int id;
   private String ad;

   private boolean mukerrerYer=false;

   private boolean izinliykenYer=false;

   /**
    * Initialised from KREDISIZ, so a new group starts at 0; getData compares it against KREDILI,
    * and any value other than 1 displays as KREDİSİZ.
    */
   private int krediDurum=KREDISIZ;

   private int gun=1;

   private int kredi=0;

   private boolean aylikKrediYukle=false;

   private boolean kredidenMukerrerYer=false;

   private boolean krediNegatifOlur=false;

    public Grup(String ad) {
        this.ad = ad;
    }

   /**
    * No-argument constructor JPA needs to instantiate loaded rows; fields keep their declared
    * defaults until the provider fills them.
    */
   public Grup() {
   }
   /**
    * Column titles for a four-column table; their order must stay in step with the array getData
    * builds.
    */
   public static String[] getTableHeaders(){
       return new  String[]{"Ad","Mükerrer Yer","İzinliyken Yer","Kredili"};
   }
   /**
    * Example: with mukerrerYer true, izinliykenYer false and krediDurum 0, the row is {ad, EVET,
    * HAYIR, KREDİSİZ}; ad is passed through unchanged, even when null.
    */
   public String[] getData(){
       return new String[]{ad,mukerrerYer?"EVET":"HAYIR",izinliykenYer?"EVET":"HAYIR",krediDurum==KREDILI?"KREDILI":"KREDİSİZ"};
   }

    public boolean isAylikKrediYukle() {
        return aylikKrediYukle;
    }

    public void setAylikKrediYukle(boolean aylikKrediYukle) {
        this.aylikKrediYukle = aylikKrediYukle;
    }

    public int getGun() {
        return gun;
    }

    public void setGun(int gun) {
        this.gun = gun;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIzinliykenYer() {
        return izinliykenYer;
    }

    public void setIzinliykenYer(boolean izinliykenYer) {
        this.izinliykenYer = izinliykenYer;
    }

    public int getKredi() {
        return kredi;
    }

    public void setKredi(int kredi) {
        this.kredi = kredi;
    }

    public int getKrediDurum() {
        return krediDurum;
    }

    public void setKrediDurum(int krediDurum) {
        this.krediDurum = krediDurum;
    }

    public boolean isKrediNegatifOlur() {
        return krediNegatifOlur;
    }

    public void setKrediNegatifOlur(boolean krediNegatifOlur) {
        this.krediNegatifOlur = krediNegatifOlur;
    }

    public boolean isKredidenMukerrerYer() {
        return kredidenMukerrerYer;
    }

    public void setKredidenMukerrerYer(boolean kredidenMukerrerYer) {
        this.kredidenMukerrerYer = kredidenMukerrerYer;
    }

    public boolean isMukerrerYer() {
        return mukerrerYer;
    }

    public void setMukerrerYer(boolean mukerrerYer) {
        this.mukerrerYer = mukerrerYer;
    }

    /**
     * Static, so JPA maps neither as a column; they are the values krediDurum defaults to and
     * getData compares against.
     */
    public static int KREDILI=1;
    public static int KREDISIZ=0;
   @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Grup other = (Grup) obj;
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 53*7 + id, so id 5 gives 376; it depends on id alone, consistent with
        // equals.
        int hash = 7;
        hash = 53 * hash + this.id;
        return hash;
    }

    @Override
    public String toString() {
        // Returns the name unchanged, so a group without a name prints as null.
        return this.ad;
    }

    
}
