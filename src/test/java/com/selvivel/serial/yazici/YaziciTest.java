package com.selvivel.serial.yazici;

import static org.junit.Assert.assertTrue;

import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.util.Setting;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;

/**
 * The ESC/POS bytes of a meal slip, written into memory instead of a serial port, and the
 * printer's port opened on a socat pty.
 */
public class YaziciTest {

    @Test
    public void biletVeFisBaytlari() throws Exception {
        Setting.getSettings().put("sirket", "Örnek Şirket");
        Setting.getSettings().put("bilet.mesaj.0", "Afiyet olsun");
        Setting.getSettings().put("bilet.mesaj.1", "İyi günler");
        YemekHareket yh = new YemekHareket();
        Personel p = new Personel();
        p.setAd("Çiğdem");
        p.setSoyad("Şahin");
        p.setKredi(4);
        yh.setPersonel(p);
        Ogun o = new Ogun();
        o.setAd("Öğle");
        yh.setOgun(o);

        Yazici yazici = new Yazici();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yazici.out = out;
        yazici.biletBas(yh, "007");
        String bilet = out.toString("ISO-8859-1");
        for (String parca : new String[]{"ORNEK SIRKET", "007", "CIGDEM SAHIN", "OGLE", "AFIYET OLSUN", "IYI GUNLER", "Kalan Bakiye 4"}) {
            assertTrue(parca, bilet.contains(parca));
        }
        assertTrue(bilet.endsWith("\u001bm"));

        out.reset();
        yazici.fisVer(yh, "008");
        String fis = out.toString("ISO-8859-1");
        // page mode (ESC L), printed by FF, cut (ESC m), back to standard mode (ESC S)
        assertTrue(fis.startsWith("\u001bL"));
        assertTrue(fis.contains("008") && fis.contains("CIGDEM SAHIN") && fis.contains("IYI GUNLER"));
        assertTrue(fis.endsWith("\f\u001bd\u0004\u001bm\u001bS"));
    }

    @Test
    public void kapatilanPortYenidenAcilir() throws Exception {
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=yazici-pty", "pty,raw,echo=0,link=yazici-karsi").start();
        try {
            File pty = new File("yazici-pty");
            for (int k = 0; k < 50 && !pty.exists(); k++) {
                Thread.sleep(100);
            }
            String port = pty.getCanonicalPath();
            System.setProperty("gnu.io.rxtx.SerialPorts", port);
            Yazici yazici = new Yazici();
            assertTrue(yazici.begin(port, 9600));
            yazici.end();
            assertTrue(yazici.begin(port, 9600));
            yazici.end();
        } finally {
            socat.destroy();
        }
    }
}
