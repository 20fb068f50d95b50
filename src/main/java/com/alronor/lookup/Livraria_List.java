/*
 * Lists bookshops passed in by the calling screen and opens the chosen one. onCreate reads the id
 * and the serialized list of maps from the intent extras into static fields, sets up an empty
 * RecyclerView and starts findLibra. findLibra's onPostExecute turns each map into a DataModel
 * showing line1 and a price label, then installs a fresh CustomAdapter. Because rows are built in
 * list order, tapping a row maps its position back to the same map, and View_Livraria is started
 * with that entry's line0 and line2.
 */
package com.alronor.lookup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alronor.lookup.models.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class Livraria_List extends AppCompatActivity {

    ArrayList<HashMap<String, String>> contentList;
    /**
     * Static, so it outlives this instance and is overwritten by each onCreate; every map is
     * expected to hold line0, line1 and line2.
     */
    static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    static View.OnClickListener myOnClickListener;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static ArrayList<DataModel> data;
    static Vector x = new Vector(), k = new Vector();
    static int success, Org, Pos, type;
    private static ArrayList<Integer> removedItems;
    static String id = "", videos = "", searchs = "", credits = "", User = "", Full = "", Pes = "";
    ProgressDialog pDialog;
    private RecyclerView.Adapter adapter;
    ListView List;
    ImageView Back;
    private static final String url_detials = "http://www.books.example/admin/book/get_book_title.php";
    static int tr = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livraria_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Livrarias");
        Bundle ID = getIntent().getExtras();
        // Both names refer to the same extras bundle. The intent must carry extras with id and
        // lista, otherwise these reads throw NullPointerException.
        Bundle Lista = getIntent().getExtras(); // Passem como bundle o arraylist da nossa pesquisa

        id = ID.getString("id");
        list = (ArrayList<HashMap<String, String>>) Lista.getSerializable("lista");

        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myOnClickListener = new MyOnClickListener(this);

        recyclerView = findViewById(R.id.my_recycler_view);
        // Declares that the RecyclerView's own size does not change with its content, which lets
        // it skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<DataModel>();
        adapter = new CustomAdapter(data);

        recyclerView.setAdapter(adapter);

        // Runs on the shared thread pool instead of the default serial executor, so it does not
        // wait behind other AsyncTasks.
        new findLibra().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    class findLibra extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Livraria_List.this);
            pDialog.setMessage(getResources().getString(R.string.Wait));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {

            return null;
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {

            // onPostExecute already runs on the UI thread, so runOnUiThread executes this at once
            // and the list is filled before the dialog is dismissed.
            runOnUiThread(new Runnable() {
                public void run() {
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, String> item = list.get(i);

                        // An empty or 0 price gives Preço: Não definido, while a price such as 250
                        // gives Preço: 250 MTs. A missing line2 key throws NullPointerException.
                        if(item.get("line2").equals("") || item.get("line2").equals("0"))
                            data.add(new DataModel(item.get("line1"), "Preço: Não definido", i));
                        else
                            data.add(new DataModel(item.get("line1"), "Preço: "+item.get("line2")+" MTs", i));

                    }

                    removedItems = new ArrayList<Integer>();

                    adapter = new CustomAdapter(data);

                    recyclerView.setAdapter(adapter);
                }
            });
            // dismiss the dialog after filling the list
            pDialog.dismiss();

        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            openLivraria(v);
        }


        private void openLivraria(View v) {
            // The tapped row's adapter position equals its index in list, since data was filled in
            // the same order.
            int selectedItemPosition = recyclerView.getChildPosition(v);
            HashMap<String, String> item = list.get(selectedItemPosition);

            Intent i = new Intent(Livraria_List.this,View_Livraria.class);

            Bundle ID = new Bundle();
            Bundle Preco = new Bundle();

            ID.putString("id", item.get("line0"));
            Preco.putString("preco", item.get("line2"));

            // putExtras merges each bundle into the intent, so View_Livraria receives both id and
            // preco.
            i.putExtras(ID);
            i.putExtras(Preco);

            startActivity(i);
        }

    }
}
