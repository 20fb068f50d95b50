/*
 * Shows the account-linking screen. Its email button opens Linking_Email and finishes this
 * activity, which removes this screen from the back stack.
 */
package com.alronor.lookup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Linking_Account extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linking_account);

        findViewById(R.id.button_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Linking_Account.this, Linking_Email.class));
                finish();
            }
        });
    }
}
