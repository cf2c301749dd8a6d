/*
 * Full-screen, undecorated Swing window that shows a meal name, a three-digit counter, a clock and
 * two message lines, and prints a slip for each approved record passed to bilgiGoster. setup()
 * opens the serial printer when the settings enable it and starts a Saat clock thread. That
 * thread's trigger reads the shared time field, which bilgiGoster writes, to restore the welcome
 * texts once reads stop. fisVer prints through Yazici when a port is open and otherwise fills an
 * HTML template into a label and prints the label. ogunSayaci and setOgun supply the slip number
 * and meal name that fisVer prints, so they are meant to be called before slips are printed.
 */
package com.selvivel.yemekhane.kiosk;

import com.selvivel.otobus.bean.Ogun;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.bean.YemekHareket;
import com.selvivel.serial.yazici.Yazici;
import com.selvivel.terminal.Device;
import com.selvivel.terminal.Move;
import com.selvivel.util.Setting;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import javax.swing.JOptionPane;

public class Kiosk extends javax.swing.JFrame { 

    /**
     * Millisecond timestamp of the last bilgiGoster call. Because it starts at 0, the first clock
     * tick sees a huge gap and sets the welcome texts at once.
     */
    long time = 0;
    /**
     * Next slip number, set by ogunSayaci to counter + 1 and printed through ucHaneli() as three
     * digits.
     */
    int fisNo;
    /**
     * Meal name copied from setOgun and put on the HTML slip. It stays null until setOgun receives
     * a non-null Ogun.
     */
    String ogun;
    /**
     * Formats the print time on the HTML slip, for both the template path and the fallback path.
     */
    SimpleDateFormat format = 
            new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    
    /**
     * Null unless "yazici.varmi" is "e" and the port opened; fisVer uses null to choose the HTML
     * print path.
     */
    Yazici yazici;
    
    public Kiosk() { 
        initComponents();
        
        // The width and height come from the whole screen. Together with setUndecorated in
        // initComponents, this makes the frame cover the display from (0,0).
        int h = Toolkit.getDefaultToolkit().getScreenSize().height;
        int w = Toolkit.getDefaultToolkit().getScreenSize().width;       

        setSize(w, h);

        setLocation(0, 0);
    }

    /**
     * Releases the serial printer only if yaziciSetup left one open.
     */
    public void end() {
        if (yazici != null)
            yazici.end();
    }
    public void yaziciSetup() { 
        // Only the exact value "e" enables the serial printer. The default "h" and any other value
        // leave yazici null, so slips go through the HTML path.
        boolean comYazici = 
                Setting.getSettings().getProperty(
                    "yazici.varmi", "h").equals("e");

        if (comYazici) {
            String port = Setting.getSettings().getProperty(
                    "yazici.com.port", "COM1");

            // A non-numeric baud value throws NumberFormatException here. This is outside the try
            // block below, so it propagates out of yaziciSetup.
            int baud = Integer.parseInt( Setting.getSettings().getProperty(
                    "yazici.com.baud", "9600"));
            
            try {

                // A port that does not open leaves yazici null, so fisVer prints the HTML label.
                yazici = new Yazici();
                if (comYazici && !yazici.begin(port, baud)) {
                    yazici = null;
                }
            } catch (Exception ex) {
                // Any exception from creating or opening the printer is shown to the operator and
                // logged instead of being thrown.
                JOptionPane.showMessageDialog(null,
                        "Yazıcıyla bağlantı açılamadı\r\n" + ex.getMessage());
                org.apache.log4j.Logger.getRootLogger().error(ex);
            }
        }
    }

    public void kartOkutuluyor() { 
        // Paints the main panel solid red, since start and end colours match. updateUI makes the
        // change visible at once.
        gradientPanel1.setStartColor(Color.red);
        gradientPanel1.setEndColor(Color.red);
        gradientPanel1.updateUI();

    }

    public void kartOkutuldu() { 
        // 0x42 and 0x61 are 66 and 97, the same dark blue that initComponents sets, so this
        // restores the idle look.
        gradientPanel1.setStartColor(new Color(0, 0x42, 0x61));
        gradientPanel1.setEndColor(new Color(0, 0x42, 0x61));
        gradientPanel1.updateUI();
    }

