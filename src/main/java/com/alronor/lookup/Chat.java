/*
 * Lets the signed-in user send chat messages: tapping the floating button stores the typed text in
 * the Firebase Realtime Database under chat/<uid>/<generated key>. It then appends a right-aligned
 * bubble to the layout inside the scroll view, scrolls to the bottom and clears the input. Helper
 * methods serialize the Message objects held in vectors x and y into Messages.dat and Temp.dat
 * under the app's directory on external storage, and read those files back into a caller's vector.
 * Exceptions thrown while handling a touch event are swallowed, and the event is reported as not
 * handled.
 */
package com.alronor.lookup;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alronor.lookup.models.MSG;
import com.alronor.lookup.models.Message;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class Chat extends AppCompatActivity  {
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    private String User = "";
    private String Full = "";
    private String id = "";
    String searchs = "0";
    String videos = "0";
    String credits = "";
    String txt = "";
    /**
     * Messages for the file helpers: escreveMensagem writes every element of x to Messages.dat and
     * escreveMensagemT writes y to Temp.dat. Each element must be a Message, or the cast during
     * writing fails.
     */
    Vector x = new Vector(), y = new Vector();
    ScrollView scrollView;
    EditText edit;
    LinearLayout ly;
    PackageInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        FloatingActionButton fab = findViewById(R.id.fab);
        ly = findViewById(R.id.L1);
        edit = findViewById(R.id.editText);
        scrollView = findViewById(R.id.s1);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected; text made only of spaces is sent as it
                // is.
                if(edit.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),"Campo vazio",Toast.LENGTH_LONG).show();
                }else {
                    // push() generates a new unique child key under this user's chat node, and the
                    // message is then written at that key. getCurrentUser() must be non-null, so a
                    // user has to be signed in before the button is used.
                    String key = mDatabase.child("chat").child(mAuth.getCurrentUser().getUid()).push().getKey();
                    MSG msg = new MSG();
                    msg.Message = edit.getText().toString();
                    msg.Origin = 0;
                    mDatabase.child("chat").child(mAuth.getCurrentUser().getUid()).child(key).setValue(msg);
                    // Builds the on-screen bubble: a TextView with 20 px margins inside a
                    // RelativeLayout drawn with the edit_box background. The RelativeLayout itself
                    // gets a 20 px bottom gap and right gravity within ly.
                    RelativeLayout Rl = new RelativeLayout(Chat.this);
                    TextView txt = new TextView(Chat.this);
                    txt.setText(edit.getText().toString());
                    txt.setTextSize(15);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(20, 20, 20, 20);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 20);
                    params.gravity = Gravity.RIGHT;
                    Rl.setLayoutParams(params);
                    Rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_box));
                    txt.setLayoutParams(params2);
                    Rl.addView(txt);
                    ly.addView(Rl);

                    // Posted so it runs after the new bubble has been laid out and ly's height
                    // includes it. The test scrolls whenever the two heights differ, for example
                    // 800 against 1200, and skips scrolling only when they are equal.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView.getHeight() > ly.getHeight() || scrollView.getHeight() < ly.getHeight()) {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    });
                    // Cleared last because both the stored message and the bubble read their text
                    // from this field above.
                    edit.setText("");
                }
            }
        });

    }

    /**
     * Opening a new FileOutputStream truncates Messages.dat, so each call replaces the file with
     * the current contents of x. They are written through a single object stream, which is the
     * layout preencheVector reads back.
     */
    public void escreveMensagem() throws Exception {
        String Filename = "/Messages.dat";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file1 = new File(extStorageDirectory, "/Android/data/" + getPackageName());
        if (!file1.exists()) {
            file1.mkdirs();
        }

        // The directory's path string is joined with the leading-slash file name, giving <external
        // storage>/Android/data/<package>/Messages.dat.
        File file = new File(file1 + Filename);
        ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);

            for (int i = 0; i < x.size(); i++) {
                Message p = (Message) x.get(i);
                oos.writeObject(p);
            }
            oos.close();
        } finally {
            if (oos != null) {
                oos.close();
            }
        }
    }

    public void escreveMensagemT() throws Exception {
        String Filename = "/Temp.dat";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file1 = new File(extStorageDirectory, "/Android/data/" + getPackageName());
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file = new File(file1 + Filename);
        ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);

            for (int i = 0; i < y.size(); i++) {
                Message p = (Message) y.get(i);
                oos.writeObject(p);
            }
            // Unlike escreveMensagem, y is replaced with an empty vector once written, so the next
            // call writes only messages added since then.
            y = new Vector();
            oos.close();
        } finally {
            if (oos != null) {
                oos.close();
            }
        }
    }

    /**
     * Appends to k without clearing it, so calling twice with the same vector adds every stored
     * message twice. When Messages.dat does not exist, k is left unchanged.
     */
    public void preencheVector(Vector k) throws IOException, ClassNotFoundException {
        String Filename = "/Messages.dat";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file1 = new File(extStorageDirectory, "/Android/data/" + getPackageName());
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file = new File(file1 + Filename);
        if (file.exists()) {
            ObjectInputStream ois = null;
            try {
                FileInputStream fis = new FileInputStream(file);

                ois = new ObjectInputStream(fis);
                Message message = (Message) ois.readObject();
                while (message != null) {
                    k.addElement(message);
                    // Reading normally ends when the stream runs out, which throws EOFException.
                    // That exception is caught below and ignored, so k keeps every message read
                    // before the end.
                    message = (Message) ois.readObject();

                    System.out.println("Found");
                }

                ois.close();
            } catch (EOFException e) {
            } finally {
                if (ois != null) {
                    ois.close();
                }
            }
        }
    }

    /**
     * Same as preencheVector, but reads Temp.dat, the file written by escreveMensagemT.
     */
    public void preencheVectorT(Vector k) throws IOException, ClassNotFoundException {
        String Filename = "/Temp.dat";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file1 = new File(extStorageDirectory, "/Android/data/" + getPackageName());
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file = new File(file1 + Filename);
        if (file.exists()) {
            ObjectInputStream ois = null;
            try {
                FileInputStream fis = new FileInputStream(file);

                ois = new ObjectInputStream(fis);
                Message message = (Message) ois.readObject();
                while (message != null) {
                    k.addElement(message);
                    message = (Message) ois.readObject();

                    System.out.println("Found");
                }

                ois.close();
            } catch (EOFException e) {
            } finally {
                if (ois != null) {
                    ois.close();
                }
            }
        }
    }
    /**
     * Any exception from normal dispatch is swallowed, and false is returned so the event counts
     * as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Same protection as dispatchTouchEvent, for events that reach the activity itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (Exception e) {

        }

        return result;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
