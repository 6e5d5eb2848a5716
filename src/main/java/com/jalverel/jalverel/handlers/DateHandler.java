/*
 * Parses timestamps in the pattern yyyy-MM-dd HH:mm:ss and returns the weekday name of a Date from
 * a fixed list.
 */
package com.jalverel.jalverel.handlers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHandler
{
    public static Date convertStringToDate(String date)
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date_d = null;
        try
        {
            date_d = df.parse(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // This is null when the text doesn't match the pattern.
        return date_d;
    }

    public static String getDayNameFromDate(Date d)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        String[] days = new String[] { "Nedelja", "Ponedeljek", "Torek", "Sreda", "Četrtek", "Petek", "Sobota" };
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // Sunday-first array. A Wednesday gives 4, then index 3, which is Sreda.
        String day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        return day;
    }
}
