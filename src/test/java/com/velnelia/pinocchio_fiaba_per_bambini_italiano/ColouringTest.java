/*
 * Drives the colouring screen under Robolectric with native graphics, so strokes are really
 * rasterised and pixels can be read back. Each test drags a finger across the drawing view and
 * changes colour, brush or eraser through the screen's own buttons. It then renders the whole view
 * into a fresh bitmap and compares pixel colours against resource colours blended over white.
 */
package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColouringTest {

    private Ngjyros_Activity screen;
    private View canvas;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Ngjyros_Activity.class).setup().get();
        canvas = screen.findViewById(R.id.drawing_view);
    }

    @Test
    public void strokesShowInTheColourPickedBeforeThem() {
        // The first stroke uses the screen's starting colour, which the test expects to be light
        // green.
        drag(20, 40, 200, 40);
        screen.findViewById(R.id.red_ImageButton).performClick();
        drag(20, 120, 200, 120);

        Bitmap shown = shown();
        // Row 40 keeps the colour it was drawn in although red was picked afterwards, because a
        // finished stroke is already painted into the view's bitmap.
        assertTinted(R.color.light_green, shown.getPixel(100, 40));
        assertTinted(R.color.red, shown.getPixel(100, 120));
    }

    @Test
    public void brushSizeSetsTheWidthAndEraserPaintsWhite() {
        screen.findViewById(R.id.red_ImageButton).performClick();
        screen.findViewById(R.id.brushsize1_ImageButton).performClick();
        drag(20, 40, 200, 40);
        screen.findViewById(R.id.brushsize4_ImageButton).performClick();
        drag(20, 120, 200, 120);
        Bitmap shown = shown();
        // Twenty pixels below the first size's stroke the canvas stays white, while twenty below
        // the fourth size's stroke it is tinted. So only the fourth size gives a stroke more than
        // about 40 pixels wide.
        assertEquals(Color.WHITE, shown.getPixel(100, 40 + 20));
        assertTinted(R.color.red, shown.getPixel(100, 120 + 20));

        screen.findViewById(R.id.eraser_LinearLayout).performClick();
        drag(20, 120, 200, 120);
        // The eraser stroke goes over the red one. The test reads a green channel higher than in
        // the snapshot taken before erasing as the pixel moving back toward white.
        assertTrue(Color.green(shown().getPixel(100, 120)) > Color.green(shown.getPixel(100, 120)));
    }

    private void drag(float fromX, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (y + toY) / 2);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void touch(int action, float x, float y) {
        // The event goes straight to the drawing view, so its coordinates are view coordinates and
        // no window offset applies. Each obtained event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private Bitmap shown() {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A stroke at the screen's 20% alpha over white: a fifth of the way from white to the colour. */
    private void assertTinted(int colourId, int pixel) {
        // Example: a colour channel of 0 gives 255 - 255/5 = 204, and a channel of 255 stays 255.
        // The tolerance of 3 absorbs rounding in the alpha and the blend.
        int colour = screen.getResources().getColor(colourId);
        assertEquals(255 - (255 - Color.red(colour)) / 5f, Color.red(pixel), 3);
        assertEquals(255 - (255 - Color.green(colour)) / 5f, Color.green(pixel), 3);
        assertEquals(255 - (255 - Color.blue(colour)) / 5f, Color.blue(pixel), 3);
    }
}