    public void setup() { 
        // The clock writes into saatLabel. yaziciSetup runs before the thread starts, and the
        // trigger is installed before begin(), so the first tick already checks the idle timeout.
        Saat s = new Saat(saatLabel);

        yaziciSetup();
        s.setTrig(new Saat.Trigger() {
            // Runs on the Saat thread about every 900 ms, not on the Swing event thread.
            public void onTrig() 
            {
               long end = System.currentTimeMillis();
               
               // Integer division drops fractions. For example, 12500 ms gives 12 and the texts
               // reset, while 10999 ms gives 10 and they stay, so a reset needs at least 11 whole
               // seconds.
               end = Math.abs(end-time);
                                                                 
               end /= 1000;
               
               // restore the welcome texts 10 seconds after the last card read
               if (end > 10) {
                    jLabel1.setText("Hoşgeldiniz.");
                    jLabel3.setText(
                            "Yemek fişi almak için  kartınızı okutunuz."); 
               }
            } 
        });
        s.begin();

    } 
    public void bilgiGoster(YemekHareket yh, Device device, Move move) {

        // A slip is printed only for the YEMEK_YENDI outcome. Every other outcome only changes the
        // labels.
        if (yh.getOnay() == YemekHareket.YEMEK_YENDI) {
            fisVer(yh);
        }

        // Without a Personel, the sicil from the move is shown in place of the name.
        if (yh.getPersonel() != null)
            jLabel3.setText(yh.getPersonel().getAd() + " " + yh.getPersonel().getSoyad().toUpperCase());
        else
            jLabel3.setText(move.getSicil());

        // On refusal, the record's own message explains why.
        if (yh.getOnay() == YemekHareket.YEMEK_YENDI) {
            jLabel1.setText("Afiyet Olsun.");
        } else
            jLabel1.setText(yh.getBilgi());

         // Restarts the 10-second idle countdown that the clock trigger checks.
         time = System.currentTimeMillis();
    } 
     
    public void fisVer(YemekHareket yh)
    {
        // When a serial port is open, the setting "kucuk.bilet.bas" (default "e") picks fisVer for
        // "e" and biletBas for anything else. Both receive the slip number as three digits.
        if (this.yazici != null) {
            if (Setting.getSettings().getProperty(
                    "kucuk.bilet.bas", "e").equals("e"))
                this.yazici.fisVer(yh, ucHaneli(fisNo));
            else
                this.yazici.biletBas(yh, ucHaneli(fisNo));
        }
        else {
            String s;

            
            try {

                // The path is relative to the working directory. A missing or unreadable file
                // throws IOException and switches to the inline HTML below.
                s = readFile("bilet.html");
              

                 // replaceAll takes the placeholder as a regex. In the replacement text, '$' and
                 // '\' are read as group references and escapes, so inserted values must not carry
                 // them raw.
                 s = s.replaceAll("_sirketadi_",
                        Setting.getSettings().getProperty(
                        "sirket.adi", "Ornek Firma"));


                // Both HTML paths dereference yh.getPersonel(), so callers must pass a record with
                // a Personel. bilgiGoster only calls this for YEMEK_YENDI.
                s = s.replaceAll("_personelad_", yh.getPersonel().getAd());
                s = s.replaceAll("_personelsoyad_", yh.getPersonel().getSoyad().toUpperCase());
                s = s.replaceAll("_ogun_", ogun);
                s = s.replaceAll("_tarih_", format.format(new Date()));
                s = s.replaceAll("_bilgi_", yh.getBilgi());
                s = s.replaceAll("_kalankredi_", Integer.toString(yh.getPersonel().getKredi()));
                s = s.replaceAll("_fisno_", ucHaneli(fisNo));

            } catch (IOException ex) {
                 // Built-in slip with the same fields as the template, used when bilet.html cannot
                 // be read.
                 s = "<html><body> \n"
                        + "<center>"
                        + "<div border=4>"
                        + "<span  border=1> <font size=3><b>"
                        + Setting.getSettings().getProperty("sirket.adi", "Ornek Firma")
                        + "</b><br></font><br>  \n"
                        + "<font size=9  color=white><span bgcolor=Black >"
                        + "<b>&nbsp;&nbsp;" + ucHaneli(fisNo) + "&nbsp;&nbsp;</b></span></font><br> \n"
                        + "<font size=-1>" + yh.getPersonel().getAd()
                        + " <b>" + yh.getPersonel().getSoyad().toUpperCase() + "</b><br></font> \n"
                        + "<hr/>\n"
                        + "<font size=-1><b>" + ogun + "</b><br></font> </span>   \n"
                        + "<font size=-2>" + format.format(new Date()) + "<br></font> </span>   \n"
                        + "<font size=-2>" + yh.getBilgi() + "</font><br>\n"
                        + "<font size=-2> Kalan : " + yh.getPersonel().getKredi() + "</font><br>\n"
                        + " </div> \n<br><font size=0> www.ornek-firma.example </font></center> </body></html>";
            }

            
            // The printed label sits in jPanel1 at 200×240, which is not added to the frame, so it
            // is printed without being shown on screen.
            jLabel9.setText(s);             
            jLabel9.setLocation(0, 0);
            PrintUtilities.printComponent(jLabel9);
        }
    }

