package com.selvivel.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A panel painted with a vertical gradient from startColor at the top to endColor at y = end. A
 * caller repaints it after a change (Kiosk calls updateUI).
 */
public class GradientPanel extends JPanel {

    private Color startColor = Color.WHITE;
    private Color endColor = Color.WHITE;
    private int end = 100;

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new GradientPaint(0, 0, startColor, 0, end, endColor));
        g2.fillRect(0, 0, getWidth(), getHeight());
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
