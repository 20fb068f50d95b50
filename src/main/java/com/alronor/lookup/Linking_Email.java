/*
 * Adds an email and password sign-in to the Firebase user who is already signed in. The login
 * button validates the two fields, trims them and links an EmailAuthProvider credential to the
 * current user. On success, updateUser writes the email and a username taken from it under
 * users/<uid> and closes the screen; on failure, a toast is shown. A checkbox switches the
 * password field between masked and visible text.
 */
package com.alronor.lookup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Linking_Email extends BaseActivity {

    EditText User,Senha;
    Button link;
    CheckBox input;
    String user = "";
    String senha = "";
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linking_email);
        // Keeps the keyboard hidden when the screen opens and resizes the window when the keyboard
        // appears, so the fields stay visible.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();


        User = findViewById(R.id.editText);
        Senha = findViewById(R.id.editText2);
        link = findViewById(R.id.button_login);
        input = findViewById(R.id.input);

        link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checks run in order on the untrimmed text: empty email, empty password, then an
                // email with no @. Only input that passes all three is trimmed and stored in user
                // and senha, which updateUser later reads.
                if (User.getText().toString().equals("")) {
                    Toast.makeText(Linking_Email.this, getResources().getString(R.string.Ins_User), Toast.LENGTH_SHORT).show();
                } else if (Senha.getText().toString().equals("")) {
                    Toast.makeText(Linking_Email.this, getResources().getString(R.string.Ins_Senha), Toast.LENGTH_SHORT).show();
                } else if(!User.getText().toString().contains("@")){
                    Toast.makeText(Linking_Email.this, "Email Inválido", Toast.LENGTH_SHORT).show();
                } else {
                    user = User.getText().toString().trim();
                    senha = Senha.getText().toString().trim();
                    linkAccount(user, senha);
                }
            }
        });

        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A checked box masks the password; unchecking it shows the characters.
                if(input.isChecked())
                {
                    Senha.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                else
                {
                    Senha.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

            }
        });

    }

    private void linkAccount(String email, String password) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);

        showProgressDialog();

        // getCurrentUser() must be non-null here. The completion listener is bound to this
        // activity's lifecycle, and the progress dialog is hidden whether linking succeeds or
        // fails.
        mAuth.getCurrentUser().linkWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(Linking_Email.this, "Authentication failed.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            updateUser();
                        }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Returns the text before the first @, so name@host gives name; the whole string is returned
     * when there is no @.
     */
    private String usernameFromEmail(String email) {
        if (email.contains("@")) {
            return email.split("@")[0];
        } else {
            return email;
        }
    }
    /**
     * Writes email and username as two separate child values of users/<uid>, then finishes without
     * waiting for either write to complete.
     */
    public void updateUser() {

        mDatabase.child("users").child(mAuth.getCurrentUser().getUid()).child("email").setValue(user);
        mDatabase.child("users").child(mAuth.getCurrentUser().getUid()).child("username").setValue(usernameFromEmail(user));
        Toast.makeText(this,"Conta criada com sucesso",Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Back opens Linking_Account explicitly and closes this screen, instead of just returning to
     * the previous activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this,Linking_Account.class);
        startActivity(i);
        finish();
    }
}
