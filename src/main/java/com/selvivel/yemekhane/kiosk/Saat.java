/*
 * Clock thread that writes the current time into a label every 900 ms and then calls the optional
 * trigger. Kiosk passes its label to the constructor and calls begin(). The no-argument
 * constructor instead builds its own 200×70 window and starts itself. The trigger runs on this
 * thread.
 */
package com.selvivel.yemekhane.kiosk;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class Saat extends Thread {

    interface Trigger
    {
        public void onTrig();
    }

    Trigger trig = null;
    JLabel label;
    SimpleDateFormat format = 
            new SimpleDateFormat(
                "HH:mm:ss EEEEEEEEEE dd.MM.yyyy");

    public Trigger getTrig() {
        return trig;
    }

    public void setTrig(Trigger trig) {
        this.trig = trig;
    }

    
    public Saat() {
        this(new JLabel());
        startSelfRun();
    }

    public Saat(JLabel label) {
        this.label = label;
    }

    public void begin() {
        start();
    }

    public void run() {
        // The loop never ends. An interrupt during sleep skips that round's trigger call, and the
        // loop carries on.
        while (true) {
            label.setText(format.format(new Date()));
            try {
                Thread.sleep(900);
                if (trig != null)
                    trig.onTrig();
            } catch (InterruptedException exception) {
            }
        }
    }

    public void startSelfRun()  {
        JFrame f = new JFrame();
        f.setSize(200, 70);
        f.setLocationRelativeTo(null);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        

        f.getContentPane().add(label);

        start();

        f.setVisible(true);
    }

    
    public static void main(String args[]) {
        new Saat();
    }
}