    /**
     * Joins the file's lines with '\n', so line endings become '\n' and a trailing newline is
     * always added. Scanner(File) throws FileNotFoundException, an IOException, when the file is
     * absent. The finally block closes the scanner on both return and exception.
     */
    private String readFile( String pathname ) throws IOException {

        File file = new File(pathname);
        StringBuilder fileContents = new StringBuilder((int)file.length());
        Scanner scanner = new Scanner(file);
        try {
          while(scanner.hasNextLine()) {        
            fileContents.append(scanner.nextLine());
            fileContents.append('\n');
          }
          return fileContents.toString();
        }
        finally {
          scanner.close();
        }
    }
    // last three digits, zero padded
    public String ucHaneli(long i) { 
        // Padding first and then cutting keeps the last three characters. For example, 7 gives
        // "0007" and then "007", 1234 gives "0001234" and then "234", and -5 gives "0-5".
        String say = "000" + i;
        say = say.substring(say.length() - 3, say.length());
        return say;
    } 
    public void ogunSayaci(long sayac) { 
        // The label shows the count so far, and the next slip gets one more. For example, 41 shows
        // "041", and the next slip prints "042".
        sayacLabel.setText(ucHaneli(sayac));
        fisNo = (int) (sayac + 1);

    } 
    public void setOgun(Ogun ogun) {

        // A null meal is ignored, so the previous name stays on the label and on slips.
        if (ogun != null) {
            ogunLabel.setText(ogun.getAd());
            this.ogun = ogun.getAd();
        }
    } 

