/*
 * Fetches meal records for a fixed date range and filter values through YemekHareketController. It
 * prints one line per record with its date, personel name, surname, sicil, card, group name and
 * meal name.
 */
package com.selvivel.otobus.test;

import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.util.DateUtil;

import java.util.List;

public class OgunTest {

    public static void main(String[] ar) {
        
        YemekHareketController yc = new YemekHareketController();
        List<YemekHareket> list = yc.getYemekHareketByParameter(DateUtil.parseDate("08.05.2011"), DateUtil.parseDate("11.05.2011"), "0", "z", null, null, "");
        for (YemekHareket y : list) {
            // Each record needs a personel that has a grup, and an ogun; a null anywhere in these
            // chains throws NullPointerException and ends the listing.
            pr(y.getTarih().toString(),
                    y.getPersonel().getAd(),
                    y.getPersonel().getSoyad(),
                    y.getPersonel().getSicil(),
                    y.getPersonel().getKart(),
                    y.getPersonel().getGrup().getAd(),
                    y.getOgun().getAd());
        }
    }

    /**
     * Prints each argument followed by a space, then ends the line; with no arguments it prints
     * only an empty line.
     */
    public static void pr(String... s) {
        for (int k = 0; k < s.length; k++) {
            System.out.print(s[k] + " ");
        }
        System.out.println("");
    }
}
