/*
 * Runs as a one-shot AsyncTask: doInBackground records the requested names and parses the area
 * list, and onPostExecute either reports failure or builds the dialog. The wheels are chained: the
 * province wheel's value selects the city list, and province and city together select the county
 * list, so each refill reads the wheels above it. Confirming turns the wheels' current positions
 * back into entities for the listener. An AsyncTask can run only once, so each showing needs a new
 * picker.
 */
package com.zalmedor.jinjinfinancial.utils.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalmedor.jinjinfinancial.entity.City;
import com.zalmedor.jinjinfinancial.entity.County;
import com.zalmedor.jinjinfinancial.entity.Province;
import com.zalmedor.jinjinfinancial.entity.WheelItem;
import com.zalmedor.jinjinfinancial.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county picker. {@code execute(province, city[, county])} loads the area data
 * (assets/area.json) in the background, then shows three wheels on those names (the first entry
 * where a name is not found). A city without counties is reported with a null county.
 */
public class AreaPicker extends AsyncTask<String, Void, List<Province>> {

    private final Activity activity;
    /**
     * Both are applied only when the dialog is built, so they take effect only if set before the
     * data finishes loading.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private OnAreaSelectListener listener;
    private String provinceName;
    private String cityName;
    private String countyName;

    /**
     * Set on the main thread once the data arrives. The wheel listeners and onConfirm read these
     * fields, so they stay null until the dialog shows.
     */
    private List<Province> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public AreaPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Province> doInBackground(String... names) {
        // Missing names become null, which indexOf turns into position 0, so execute() with no
        // arguments starts on the first province, city and county.
        provinceName = names.length > 0 ? names[0] : null;
        cityName = names.length > 1 ? names[1] : null;
        countyName = names.length > 2 ? names[2] : null;
        String json = AssetUtils.readAsset(activity, "area.json");
        // A file that does not parse yields null, which onPostExecute reports as a failed load.
        try {
            return new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        // Failure is reported before the finishing check, so the listener hears of it even while
        // the activity is going away.
        if (result == null || result.isEmpty()) {
            if (listener != null) {
                listener.onInitFailed();
            }
            return;
        }
        // A finishing activity gets no dialog and no callback.
        if (activity.isFinishing()) {
            return;
        }
        provinces = result;
        showDialog();
    }

    private void showDialog() {
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            // Keeps the wheels' text field from taking focus, so values change only by scrolling,
            // not by typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Zero width with weight 1 splits the row into three equal columns.
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        // The province wheel is filled first because fillCities reads its value to choose the city
        // list.
        setValues(provincePicker, provinces, indexOf(provinces, provinceName));
        fillCities(cityName, countyName);
        // A new province or city resets the wheels below it to their first entries; the requested
        // names apply only to the first fill.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties(null));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setPositiveButton("确定", (d, which) -> onConfirm())
                .setNegativeButton("取消", null)
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private void fillCities(String selectCity, String selectCounty) {
        List<City> cities = citiesOf(provinces.get(provincePicker.getValue()));
        setValues(cityPicker, cities, indexOf(cities, selectCity));
        // Counties follow the city wheel's value that setValues has just set; reading it before
        // the refill would use the old position.
        fillCounties(selectCounty);
    }

    private void fillCounties(String selectCounty) {
        List<County> counties = countiesOf(citiesOf(provinces.get(provincePicker.getValue())).get(cityPicker.getValue()));
        // INVISIBLE keeps the wheel's space, so the other two columns keep their width; the
        // wheel's old values are not used, since onConfirm checks the city's own data.
        if (counties.isEmpty()) {
            countyPicker.setVisibility(NumberPicker.INVISIBLE);
        } else {
            countyPicker.setVisibility(NumberPicker.VISIBLE);
            setValues(countyPicker, counties, indexOf(counties, selectCounty));
        }
    }

    private void onConfirm() {
        if (listener == null) {
            return;
        }
        Province province = provinces.get(provincePicker.getValue());
        City city = citiesOf(province).get(cityPicker.getValue());
        List<County> counties = countiesOf(city);
        // Whether a county exists is decided from the city's data, not from the county wheel's
        // visibility.
        County county = counties.isEmpty() ? null : counties.get(countyPicker.getValue());
        listener.onAreaSelected(province, city, county);
    }

    private static List<City> citiesOf(Province province) {
        return province.getSeconds() == null ? new ArrayList<City>() : province.getSeconds();
    }

    private static List<County> countiesOf(City city) {
        return city.getThirds() == null ? new ArrayList<County>() : city.getThirds();
    }

    /**
     * Position of the entry with this name, 0 when there is none.
     */
    private static int indexOf(List<? extends WheelItem> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            // A null name never equals an entry's name, so the loop falls through to position 0.
            if (items.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void setValues(NumberPicker picker, List<? extends WheelItem> items, int selected) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        // The old names must go before the range shrinks below their number.
        picker.setDisplayedValues(null);
        // The minimum is set before the maximum and the range before the value. Example: a
        // province with 10 cities replaced by one with 3 gives the range 0..2, then the index from
        // indexOf, at most 2, is selected.
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
    }

    public interface OnAreaSelectListener {
        void onInitFailed();

        void onAreaSelected(Province province, City city, County county);
    }
}
