/*
 * Holds the program-wide settings as one lazily created Properties instance. getSettings loads it
 * from the file on the first call and returns the same object afterwards. Every setProperty
 * rewrites the whole file with all current keys. A missing file leaves the settings empty, and a
 * read or write failure is only logged, never thrown.
 */
package com.selvivel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The program's settings, read once from ayarlar.properties (UTF-8) in the working folder. A key
 * that is missing takes the default written where it is read. setProperty also writes the file.
 */
public class Setting extends Properties {

    static Logger logger = Logger.getLogger(Setting.class);
    static final File DOSYA = new File("ayarlar.properties");
    private static Setting settings;

    public static synchronized Properties getSettings() {
        if (settings == null) {
            settings = new Setting();
            // With no file yet, the settings start empty, and the file is first created by the
            // next setProperty.
            if (DOSYA.exists()) {
                try (Reader r = new InputStreamReader(new FileInputStream(DOSYA), StandardCharsets.UTF_8)) {
                    settings.load(r);
                } catch (IOException ex) {
                    logger.error("Ayar dosyası okunamadı: " + DOSYA, ex);
                }
            }
        }
        return settings;
    }

    @Override
    public synchronized Object setProperty(String key, String value) {
        // The new value is in memory before the write, so it stays in effect for this run even
        // when the file cannot be written.
        Object eski = super.setProperty(key, value);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(DOSYA), StandardCharsets.UTF_8)) {
            store(w, null);
        } catch (IOException ex) {
            logger.error("Ayar dosyası yazılamadı: " + DOSYA, ex);
        }
        return eski;
    }
}