    /**
     * Builds the layout. gradientPanel1 fills the centre with the meal label and counter on the
     * left, a vertical separator, and the two message lines on the right. gradientPanel2 runs
     * along the bottom with the clock and the logo.
     */
    private void initComponents() {

        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        gradientPanel1 = new com.selvivel.swing.GradientPanel();
        sayacLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        ogunLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        gradientPanel2 = new com.selvivel.swing.GradientPanel();
        jLabel2 = new javax.swing.JLabel();
        saatLabel = new javax.swing.JLabel();

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText(
                "<html><body>  <center>  <div border=4> \n <span  border=1> <font size=3><b> Bucaspor - Bucaspor</b><br></font><br>  \n<font size=-2><b>STAD:</b>BURSA ATATÜRK STADYUMU<br></font> \n <font size=-1><b>TARİH:</b>01.10.2010 20:00<br></font> </span>   \n<font size=3  color=white><span bgcolor=Black >GEÇERLİ BILET  </span></font><br> \n <font size=-1><b>Tribün:</b>K.KALE ARKASI </font><br>\n  </div> \n<br> www.ornek-firma.example </center> </body></html>");
        jLabel4.setToolTipText(
                "<html><body>  <center>  <div border=4> \n <span  border=1> <font size=3><b> Bucaspor - Bucaspor</b><br></font><br>  \n<font size=-2><b>STAD:</b>BURSA ATATÜRK STADYUMU<br></font> \n <font size=-1><b>TARİH:</b>01.10.2010 20:00<br></font> </span>   \n<font size=3  color=white><span bgcolor=Black >GEÇERLİ BILET  </span></font><br> \n <font size=-1><b>Tribün:</b>K.KALE ARKASI </font><br>\n  </div> \n<br> www.ornek-firma.example </center> </body></html>");

        jPanel1.setLayout(null);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Only the initial text. fisVer replaces the whole text before each HTML print, so these
        // #{...} markers are never filled.
        jLabel9.setText(
                "<html><body>  <center>  \n<div border=4> \n<span  border=1> <font size=3><b>#{sirket}</b><br></font><br>  \n<font size=9  color=white><span bgcolor=Black ><b>&nbsp;&nbsp;#{biletno}&nbsp;&nbsp;</b></span></font><br> \n<font size=-1><b>#{adsoyad}</b><br></font> \n<hr/>\n<font size=-1><b>#{ogun}</b><br></font> </span>   \n<font size=-2>#{tarih}<br></font> </span>   \n<font size=-2>#{mesaj}</font><br>\n </div> \n<br><font size=0> www.ornek-firma.example </font></center> </body></html>");

        jPanel1.add(jLabel9);
        jLabel9.setBounds(0, 0, 200, 240);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // With no title bar, closing is left to the operating system. The meal label's clicks only
        // hide the window.
        setUndecorated(true);

        gradientPanel1.setEnd(200);
        gradientPanel1.setEndColor(new java.awt.Color(0, 66, 97));
        gradientPanel1.setStartColor(new java.awt.Color(0, 66, 97));

        sayacLabel.setFont(new java.awt.Font("Agency FB", 1, 200));
        sayacLabel.setForeground(new java.awt.Color(255, 255, 255));
        // Placeholder text until ogunSayaci sets the real count.
        sayacLabel.setText("000");
        // A double click on the counter turns the panel red, and a single click restores it (see
        // sayacLabelMouseClicked).
        sayacLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                sayacLabelMouseClicked(evt);
            }
        });

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

        ogunLabel.setFont(new java.awt.Font("Agency FB", 1, 72));
        ogunLabel.setForeground(new java.awt.Color(255, 255, 255));
        ogunLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        ogunLabel.setText("YEMEK");
        ogunLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ogunLabelMouseClicked(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("sansserif", 0, 36));
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Fiş almak için kartınızı okutunuz.");

        jLabel3.setFont(new java.awt.Font("sansserif", 1, 48));
        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Hoşgeldiniz.");

        javax.swing.GroupLayout gradientPanel1Layout = new javax.swing.GroupLayout(gradientPanel1);
        gradientPanel1.setLayout(gradientPanel1Layout);
        gradientPanel1Layout.setHorizontalGroup(
                gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(gradientPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(sayacLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ogunLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 6, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
                .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        gradientPanel1Layout.setVerticalGroup(
                gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, gradientPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSeparator1)
                .addGroup(gradientPanel1Layout.createSequentialGroup()
                .addComponent(ogunLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sayacLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                .addGroup(gradientPanel1Layout.createSequentialGroup()
                .addGap(80, 80, 80)
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(149, Short.MAX_VALUE))
                );

        getContentPane().add(gradientPanel1, java.awt.BorderLayout.CENTER);

        gradientPanel2.setEndColor(new java.awt.Color(0, 0, 0));
        gradientPanel2.setStartColor(new java.awt.Color(0, 0, 0));

        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selvivel/yemekhane/kiosk/logo.png"))); // NOI18N

        saatLabel.setFont(new java.awt.Font("Agency FB", 1, 48));
        saatLabel.setForeground(new java.awt.Color(255, 255, 255));
        saatLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text that the clock thread overwrites on its first tick.
        saatLabel.setText("12:32:09");

        javax.swing.GroupLayout gradientPanel2Layout = new javax.swing.GroupLayout(gradientPanel2);
        gradientPanel2.setLayout(gradientPanel2Layout);
        gradientPanel2Layout.setHorizontalGroup(
                gradientPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, gradientPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(saatLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 289, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 453, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addContainerGap())
                );
        gradientPanel2Layout.setVerticalGroup(
                gradientPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(gradientPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(saatLabel))
                );

        getContentPane().add(gradientPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }
    /**
     * Time of the last single click on the meal label. It starts at 0, so the first click never
     * counts as a quick pair.
     */
    long sonTiklama = 0;

    // a double click, or two single clicks within 600 ms, hides the kiosk
    private void ogunLabelMouseClicked(java.awt.event.MouseEvent evt) { 

        // A click count of 3 or more falls through to the timing check below. For example, single
        // clicks at 1000 ms and 1450 ms give fark 450, which is under 600, so the window hides.
        if (evt.getClickCount() == 2) { 
            setVisible(false);
        } else { 
            long fark = Math.abs(System.currentTimeMillis() - sonTiklama);
            // The timestamp is updated on every single click, so three quick clicks compare each
            // click only with the one before it.
            sonTiklama = System.currentTimeMillis();

            if (fark < 600) { 
                setVisible(false);
            }
        }

    }

    private void sayacLabelMouseClicked(java.awt.event.MouseEvent evt) { 

        // Lets an operator preview the busy (red) and idle colours by hand.
        if (evt.getClickCount() == 2) { 

            kartOkutuluyor();
        } else { 

            kartOkutuldu();
        }

    }

    /**
     * Demo that opens the kiosk without calling setup(). yazici therefore stays null, and a sample
     * slip for meal "AKSAM" prints through the HTML path with slip number "000", since fisNo is
     * still 0.
     */
    public static void main(String args[]) {

       
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {

                Kiosk ki = new Kiosk();

                ki.setVisible(true);

                YemekHareket yh = new YemekHareket();
                Ogun ogun = new Ogun();
                ogun.setAd("AKSAM");
                ki.setOgun(ogun);

                Personel pers = new Personel();

                pers.setAd("Ahmet");
                pers.setSoyad("Demir");
                pers.setKredi(10);
                yh.setBilgi("Deneme Bilgisi");
                yh.setOgun(ogun);
                yh.setTarih(new Date());
                yh.setPersonel(pers);
                
                ki.fisVer(yh);
            } 
        });
    }
  
    private com.selvivel.swing.GradientPanel gradientPanel1;
    private com.selvivel.swing.GradientPanel gradientPanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel ogunLabel;
    private javax.swing.JLabel saatLabel;
    private javax.swing.JLabel sayacLabel;
    
}
