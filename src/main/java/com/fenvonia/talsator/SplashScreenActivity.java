/*
 * Shows a splash screen that either forwards a returning user to MainActivity after two seconds or
 * runs a two-step consent dialog. Paper storage is initialised here, and the UserId key decides
 * the path. Without it, the dialog shows terms text from a raw resource, and accepting moves
 * through the stage counter to a GDPR text, then stores UserId and opens MainActivity. Declining
 * closes the activity. A launch counter under RatingChecker also grows until a Rating key exists.
 */
package com.fenvonia.talsator;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import f.g_2;
import f.i_2;

import io.paperdb.Paper;

import java.io.InputStream;

public class SplashScreenActivity extends g_2  {
    public LinearLayout gdprOptions;
    public TextView termsLink,privacyPolicyLink,gdprTitle,privacyLink;
    public Button acceptButton,declineButton;
    public TextView termsText,titleText;
    public Dialog termsDialog;
    public static final int FLAG = 0;
    /**
     * Counts the texts that loaded: it stays 0 if the terms fail, becomes 1 after the terms and 2
     * after the GDPR text, and the accept button branches on it.
     */
    public int stage=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        i_2.w();

        // Caps the font scale at 0.92 before layout; with density 3.0 the scaled density becomes
        // 2.76.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.fontScale > 0.92) {
            configuration.fontScale = 0.92f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash_screen);
        // Paper must be initialised before any Paper.book() call below.
        Paper.init(getApplicationContext());

        // The light status bar flag needs API 23, so both window changes are guarded by M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(a0.a_2.b(getApplicationContext(),R.color.white));
        }

        termsDialog = new Dialog(SplashScreenActivity.this);
        termsDialog.setContentView(R.layout.term_cond);
        termsDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialog_bg));
        // Converts 270 dp to pixels, adding 0.5 before the int cast to round; with density 2.75
        // this gives 742.5 + 0.5 = 743 px.
        final int conversion = (int) (270 * getResources().getDisplayMetrics().density + 0.5f);
        termsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, conversion);
        // Not cancelable, so back presses and outside taps cannot close it, and the user must
        // press a button.
        termsDialog.setCancelable(false);
        termsDialog.getWindow().getAttributes().windowAnimations = R.style.animations;




        termsText = termsDialog.findViewById(R.id.hjghvcgfxf);
        acceptButton = termsDialog.findViewById(R.id.okbhvhvhaybtn);
        declineButton = termsDialog.findViewById(R.id.chanbjvhvhcgebtn);
        titleText = termsDialog.findViewById(R.id.nbjvghcgfxdfx);
        privacyLink = termsDialog.findViewById(R.id.jbhhggc);
        gdprTitle = termsDialog.findViewById(R.id.jbhhggcgh);
        termsLink = termsDialog.findViewById(R.id.nhvhcgtxtxknkngcgchc);
        privacyPolicyLink = termsDialog.findViewById(R.id.njvhcgcnjbjbtxxtgcgc);
        gdprOptions = termsDialog.findViewById(R.id.mjbhvctrddrxrx);



        // Until a Rating key exists, RatingChecker is 1 after the first launch and grows by one on
        // every later launch.
        if (!Paper.book().contains("Rating")) {

            if (!Paper.book().contains("RatingChecker")) {
                Paper.book().write("RatingChecker", 1);
            } else {
                int check = (Integer) Paper.book().read("RatingChecker");

                int updatedCheck = check + 1;

                Paper.book().write("RatingChecker", updatedCheck);

            }
        }

        // A stored UserId skips the dialog entirely, and MainActivity opens after 2000 ms.
        if (Paper.book().contains("UserId")) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }, 2000);

        }
        else {


                // The buffer is sized from available(), and the bytes are decoded with the
                // platform's default charset. stage rises to 1 only when no exception occurs, so
                // after a failure the accept button only closes the dialog.
                try (InputStream is = getResources().openRawResource(R.raw.termc)) {

                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    String myText = new String(buffer);
                    termsText.setText(myText);
                    stage++;


                } catch (Exception e) {
                    termsText.setText("Error: can't show terms.");
                    Toast.makeText(SplashScreenActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


                termsDialog.show();

        }

        // These listeners are attached on both paths, but the dialog is shown only when UserId is
        // missing.
        privacyLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebase.google.com/support/privacy"));
                startActivity(browserIntent);
            }
        });
        termsLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-one.example/p/conditions.html"));
                startActivity(browserIntent);
            }
        });
        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-two.example/p/data-use.html"));
                startActivity(browserIntent);
            }
        });
        // Declining finishes only this activity and writes no UserId, so the dialog appears again
        // on the next launch.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashScreenActivity.this.finish();
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first; at stage 1 it is refilled with the GDPR text and shown
                // again, and at stage 2 it stays closed.
                termsDialog.cancel();
                if (stage == 1){
                    final android.app.Activity activity = SplashScreenActivity.this;
                    try (InputStream is = activity.getResources().openRawResource(R.raw.gdpr)) {

                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        String myText = new String(buffer);
                        termsText.setText(myText);
                        stage++;
                    }catch(Exception e){
                        termsText.setText("Error: can't show terms.");
                        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    titleText.setText("GDPR CONSENT");
                    // The GDPR step grows the height to 450 dp; with density 2.0 that is 900 +
                    // 0.5, cast to 900 px.
                    int conversion = (int) (450 * SplashScreenActivity.this.getResources().getDisplayMetrics().density + 0.5f);
                    termsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, conversion);
                    gdprTitle.setVisibility(View.VISIBLE);
                    gdprOptions.setVisibility(View.VISIBLE);
                    termsDialog.show();
                }
                else if (stage == 2){
                    termsDialog.dismiss();

                    // Storing UserId is what sends later launches down the two-second path.
                    Paper.book().write("UserId", "Yes");

                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    SplashScreenActivity.this.startActivity(i);
                    SplashScreenActivity.this.finish();

                }
            }
        });


    }





}
