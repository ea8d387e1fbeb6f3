/*
 * Supplies Hong Kong holiday data for 2015 to 2022 in two forms. One is a shared static map from
 * day-of-year (1 for 1 January) to a display label. The other is a per-month list of day-of-month
 * numbers written into a caller's Vector. init(year) clears and refills the map and get(day) reads
 * it, so init must run for the shown year before get returns labels for it. Both paths dispatch on
 * the year, send any year outside 2015 to 2022 to the 2023 methods (which add nothing), and add
 * entries only when Global.country equals Global.HK.
 */
package com.braritro.hkcalendar2020;

import java.util.HashMap;
import java.util.Vector;

/**
 * All members are static and there is no instance state, so the map below is shared by every
 * caller.
 */
public class HolidayList {
    /**
     * Keys are 1-based day-of-year numbers for the year last passed to init, counting 29 February
     * in leap years; 2016 key 85 is 25 March (31 + 29 + 25). Values are the strings returned by
     * Util.selLang. Entries include days labelled as non-holidays, such as Mother's Day. The field
     * is public and mutable, so code outside this class can change it, and each init call discards
     * the earlier contents.
     */
    public static HashMap<Integer, String> vHolidayList = new HashMap<Integer, String>();

    /**
     * Picks the per-year loader by exact match on the year. 2015 through 2022 each have their own
     * loader, and every other year, earlier or later, goes to init2023, whose Hong Kong loader
     * adds nothing, so the map ends up empty for such years.
     */
    public static void init(int year) {
        if(year==2015) init2015();
        else if(year==2016) init2016();
        else if(year==2017) init2017();
        else if(year==2018) init2018();
        else if(year==2019) init2019();
        else if(year==2020) init2020();
        else if(year==2021) init2021();
        else if(year==2022) init2022();
        else init2023();
    }

    /**
     * Returns the label for a day-of-year key from the map filled by the latest init call. It
     * returns null when the day has no entry, when init has not run yet, or when the country is
     * not Hong Kong. For example, after init(2020), get(25) gives the Lunar New Year's Day label
     * and get(24) gives null.
     */
    public static String get(int day) {
        return vHolidayList.get(day);
    }

    /**
     * Fills vHoliday with the day-of-month numbers to mark in one month (1 is January, 12 is
     * December) of the given year. The caller owns the vector, and it is cleared first. A month
     * outside 1 to 12, or a year without data, leaves it empty. The same dates are map keys
     * counted from 1 January: for 2015, month 2 gives 19, 20 and 21, which are keys 50, 51 and 52
     * (31 + 19, 31 + 20, 31 + 21).
     */
    public static void initHolidayVector(int year, int month, Vector<Integer> vHoliday) {
        if(year==2015) initHolidayVector2015(month, vHoliday);
        else if(year==2016) initHolidayVector2016(month, vHoliday);
        else if(year==2017) initHolidayVector2017(month, vHoliday);
        else if(year==2018) initHolidayVector2018(month, vHoliday);
        else if(year==2019) initHolidayVector2019(month, vHoliday);
        else if(year==2020) initHolidayVector2020(month, vHoliday);
        else if(year==2021) initHolidayVector2021(month, vHoliday);
        else if(year==2022) initHolidayVector2022(month, vHoliday);
        else initHolidayVector2023(month, vHoliday);
    }

    private static void init2015() {
        // Clearing comes before the country check, so a change of year or country never leaves
        // labels from a previous call.
        vHolidayList.clear();

        // Global.country must not be null, because equals is called on it; for any other country
        // no entries are added.
        if(Global.country.equals(Global.HK))
            init2015HK();
    }

