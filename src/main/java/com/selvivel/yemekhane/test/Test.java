package com.selvivel.yemekhane.test;

import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.controller.GrupController;
import com.selvivel.otobus.controller.PersonelController;

import java.util.List;

public class Test {
	// last five digits of k, zero-padded
	public static String besHaneli(int k) {
		String text="000000"+k;
		text=text.substring(text.length()-5);
		return text;

	}
	public static void main(String[] args) {
		PersonelController pc = new PersonelController();
		GrupController gc = new GrupController();

		List<String> list = FileIO.getLines("list.txt");
		for (String s : list) {
			System.out.println(s);
			// Each line needs at least four comma-separated fields, or the import throws and
			// stops. Spaces around the fields are dropped, so lookups and stored values agree.
			String[] r = s.trim().split("\\s*,\\s*");
			boolean isNewPersonel = false;
			Personel p = pc.getPersonelBySicil(r[0].trim());
			if (p == null) {
				p = new Personel();
				isNewPersonel = true;
			}
			p.setKart(r[0]);
			p.setSicil(r[0]);
			p.setCihazKodu(r[0]);
			p.setAd(r[1]);
			p.setSoyad(r[2]);

			Grup g = gc.getGrupByName(r[3].trim());
			if (g == null) {
				g = new Grup(r[3]);
				// A missing group is persisted before it is assigned, so the personel refers to a
				// stored group.
				gc.persist(g);
			}
			p.setGrup(g);

			if (isNewPersonel)
				pc.persist(p);
			else
				pc.merge(p);
		}

	}
}
