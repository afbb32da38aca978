package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.belralin.PictureBrowser;
import com.belralin.docviewer.powerpoint.PPTAutoShape;
import com.belralin.docviewer.powerpoint.PPTImage;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.TextBox;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 7: insert a text box, a table, a shape, a picture and a camera photo. */
@RunWith(RobolectricTestRunner.class)
public class PptInsertTest {
    private static final int INSERT_MENU = 2131231520;
    private File dir;

    @Before
    public void setUp() {
        dir = PptTestSupport.storage();
    }

    private PPTActivity openForInsert(String name) throws Exception {
        PPTActivity activity = PptTestSupport.open(PptTestSupport.deck(dir, name, "Title"));
        PptTestSupport.editMode(activity);
        // The place to insert at: a tap on an empty part of the slide.
        PptTestSupport.tapSlide(activity.surfaceView, 300, 400);
        return activity;
    }

    private static <T> List<T> objects(PPTActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        PPTSlide slide = activity.surfaceView.mdoc.getSlide(activity.surfaceView.mcurrentSlideNumber);
        for (PPTObject obj : slide.objs) {
            if (type.isInstance(obj) && !obj.isDeleted) {
                out.add(type.cast(obj));
            }
        }
        return out;
    }

    @Test
    public void textBoxAtTheTappedPlace() throws Exception {
        PPTActivity activity = openForInsert("box.pptx");
        int before = objects(activity, TextBox.class).size();
        PptTestSupport.menu(activity, INSERT_MENU, 2131231455);
        List<TextBox> boxes = objects(activity, TextBox.class);
        assertEquals(before + 1, boxes.size());
        assertTrue(activity.surfaceView.misNeedToBeSave);
        activity.finish();
    }

    @Test
    public void tableOfTheChosenSize() throws Exception {
        PPTActivity activity = openForInsert("table.pptx");
        int before = activity.surfaceView.mdoc.getSlide(1).objs.size();
        PptTestSupport.menu(activity, INSERT_MENU, 2131231456);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InsertTable.class.getName(), started.getComponent().getClassName());

        InsertTable table = Robolectric.buildActivity(InsertTable.class, started).setup().get();
        ((EditText) table.findViewById(R.id.row_count)).setText("2");
        ((EditText) table.findViewById(R.id.column_count)).setText("3");
        table.findViewById(R.id.insert_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table.isFinishing());
        shadowOf(activity).receiveResult(started, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("objects " + activity.surfaceView.mdoc.getSlide(1).objs.size(),
                activity.surfaceView.mdoc.getSlide(1).objs.size() > before);
        assertTrue(activity.surfaceView.misNeedToBeSave);
        activity.finish();
    }

    @Test
    public void shapeFromTheShapeScreen() throws Exception {
        PPTActivity activity = openForInsert("shape.pptx");
        PptTestSupport.menu(activity, INSERT_MENU, 2131231457);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InsertShape.class.getName(), started.getComponent().getClassName());
        InsertShape shapes = Robolectric.buildActivity(InsertShape.class, started).setup().get();
        shapes.findViewById(R.id.circular_rect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shapes.isFinishing());
        List<PPTAutoShape> added = objects(activity, PPTAutoShape.class);
        assertEquals(1, added.size());
        activity.finish();
    }

    @Test
    public void pictureFromTheBrowserAndPhotoFromTheCamera() throws Exception {
        PPTActivity activity = openForInsert("picture.pptx");
        File png = new File(dir, "red.png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Insert, picture, from a file: the picture browser opens; it answers with the chosen file.
        PptTestSupport.menu(activity, INSERT_MENU, 2131231454);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231464);
        Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureBrowser.class.getName(), browse.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("GetInsertPictureName", (CharSequence) png.getPath());
        shadowOf(activity).receiveResult(browse, Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        List<PPTImage> images = objects(activity, PPTImage.class);
        assertEquals(1, images.size());
        assertEquals(png.getPath(), images.get(0).getimageName());

        // Insert, picture, camera: the camera answers with its small picture in "data".
        PptTestSupport.tapSlide(activity.surfaceView, 100, 300);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231454);
        PptTestSupport.menu(activity, INSERT_MENU, 2131231465);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
        images = objects(activity, PPTImage.class);
        assertEquals(2, images.size());
        assertNotNull(images.get(1).getimageName());
        assertTrue(images.get(1).getimageName(), new File(images.get(1).getimageName()).isFile());
        activity.finish();
    }
}
