/*
 * Activity that only sets activity_grid_book_list as its content view and adds no behaviour in
 * code.
 */
package com.alronor.lookup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Grid_book_list extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_book_list);
    }
}
