/*
 * JPA entity for a person, mapped to table PERSONEL with explicit column names, holding identity
 * strings, dates, a direction character, an integer credit and many-to-one links to Departman,
 * Bolum, Gorev and Grup. getTableHeader and getData give parallel ten-column arrays for a tabular
 * view, and getData reads the linked Grup for its name. equals and hashCode are not overridden, so
 * instances compare by identity.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "PERSONEL")
public class Personel implements Serializable {

    /**
     * No-argument constructor JPA needs to create instances when loading rows.
     */
    public Personel() {
    }
    
   /**
    * Drawn from a database sequence on first persist, unlike the AUTO strategy used by the other
    * entities here.
    */
   @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private int id;
    @Column(name = "SICIL", length = 12)
    private String sicil;
    @Column(name = "KART", length = 12)
    private String kart;
    @Column(name = "ADI", length = 25)
    private String ad;
    @Column(name = "SOYADI", length = 25)
    private String soyad;
    /**
     * The DATE temporal type keeps only the calendar day; any time of day is dropped when stored.
     */
    @Column(name = "ISE_GIR_TAR")
    @Temporal(TemporalType.DATE)
    private Date iseGirisTarihi;
    @Column(name = "ISE_CIK_TAR")
    @Temporal(value=TemporalType.DATE)
    private Date istenAyrilisTarihi;
    
    @Temporal(value=TemporalType.DATE)
    @Column(name="KART_GEC_TAR")
    private Date kartGecerlilikTarihi;
    @Column(name = "ISYERI")
    private String cihazKodu;
    private char sonYon='Y';

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Ten titles whose order must match the array returned by getData.
     */
    public static String[] getTableHeader(){
        return new String[]{"Sicil","Kart","Ad","Soyad","Grup","Kredi","DEPARTMAN","BOLUM","GOREV","KART GEC TAR"};
    }
    /**
     * Falls back to an empty string when no Grup is linked, including when a GRUP key that matches
     * no row was turned into null by NotFound IGNORE.
     */
    public Object[] getData(){
        String grupAdi=getGrup()!=null?getGrup().getAd():"";
        // Credit 0 shows as an empty string and any other value as a boxed Integer, so 15 appears
        // as 15; departman, bolum and gorev go in as objects and may be null.
        return new Object[]{sicil,kart,ad,soyad,grupAdi,kredi==0?"":kredi,departman,bolum,gorev,kartGecerlilikTarihi};
    }
    
    public char getSonYon() {
        return sonYon;
    }

    public void setSonYon(char sonYon) {
        this.sonYon = sonYon;
    }


    public Bolum getBolum() {
        return bolum;
    }

    public void setBolum(Bolum bolum) {
        this.bolum = bolum;
    }



    public Departman getDepartman() {
        return departman;
    }

    public void setDepartman(Departman departman) {
        this.departman = departman;
    }
    /**
     * NotFound IGNORE makes Hibernate set the field to null, rather than fail the load, when
     * DEPARTMAN holds a key with no matching row; bolum, gorev and grup use the same rule.
     */
    @ManyToOne
    @org.hibernate.annotations.NotFound(action=NotFoundAction.IGNORE)
    @JoinColumn(name="DEPARTMAN")
    private Departman departman;
    @ManyToOne
    @org.hibernate.annotations.NotFound(action=NotFoundAction.IGNORE)
    @JoinColumn(name="BOLUM")
    private Bolum bolum;

    @ManyToOne
    @org.hibernate.annotations.NotFound(action=NotFoundAction.IGNORE)
    @JoinColumn(name="GOREV")
    private Gorev gorev;
    public String getCihazKodu() {
        return cihazKodu;
    }

    public void setCihazKodu(String cihazKodu) {
        this.cihazKodu = cihazKodu;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getKredi() {
        return kredi;
    }

    public void setKredi(int kredi) {
        this.kredi = kredi;
    }
 /**
  * Declared apart from the other fields but mapped the same way; getData treats 0 as no credit.
  */
 private int kredi=0;
    public Gorev getGorev() {
        return gorev;
    }

    public void setGorev(Gorev gorev) {
        this.gorev = gorev;
    }

    public String getKart() {
        return kart;
    }

    public void setKart(String kart) {
        this.kart = kart;
    }

    public String getSicil() {
        return sicil;
    }

    public void setSicil(String sicil) {
        this.sicil = sicil;
    }

   

    

    public Date getIseGirisTarihi() {
        return iseGirisTarihi;
    }

    public void setIseGirisTarihi(Date iseGirisTarihi) {
        this.iseGirisTarihi = iseGirisTarihi;
    }

    public Date getIstenAyrilisTarihi() {
        return istenAyrilisTarihi;
    }

    public void setIstenAyrilisTarihi(Date istenAyrilisTarihi) {
        this.istenAyrilisTarihi = istenAyrilisTarihi;
    }

    public String getSoyad() {
        return soyad;
    }

    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    public Date getKartGecerlilikTarihi() {
        return kartGecerlilikTarihi;
    }

    public void setKartGecerlilikTarihi(Date kartGecerlilikTarihi) {
        this.kartGecerlilikTarihi = kartGecerlilikTarihi;
    }

    public Grup getGrup() {
        return grup;
    }

    public void setGrup(Grup grup) {
        this.grup = grup;
    }
    @ManyToOne
    @org.hibernate.annotations.NotFound(action=NotFoundAction.IGNORE)
    @JoinColumn(name="GRUP")
    private Grup grup;

    @Override
    public String toString() {
        // Prints only the four identity strings, labelling kart as kartno; linked entities are
        // left out.
        return "Personel{" + "sicil=" + sicil + ", kartno=" + kart + ", ad=" + ad + ", soyad=" + soyad + '}';
    }

   

   
    
}
