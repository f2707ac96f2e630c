/*
 * Builds three kinds of bigkoo pickers: a one-column option picker, date/time pickers with chosen
 * columns and a date range, and a three-level province/city/area picker filled from the assets
 * file city.json. Each show method stores the listener it was given in a static field and builds
 * the picker with shared colours. The picker's select callback then turns the chosen indices or
 * date into a string for that listener. The address path runs initJsonData, which fills three
 * parallel static lists through parseData, and then getAddress, which hands those lists to a
 * picker and shows it. The option and time pickers are returned without being shown, so callers
 * must show them.
 */
package com.ixnomex.ixnomex.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.bean.JsonBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Shared helper for the address, option and date pickers. Listeners and the last built picker are
 * held in static fields; each picker calls the listener it was built with.
 */
public class PickerUtil {

    private Context context;
    /**
     * Holds the most recently built time picker; each showDateTimePicker call replaces it.
     */
    private static TimePickerView pvTime;
    /**
     * Each showDateTimePicker call overwrites this; the select callbacks use the captured method
     * parameter of the same name, not this field.
     */
    private static DateTimePickerLinstener dateTimePickerLinstener;
    private static OptionPickrtLinstener optionPickrtLinstener;
    private static OptionsPickerView optionsPickerView;
    private static AddressPickerLinstener addressPickerLinstener;



    /**
     * Sets the field that showOptionPicker also sets; a picker calls the listener passed with its
     * data.
     */
    public static void setOptionPickrtLinstener(OptionPickrtLinstener optionPickrtLinstener) {
        PickerUtil.optionPickrtLinstener = optionPickrtLinstener;
    }

    /**
     * The next showAddressPicker call overwrites this value.
     */
    public static void setAddressPickerLinstener(AddressPickerLinstener linstener) {
        addressPickerLinstener = linstener;
    }

    /**
     * sel is the picked date rendered with the format string passed to showDateTimePicker.
     */
    public interface DateTimePickerLinstener {
        void onPickerItemSelect(String sel, View v);
    }
    /**
     * item is the element of the shown list at index position.
     */
    public interface OptionPickrtLinstener {
        void onOptionPicker(String item,int position);
    }
    /**
     * item joins the province, city and area names; area is null when the chosen city has no
     * areas.
     */
    public interface AddressPickerLinstener {
        void onAddress(String item,JsonBean.City.Area area);
    }


    public PickerUtil(Context context) {

        this.context = context;

    }

    /**
     * city.json is parsed again on every call, on the calling thread; getAddress must run after it
     * because it reads the static lists that initJsonData rebuilds.
     */
    public static void showAddressPicker(Context context, AddressPickerLinstener addressPickerLinstener) {
        initJsonData(context);
        getAddress(context,addressPickerLinstener);
    }

