/*
 * Checks that the module's generated R constants match the packaged resources under Robolectric.
 * The tests cover resource names, sample values, layout inflation, the raw tone curve, animations,
 * theme attributes and a custom preference attribute. Each test reads through the shared
 * application Context and its Resources, so the tests need no call order.
 */
package com.EvsaRa.editormodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesAPackagedResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable is skipped because its fields are int arrays and attribute indexes, not
            // resource ids that getResourceName can name.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // A resource name has the form package:type/entry, so a field R.string.editor_ok
                // must resolve to com.EvsaRa.editormodule:string/editor_ok.
                assertEquals("com.EvsaRa.editormodule:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void valuesReadBack() {
        assertEquals("OK", res.getString(R.string.editor_ok));
        // The color is compared as a packed ARGB int, alpha first, so a change to its opacity also
        // fails here.
        assertEquals(0xFFFF9800, res.getColor(R.color.colorEditorSelected, null));
        // getDimension returns pixels, and dividing by density turns them back into dp, so the
        // margin must be exactly 16dp with zero tolerance.
        assertEquals(16f, res.getDimension(R.dimen.activity_horizontal_margin) / res.getDisplayMetrics().density, 0f);
    }

    @Test
    public void layoutsInflateWithTheirViews() {
        // Each row pairs a layout with one view id that its inflated tree must contain.
        int[][] layouts = {
            {R.layout.activity_border, R.id.gpuimage},
            {R.layout.activity_cbss, R.id.shseek},
            {R.layout.activity_crop, R.id.ratio15},
            {R.layout.activity_effects, R.id.e25},
            {R.layout.activity_frames, R.id.f30},
            {R.layout.activity_orientation, R.id.horizontalflip},
            {R.layout.activity_overlays, R.id.o30},
            {R.layout.activity_photo_editor, R.id.img_blink},
            {R.layout.ambilwarna_dialog, R.id.ambilwarna_newColor},
            {R.layout.ambilwarna_pref_widget, R.id.ambilwarna_pref_widget_box},
            {R.layout.editor_crop_image_view, R.id.CropOverlayView},
        };
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int[] layout : layouts) {
            // The id's entry name is the failure message, so a failing row names the missing view;
            // inflating with a null root needs no parent.
            assertNotNull(res.getResourceEntryName(layout[1]), inflater.inflate(layout[0], null).findViewById(layout[1]));
        }
    }

    @Test
    public void drawableAndToneCurveLoad() throws Exception {
        assertNotNull(context.getDrawable(R.drawable.editor_crop));
        try (InputStream in = res.openRawResource(R.raw.tone_cuver_sample)) {
            // The packaged bytes are compared with the source file, read through a path relative
            // to the working directory, so the test must run from the module root.
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/tone_cuver_sample.acv")), in.readAllBytes());
        }
    }

    @Test
    public void everyAnimationLoads() throws Exception {
        // Every animation constant is loaded by reflection, so a new animation resource is checked
        // with no edit here.
        for (Field field : R.anim.class.getFields()) {
            assertNotNull(field.getName(), AnimationUtils.loadAnimation(context, field.getInt(null)));
        }
    }

    @Test
    public void stylesAndPreferenceAttributeApply() {
        context.setTheme(R.style.EditorAppTheme);
        TypedValue background = new TypedValue();
        // With resolveRefs false the value is not followed to the color, so data holds the
        // reference id that the next line compares.
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.windowBackground, background, false));
        assertEquals(R.color.colorEditorBackground, background.data);

        TypedArray window = context.obtainStyledAttributes(R.style.EditorDialogAnimation_,
                new int[] {android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
        // Indexes 0 and 1 follow the order of the attribute array passed above.
        assertEquals(R.anim.editor_bottom_up, window.getResourceId(0, 0));
        assertEquals(R.anim.editor_bottom_down, window.getResourceId(1, 0));

        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.supportsAlpha, "true").build();
        TypedArray preference = context.obtainStyledAttributes(attrs, R.styleable.AmbilWarnaPreference);
        // The default false makes the assertion pass only when the built attribute set really
        // supplied true.
        assertTrue(preference.getBoolean(R.styleable.AmbilWarnaPreference_supportsAlpha, false));
    }
}
