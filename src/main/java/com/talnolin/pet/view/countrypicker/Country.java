/*
 * Holds a dial code and a name. load reads the raw countries resource line by line, skips blank
 * lines and parses each line with fromString. toString writes the same format back, so a choice
 * can round-trip through a String.
 */
package com.talnolin.pet.view.countrypicker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talnolin.pet.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家/地区与电话区号, 列表来自 res/raw/countries.txt 的 "区号,名称" 行
 */
public class Country implements Pickable {
    public int code;
    public String name;

    public Country(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return name;
    }

    /**
     * 选择结果以 "区号,名称" 放在 extra "country" 中
     */
    @Override
    public String toString() {
        return code + "," + name;
    }

    public static Country fromString(String text) {
        // A limit of 2 splits only at the first comma, so a name that contains commas stays whole.
        // For example, "86,China" gives code 86 and name "China", and "44" gives an empty name.
        String[] parts = text.split(",", 2);
        // A non-numeric code throws NumberFormatException, and load does not catch it.
        return new Country(Integer.parseInt(parts[0].trim()), parts.length > 1 ? parts[1] : "");
    }

    public static List<Country> load(Context context) throws IOException {
        List<Country> countries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.countries), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    countries.add(fromString(line));
                }
            }
        }
        return countries;
    }
}
