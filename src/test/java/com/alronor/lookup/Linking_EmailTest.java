/*
 * Robolectric tests of Linking_Email, which links the stubbed signed-in user to an email and a
 * password. A good pair shows a success toast, stores the email and the part before "@" under
 * users/<uid>, dismisses the progress dialog and finishes the screen. Each kind of bad input gets
 * its own toast and leaves the screen open. The password checkbox and the back and forward moves
 * between the two linking screens are checked too.
 */
package com.alronor.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Linking_EmailTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly built screen. uid
     * belongs to the stub's single user, which stays the same for the whole process.
     */
    Linking_Email screen = Robolectric.buildActivity(Linking_Email.class).setup().get();
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    String link(String email, String senha) {
        ((EditText) screen.findViewById(R.id.editText)).setText(email);
        ((EditText) screen.findViewById(R.id.editText2)).setText(senha);
        screen.findViewById(R.id.button_login).performClick();
        // Runs the work waiting on the main looper, so callbacks posted there have shown their
        // toast before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void linksTheAccountToAnEmail() {
        assertEquals("Conta criada com sucesso", link("ana@livros.co.mz", "segredo1"));
        assertEquals("ana@livros.co.mz", ChatTest.read("users", uid, "email"));
        // The username is the part of the email before "@".
        assertEquals("ana", ChatTest.read("users", uid, "username"));
        assertTrue(screen.isFinishing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(progress).hasBeenDismissed());
    }

    @Test
    public void refusesBadInput() {
        // An empty email and an empty password are each refused with their own string resource.
        assertEquals(screen.getString(R.string.Ins_User), link("", "segredo1"));
        assertEquals(screen.getString(R.string.Ins_Senha), link("rui@livros.co.mz", ""));
        assertEquals("Email Inválido", link("rui.livros.co.mz", "segredo1"));
        // This pair passes the screen's own checks but fails in the stub's link, which refuses
        // passwords shorter than six characters, such as "abc".
        assertEquals("Authentication failed.", link("rui@livros.co.mz", "abc"));
        // None of the refused pairs may have stored the email.
        assertNotEquals("rui@livros.co.mz", ChatTest.read("users", uid, "email"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void togglesThePasswordAndGoesBetweenTheScreens() {
        EditText senha = screen.findViewById(R.id.editText2);
        CheckBox input = screen.findViewById(R.id.input);
        input.performClick();
        // Each click on the checkbox switches the field between a visible password and a masked
        // password, starting from masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, senha.getInputType());
        input.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, senha.getInputType());

        // Back must explicitly start Linking_Account, and that screen's email button must lead
        // back to this one.
        screen.onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Linking_Account.class.getName(), back.getComponent().getClassName());
        Linking_Account account = Robolectric.buildActivity(Linking_Account.class, back).setup().get();
        account.findViewById(R.id.button_email).performClick();
        Intent forward = shadowOf(account).getNextStartedActivity();
        assertEquals(Linking_Email.class.getName(), forward.getComponent().getClassName());
    }
}
