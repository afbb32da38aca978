package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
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

import org.apache.poi.sl.usermodel.SlideShow;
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

    /** The shapes of the first slide of the file, as POI reads it. */
    private static int savedShapes(File file) throws Exception {
        try (SlideShow<?, ?> show = PptTestSupport.read(file)) {
            return show.getSlides().get(0).getShapes().size();
        }
    }

    @Test
    public void emptyTextBoxIsSaved() throws Exception {
        PPTActivity activity = openForInsert("box.pptx");
        PptTestSupport.menu(activity, INSERT_MENU, 2131231455);
        assertEquals(2, objects(activity, TextBox.class).size());
        assertTrue(activity.surfaceView.misNeedToBeSave);
        PPTActivity again = PptTestSupport.saveAndReopen(activity, new File(dir, "box.pptx"));
        assertEquals(2, savedShapes(new File(dir, "box.pptx")));
        assertEquals(2, objects(again, TextBox.class).size());
        again.finish();
    }

    @Test
    public void tableOfTheChosenSizeIsSaved() throws Exception {
        PPTActivity activity = openForInsert("table.ppt");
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
        // The table's box, then its cells: 2 rows of 3 columns.
        List<PPTObject> cells = activity.surfaceView.mdoc.getSlide(1).objs.subList(before + 1, before + 7);
        assertEquals(3, cells.stream().mapToInt(cell -> cell.mposx).distinct().count());
        assertEquals(2, cells.stream().mapToInt(cell -> cell.mposy).distinct().count());
        assertTrue(activity.surfaceView.misNeedToBeSave);
        PPTActivity again = PptTestSupport.saveAndReopen(activity, new File(dir, "table.ppt"));
        assertEquals(before + 7, savedShapes(new File(dir, "table.ppt")));
        // read back as the editor holds them: boxes with their outlines
        assertEquals(before + 7, objects(again, TextBox.class).size());
        again.finish();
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
        assertEquals(1, objects(activity, PPTAutoShape.class).size());
        PPTActivity again = PptTestSupport.saveAndReopen(activity, new File(dir, "shape.pptx"));
        assertEquals(2, savedShapes(new File(dir, "shape.pptx")));
        assertEquals(1, objects(again, PPTAutoShape.class).size());
        again.finish();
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
        // It is drawn on the slide.
        float x = images.get(0).mposx + images.get(0).mwidth / 2f, y = images.get(0).mposy + images.get(0).mhigh / 2f;
        PptTestSupport.idleUntil(() -> PptTestSupport.drawnAt(activity, x, y) == Color.RED);
        assertEquals(Color.RED, PptTestSupport.drawnAt(activity, x, y));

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
        assertTrue(images.get(1).getimageName(), new File(images.get(1).getimageName()).isFile());

        PPTActivity again = PptTestSupport.saveAndReopen(activity, new File(dir, "picture.pptx"));
        assertEquals(3, savedShapes(new File(dir, "picture.pptx")));
        assertEquals(2, objects(again, PPTImage.class).size());
        again.finish();
    }
}
