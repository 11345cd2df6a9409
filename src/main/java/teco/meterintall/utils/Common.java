/*
 * Static helpers that format the current moment with SimpleDateFormat patterns; each call builds a
 * new formatter using the default locale and time zone.
 */
package teco.meterintall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Common {

    public static String getNowTime() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(nowTime);
    }

    public static int getNowTimeMonth() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM");
        // Parses the two-digit month text in base ten, so 09 becomes 9, while the string getters
        // keep the leading zero.
        return Integer.valueOf(format.format(nowTime));
    }


    public static String getNowTimeYear() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(nowTime);
    }

    public static String getNowTimeDay() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(nowTime);
    }

    public static String getNowDate() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(nowTime);
    }
}
