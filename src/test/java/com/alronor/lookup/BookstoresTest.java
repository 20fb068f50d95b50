/*
 * Robolectric tests for the bookstore screens. They cover the list of a search's results, the
 * details of one bookstore read from the stubbed in-memory database, a library detail adapter
 * built on its own, and the book grid. The helpers render a row by creating and binding a view
 * holder, build the map that a search result takes, and make an explicit intent for a screen.
 */
package com.alronor.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BookstoresTest {

    /**
     * Renders one row off screen by creating a holder of view type 0, binding the position to it
     * and joining its two text views with "|". For example, the first search row gives "Livraria
     * Escolar|Preço: 850 MTs". This works for any adapter whose item layout has textView and
     * textView2, whether or not the RecyclerView has laid out that row.
     */
    static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textView)).getText() + "|"
                + ((TextView) holder.itemView.findViewById(R.id.textView2)).getText();
    }

    /**
     * Builds a search result in the form Livraria_List reads it. line0 is the id passed on when
     * the row is tapped, line1 is the name, and line2 is the raw price text.
     */
    static HashMap<String, String> livraria(String id, String name, String price) {
        HashMap<String, String> map = new HashMap<>();
        map.put("line0", id);
        map.put("line1", name);
        map.put("line2", price);
        return map;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void listsTheBookstoresOfASearch() {
        ArrayList<HashMap<String, String>> lista = new ArrayList<>();
        lista.add(livraria("L1", "Livraria Escolar", "850"));
        lista.add(livraria("L2", "Minerva Central", ""));
        lista.add(livraria("L3", "Livraria Nova", "0"));
        // Makes every AsyncTask run at once on the calling thread, so work the screen starts in a
        // task has finished when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Livraria_List screen = Robolectric.buildActivity(Livraria_List.class,
                intent(Livraria_List.class).putExtra("id", "b7").putExtra("lista", lista)).setup().get();

        assertEquals("Livrarias", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // getChildCount counts the rows that were laid out, so all three results must be on
        // screen.
        assertEquals(3, list.getChildCount());
        // A price of "850" gets the MTs suffix, while an empty price and a price of "0" both show
        // as "Não definido".
        assertEquals("Livraria Escolar|Preço: 850 MTs", row(list, 0));
        assertEquals("Minerva Central|Preço: Não definido", row(list, 1));
        assertEquals("Livraria Nova|Preço: Não definido", row(list, 2));

        // Taps the second row. The intent it starts must carry that row's line0 as id and its raw
        // price text, here empty, as preco.
        list.getChildAt(1).performClick();
        Intent tapped = shadowOf(screen).getNextStartedActivity();
        assertEquals(View_Livraria.class.getName(), tapped.getComponent().getClassName());
        assertEquals("L2", tapped.getStringExtra("id"));
        assertEquals("", tapped.getStringExtra("preco"));

        // The toolbar's navigation button is an ImageButton child, so clicking each ImageButton
        // must finish the activity.
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * Starts View_Livraria for bookstore L1 with the given price. The stub database answers the
     * read before the call returns, so the adapter is already set when this helper returns.
     */
    RecyclerView viewLivraria(String preco) {
        View_Livraria screen = Robolectric.buildActivity(View_Livraria.class,
                intent(View_Livraria.class).putExtra("id", "L1").putExtra("preco", preco)).setup().get();
        return screen.findViewById(R.id.my_recycler_view);
    }

    @Test
    public void showsABookstoreFromTheDatabase() {
        // Each setValue call creates any missing maps on the path livrarias/L1, so the record can
        // be written field by field.
        DatabaseReference l1 = FirebaseDatabase.getInstance().getReference().child("livrarias").child("L1");
        String[][] fields = {{"name", "Livraria Escolar"}, {"email", "escolar@livros.co.mz"}, {"local", "Av. 24 de Julho"},
                {"discricao", "Livros escolares"}, {"horario", "8h-17h"}, {"pais", "Moçambique"},
                {"provincia", "Maputo"}, {"telefone", "21 300 000"}, {"web", "escolar.co.mz"}, {"emp", "1"}};
        for (String[] field : fields) {
            l1.child(field[0]).setValue(field[1]);
        }

        RecyclerView list = viewLivraria("850");
        // Nine rows come from the ten fields plus the price. Row 3 turns emp "1" into Confirmado,
        // and row 4 joins pais, provincia and local into one text separated by blank lines.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Nome da Livraria|Livraria Escolar", row(list, 0));
        assertEquals("Preço do Livro|850", row(list, 1));
        assertEquals("Empréstimo de livros|Confirmado", row(list, 3));
        assertEquals("Localização|País - Moçambique\n\nProvíncia - Maputo\n\nEndereço - Av. 24 de Julho", row(list, 4));
        // A new screen opened with a price of "0" also shows "Não definido" in the price row.
        assertEquals("Preço do Livro|Não definido", row(viewLivraria("0"), 1));
    }

    @Test
    public void showsALibraryAsAComponent() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Built without an activity: CustomAdapter4 takes the id first, and emp "0" must show as
        // "Não confirmado" in row 2 of its eight rows.
        list.setAdapter(new CustomAdapter4("B1", "Biblioteca Nacional", "bn@bn.co.mz", "Av. 25 de Setembro", "Acervo",
                "9h-16h", "Moçambique", "Maputo", "21 000 000", "bn.co.mz", "0"));

        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Nome da Biblioteca|Biblioteca Nacional", row(list, 0));
        assertEquals("Empréstimo de livros|Não confirmado", row(list, 2));
    }

    @Test
    public void opensTheBookGrid() {
        // Only checks that the grid screen starts and puts one root view under the content frame.
        Grid_book_list screen = Robolectric.buildActivity(Grid_book_list.class).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
