/*
 * Builds one AbsDay for each day of a cycle of period days, starting at startDay, which is a
 * millisecond timestamp held as a string. Each day is marked as menses, ovulation window or
 * normal, and gets matching colours. The ovulation day is counted back 14 days from the cycle's
 * end, and the window around it is kept in static fields that every call overwrites. The days are
 * returned in date order, and the one matching today's date is flagged as current.
 */
package cn.fenvinix.mentruation.comes.widget.ciecle;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期工厂
 */

public class IDayFactory {

    /**
     * Zero-based day indexes into the cycle, rewritten on each createDays call.
     */
    private static int ovulationDay, startOvulationDay, endOvulationDay, start, end, endMenses;

    public static List<AbsDay> createDays(int period,int mensesDays,String startDay,Context context) {
        // Long.parseLong throws NumberFormatException when startDay is not a decimal number.
        long startDate = Long.parseLong(startDay);
        Calendar mCircle = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();
        mCalendarEnd.setTimeInMillis(startDate);
        mCalendarEnd.add(Calendar.DAY_OF_MONTH, period-1);
        Calendar mDay = Calendar.getInstance();
        mCircle.setTimeInMillis(startDate);
        int month = mDay.get(Calendar.MONTH) + 1;

        List<AbsDay> ds = new ArrayList<>();

        boolean monthAdd = true;
        int addM = 0;

        // For period 28: ovulationDay is 14 and the window runs from index 9 to 18 inclusive; a
        // period under 19 gives a negative window start.
        ovulationDay = period - 14;
        Log.e("CirclesView", "ovulationDay:   " + ovulationDay);
        startOvulationDay = ovulationDay - 5;
        Log.e("CirclesView", "startOvulationDay:   " + startOvulationDay);
        endOvulationDay = ovulationDay + 4;
        Log.e("CirclesView", "endOvulationDay:    " + endOvulationDay);




        for (int i = 0; i < period; i++) {
            AbsDay d = new AbsDay();
            // addM is 0 on the first pass and 1 afterwards, so day i lands on startDate plus i
            // days.
            mCircle.add(Calendar.DATE, addM);
            d.setDay(mCircle.get(Calendar.DAY_OF_MONTH));

            // Menses wins over the ovulation window for the first mensesDays indexes.
            if(i < mensesDays){
                d.setMenses(true);
                d.setColor(Color.WHITE);
                d.setTextColor(Color.parseColor("#FF558E"));
                d.setSelectorColor(Color.parseColor("#FFF7F7"));
                d.setPathColor(Color.parseColor("#FFC6CA"));
                d.setCenterColor(Color.parseColor("#FFDEE1"));
            }else {
                if(i >= startOvulationDay && i <= endOvulationDay){
                    d.setOvulation(true);
                    d.setColor(Color.parseColor("#fecf99"));
                    d.setTextColor(Color.parseColor("#FFAA69"));
                    d.setSelectorColor(Color.parseColor("#EEE9FF"));
                    d.setPathColor(Color.parseColor("#FFD5A0"));
                    d.setCenterColor(Color.parseColor("#EEE9FF"));
                }else {
                    d.setNormal(true);
                    d.setColor(Color.parseColor("#9bccfd"));
                    d.setTextColor(Color.parseColor("#9bccfd"));
                    d.setSelectorColor(Color.parseColor("#E1F0FF"));
                    d.setPathColor(Color.parseColor("#AFD6FF"));
                    d.setCenterColor(Color.parseColor("#E1F0FF"));
                }
            }
            //排卵日
            if(i == ovulationDay){
                d.setTextColor(Color.parseColor("#8F72FF"));
                d.setPathColor(Color.parseColor("#D5CAFF"));
                d.setCenterColor(Color.parseColor("#EEE9FF"));
                d.setOvulationDay(true);
            }

            // Compares the day of month first and then the month; the year is not compared.
            if (d.getDay() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){
                int cMonth = mCircle.get(Calendar.MONTH) + 1;
                if(cMonth == month){
                    d.setCurrent(true);
                }
            }
            ds.add(d);
            if (monthAdd) {
                addM++;
                monthAdd = false;
            }
        }
        return ds;
    }
}
