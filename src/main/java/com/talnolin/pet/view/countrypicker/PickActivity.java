/*
 * Lists every country from Country.load. A tap on a row returns that country's text form with
 * RESULT_OK and closes the screen.
 */
package com.talnolin.pet.view.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnolin.pet.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区区号, 结果以 extra "country" 返回
 */
public class PickActivity extends AppCompatActivity {
    /**
     * Starts as an empty list, so if loading fails the adapter shows no rows instead of reading
     * null.
     */
    private List<Country> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        // An IOException is only printed. The screen then opens with the empty list, so no row
        // exists to return a result.
        try {
            countries = Country.load(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_pick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<CountryViewHolder>() {
            @Override
            public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CountryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_country, parent, false));
            }

            @Override
            public void onBindViewHolder(CountryViewHolder holder, int position) {
                // final so the click listener below can capture this row's country. Each bind
                // installs a fresh listener on the recycled view.
                final Country country = countries.get(position);
                holder.nameView.setText(country.getDisplayName());
                holder.codeView.setText("+" + country.code);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra holds Country.toString, so the caller can rebuild the country
                        // with Country.fromString, for example "86,China".
                        setResult(Activity.RESULT_OK, new Intent().putExtra("country", country.toString()));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return countries.size();
            }
        });
    }
}
