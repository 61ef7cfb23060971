/*
 * Shows a fixed disclaimer screen: onCreate inflates activity_dis, then fills its one text view
 * with a hard-coded notice and a contact line.
 */
package uc.ucmini.browser.ucbrowser;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Dis extends AppCompatActivity {
TextView b;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis);
        // The view with id b must exist in activity_dis, or the setText call below fails on a null
        // reference.
        b=findViewById(R.id.b);
        b.setText("Content presented in this app is collected from the internet.\n" +
                " we just provide links for any issue we are not responsible.\n" +
                "if any issue please contact to ower of website\n" +
                "Email us\n" +
                "support@browser.example");
    }
}
