package com.pelvelio.driver;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every layout of the app (each screen, fragment, dialog and list row) inflates with the app's
 * theme, so none of them names a resource or view class the build lacks. The layouts that the
 * libraries bring into R.layout are theirs to test.
 */
public class ScreensInflateTest extends AppTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        File own = new File("src/main/res/layout");
        List<String> inflated = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!new File(own, field.getName() + ".xml").exists()) {
                continue;
            }
            try {
                // Attached to a parent, so that <merge> layouts inflate too.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
                inflated.add(field.getName());
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertEquals(own.list().length, inflated.size());
    }
}
