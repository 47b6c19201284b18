/*
 * Launches the app under Robolectric and walks it screen by screen, with BackendServer and
 * AdServer started once for the class. start() may register the phone, grants permissions, then
 * loops: it builds the activity the current intent names and settles it until it starts another
 * activity or goes quiet. It then prints and draws the screen, and taps a visible skip label when
 * nothing else was started. settle and print read visible text through the same collect walk, and
 * a field carries the toast count across screens.
 */
package com.callevex.leisure;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.view.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import app.ViewRecorder;
import app.account.RegisterPresenter;
import app.account.RegisterView;
import backend.BackendServer;

/**
 * The start command, run on demand and not in the test suite (surefire's default run does not pick up this name):
 * <pre>mvn -q test -Dtest=StartApp [-Dphone=13800138000 -Dpassword=secret1]</pre>
 * Runs the app in its host, Robolectric, with the backend and ad stand-ins on this machine: the application is the
 * manifest's (MyApplication), SplashActivity is launched with the phone and password as its extras (the user has
 * allowed the permissions it asks for), and each activity that a screen starts is followed. Each screen reached is
 * printed with its visible texts (and the dialogs and toasts shown on it) and drawn to target/start/N-Name.png.
 * A phone not yet known to the backend stand-in, which starts empty, is first registered with that password through
 * the app's RegisterPresenter and the SMS code the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Shared by the whole class; only the ad server is stopped afterwards.
     */
    private static BackendServer backend;
    private static AdServer ads;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * How many toasts have already been printed; print compares against it so that only toasts
     * newer than the previous screen are reported.
     */
    private int toasts;

    /** The stand-ins run before the application is created, whose onCreate starts the ad SDKs. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = BackendServer.start();
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Test
    public void start() throws Exception {
        // With no -Dphone property both values are empty, and the run skips registration and
        // starts the splash without extras.
        String phone = System.getProperty("phone", "");
        String password = System.getProperty("password", "");
        if (!phone.isEmpty()) {
            register(phone, password);
        }
        // Granted before the first activity is built, so the splash's permission checks already
        // see them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File("target/start");
        dir.mkdirs();
        Intent intent = new Intent(app, SplashActivity.class);
        if (!phone.isEmpty()) {
            intent.putExtra("phone", phone).putExtra("password", password);
        }
        // At most twenty screens; the loop ends early once settle returns no intent and either no
        // skip label is found or tapping it starts nothing.
        for (int n = 1; intent != null && n <= 20; n++) {
            // The class named in the intent's component is loaded, taken through its full
            // lifecycle and made visible, so that isShown holds for its views.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            intent = settle(screen);
            // Files are numbered by step, e.g. target/start/1-SplashActivity.png.
            print(n, screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            // The skip label is only searched for when the screen started nothing by itself.
            View skip = intent == null ? find(screen.getWindow().getDecorView(), "跳过") : null;
            if (skip != null) {
                // the splash ad stays until it is skipped, as a person does
                System.out.println("  tap: 跳过");
                skip.performClick();
                intent = settle(screen);
            }
        }
    }

    private void register(String phone, String password) throws Exception {
        ViewRecorder calls = new ViewRecorder();
        RegisterPresenter presenter = new RegisterPresenter(app, calls.of(RegisterView.class));
        // An account the backend already has is not registered again.
        presenter.checkAccountExist(phone);
        if (Boolean.TRUE.equals(calls.await("showAccountExist"))) {
            return;
        }
        presenter.sendVerifyCode(phone);
        calls.await("showVerifyCodeSuccess");
        // The SMS code is read from the backend only after it was sent; the invite code is empty.
        presenter.register(phone, password, backend.smsCode(phone), "");
        calls.await("showRegisterSuccess");
        System.out.println("start: " + phone + " registered on the backend stand-in");
    }

    /**
     * Runs the main looper, its clock five times faster than the wall clock, until the screen starts another
     * activity (returned), or it has finished, or its texts have not changed for two seconds.
     */
    private Intent settle(Activity screen) throws InterruptedException {
        String texts = "";
        long changed = System.currentTimeMillis();
        for (long end = changed + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Each pass advances the looper 100 ms while sleeping 20 ms of wall time, hence the
            // five-fold ratio; 60 s of wall time caps the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the next started intent removes it from the queue, so each one is followed
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            String now = texts(screen.getWindow().getDecorView());
            // The first pass counts as a change whenever the screen shows text, since texts starts
            // empty; a screen with no visible text stays equal and ends after two seconds.
            if (!now.equals(texts)) {
                texts = now;
                changed = System.currentTimeMillis();
            } else if (screen.isFinishing() || System.currentTimeMillis() - changed > 2000) {
                return null;
            }
        }
        return null;
    }

    private void print(int n, Activity screen, File png) throws Exception {
        System.out.println("start: screen " + n + ": " + screen.getClass().getName());
        System.out.println("  texts: " + texts(screen.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
        // Only the latest toast's text is printed, even if several appeared since the last screen.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        // Sized to the configured display: w360dp-h640dp at xhdpi's 2x scale gives a 720 by 1280
        // px layout and bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png.getPath());
    }

    private static View find(View view, String text) {
        // Depth-first, and the first match wins; the view must be shown and its text must equal
        // the label exactly.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts (or, for an empty field, the hints) of the views shown, in layout order. */
    private static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return TextUtils.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (TextUtils.isEmpty(text) && view instanceof EditText) {
                // An empty field's hint is bracketed, e.g. a hint Phone becomes [Phone]; a field
                // with neither text nor hint adds nothing.
                text = ((EditText) view).getHint() == null ? "" : "[" + ((EditText) view).getHint() + "]";
            }
            if (!TextUtils.isEmpty(text)) {
                // Newlines become spaces so that each screen's texts print on one line.
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
