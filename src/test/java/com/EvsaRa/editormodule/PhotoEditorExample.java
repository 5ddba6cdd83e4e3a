/*
 * Hosts the editor's main layout in a minimal Activity and prints its view hierarchy. The test
 * drives the Activity through Robolectric's lifecycle, then walks the tree depth first from the
 * allrel view, one line per view.
 */
package com.EvsaRa.editormodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host app's part: an Activity that shows the editor's main screen, run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorExample {

    public static class PhotoEditorActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate and setContentView, so inflation resolves the
            // layout's attributes against it.
            setTheme(R.style.EditorAppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_photo_editor);
        }
    }

    @Test
    public void showPhotoEditor() {
        // setup() runs create, start and resume, so the content view exists before it is searched.
        Activity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        print(activity.findViewById(R.id.allrel), "");
    }

    private static void print(View view, String indent) {
        // Every visited view needs an id, because getResourceEntryName throws for an id with no
        // resource.
        System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                + " (" + view.getClass().getSimpleName() + ")");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of depth adds two spaces of indent, so the output shows nesting.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
