/*
 * Shows the details of one bookstore. The activity reads the record under livrarias/<id> from the
 * Realtime Database once. It then passes that record's string fields, together with the price sent
 * in the intent, to a CustomAdapter5 that it sets on the list. The intent must carry the "id" and
 * "preco" extras, because getExtras is read without a null check.
 */
package com.alronor.lookup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class View_Livraria extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livraria_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        Bundle extras = getIntent().getExtras();
        // The price comes from the calling screen's intent, not from the database record.
        final String preco = extras.getString("preco");

        final RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        FirebaseDatabase.getInstance().getReference().child("livrarias").child(extras.getString("id"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot l) {
                        // The adapter is set only when the read answers, so the list stays empty
                        // until then. The arguments go in a fixed order, with preco second.
                        recyclerView.setAdapter(new CustomAdapter5(get(l, "name"), preco, get(l, "email"),
                                get(l, "local"), get(l, "discricao"), get(l, "horario"), get(l, "pais"),
                                get(l, "provincia"), get(l, "telefone"), get(l, "web"), get(l, "emp")));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    /**
     * Returns the string stored under key in the snapshot. A field that is missing gives null, and
     * that null is passed to the adapter as is.
     */
    static String get(DataSnapshot livraria, String key) {
        return livraria.child(key).getValue(String.class);
    }
}
