/*
 * Finds every source file named `*Binding.java` in a `databinding` directory under src/main/java
 * and turns its path into a class name. Each class that loads is asked to inflate its layout
 * through its static `inflate` method, using an inflater from an AppCompatActivity that
 * Robolectric has set up. Failures are gathered with their cause chains instead of stopping at the
 * first one. The test asserts that none failed and that at least one binding inflated.
 */
package com.weldemex.zhixiang.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;

/**
 * Every built ViewBinding class inflates its own layout under the app theme: a layout that lost
 * a bound view, has it under another class, or has another root type fails here. A school is
 * picked, as the screens that hold fragments are reached only after picking one.
 */
public class BindingLayoutsTest extends AppTestBase {

    @Test
    public void everyBindingInflatesItsLayout() throws IOException {
        // The inflater comes from an AppCompatActivity so that layouts are inflated under that
        // activity's theme and context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Path src = Paths.get("src/main/java");
        List<String> names;
        try (Stream<Path> files = Files.walk(src)) {
            // Only files whose parent directory is `databinding` count. For example,
            // src/main/java/com/x/databinding/FooBinding.java is relativized to
            // com/x/databinding/FooBinding.java and becomes com.x.databinding.FooBinding. Sorting
            // keeps the failure list in a stable order.
            names = files.filter(p -> p.getParent().getFileName().toString().equals("databinding")
                            && p.toString().endsWith("Binding.java"))
                    .map(p -> src.relativize(p).toString().replace('/', '.').replaceAll("\\.java$", ""))
                    .sorted().collect(Collectors.toList());
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            Class<?> binding;
            try {
                binding = Class.forName(name);
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // not built
            }
            try {
                // The three-argument form is tried first and called with attachToParent false. If
                // neither form exists, `find` returns null, the invoke throws
                // NullPointerException, and the Throwable handler records it as a failure.
                Method three = find(binding, LayoutInflater.class, ViewGroup.class, boolean.class);
                if (three != null) {
                    // The receiver is null because `inflate` is static. A fresh FrameLayout serves
                    // as the parent each time.
                    three.invoke(null, inflater, new FrameLayout(activity), false);
                } else {
                    // a <merge> layout: inflate(inflater, parent) attaches to the parent
                    find(binding, LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(activity));
                }
                inflated++;
            } catch (Throwable t) {
                // Reflection wraps anything thrown inside `inflate` in InvocationTargetException,
                // so the wrapper is dropped to report the real error.
                Throwable c = t instanceof InvocationTargetException ? t.getCause() : t;
                StringBuilder why = new StringBuilder(String.valueOf(c));
                // The loop stops at a throwable that is its own cause, which prevents an endless
                // loop. A message reads like "InflateException <- ClassCastException".
                for (Throwable r = c.getCause(); r != null && r != r.getCause(); r = r.getCause()) {
                    why.append(" <- ").append(r);
                }
                failures.add(binding.getSimpleName() + ": " + why);
            }
        }
        // The message gives the share that failed, for example "2 of 40".
        assertTrue(failures.size() + " of " + (inflated + failures.size()) + " bindings fail to inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
        // This stops the test passing vacuously when the walk finds nothing or no class loads.
        assertTrue("no binding class was found", inflated > 0);
    }

    /**
     * Returns null rather than throwing, so the caller can fall back to the two-argument form.
     */
    private static Method find(Class<?> c, Class<?>... params) {
        try {
            return c.getMethod("inflate", params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
