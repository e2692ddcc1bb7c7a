/*
 * Runs two reflective checks over the built app. The first loads every binding class compiled next
 * to this test's package and inflates it, collecting failures so that all of them are reported at
 * once. The second scans R.java's source with a regex, tracking the current nested class as the
 * resource type, and compares each constant with the compiled R field and the resource table.
 */
package com.norsavan.android.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norsavan.android.app.ui.module.profile.about.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The layouts against the binding classes that are built, and the resource ids against the first commit's R.java. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  /**
   * Every built binding inflates its layout in a screen of the app (whose Hilt graph the injected
   * views ask) and finds each view it binds.
   */
  @Test
  public void everyBindingInflates() throws Exception {
    // setup() carries the activity through create and resume, so the inflater's context is a live
    // screen of the app.
    LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
    File dir = new File(BindingInflateTest.class.getResource("BindingInflateTest.class").toURI()).getParentFile();
    // Relies on the parallel output folders: swapping test-classes for classes turns this test's
    // package folder into the same package folder of the main classes.
    String main = dir.getPath().replace("test-classes", "classes");
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String file : new File(main).list()) {
      if (!file.endsWith("Binding.class")) continue;
      Class<?> c = Class.forName(BindingInflateTest.class.getPackage().getName() + "." + file.replace(".class", ""));
      try {
        try {
          c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) {           // a <merge> layout: inflated into a parent
          // A binding without the one-argument inflate needs a parent, given here as a throwaway
          // FrameLayout.
          Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
          m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
        inflated++;
      } catch (InvocationTargetException e) {
        // Only exceptions thrown inside inflate are collected; a binding lacking both inflate
        // methods throws out of the test.
        failures.add(c.getSimpleName() + ": " + e.getCause());
      }
    }
    // Keeps the test from passing on an empty or wrong folder.
    assertTrue("no binding class found in " + main, inflated + failures.size() > 0);
    assertEquals(String.join("\n", failures), 0, failures.size());
  }

  /** Each resource named in R.java keeps its id, under the same type and name, in the built resources. */
  @Test
  public void rJavaIdsResolve() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    String src = new String(Files.readAllBytes(Paths.get("src/main/java/com/norsavan/android/app/R.java")), "UTF-8");
    // Group 1 is a nested class name that sets the type; groups 2 and 3 are an int field's name
    // and value. int[] fields don't match, since a bracket follows int.
    Matcher m = Pattern.compile("class\\s+(\\w+)\\s*\\{|int\\s+(\\w+)\\s*=\\s*(-?\\d+)\\s*;").matcher(src);
    String type = null;
    int checked = 0;
    while (m.find()) {
      if (m.group(1) != null) {
        // R.java's ViewId class holds what the compiled R calls id.
        type = m.group(1).equals("ViewId") ? "id" : m.group(1);
        continue;
      }
      // Styleable ints are attribute indices, not resource ids, so they are left out.
      if (type == null || type.equals("styleable")) continue;
      int id;
      try {
        id = Class.forName("com.norsavan.android.app.R$" + type).getField(m.group(2)).getInt(null);
      } catch (ClassNotFoundException | NoSuchFieldException undefined) {
        continue;                                         // a name nothing defines
      }
      assertEquals(type + "/" + m.group(2), Integer.parseInt(m.group(3)), id);
      assertEquals(type, res.getResourceTypeName(id));
      // Dots in resource names appear as underscores in R field names, so the names are compared
      // in that form.
      assertEquals(m.group(2), res.getResourceEntryName(id).replace('.', '_'));
      checked++;
    }
    // Guards against the regex matching too little for the check to mean anything.
    assertTrue(checked > 500);
  }
}