    /**
     * Follows the same clear-then-check steps as init2015; the yearly wrappers differ only in
     * which loader they call.
     */
    private static void init2016() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2016HK();
    }

    private static void init2017() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2017HK();
    }

    private static void init2018() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2018HK();
    }

    private static void init2019() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2019HK();
    }

    private static void init2020() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2020HK();
    }

    private static void init2021() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2021HK();
    }

    private static void init2022() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2022HK();
    }

    /**
     * Reached for 2023 and for every year outside 2015 to 2022. After the clear, init2023HK adds
     * nothing, so get returns null for every day.
     */
    private static void init2023() {
        vHolidayList.clear();

        if(Global.country.equals(Global.HK))
            init2023HK();
    }

    /**
     * Keys here are computed for 2015, a common year: 50 is 19 February (31 + 19) and 359 is 25
     * December (334 + 25). Each put passes Util.selLang the label in English, Traditional Chinese
     * and Simplified Chinese, and the returned string is what get later hands back.
     */
    private static void init2015HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(50, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(51, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(52, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(93, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(94, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(96, Util.selLang("The day following Ching Ming Festival","清明節翌日","清明节翌日"));
        vHolidayList.put(97, Util.selLang("The day following Easter Monday","復活節星期一翌日","复活节星期一翌日"));
        vHolidayList.put(121, Util.selLang("Labour Day","勞動節","劳动节"));
        // Day 130 is 10 May. Labels tagged non-holiday still get entries, and the 2015 May vector
        // also lists 10, so these days are marked like the public holidays.
        vHolidayList.put(130, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(145, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        // Keys 171 and 172 are 20 and 21 June (151 + 20, 151 + 21); both days appear in the 2015
        // June vector.
        vHolidayList.put(171, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(172, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(182, Util.selLang("Hong Kong Special Administrative Region Establishment Day","香港回歸紀念日","香港回归纪念日"));
        // Day 246 is 3 September (243 days in January to August, plus 3); no other year's loader
        // adds this label.
        vHolidayList.put(246, Util.selLang("Victory of the Chinese people's war of resistance against Japanese aggression","中國人民抗日戰爭勝利70周年紀念日","中国人民抗日战争胜利70周年纪念日"));
        vHolidayList.put(271, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(294, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        vHolidayList.put(359, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(360, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    /**
     * 2016 is a leap year, so from March on a date's key is one higher than in 2015; 1 July is 183
     * here but 182 in init2015HK.
     */
    private static void init2016HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        // Key 39 is 8 February (31 + 8), matching the 2016 vector's February entries 8, 9 and 10.
        vHolidayList.put(39, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(40, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(41, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(85, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(86, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(88, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        vHolidayList.put(95, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(123, Util.selLang("The day following Labour Day","勞動節翌日","劳动节翌日"));
        vHolidayList.put(129, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(135, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        vHolidayList.put(161, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(171, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(183, Util.selLang("Hong Kong Special Administrative Region Establishment Day","香港回歸紀念日","香港回归纪念日"));
        vHolidayList.put(260, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(275, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(284, Util.selLang("The day following the Chung Yeung Festival","重陽節翌日","重阳节翌日"));
        // Keys 361 and 362 are 26 and 27 December (335 + 26, 335 + 27). No key for 25 December is
        // added this year, and the December vector likewise lists 26 and 27.
        vHolidayList.put(361, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
        vHolidayList.put(362, Util.selLang("The second weekday after Christmas Day","聖誕節後第二個周日","圣诞节後第二个周日"));
    }

    private static void init2017HK() {
        // Key 2 is 2 January. There is no key 1 for 2017, so get(1) returns null after init(2017).
        vHolidayList.put(2, Util.selLang("The day following the first day of January","一月一日翌日","一月一日翌日"));
        vHolidayList.put(28, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        // No key 29 is added, so the Lunar New Year run has a gap (28, 30 and 31 January), as in
        // the 2017 vector.
        vHolidayList.put(30, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(31, Util.selLang("The fourth day of Lunar New Year","農曆年初四","农曆年初四"));
        vHolidayList.put(94, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(104, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(105, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(107, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        vHolidayList.put(121, Util.selLang("Labour Day","勞動節","劳动节"));
        vHolidayList.put(123, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        vHolidayList.put(134, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(150, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(169, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(182, Util.selLang("Hong Kong Special Administrative Region Establishment Day","香港回歸紀念日","香港回归纪念日"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        // Keys 274 and 275 are 1 and 2 October, and 278 is 5 October; the 2017 October vector
        // lists 1, 2, 5 and 28 to match.
        vHolidayList.put(275, Util.selLang("The day following National Day","國慶日翌日","国庆日翌日"));
        vHolidayList.put(278, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(301, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        vHolidayList.put(359, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(360, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    private static void init2018HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(47, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(48, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        // As in 2017, one Lunar New Year day is skipped: keys 47, 48 and 50 are 16, 17 and 19
        // February, matching the vector.
        vHolidayList.put(50, Util.selLang("The fourth day of Lunar New Year","農曆年初四","农曆年初四"));
        vHolidayList.put(89, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(90, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(92, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        vHolidayList.put(95, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(121, Util.selLang("Labour Day","勞動節","劳动节"));
        vHolidayList.put(133, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(142, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        vHolidayList.put(168, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(169, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(182, Util.selLang("Hong Kong SAR Establishment Day","香港回歸紀念日","香港回归纪念日"));
        // Keys 182 and 183 label the same anniversary, the second as its observed day; in the 2018
        // vector they are 1 and 2 July.
        vHolidayList.put(183, Util.selLang("Hong Kong SAR Establishment Day (Observed)","香港回歸紀念日(補假)","香港回归纪念日(补假)"));
        vHolidayList.put(268, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(290, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        vHolidayList.put(359, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(360, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    private static void init2019HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(36, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(37, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(38, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(95, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(109, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(110, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(112, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        vHolidayList.put(121, Util.selLang("Labour Day","勞動節","劳动节"));
        // A key holds a single string, so two occasions falling on 12 May share one label joined
        // with a slash; a second put with key 132 would replace the first.
        vHolidayList.put(132, Util.selLang("Mother's Day (non-holiday) / The Birthday of the Buddha","母親節 (非假期) / 佛誕","母亲节 (非假期) / 佛诞"));
        // Day 133 is 13 May, the observed day that follows; the May vector lists 1, 12 and 13.
        vHolidayList.put(133, Util.selLang("The Birthday of the Buddha (Observed)","佛誕(補假)","佛诞(补假)"));
        vHolidayList.put(158, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(167, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(182, Util.selLang("Hong Kong SAR Establishment Day","香港回歸紀念日","香港回归纪念日"));
        vHolidayList.put(257, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(280, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        vHolidayList.put(359, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(360, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    /**
     * 2020 is a leap year: key 25 is 25 January, 101 is 10 April (31 + 29 + 31 + 10), and 360 is
     * 25 December (335 + 25).
     */
    private static void init2020HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(25, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(26, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(27, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(28, Util.selLang("The fourth day of Lunar New Year","農曆年初四","农曆年初四"));
        vHolidayList.put(95, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(101, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(102, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(104, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        // In a leap year day 121 is 30 April (91 + 30). That is why the 2020 April vector ends
        // with 30, while Labour Day is key 122, which is 1 May.
        vHolidayList.put(121, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        vHolidayList.put(122, Util.selLang("Labour Day","勞動節","劳动节"));
        vHolidayList.put(131, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(173, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(177, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(183, Util.selLang("Hong Kong SAR Establishment Day","香港回歸紀念日","香港回归纪念日"));
        vHolidayList.put(275, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(276, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        // Key 300 is 26 October (274 + 26). Only the observed day gets an entry this year,
        // matching the October vector's 1, 2 and 26.
        vHolidayList.put(300, Util.selLang("Chung Yeung Festival (Observed)","重陽節(補假)","重阳节(补假)"));
        vHolidayList.put(360, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(361, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    private static void init2021HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(43, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(44, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(45, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(46, Util.selLang("The fourth day of Lunar New Year","農曆年初四","农曆年初四"));
        vHolidayList.put(92, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(93, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        // Day 95 is 5 April in 2021, a common year (90 + 5). Two occasions share the key, so the
        // label combines them, and key 96 (6 April) holds the observed day.
        vHolidayList.put(95, Util.selLang("Easter Monday/Ching Ming Festival","復活節星期一/清明節","复活节星期一/清明节"));
        vHolidayList.put(96, Util.selLang("Ching Ming Festival (Observed)","清明節(補假)","清明节(补假)"));
        vHolidayList.put(121, Util.selLang("Labour Day","勞動節","劳动节"));
        vHolidayList.put(129, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(139, Util.selLang("The Birthday of the Buddha","佛誕","佛诞"));
        vHolidayList.put(165, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(171, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(182, Util.selLang("Hong Kong SAR Establishment Day","香港回歸紀念日","香港回归纪念日"));
        vHolidayList.put(265, Util.selLang("The day following the Chinese Mid-Autumn Festival","中秋節翌日","中秋节翌日"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(287, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        vHolidayList.put(359, Util.selLang("Christmas Day","聖誕節","圣诞节"));
        vHolidayList.put(361, Util.selLang("The first weekday after Christmas Day","聖誕節後第一個周日","圣诞节後第一个周日"));
    }

    private static void init2022HK() {
        vHolidayList.put(1, Util.selLang("The first day of January","一月一日","一月一日"));
        vHolidayList.put(32, Util.selLang("Lunar New Year's Day","農曆年初一","农曆年初一"));
        vHolidayList.put(33, Util.selLang("The second day of Lunar New Year","農曆年初二","农曆年初二"));
        vHolidayList.put(34, Util.selLang("The third day of Lunar New Year","農曆年初三","农曆年初三"));
        vHolidayList.put(95, Util.selLang("Ching Ming Festival","清明節","清明节"));
        vHolidayList.put(105, Util.selLang("Good Friday","耶穌受難節","耶稣受难节"));
        vHolidayList.put(106, Util.selLang("The day following Good Friday","耶穌受難節翌日","耶稣受难节翌日"));
        vHolidayList.put(108, Util.selLang("Easter Monday","復活節星期一","复活节星期一"));
        // 2022 has no key 121. Labour Day appears only as its observed day, key 122, which is 2
        // May and the first entry in the May vector.
        vHolidayList.put(122, Util.selLang("Labour Day (Observed)","勞動節(補假)","劳动节(补假)"));
        vHolidayList.put(128, Util.selLang("Mother's Day (non-holiday)","母親節 (非假期)","母亲节 (非假期)"));
        vHolidayList.put(129, Util.selLang("The Birthday of the Buddha (Observed)","佛誕(補假)","佛诞(补假)"));
        vHolidayList.put(154, Util.selLang("Tuen Ng Festival","端午節","端午节"));
        vHolidayList.put(170, Util.selLang("Father's Day (non-holiday)","父親節 (非假期)","父亲节 (非假期)"));
        vHolidayList.put(182, Util.selLang("Hong Kong SAR Establishment Day","香港回歸紀念日","香港回归纪念日"));
        // Key 255 is 12 September (243 + 12), the single September day in the 2022 vector.
        vHolidayList.put(255, Util.selLang("The second day following the Chinese Mid-Autumn Festival","中秋節翌日(補假)","中秋节翌日(补假)"));
        vHolidayList.put(274, Util.selLang("National Day","國慶日","国庆日"));
        vHolidayList.put(277, Util.selLang("Chung Yeung Festival","重陽節","重阳节"));
        // Keys 360 and 361 are 26 and 27 December (334 + 26, 334 + 27). There is no key 359, so
        // get returns null for 25 December in 2022.
        vHolidayList.put(360, Util.selLang("The first weekday after Christmas Day","聖誕節(補假)","圣诞节(补假)"));
        vHolidayList.put(361, Util.selLang("The second weekday after Christmas Day","聖誕節後第二個周日","圣诞节後第二个周日"));
    }

    /**
     * Anything added here is also shown for every year outside 2015 to 2022, because init sends
     * all of them to init2023.
     */
    private static void init2023HK() {

    }

    private static void initHolidayVector2015(int month, Vector<Integer> vHoliday) {
        // Clearing before the country check makes a non-Hong-Kong setting yield an empty month
        // rather than days left from the caller's earlier use of the vector.
        vHoliday.clear();

        // The HK method clears the vector again; that second clear matters when the method is
        // called directly, since it is public.
        if(Global.country.equals(Global.HK))
            initHolidayVector2015HK(month, vHoliday);
    }

    private static void initHolidayVector2016(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2016HK(month, vHoliday);
    }

    private static void initHolidayVector2017(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2017HK(month, vHoliday);
    }

    private static void initHolidayVector2018(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2018HK(month, vHoliday);
    }

    private static void initHolidayVector2019(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2019HK(month, vHoliday);
    }

    private static void initHolidayVector2020(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2020HK(month, vHoliday);
    }

    private static void initHolidayVector2021(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2021HK(month, vHoliday);
    }

    private static void initHolidayVector2022(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2022HK(month, vHoliday);
    }

    private static void initHolidayVector2023(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();

        if(Global.country.equals(Global.HK))
            initHolidayVector2023HK(month, vHoliday);
    }

    /**
     * Numbers here are days of the month, not of the year. For 2015, every date listed here is
     * also a key in init2015HK; for example, 3 April is key 93 (31 + 28 + 31 + 3).
     */
    public static void initHolidayVector2015HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        // A case with no adds, such as March, or a month outside 1 to 12 leaves the vector empty;
        // the break after each case keeps it from running into the next month.
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                vHoliday.add(19);
                vHoliday.add(20);
                vHoliday.add(21);
                break;
            case 3: //Mar
                break;
            case 4: //Apr
                vHoliday.add(3);
                vHoliday.add(4);
                vHoliday.add(6);
                vHoliday.add(7);
                break;
            case 5: //May
                vHoliday.add(1);
                // 10 May is included although the map labels it as a non-holiday, so the vector
                // alone does not separate such days from public holidays.
                vHoliday.add(10);
                vHoliday.add(25);
                break;
            case 6: //Jun
                vHoliday.add(20);
                vHoliday.add(21);
                break;
            case 7: //Jul
                vHoliday.add(1);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                vHoliday.add(3);
                vHoliday.add(28);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(21);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(25);
                // 26 December is key 360 in init2015HK, the first weekday after Christmas.
                vHoliday.add(26);
                break;
        }
    }

    /**
     * For 2016 dates, 25 March is key 85 because February has 29 days (31 + 29 + 25).
     */
    public static void initHolidayVector2016HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                vHoliday.add(8);
                vHoliday.add(9);
                vHoliday.add(10);
                break;
            case 3: //Mar
                // Easter falls in March this year, so March lists 25, 26 and 28, while April keeps
                // only 4 (key 95, 91 + 4).
                vHoliday.add(25);
                vHoliday.add(26);
                vHoliday.add(28);
                break;
            case 4: //Apr
                vHoliday.add(4);
                break;
            case 5: //May
                vHoliday.add(2);
                vHoliday.add(8);
                vHoliday.add(14);
                break;
            case 6: //Jun
                vHoliday.add(9);
                vHoliday.add(19);
                break;
            case 7: //Jul
                vHoliday.add(1);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                // 16 September is key 260 in the leap year (244 + 16).
                vHoliday.add(16);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(10);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(26);
                vHoliday.add(27);
                break;
        }
    }

    /**
     * Uses an if-else chain instead of a switch. Months with no branch (February, March, August,
     * September and November) add nothing, the same effect as an empty case.
     */
    public static void initHolidayVector2017HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        if(month==1) { //Jan
            vHoliday.add(2);
            vHoliday.add(28);
            vHoliday.add(30);
            vHoliday.add(31);
        }
        else if(month==4) { //Apr
            vHoliday.add(4);
            vHoliday.add(14);
            vHoliday.add(15);
            vHoliday.add(17);
        }
        else if(month==5) { //May
            vHoliday.add(1);
            vHoliday.add(3);
            vHoliday.add(14);
            // 30 May is key 150 (120 + 30), Tuen Ng Festival in init2017HK.
            vHoliday.add(30);
        }
        else if(month==6) { //Jun
            vHoliday.add(18);
        }
        else if(month==7) { //Jul
            vHoliday.add(1);
        }
        else if(month==10) { //Oct
            vHoliday.add(1);
            vHoliday.add(2);
            vHoliday.add(5);
            vHoliday.add(28);
        }
        else if(month==12) { //Dec
            vHoliday.add(25);
            vHoliday.add(26);
        }
    }

    public static void initHolidayVector2018HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                vHoliday.add(16);
                vHoliday.add(17);
                vHoliday.add(19);
                break;
            case 3: //Mar
                vHoliday.add(30);
                vHoliday.add(31);
                break;
            case 4: //Apr
                vHoliday.add(2);
                vHoliday.add(5);
                break;
            case 5: //May
                vHoliday.add(1);
                vHoliday.add(13);
                vHoliday.add(22);
                break;
            case 6: //Jun
                vHoliday.add(17);
                vHoliday.add(18);
                break;
            case 7: //Jul
                vHoliday.add(1);
                // 2 July is the observed day, key 183 in init2018HK.
                vHoliday.add(2);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                vHoliday.add(25);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(17);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(25);
                vHoliday.add(26);
                break;
        }
    }

    public static void initHolidayVector2019HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                vHoliday.add(5);
                vHoliday.add(6);
                vHoliday.add(7);
                break;
            case 3: //Mar
                break;
            case 4: //Apr
                vHoliday.add(5);
                vHoliday.add(19);
                vHoliday.add(20);
                vHoliday.add(22);
                break;
            case 5: //May
                vHoliday.add(1);
                vHoliday.add(12);
                // 12 and 13 May are keys 132 and 133, the combined label and its observed day.
                vHoliday.add(13);
                break;
            case 6: //Jun
                vHoliday.add(7);
                vHoliday.add(16);
                break;
            case 7: //Jul
                vHoliday.add(1);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                vHoliday.add(14);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(7);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(25);
                vHoliday.add(26);
                break;
        }
    }

    public static void initHolidayVector2020HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        // Same if-else form as 2017, with no branch for February, March, August, September or
        // November. Because 2020 is a leap year, each date from March on maps to a key one higher
        // than in a common year.
        if(month==1) { //Jan
            vHoliday.add(1);
            vHoliday.add(25);
            vHoliday.add(26);
            vHoliday.add(27);
            vHoliday.add(28);
        }
        else if(month==4) { //Apr
            vHoliday.add(4);
            vHoliday.add(10);
            vHoliday.add(11);
            vHoliday.add(13);
            // 30 April is key 121 in the leap year 2020, so this April entry is the Buddha's
            // Birthday.
            vHoliday.add(30);
        }
        else if(month==5) { //May
            vHoliday.add(1);
            vHoliday.add(10);
        }
        else if(month==6) { //Jun
            vHoliday.add(21);
            vHoliday.add(25);
        }
        else if(month==7) { //Jul
            vHoliday.add(1);
        }
        else if(month==10) { //Oct
            vHoliday.add(1);
            vHoliday.add(2);
            vHoliday.add(26);
        }
        else if(month==12) { //Dec
            vHoliday.add(25);
            vHoliday.add(26);
        }
    }

    public static void initHolidayVector2021HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                vHoliday.add(12);
                vHoliday.add(13);
                vHoliday.add(14);
                vHoliday.add(15);
                break;
            case 3: //Mar
                break;
            case 4: //Apr
                vHoliday.add(2);
                vHoliday.add(3);
                vHoliday.add(5);
                vHoliday.add(6);
                break;
            case 5: //May
                vHoliday.add(1);
                vHoliday.add(9);
                vHoliday.add(19);
                break;
            case 6: //Jun
                vHoliday.add(14);
                vHoliday.add(20);
                break;
            case 7: //Jul
                vHoliday.add(1);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                vHoliday.add(22);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(14);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(25);
                // 25 and 27 December match keys 359 and 361; 26 December is not marked in 2021.
                vHoliday.add(27);
                break;
        }
    }

    public static void initHolidayVector2022HK(int month, Vector<Integer> vHoliday) {
        vHoliday.clear();
        switch(month) {
            case 1: //Jan
                vHoliday.add(1);
                break;
            case 2: //Feb
                // The Lunar New Year days are 1 to 3 February this year (keys 32, 33 and 34), so
                // January holds only the 1st.
                vHoliday.add(1);
                vHoliday.add(2);
                vHoliday.add(3);
                break;
            case 3: //Mar
                break;
            case 4: //Apr
                vHoliday.add(5);
                vHoliday.add(15);
                vHoliday.add(16);
                vHoliday.add(18);
                break;
            case 5: //May
                vHoliday.add(2);
                // 8 and 9 May are keys 128 and 129: Mother's Day and the observed Birthday of the
                // Buddha.
                vHoliday.add(8);
                vHoliday.add(9);
                break;
            case 6: //Jun
                vHoliday.add(3);
                vHoliday.add(19);
                break;
            case 7: //Jul
                vHoliday.add(1);
                break;
            case 8: //Aug
                break;
            case 9: //Sep
                vHoliday.add(12);
                break;
            case 10: //Oct
                vHoliday.add(1);
                vHoliday.add(4);
                break;
            case 11: //Nov
                break;
            case 12: //Dec
                vHoliday.add(26);
                vHoliday.add(27);
                break;
        }
    }

    /**
     * With no body, 2023 and every other year routed here end with an empty vector after the
     * wrapper's clear. A direct call leaves the caller's vector unchanged, since no clear happens
     * here.
     */
    public static void initHolidayVector2023HK(int month, Vector<Integer> vHoliday) {

    }
}
