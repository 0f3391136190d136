package com.mirivik.fukumoto.RecklessRocket;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.mirivik.fukumoto.adlib.AdBaseView;

/**
 * Launcher Activity: sets MainView as its content and hands it the lifecycle, the options menu
 * and the light sensor's readings.
 */
public class RecklessRocketActivity extends Activity implements SensorEventListener {

    private MainView mMainView = null;
    private SensorManager mSensorManager = null;
    /** null when the device has no light sensor */
    private Sensor mLightSensor = null;
    /** the options menu; the action bar's overflow button opens it with a null menu */
    private Menu mMenu = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainView = new MainView(this, new AdBaseView(this));
        setContentView(mMainView);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mMainView.setHasSensor(mLightSensor != null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMainView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMainView.onResume();
        if (mLightSensor != null) {
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        mMainView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMainView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMainView.onSaveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mMainView.onRestoreState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MenuData.Id.CONTACT, Menu.NONE, MenuData.Title.CONTACT)
                .setIcon(MenuData.Icon.CONTACT);
        mMainView.createMenu(menu);
        mMenu = menu;
        return true;
    }

    /**
     * The action bar prepares its menu at start, so the titles are set and the game held when
     * the menu opens, not in onPrepareOptionsMenu. The overflow button passes a null menu, so
     * the one that onCreateOptionsMenu was given is shown.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        mMainView.showMenu(mMenu);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mMainView.onMenu(item.getItemId())) {
            return true;
        }
        if (item.getItemId() == MenuData.Id.CONTACT) {
            Uri uri = Uri.parse(getString(R.string.contact_url));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called for the action bar's menu as well as the options panel. */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        mMainView.closeMenu(menu);
    }

    public void onSensorChanged(SensorEvent event) {
        mMainView.setLight(event.values[0]);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no function.
    }
}
