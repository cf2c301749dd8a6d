package com.selvivel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time texts. A new SimpleDateFormat is made on each call, since it is not thread-safe.
 */
public class DateUtil {

    /**
     * "dd.MM.yyyy", e.g. "08.05.2011".
     */
    public static Date parseDate(String text) {
        return parse("dd.MM.yyyy", text);
    }

    /**
     * "HH:mm:ss", e.g. "12:30:00".
     */
    public static Date parseTime(String text) {
        return parse("HH:mm:ss", text);
    }

    /**
     * "yyyy-MM-dd", the form of a date literal in a query.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * "HH:mm".
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * "dd.MM.yyyy HH:mm:ss".
     */
    public static String fullFormatDate(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Tarih okunamadı: " + text, ex);
        }
    }
}
