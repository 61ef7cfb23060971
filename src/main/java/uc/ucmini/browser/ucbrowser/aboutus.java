/*
 * Shows a static about screen: onCreate inflates the layout and sets its single text view to a
 * fixed description.
 */
package uc.ucmini.browser.ucbrowser;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class aboutus extends AppCompatActivity {
TextView b;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        b=findViewById(R.id.b);
        b.setText("UC browser new is a fast , Secure and High speed browser ");
    }
}
