/*
 * Date, time and language helpers for the rest of the app, built on java.util.Calendar in the
 * default time zone. Dates move between methods as ints packed as year*10000+month*100+day, with
 * month 1 to 12, so plain integer comparison orders them in time; times are packed as
 * hour*100+minute. Several formatters and text pickers read the shared Global.language, using
 * English for ENG and Chinese forms otherwise. Each call builds fresh Calendar and
 * SimpleDateFormat objects, so no state is kept between calls.
 */
package com.braritro.hkcalendar2020;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util
{
    public static final String TAG = "Util";
    
    /**
     * True once the current moment is past a fixed cutoff: any later day, or the cutoff day itself
     * once the packed time exceeds 2300, which means from 23:01 on.
     */
    static public boolean bReleaseAd()
    {
        int today = getTodayYYYYMMDD();
        int time = getCurTimeHHMM();
        if(today>20200211)
        {
            return true;
        }
        if((today==20200211)&&(time>2300))
        {
            return true;
        }
        return false;
    }
    /**
     * Formats today through convDate, so the output follows the language setting in the same way
     * as convDate.
     */
    static public String getToday()
    {
        Calendar calendar = Calendar.getInstance();
        return Util.convDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.DAY_OF_YEAR));
    }
    static public int getTodayYYYYMMDD()
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1; for example, 3 May 2020 gives
        // 2020*10000+5*100+3 = 20200503.
        return calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+calendar.get(Calendar.DAY_OF_MONTH);
    }
    static public int getCurTimeHHMM()
    {
        Calendar calendar = Calendar.getInstance();
        // For example, 14:07 gives 1407; seconds are dropped.
        return calendar.get(Calendar.HOUR_OF_DAY)*100+calendar.get(Calendar.MINUTE);
    }
    static public String getCurTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date());
    }
    static public int getMonth()
    {
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    static public int getYear()
    {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    static public int getHour()
    {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    static public int getDayOfYear()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
    static public int getDayOfMonth()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    /**
     * The calendar is lenient, so a day count past the end of the year rolls over: year 2020 has
     * 366 days, so doy 367 gives 20210101.
     */
    static public int convDayOfYearToYYYYMMDD(int year,int doy)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.DAY_OF_YEAR,doy);
        int yyyymmdd = calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+calendar.get(Calendar.DAY_OF_MONTH);
        return yyyymmdd;
    }
    static public int convCalendarToYYYYMMDD(Calendar calendar)
    {
        int yyyymmdd = calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+calendar.get(Calendar.DAY_OF_MONTH);
        return yyyymmdd;
    }
    static public int convYYYYMMDDToDayOfYear(int yyyymmdd)
    {
        // Unpacks the value with % and /: 20200503 gives day 3, month index 4 and year 2020. The
        // time fields keep the current time, which does not change the day of year.
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100-1;
        int year = yyyymmdd/10000;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,day);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
    static public Calendar convYYYYMMDDToCalendar(int yyyymmdd)
    {
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100-1;
        int year = yyyymmdd/10000;
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight with no leftover hour,
        // minute or millisecond. Two calls with the same value therefore give equal times.
        calendar.clear();
        calendar.set(year,month,day);
        return calendar;
    }
    static public Calendar convYYYYMMDDHHMMToCalendar(int yyyymmdd,int hhmm)
    {
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100-1;
        int year = yyyymmdd/10000;
        // For example, 1407 splits into hour 14 and minute 7.
        int hour = hhmm/100;
        int minute = hhmm%100;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year,month,day,hour,minute);
        return calendar;
    }
    static public long convCalendarToYYYYMMDDHHMM(Calendar calendar)
    {
        // The long cast comes before the multiply because year*100000000 would overflow an int;
        // for example, 2020-05-03 14:07 packs to 202005031407.
        long yyyymmddhhmm = ((long)calendar.get(Calendar.YEAR))*100000000+
                            (calendar.get(Calendar.MONTH)+1)*1000000+
                            calendar.get(Calendar.DAY_OF_MONTH)*10000+
                            calendar.get(Calendar.HOUR_OF_DAY)*100+
                            calendar.get(Calendar.MINUTE);
        return yyyymmddhhmm;
    }
    /**
     * Takes the day before the month, and the month is 1-based; the time fields stay at the
     * current time.
     */
    static public int convDayOfYear(int year,int day,int month)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month-1,day);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
    static public String convDate(int year,int dayOfYear)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.DAY_OF_YEAR,dayOfYear);
        // ENG gives text like "Sun, 3 May 2020"; any other language gives the same date with 年, 月
        // and 日 markers. Day and month names come from the default locale.
        final DateFormat format = Global.language == Global.ENG ? new SimpleDateFormat("EEE, d MMM yyyy") : new SimpleDateFormat("EEE, yyyy年M月d日");
        
        // The Date constructor takes years since 1900 and a 0-based month, hence the -1900; it
        // builds local midnight of the resolved day.
        return format.format(new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }
    static public String convYMDtoDDMMM(int year,int month,int day)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month-1);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        final DateFormat format = Global.language == Global.ENG ? new SimpleDateFormat("EEE, d MMM") : new SimpleDateFormat("EEE, M月d日");
        
        return format.format(new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }
    static public String convDayOfYearToDDMMM(int year,int dayOfYear)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.DAY_OF_YEAR,dayOfYear);
        final DateFormat format = Global.language == Global.ENG ? new SimpleDateFormat("EEE, d MMM") : new SimpleDateFormat("EEE, M月d日");
        
        return format.format(new Date(calendar.get(Calendar.YEAR)-1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }
    /**
     * Gives the same output as convDate but unpacks the packed date directly, with no Calendar.
     * Date rolls over out-of-range parts, so day 32 of May becomes 1 June.
     */
    static public String formatDateFromYYYYMMDD(int yyyymmdd)
    {
        final DateFormat format = Global.language == Global.ENG ? new SimpleDateFormat("EEE, d MMM yyyy") : new SimpleDateFormat("EEE, yyyy年M月d日");
        int day = yyyymmdd%100;
        int month = ((yyyymmdd/100)%100)-1;
        int year = (yyyymmdd/10000)-1900;
        return format.format(new Date(year, month, day));
    }
    static public String convYYYYMMDDtoddMMMyyyy(int yyyymmdd)
    {
        // The pattern is fixed whatever the language: 20200503 gives "03-May-2020", with the month
        // name taken from the default locale.
        final DateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        int day = yyyymmdd%100;
        int month = ((yyyymmdd/100)%100)-1;
        int year = (yyyymmdd/10000)-1900;
        return format.format(new Date(year, month, day));
    }
    /**
     * Takes a packed year and month such as 202005 and formats the first of that month, giving
     * "May 2020".
     */
    static public String convYYYYMMtoMMMyyyy(int yyyymm)
    {
        final DateFormat format = new SimpleDateFormat("MMM yyyy");
        int month = (yyyymm%100)-1;
        int year = (yyyymm/100)-1900;
        return format.format(new Date(year, month, 1));
    }
    /**
     * Cells a widget month grid needs: 42 when the blanks before day 1 (its column, 0 for Sunday)
     * and its days pass 35, else 35. May 2020 starts on a Friday: 5 + 31 = 36, so 42.
     */
    static public int getMonthCells(int yyyymm)
    {
        // Appending day 01 turns 202005 into 20200501, the first of the month.
        Calendar calendar = convYYYYMMDDToCalendar(yyyymm*100+1);
        return (calendar.get(Calendar.DAY_OF_WEEK)-1+calendar.getActualMaximum(Calendar.DAY_OF_MONTH) > 35) ? 42 : 35;
    }
    /**
     * Gives 12-hour text with a two-digit hour and minute. For 1305 the hour drops to 1 with pm,
     * 105 is padded to "0105", and the result is "01:05pm"; 1200 becomes hour 0 and then 12,
     * giving "12:00pm".
     */
    static public String formatTime(int hhmm)
    {
        int hour = hhmm/100;
        int min = hhmm%100;
        String ampm = "am";
        if(hour>11)
        {
            hour-=12;
            ampm = "pm";
        }
        // Hour 0 arises from midnight input, or from noon after subtracting 12, and is shown as
        // 12.
        if(hour==0) hour = 12;
        // Prefixing zeros and keeping the last four characters pads the value to HHMM.
        String tmp = "0000"+String.valueOf(hour*100+min);
        tmp = tmp.substring(tmp.length()-4);
        return tmp.substring(0,2)+":"+tmp.substring(2,4)+ampm;
    }
    /**
     * Returns 00:00:20 on the next calendar day, with milliseconds zero. add(DATE) handles month
     * and year ends, so 31 Dec gives 1 Jan of the next year.
     */
    static public Calendar getTomorrow()
    {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE,1);
        int yyyy = tomorrow.get(Calendar.YEAR);
        int mm = tomorrow.get(Calendar.MONTH);
        int dd = tomorrow.get(Calendar.DAY_OF_MONTH);
        tomorrow = Calendar.getInstance();
        tomorrow.clear();
        tomorrow.set(yyyy,mm,dd,0,0,20);
        return tomorrow;
    }
    /**
     * Returns a new calendar sec seconds from now; a negative value goes back in time.
     */
    static public Calendar getTimeAfterInSecs(int sec)
    {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.SECOND,sec);
        return later;
    }
    /**
     * True when the date moved forward by days is still before today. For example, if today is
     * 20200110, then 20200101 with days 7 becomes 20200108, which is earlier. Zero or negative
     * input counts as earlier.
     */
    static public boolean bEarlierThanTodayByDays(int yyyymmdd,int days)
    {
        if(yyyymmdd<=0) return true;
        int today = Util.getTodayYYYYMMDD();
        Calendar cal = convYYYYMMDDToCalendar(yyyymmdd);
        cal.add(Calendar.DAY_OF_MONTH,days);
        yyyymmdd = cal.get(Calendar.YEAR)*10000+(cal.get(Calendar.MONTH)+1)*100+cal.get(Calendar.DAY_OF_MONTH);
        if(yyyymmdd<today)
        {
            return true;
        }
        return false;
    }
    static public boolean osAbove21()
    {
        if(Build.VERSION.SDK_INT>=8) return true;
        return false;
    }
    /**
     * True when the default locale's display language name contains "english" in any letter case.
     */
    static public boolean bDefaultEng()
    {
        Locale locale = Locale.getDefault();
        String lang = locale.getDisplayLanguage();
        lang = lang.toLowerCase();
        if(lang.contains("english")) return true;
        return false;
    }
    /**
     * The name is "N", then yyyymmdd, then hhmmss. Adding 1000000 and dropping the first digit
     * pads the time to six digits: 9:05:03 gives 1090503, then "090503". Two calls in the same
     * second give the same name.
     */
    static public String newVoiceFileName()
    {
        Calendar calendar = Calendar.getInstance();
        String fn = "N"+String.valueOf(calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+calendar.get(Calendar.DAY_OF_MONTH))+
            String.valueOf(1000000+calendar.get(Calendar.HOUR_OF_DAY)*10000+calendar.get(Calendar.MINUTE)*100+calendar.get(Calendar.SECOND)).substring(1);
        Log.v(TAG,"newVoiceFileName "+fn);
        return fn;
    }
    /**
     * ENG returns en, CHN returns tw, and every other value returns cn.
     */
    static public String selLang(String en,String tw,String cn)
    {
        if(Global.language==Global.ENG) return en;
        if(Global.language==Global.CHN) return tw;
        return cn;
    }
    static public String OKbuttonText()
    {
        if(Global.language==Global.ENG) return "OK";
        if(Global.language==Global.CHN) return "確定";
        return "确定";
    }
    /**
     * Both Chinese settings use the same label.
     */
    static public String cancelButtonText()
    {
        if(Global.language==Global.ENG) return "Cancel";
        if(Global.language==Global.CHN) return "取消";
        return "取消";
    }
    /**
     * Null, empty or unparsable text gives 0, as does "0" itself, so a 0 result does not show
     * which case occurred.
     */
    static public int strToInt(String str)
    {
        if(str==null) return 0;
        if(str.length()>0)
        {
            try
            {
                return Integer.parseInt(str);
            }
            catch(Exception e)
            
            {
                return 0;
            }
        }
        return 0;
    }
    static public String encodeSpecChar(String str)
    {
        // replaceAll takes a regex, and "\\n" matches a newline, which is written as %0D.
        str = str.replaceAll("\\n","%0D");
        str = str.replaceAll("&","%26");
        str = str.replaceAll("'","%27");
        return str;
    }
    /**
     * Undoes the three swaps that encodeSpecChar makes.
     */
    static public String decodeSpecChar(String str)
    {
        str = str.replaceAll("%0D","\n");
        str = str.replaceAll("%26","&");
        str = str.replaceAll("%27","'");
        return str;
    }
    /**
     * Plays the default notification sound. Any exception is swallowed, so a failure is silent.
     */
    static public void playNotifySound(Context context)
    {
        try
        {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        }
        catch (Exception e) {}
    }
    /**
     * month must be 1 to 12, or indexing throws. Language ENG selects English names and anything
     * else selects Chinese.
     */
    static public String convMMM(int month,int language)
    {
        String[] eng = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
        String[] chn = {"一月","二月","三月","四月","五月","六月","七月","八月","九月","十月","十一月","十二月"};
        return language==Global.ENG ? eng[month-1] : chn[month-1];
    }
    /**
     * English output has no padding or separators: 20200503 gives "3May2020". Other languages give
     * "2020年5月3日".
     */
    static public String langConvYYYYMMDDtoDDMMMYYYY(int yyyymmdd)
    {
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100;
        int year = yyyymmdd/10000;
        if(Global.language==Global.ENG) return day+convMMM(month,Global.ENG)+year;
        else return year+"年"+month+"月"+day+"日";
    }
    static public String langConvYYYYMMDDtoDDMMM(int yyyymmdd)
    {
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100;
        int year = yyyymmdd/10000;
        if(Global.language==Global.ENG) return day+convMMM(month,Global.ENG);
        else return month+"月"+day+"日";
    }
    /**
     * Keeps only the last two digits of the year, giving "3May20" or "20年5月3日".
     */
    static public String langConvYYYYMMDDtoDDMMMYY(int yyyymmdd)
    {
        int day = yyyymmdd%100;
        int month = (yyyymmdd/100)%100;
        int year = (yyyymmdd/10000)%100;
        if(Global.language==Global.ENG) return day+convMMM(month,Global.ENG)+year;
        else return year+"年"+month+"月"+day+"日";
    }
    /**
     * month is 1-based: year 2020 and month 5 give "May2020" or "2020年5月".
     */
    static public String langConvMMMYYYY(int year,int month)
    {
        SimpleDateFormat sdf = Global.language==Global.ENG ? new SimpleDateFormat("MMMyyyy") : new SimpleDateFormat("yyyy年M月");
        return sdf.format(new Date(year-1900,month-1,1));
    }
    /**
     * Weeks start on Sunday whatever the default locale says, as in the month grids. The range is
     * that Sunday through six days later, inclusive.
     */
    static public int[] getThisWeek()
    {
        Calendar firstDay;
        firstDay = Calendar.getInstance();
        firstDay.setFirstDayOfWeek(Calendar.SUNDAY);
        firstDay.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        int from = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        firstDay.add(Calendar.DAY_OF_MONTH,6);
        int to = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        return new int[]{from,to};
    }
    /**
     * Takes the same Sunday as getThisWeek, moves it 7 days on, and runs through the Saturday
     * after it. add() crosses month and year ends.
     */
    static public int[] getNextWeek()
    {
        Calendar firstDay;
        firstDay = Calendar.getInstance();
        firstDay.setFirstDayOfWeek(Calendar.SUNDAY);
        firstDay.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        firstDay.add(Calendar.DAY_OF_MONTH,7);
        int from = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        firstDay.add(Calendar.DAY_OF_MONTH,6);
        int to = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        return new int[]{from,to};
    }
    /**
     * Works like getNextWeek but moves 7 days back.
     */
    static public int[] getLastWeek()
    {
        Calendar firstDay;
        firstDay = Calendar.getInstance();
        firstDay.setFirstDayOfWeek(Calendar.SUNDAY);
        firstDay.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        firstDay.add(Calendar.DAY_OF_MONTH,-7);
        int from = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        firstDay.add(Calendar.DAY_OF_MONTH,6);
        int to = firstDay.get(Calendar.YEAR)*10000+(firstDay.get(Calendar.MONTH)+1)*100+firstDay.get(Calendar.DAY_OF_MONTH);
        return new int[]{from,to};
    }
}
