/*
 * Robolectric tests of the Chat screen. Sending text stores it under chat/<uid> in the stubbed
 * database and adds a bubble, while tapping send with an empty field gives a toast and stores
 * nothing. Messages handed to escreveMensagem and escreveMensagemT must come back through
 * preencheVector and preencheVectorT. The read helper walks a path from the root and returns the
 * value that a single-value listener delivers.
 */
package com.alronor.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alronor.lookup.models.MSG;
import com.alronor.lookup.models.Message;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static Object read(String... path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String child : path) {
            ref = ref.child(child);
        }
        // A one-element array lets the anonymous listener store its result. read returns the value
        // right after registering the listener, so it depends on onDataChange being called before
        // addListenerForSingleValueEvent returns, as the stub does. If the call came later, read
        // would return null.
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Asking for Object.class returns the stored value itself: a Map for an inner
                // node, or null for a path that was never written.
                value[0] = snapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    @Test
    public void sendsMessagesButNotAnEmptyField() {
        Chat chat = Robolectric.buildActivity(Chat.class).setup().get();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        EditText edit = chat.findViewById(R.id.editText);
        LinearLayout bubbles = chat.findViewById(R.id.L1);
        View fab = chat.findViewById(R.id.fab);

        // With the field empty, the tap must only show a toast: nothing is written and no bubble
        // is added.
        fab.performClick();
        assertEquals("Campo vazio", ShadowToast.getTextOfLatestToast());
        assertNull(read("chat", uid));
        assertEquals(0, bubbles.getChildCount());

        String[] texts = {"Olá", "Tem o livro Equador?"};
        for (String text : texts) {
            edit.setText(text);
            fab.performClick();
            assertEquals("", edit.getText().toString());
        }
        // The stored map keeps its keys in sorted order. The push keys are "-" followed by a
        // number that rises with each send, so entry i is the i-th text sent. For example, "-1000"
        // sorts before "-1001".
        ArrayList<?> stored = new ArrayList<>(((Map<?, ?>) read("chat", uid)).values());
        assertEquals(2, stored.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((MSG) stored.get(i)).Message);
            // Each sent message is stored with Origin 0. Its bubble is a RelativeLayout with the
            // edit_box background, and the bubble's first child holds the text.
            assertEquals(0, ((MSG) stored.get(i)).Origin);
            RelativeLayout bubble = (RelativeLayout) bubbles.getChildAt(i);
            assertEquals(R.drawable.edit_box, shadowOf(bubble.getBackground()).getCreatedFromResId());
            assertEquals(texts[i], ((TextView) bubble.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void keepsMessagesOnExternalStorage() throws Exception {
        Chat chat = Robolectric.buildActivity(Chat.class).setup().get();
        // Reading before anything has been written must leave the vector empty rather than fail.
        Vector k = new Vector();
        chat.preencheVector(k);
        assertTrue(k.isEmpty());

        chat.x.add(new Message());
        chat.x.add(new Message());
        // After the two messages are written out, preencheVector must add both of them to k, and
        // the second one must still be a Message.
        chat.escreveMensagem();
        chat.preencheVector(k);
        assertEquals(2, k.size());
        assertTrue(k.get(1) instanceof Message);

        // escreveMensagemT must empty the list it writes, yet preencheVectorT must still read both
        // messages back.
        chat.y.addAll(chat.x);
        chat.escreveMensagemT();
        assertTrue(chat.y.isEmpty());
        Vector t = new Vector();
        chat.preencheVectorT(t);
        assertEquals(2, t.size());
    }
}
