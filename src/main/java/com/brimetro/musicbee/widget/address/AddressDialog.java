/*
 * Builds in code a bottom-anchored dialog with a cancel, title and confirm bar over two
 * NumberPicker wheels. create loads the area list once per dialog, fills the province wheel, and
 * refills the city wheel through fillCities on each province change. Confirm reads both wheel
 * values as indexes into that same list. A shared flag ensures the listener gets at most one of
 * onSelected and onCancel. The builder holds only the context and the listener.
 */
package com.brimetro.musicbee.widget.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to pick a region: a wheel of provinces (top-level areas) and a wheel of the chosen
 * province's cities (second-level areas), read from the app's area list (assets/address.json, a
 * list of AddressBean). Confirm hands the names and the city's area code to the listener.
 */
public class AddressDialog {
    /**
     * Asset name read by loadAreas.
     */
    static final String AREA_FILE = "address.json";

    public static class Builder {
        private final Context mContext;
        private OnListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Dialog show() {
            // A new dialog is built on each call, so the area file is read again every time.
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }

        private Dialog create() {
            final Context context = mContext;
            final OnListener listener = mListener;
            // Both wheels and the confirm handler index into this one list; an empty list comes
            // back when the file cannot be read.
            final List<AddressBean> areas = loadAreas(context);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text(context, "取消", "#999999");
            TextView title = text(context, "选择地区", "#333333");
            title.setGravity(Gravity.CENTER);
            TextView confirm = text(context, "确定", "#FF7F48");
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(confirm);
            root.addView(bar);

            LinearLayout wheels = new LinearLayout(context);
            final NumberPicker provinces = new NumberPicker(context);
            final NumberPicker cities = new NumberPicker(context);
            wheels.addView(provinces, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels.addView(cities, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(wheels);

            // At least one slot exists, so an empty list gives a wheel with one blank entry;
            // otherwise the loop overwrites slot 0 with the first name.
            String[] provinceNames = new String[Math.max(1, areas.size())];
            provinceNames[0] = "";
            for (int i = 0; i < areas.size(); i++) {
                provinceNames[i] = areas.get(i).name1;
            }
            provinces.setMinValue(0);
            // Values run from 0 to size - 1, so a wheel value is directly an index into areas.
            provinces.setMaxValue(provinceNames.length - 1);
            provinces.setDisplayedValues(provinceNames);
            fillCities(cities, areas, 0);
            provinces.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(cities, areas, newVal));

            // A one-element array lets the lambdas change the flag while the variable stays
            // effectively final.
            final boolean[] answered = {false};
            cancel.setOnClickListener(v -> dialog.cancel());
            confirm.setOnClickListener(v -> {
                answered[0] = true;
                dialog.dismiss();
                // With no areas the dialog simply closes and no callback is made.
                if (listener == null || areas.isEmpty()) return;
                AddressBean province = areas.get(provinces.getValue());
                List<AddressBean.ChildListBean> children = province.childList;
                if (children == null || children.isEmpty()) {
                    // A province without cities reports an empty city and its own area code; area
                    // is always passed as an empty string here.
                    listener.onSelected(dialog, province.name1, "", "", province.area_code1);
                } else {
                    // The city wheel was sized by fillCities to this province's children, so its
                    // value is a valid index into them.
                    AddressBean.ChildListBean city = children.get(cities.getValue());
                    listener.onSelected(dialog, province.name1, city.name2, "", city.area_code2);
                }
            });
            // Fires for the cancel button and for any other cancel of the dialog, such as the back
            // key, but never after confirm because of the flag.
            dialog.setOnCancelListener(d -> {
                if (!answered[0] && listener != null) {
                    answered[0] = true;
                    listener.onCancel(dialog);
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The transparent background and full width make the white layout span the bottom
                // of the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }

    private static void fillCities(NumberPicker cities, List<AddressBean> areas, int province) {
        // With no areas, or a province without children, the wheel shows a single blank entry.
        List<AddressBean.ChildListBean> children = areas.isEmpty() ? null : areas.get(province).childList;
        String[] names;
        if (children == null || children.isEmpty()) {
            names = new String[]{""};
        } else {
            names = new String[children.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = children.get(i).name2;
            }
        }
        // Dropping the old names before changing the range means the range never has to fit the
        // previous array; for example, going from 5 cities to 12 would otherwise leave 5 names
        // over 12 values.
        cities.setDisplayedValues(null);
        cities.setMinValue(0);
        cities.setMaxValue(names.length - 1);
        cities.setDisplayedValues(names);
        // Each province change resets the city wheel to its first entry.
        cities.setValue(0);
    }

    private static TextView text(Context context, String value, String color) {
        TextView view = new TextView(context);
        // 14dp of padding on every side, converted to pixels.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /** The area list; empty when the file is missing or unreadable. */
    static List<AddressBean> loadAreas(Context context) {
        // try-with-resources closes the asset stream on every path.
        try (InputStream in = context.getAssets().open(AREA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The whole file is decoded as UTF-8 and then parsed; Gson yields null for empty
            // input, which is replaced by an empty list.
            List<AddressBean> areas = new Gson().fromJson(out.toString("UTF-8"), new TypeToken<List<AddressBean>>() {
            }.getType());
            return areas != null ? areas : new ArrayList<>();
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public interface OnListener {
        /**
         * This dialog always passes area as an empty string; area_id is the city's code, or the
         * province's code when it has no cities.
         */
        void onSelected(Dialog dialog, String province, String city, String area, String area_id);

        void onCancel(Dialog dialog);
    }
}
