package com.shopping.mall.kuayu.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Re-formats date strings. The input may be a Unix time (seconds or milliseconds) or a date in one
 * of the DateStyle patterns.
 */
public class DateUtils {

    public enum DateStyle {
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD("yyyy-MM-dd");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * date written in the given style; the input unchanged when it cannot be read.
     */
    public static String StringToString(String date, DateStyle style) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        Date parsed = parse(date.trim());
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(parsed);
    }

    private static Date parse(String date) {
        if (date.matches("\\d+")) {
            long time = Long.parseLong(date);
            // Ten digits or fewer are seconds.
            return new Date(date.length() <= 10 ? time * 1000 : time);
        }
        for (DateStyle style : DateStyle.values()) {
            SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
