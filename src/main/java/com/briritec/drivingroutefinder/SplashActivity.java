/*
 * Runs at launch: it asks once for privacy-policy consent, then prepares map resources before
 * opening StartActivity. startMapSetup picks a storage directory with at least 50 MiB free, stores
 * the SKMaps path in the application and preferences, and compares the installed version with the
 * recorded one. On a first run or an upgrade, the map archive is unpacked on a background thread,
 * and onMapTexturesPrepared opens the next screen once maps initialize. If the resources already
 * exist, it initializes maps directly and moves on after a two-second delay. Extra asset folders
 * are copied on their own threads alongside this.
 */
package com.briritec.drivingroutefinder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatec.ngx.SKPrepareMapTextureListener;
import com.zentatec.ngx.SKPrepareMapTextureThread;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.util.SKLogging;
import com.zentatec.ngx.versioning.SKMapUpdateListener;
import com.zentatec.ngx.versioning.SKVersioningManager;
import com.briritec.drivingroutefinder.util.AppUtils;
import com.briritec.drivingroutefinder.application.DemoApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SplashActivity extends AppCompatActivity implements SKPrepareMapTextureListener, SKMapUpdateListener {

    /**
     * Static path ending in /SKMaps/ that startMapSetup sets; the copy threads and the version
     * check build their paths from it, so it must be set before they run.
     */
    public static String mapsPath = "";
    /**
     * Written by onNewVersionDetected; checkVersionUpgrade uses its own local of the same name,
     * which holds the installed package version instead.
     */
    public static int newVersionCode = 0;
    TextView privacyText;
    Button startButton;
    /**
     * Set by checkVersionUpgrade when an upgrade rebuilds the maps, which keeps startMapSetup out
     * of the direct-start branch.
     */
    private boolean updatingMaps = false;
    RelativeLayout privacyLayout;

    /**
     * Get the available space in the given path.
     *
     * @param path
     *            the path to check
     * @return available memory size
     */
    @SuppressWarnings({ "deprecation", "unused" })
    public static long getAvailableSpace(final String path) {
        // Stays null when StatFs rejects the path, and the method then returns 0.
        StatFs stat = null;
        try {
            stat = new StatFs(path);
        } catch (IllegalArgumentException ex) {
            SKLogging.writeLog("SplashActivity", "Exception when creating StatF ; message = " + ex, 0);
        }
        long result = 0;

        if (stat != null) {
            Method m = null;
            try {
                // Looked up by reflection so the same code runs whether or not StatFs has
                // getAvailableBytes; when it is absent, the count is computed from blocks.
                m = stat.getClass().getMethod("getAvailableBytes");
            } catch (final NoSuchMethodException e) {
                SKLogging.writeLog("SplashActivity", "Exception at getAvailableMemorySize method = " + e.getMessage(), 0);
            }
            if (m != null) {
                try {
                    SKLogging.writeLog("SplashActivity", "Using new API for getAvailableMemorySize method !!!",
                            0);
                    final Long lres = (Long) m.invoke(stat);
                    result = lres;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // The cast to long happens before the multiply so large volumes do not
                    // overflow int, e.g. 2,000,000 blocks of 4096 bytes is 8,192,000,000.
                    result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
                }
            } else {
                result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static String getStorageDir(final Context context) {
        // 50 MiB, i.e. 52,428,800 bytes.
        final long minimumRequiredSpace = 50L * 1024L * 1024L;

        // Internal storage is preferred; external storage is tried only when internal has less
        // than the minimum.
        if (getAvailableSpace(Environment.getDataDirectory().getPath()) >= minimumRequiredSpace) {
            if (null != context && null != context.getFilesDir()) {
                return context.getFilesDir().getPath();
            }
        } else {
            if (null != context && null != context.getExternalFilesDir(null)) {
                final String externalFileDir = context.getExternalFilesDir(null).toString();

                if (getAvailableSpace(externalFileDir) >= minimumRequiredSpace) {
                    return context.getExternalFilesDir(null).toString();
                }
            }
        }

        // Reached when neither storage has the minimum or the chosen directory was null. It falls
        // back to internal, then external, and returns null only when there is no context or no
        // directory at all.
        SKLogging.writeLog("SplashActivity", "There is not enough memory on any storage, but return internal memory",
                0);

        if (null != context && null != context.getFilesDir()) {
            return context.getFilesDir().getPath();
        } else if (null != context && null != context.getExternalFilesDir(null)) {
            return context.getExternalFilesDir(null).toString();
        }

        return null;
    }

    /**
     * Runs only after consent, either from onCreate or from the start button.
     */
    private void startMapSetup() {
        boolean multipleSupport = false;
        try {

            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // Reads a boolean from the application's manifest meta-data; when it is true, map
            // views drop their GL context and AppUtils is told that several maps are used.
            multipleSupport = bundle.getBoolean("provideMultipleMapSupport");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (multipleSupport) {
            SKMapSurfaceView.preserveGLContext = false;
            AppUtils.multipleMapSupport = true;
        }

        final String resourcesDir = getStorageDir(this);

        // If no directory is found, mapsPath keeps its previous value, which is initially the
        // empty string.
        if (null != resourcesDir) {
            mapsPath = resourcesDir + "/SKMaps/";
        }
        // initialize the map settings
        ((DemoApplication) this.getApplicationContext()).getAppPrefs().saveStringPreference("mapResourcesPath", mapsPath);
        ((DemoApplication) getApplication()).setMapResourcesDirPath(mapsPath);
        // Must come after mapsPath is set, since an upgrade deletes and rebuilds that directory.
        checkVersionUpgrade();
        File file = new File(mapsPath);
        // A missing directory means either a first run or an upgrade that deleted it; the archive
        // is unpacked, and onMapTexturesPrepared then opens StartActivity.
        if (!file.exists()) {
            final SKPrepareMapTextureThread prepareMapTextureThread = new SKPrepareMapTextureThread(this, mapsPath,
                    "SKMaps.zip", this);
            prepareMapTextureThread.start();
            copyAssetFolders();
            copyMapCreatorAssets();

        } else if (!updatingMaps) {
            ((DemoApplication) getApplication()).setMapCreatorFilePath(mapsPath + "MapCreator/mapcreatorFile.json");
            // With existing resources, no texture thread was started, so maps are initialized here
            // and the map creator file is recopied on each launch.
            copyMapCreatorAssets();
            AppUtils.initMaps(SplashActivity.this);
            SKVersioningManager.getInstance().setMapUpdateListener(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Keeps the splash visible for two seconds before moving on; the sleep
                        // runs off the main thread so the UI stays responsive.
                        Thread.sleep(2000);
                        finish();
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }


    }


    /**
     * Copies the bundled GPXTracks and images asset folders under mapsPath on a separate thread,
     * creating the directories first.
     */
    private void copyAssetFolders() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String path = mapsPath + "GPXTracks";
                    File tracksDirectory = new File(path);
                    if (!tracksDirectory.exists()) {
                        tracksDirectory.mkdirs();
                    }
                    AppUtils.copyAssets(getAssets(), "GPXTracks", mapsPath
                            + "GPXTracks");
                    path = mapsPath + "images";
                    final File imagesDirectory = new File(path);
                    if (!imagesDirectory.exists()) {
                        imagesDirectory.mkdirs();
                    }
                    AppUtils.copyAssets(getAssets(), "images", mapsPath + "images");
                } catch (final IOException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }


    /**
     * Copy the content from "MapCreator" directory to sdcard
     */
    private void copyMapCreatorAssets() {
        final DemoApplication appCtx = (DemoApplication) getApplication();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Background priority keeps this copy from competing with the main thread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    final String path = mapsPath + "MapCreator";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The application gets the file path before the copy runs, so the path is set
                    // even if copying throws.
                    appCtx.setMapCreatorFilePath(path + "/" + "mapcreatorFile.json");
                    AppUtils.copyAsset(getAssets(), "MapCreator", path, "mapcreatorFile.json");
                    final String logPath = mapsPath + "logFile";
                    File logDirectory = new File(logPath);
                    if (!logDirectory.exists()) {
                        logDirectory.mkdirs();
                    }
                    AppUtils.copyAsset(getAssets(), "logFile", logPath, "Seattle.log");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A stored code of 0 means no version was ever recorded, so the current one is stored and
     * nothing is rebuilt. Example: stored 5 and installed 6 is an upgrade; stored 6 and installed
     * 6 does nothing.
     */
    public void checkVersionUpgrade() {
        final DemoApplication appContext = (DemoApplication) getApplication();
        final int currentVersionCode = appContext.getAppPrefs().getIntPreference("currentVersionCode");
        final int newVersionCode = getVersionCode();
        if (0 == currentVersionCode) {
            appContext.getAppPrefs().setCurrentVersionCode(newVersionCode);
        }
        if (currentVersionCode > 0 && currentVersionCode < newVersionCode) {
            updatingMaps = true;
            appContext.getAppPrefs().setCurrentVersionCode(newVersionCode);
            File directory = new File(mapsPath);
            // Removes the old resources so the archive is unpacked fresh from SKMaps.zip.
            AppUtils.deleteDirectory(directory);
            final SKPrepareMapTextureThread prepareMapTextureThread = new SKPrepareMapTextureThread(this, mapsPath,
                    "SKMaps.zip", this);
            prepareMapTextureThread.start();
            copyAssetFolders();
            copyMapCreatorAssets();
        }
    }

    /**
     * get Current version code
     *
     * @return versionCode
     */
    public int getVersionCode() {
        // Stays 0 if the package lookup fails, which checkVersionUpgrade never treats as an
        // upgrade.
        int pkgCode = 0;
        try {
            pkgCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pkgCode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SKLogging.enableLogs(true);

        privacyText = (TextView) findViewById(R.id.myprivacytext);
        // Consent is kept under the key privacycheck in preferences named after the package; once
        // true, later launches skip the consent view.
        SharedPreferences spf = getSharedPreferences(getPackageName(), 0);
        startButton = (Button) findViewById(R.id.getstart);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacyLayout);
        privacyLayout.setVisibility(View.GONE);
        privacyText.setClickable(true);
        // LinkMovementMethod makes the privacy-policy link in the HTML text open when tapped.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "By clicking \"START\" I agree to the <a href='"+getResources().getString(R.string.privacy_url)+"'> Privacy Policy</a>";
        privacyText.setText(Html.fromHtml(text));
        if(spf.getBoolean("privacycheck",false))
        {
            startMapSetup();
        }else {
            privacyLayout.setVisibility(View.VISIBLE);
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences spf1 = getSharedPreferences(getPackageName(), 0);
                SharedPreferences.Editor edt = spf1.edit();
                edt.putBoolean("privacycheck",true);
                // commit writes synchronously, so consent is stored before map setup starts.
                edt.commit();
                privacyLayout.setVisibility(View.GONE);
                startMapSetup();

            }
        });


    }

    @Override
    public void onMapTexturesPrepared(boolean b) {
        SKVersioningManager.getInstance().setMapUpdateListener(this);
        // Leaves the splash only when map initialization succeeds; otherwise it stays on this
        // screen.
        if (AppUtils.initMaps(this)) {
            finish();
            startActivity(new Intent(this, StartActivity.class));
        }
    }

    @Override
    public void onVersionFileDownloadTimeout() {

    }

    @Override
    public void onNewVersionDetected(int i) {
        Log.e("", "new version " + i);
        // Only stored here; the other versioning callbacks do nothing.
        newVersionCode = i;
    }

    @Override
    public void onMapVersionSet(int i) {

    }

    @Override
    public void onNoNewVersionDetected() {

    }
}