    public static OptionsPickerView showOptionPicker(Context context, List<String> data, OptionPickrtLinstener optionPickrtLinstener) {
        PickerUtil.optionPickrtLinstener = optionPickrtLinstener;
        // options1 indexes straight into data; for data ["A","B"], picking the second row calls
        // the listener with ("B", 1).
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String item = data.get(options1);
                if (optionPickrtLinstener != null) {
                    optionPickrtLinstener.onOptionPicker(item, options1);
                }

            }
        })
                .setCancelColor(ContextCompat.getColor(context, R.color.textColor2))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.split_line1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.textColor1))
                .setBackgroundId(0x99000000) //设置外部遮罩颜色
                .setDividerColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .build();
        // Only the first column gets data; the null second and third lists leave a single-column
        // picker.
        optionsPickerView.setNPicker(data, null, null);

        return optionsPickerView;
    }

    /**
     * 展示时间控件
     *
     * @param context
     * @param dateTimePickerLinstener
     */

    public static TimePickerView showDateTimePicker(Context context, DateTimePickerLinstener dateTimePickerLinstener,
                                                    final String format,
                                                    boolean year, boolean month, boolean day,
                                                    boolean hour, boolean minute, boolean second) {
        // The six booleans choose the columns in the order year, month, day, hour, minute, second;
        // the picker starts at the current time and is limited to 1950 through 2050.
        PickerUtil.dateTimePickerLinstener = dateTimePickerLinstener;

        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are set, so the current time of day stays in the bound;
        // Calendar months are zero-based.
        startDate.set(1950, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, Calendar.DECEMBER, 31);

        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (dateTimePickerLinstener != null) {
                    // The Date is formatted with the caller's pattern, so "yyyy-MM-dd" yields the
                    // year, two-digit month and two-digit day joined by hyphens.
                    dateTimePickerLinstener.onPickerItemSelect(getTime(date, format), v);
                }
            }
        })
                .setType(new boolean[]{year, month, day, hour, minute, second})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(context, R.color.textColor0))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.split_line1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.textColor0))
                .setOutSideColor(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();


        return pvTime;

    }

    /**
     * 展示日期控件 时分秒,自定制时间范围
     *
     * @param context
     * @param dateTimePickerLinstener
     */

    public static TimePickerView showDateTimePicker(Context context,
                                                    int startYear, int startMouth, int startDay,
                                                    int endYear, int endMouth, int endDay,
                                                    DateTimePickerLinstener dateTimePickerLinstener,
                                                    final String format,
                                                    boolean year, boolean month, boolean day,
                                                    boolean hour, boolean minute, boolean second) {
        // The start date is always applied as given, with a zero-based month, so startMouth 0
        // means January.
        PickerUtil.dateTimePickerLinstener = dateTimePickerLinstener;
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMouth, startDay);
        Calendar endDate = Calendar.getInstance();
        // A zero end year or day (the end month is zero-based, so 0 is January) discards all three
        // and falls back to the same default end as the shorter overload.
        if (endYear == 0 || endDay == 0) {
            endDate.set(2050, Calendar.DECEMBER, 31);
        } else {
            endDate.set(endYear, endMouth, endDay);
        }
        // Builds the same picker as the shorter overload and differs only in the range passed to
        // setRangDate.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (dateTimePickerLinstener != null) {
                    dateTimePickerLinstener.onPickerItemSelect(getTime(date, format), v);
                }
            }
        })
                .setType(new boolean[]{year, month, day, hour, minute, second})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(context, R.color.textColor0))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.split_line1))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.textColor0))
                .setOutSideColor(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();

        return pvTime;
    }

    /**
     * A new SimpleDateFormat with the default locale is made per call; an invalid pattern makes
     * its constructor throw IllegalArgumentException.
     */
    private static String getTime(Date date, String format) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);

    }


    private static Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The three lists are parallel: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the areas of city c, which the three-level picker needs
     * aligned.
     */
    private static ArrayList<JsonBean> options1Items = new ArrayList<>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    private static boolean isLoaded = false;
    private static String addressStr = "";

    /**
     * For example, a province with two cities where the first has no areas yields a city list
     * [city1, city2] and an area list [[""], [areas of city2]].
     */
    private static void initJsonData(Context context) {//解析数据

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context, "city.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // Fresh lists are made so a repeated call does not append onto the previous load.
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // A province with a null city list still adds an empty city list and an empty area
            // list, which keeps the indexes of all three lists aligned.
            if (jsonBean.get(i).getCitylist() != null) {
                for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                    String cityName = jsonBean.get(i).getCitylist().get(c).getName();
                    cityList.add(cityName == null ? "" : cityName);//添加城市
                    ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (jsonBean.get(i).getCitylist().get(c).getArealist() == null
                            || jsonBean.get(i).getCitylist().get(c).getArealist().size() == 0) {
                        // The single empty entry gives the third column a row even when the city
                        // has no areas.
                        city_AreaList.add("");
                    } else {

                        for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                            String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();

                            city_AreaList.add(AreaName);//添加该城市所有地区数据
                        }
                    }
                    province_AreaList.add(city_AreaList);//添加该省所有地区数据
                }
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

    }

    /**
     * On any failure the stack trace is printed and the entries parsed so far are returned.
     * Invalid JSON gives an empty list, and a failure at the third element returns the first two.
     */
    private static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so toString
                // then throws and parsing stops at that element.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds the three-level picker from the static lists that initJsonData filled and shows it at
     * once.
     */
    private static void getAddress(Context context,AddressPickerLinstener addressPickerLinstener) {
        PickerUtil.addressPickerLinstener = addressPickerLinstener;
        OptionsPickerView optionPick = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                addressStr = "";
                // A province with no cities or a city with no areas gives no city or area.
                List<JsonBean.City> cities = options1Items.get(options1).getCitylist();
                // When the province has cities, option2 indexes the same city list that
                // options2Items was built from.
                JsonBean.City city = cities == null || cities.isEmpty() ? null : cities.get(option2);
                // A city whose area list is missing or empty only had the "" placeholder in the
                // third column, so area stays null.
                JsonBean.City.Area area = city == null || city.getArealist() == null
                        || city.getArealist().isEmpty() ? null : city.getArealist().get(options3);
                // For province "P", city "C" and no area, the listener receives "PC" and a null
                // area.
                String tx = options1Items.get(options1).getPickerViewText()
                        + (city == null ? "" : city.getName())
                        + (area == null ? "" : area.getName());

                if (addressPickerLinstener != null) {
                    addressPickerLinstener.onAddress(tx, area);

                }
            }
        })
                .setTitleText("地址选择")
                .setDividerColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.colorPrimary)) //设置选中项文字颜色
                .setContentTextSize(18)
                .setCancelColor(ContextCompat.getColor(context, R.color.textColor2))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .build();

        // The lists must come from the same initJsonData run so their indexes line up with the
        // callback's lookups.
        optionPick.setPicker(options1Items, options2Items, options3Items);//三级选择器
        optionPick.show();
    }

}
