/*
 * Shows a splash screen while an ad is loaded through SplashHelper, after making sure the runtime
 * permissions it needs are granted. onCreate records the start time, builds the helper from the
 * layout views and either asks for permissions or starts the ad at once. When the helper reports
 * through its two callbacks, next() keeps the splash visible for at least showTime before opening
 * MainActivity. onResume and onStop share the canJump flag and the handler, so a return after the
 * splash was hidden jumps straight to MainActivity.
 */
package com.fenletia.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.velmedex.adl.ui.CountdownView;
import com.velmedex.adl.ui.SplashHelper;
import com.jaeger.library.StatusBarUtil;
import com.fenletia.BuildConfig;
import com.fenletia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Both SplashHelper.AdTypeResult callbacks, failure and finish, end in next(), so the main screen
 * opens whether or not an ad was shown.
 */
public class SplashAct extends AppCompatActivity implements SplashHelper.AdTypeResult {
    public boolean canJump = false;
    private ViewGroup container;
    private SplashHelper splashHelper;
    private ImageView imgAd;
    private CountdownView countdown;

    /**
     * Minimum time in milliseconds that the splash stays on screen, measured from inTime.
     */
    private long showTime = 2000L;
    private long inTime;
    private final Handler handler = new Handler();

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Taken before any permission or ad work, so time spent in the permission dialog also
        // counts toward showTime.
        inTime = System.currentTimeMillis();

        container = this.findViewById(R.id.container);
        imgAd = this.findViewById(R.id.imgAd);
        countdown = this.findViewById(R.id.countdown);

        splashHelper = new SplashHelper(this, container, imgAd, countdown, this);
        StatusBarUtil.setColor(this, Color.WHITE);
        // Below API 23 permissions are granted at install time, so the ad is started without a
        // runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        } else {
            splashHelper.initAdType(BuildConfig.FLAVOR);
        }
    }


    /**
     * 请求 广告时间 如果没有收到广告的话  为了不闪屏  设置一下延时
     */
    private void next() {

        long out = System.currentTimeMillis();


        // For example, if the ad reports after 500 ms, the jump is posted 2000 - 500 = 1500 ms
        // later; after 2500 ms it happens at once.
        if (out - inTime < showTime) {

            // Posted on the same handler that onResume clears, so a return from the background
            // cancels this pending jump.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoMain();

                }
            }, showTime - (out - inTime));


        } else {

            gotoMain();
        }
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        // canJump is set only in onStop, so returning after the splash was hidden (for example,
        // behind an opened ad) goes straight to the main screen, and the pending delayed jump is
        // dropped so the main screen opens once.
        if (canJump) {
            handler.removeCallbacksAndMessages(null);

            gotoMain();
        }


        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after the first stop and never reset, so every later onResume goes to the main
        // screen.
        canJump = true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        List<String> permissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing left to ask for, the ad starts directly; otherwise it waits for
        // onRequestPermissionsResult.
        if (permissionList.size() == 0) {
            splashHelper.initAdType(BuildConfig.FLAVOR);
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // Request code 1024 is the one onRequestPermissionsResult checks.
            requestPermissions(permissions, 1024);
        }

    }

    /**
     * Returns false on the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denial falls through to the else branch, which sends the
        // user to this app's system settings page and closes the splash.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            splashHelper.initAdType(BuildConfig.FLAVOR);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键和 Home 键
        if (keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes the key, so Back cannot leave the splash.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdTypeFail(String errorMsg) {
        // A failed ad still leads to the main screen through the same timing as a finished one.
        Log.e("sad", "--------------------->" + errorMsg);
        next();
    }

    @Override
    public void onAdFinish() {
        next();
    }
}
