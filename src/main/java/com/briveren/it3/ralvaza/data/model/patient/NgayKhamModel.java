package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NgayKhamModel implements Serializable {
    private String ngay;
    private String thu;
    private int chon;

    // Maps the English weekday abbreviation of a yyyy-MM-dd date to its short Vietnamese form
    private String getDayOfTheWeek(String date) {
        String dow = "";
        //Format dạng thứ
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // EEE is formatted in English so the abbreviations match the cases below regardless of
        // the default locale.
        DateFormat dayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);

        try {
            // Parsing is lenient, so "2021-02-30" becomes 2 March; null or unparsable input is
            // caught and yields "".
            Date dateFormat = inputFormat.parse(date);
            String day = dayFormat.format(dateFormat);
            switch (day.toLowerCase()) {
                case "mon":
                    dow = "T2";
                    break;
                case "tue":
                    dow = "T3";
                    break;
                case "wed":
                    dow = "T4";
                    break;
                case "thu":
                    dow = "T5";
                    break;
                case "fri":
                    dow = "T6";
                    break;
                case "sat":
                    dow = "T7";
                    break;
                case "sun":
                    dow = "CN";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dow;
    }

    /**
     * Computed from ngay on every call, e.g. "2021-03-01" gives "T2"; the thu field is not used.
     */
    public String getThuAnh() {
        return getDayOfTheWeek(ngay);
    }
}
