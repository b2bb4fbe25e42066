/*
 * Checks under Robolectric that the app's generated resource ids, manifest application attributes,
 * theme attributes and bundled strings and integers hold the expected values. Every test reads
 * from the one Application and its Resources, and theme checks go through a helper that builds a
 * new theme on each call, so no style applied in one check carries into another.
 */
package com.cydevia.foodhub;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * Resolves the attribute with reference following off, so value.data holds the referenced
   * resource id rather than the final colour or drawable; for AppTheme and colorPrimary it returns
   * R.color.colorPrimary.
   */
  private int ref(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attr, value, false);
    return value.data;
  }

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // The generated id fields are static, so getInt takes null as its receiver.
        int id = field.getInt(null);
        String name = field.getName();
        // Style field names use underscores where resource names use dots, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        if (type == R.style.class) name = name.replace('_', '.');
        assertEquals("com.cydevia.foodhub:" + type.getSimpleName() + "/" + name, res.getResourceName(id));
        // Opening and closing each raw resource also checks that its id leads to readable content,
        // not just a name.
        if (type == R.raw.class) res.openRawResource(id).close();
      }
    }
  }

  @Test
  public void applicationTakesItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("foodhub", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void appThemeSetsColorsAndEditTextBackground() {
    assertEquals(R.color.colorPrimary, ref(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.color.colorPrimaryDark, ref(R.style.AppTheme, android.R.attr.colorPrimaryDark));
    assertEquals(R.drawable.rn_edit_text_material, ref(R.style.AppTheme, android.R.attr.editTextBackground));
  }

  @Test
  public void splashThemeKeepsAppThemeAndSetsItsBackground() {
    assertEquals(R.color.splashscreen_background, ref(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
    assertEquals(R.color.colorPrimary, ref(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
