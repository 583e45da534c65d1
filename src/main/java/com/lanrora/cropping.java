/*
 * Builds an interactive crop screen for a bitmap: the image is scaled to fit a preview ImageView,
 * a frame view with eight small handle views is laid over it, and a scrolling bottom bar offers
 * 90-degree rotation and a choice between two frame shapes. tampil stores the bitmap and calls
 * tampil0, which sizes the preview through setLayout, creates the views, then calls pilic to place
 * the frame and submenu to build the icons. The frame's touch listener records, on ACTION_DOWN,
 * which zone was hit, the drag offsets, a fixed anchor, the centre and the aspect ratio in fields,
 * and ACTION_MOVE reads them to move or resize the frame within bounds around the preview.
 * prosescrop and prosescrop1 map the frame's inner rectangle from preview pixels back to source
 * pixels and copy that region into a new bitmap. Several fields are static, so values such as
 * bmap, tipex and tresize are shared by every instance.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class cropping {
    /**
     * scrollMain is the horizontally scrolling strip at the bottom of sL1 that hosts the icon row
     * sL3.
     */
    private HorizontalScrollView scrollMain, scrollSecond;
    /**
     * Layout params of the frame, re-read from objopt at the start of every touch event;
     * ACTION_MOVE edits its margins and size in place and writes it back with setLayoutParams.
     */
    private RelativeLayout.LayoutParams layoutParams2;

    /**
     * The crop frame view; its bounds, shrunk by handleInset dp on every side, are the rectangle
     * that prosescrop and prosescrop1 cut out.
     */
    private ImageView objopt;

    /**
     * Root container added to MainActivity.mainLayout, holding the preview, the frame, the handles
     * and the bottom scroller; every margin in this class is measured from its top-left corner.
     */
    public static RelativeLayout sL1;
    /**
     * Icon row inside scrollMain, cleared and refilled by submenu.
     */
    public static RelativeLayout sL3;
    public static RelativeLayout sL4;

    /**
     * Drawable ids of the bottom-bar icons in display order; submenu replaces the list with a new
     * one when tjuan is 0 or 1.
     */
    private ArrayList<Integer> menuResIds = new ArrayList<Integer>();
    /**
     * Eight handle views in a fixed order that pilic and the touch listener both rely on: 0
     * left-middle, 1 right-middle, 2 top-centre, 3 bottom-centre, 4 top-right, 5 bottom-left, 6
     * bottom-right, 7 top-left. Each is a 20 dp square centred on its point of the frame.
     */
    private ArrayList<ImageView> handles = new ArrayList<ImageView>();
    /**
     * Layout params of the eight handles, rebuilt from the live views at the start of each touch
     * event so that index a matches handles.get(a).
     */
    private ArrayList<RelativeLayout.LayoutParams> handleParams = new ArrayList<RelativeLayout.LayoutParams>();

    private ArrayList<Integer> layoutlist = new ArrayList<Integer>();
    private ArrayList<Integer> attributeList1 = new ArrayList<Integer>();
    private ArrayList<Integer> attributeList2 = new ArrayList<Integer>();

    /**
     * Both tolerances are recomputed on every ACTION_DOWN from the frame's current size, so these
     * starting values only hold until the first touch.
     */
    private int hitToleranceH = 20; // Area sentuh handel
    private int hitToleranceV = 20; // Area sentuh handel
    /**
     * Zone hit by the last ACTION_DOWN: 0 body (move), 1 top-left, 2 bottom-left, 3 top-right, 4
     * bottom-right, 5 left, 6 top, 7 right, 8 bottom; it is copied into touchtype.
     */
    private int zonet = 0;
    /**
     * Width divided by height of the frame at ACTION_DOWN, truncated to three decimals; with
     * tresize 0 it ties the dependent side to the dragged one so the frame keeps its shape.
     */
    private double aspectRatio = 0;
    /**
     * Distance from the finger to the edge being dragged, stored on ACTION_DOWN and applied on
     * each ACTION_MOVE so the edge keeps its offset instead of jumping under the finger; for right
     * and bottom edges it is measured as edge minus finger and added back.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    /**
     * Coordinates of the frame edge or corner that stays fixed while the opposite side is dragged,
     * taken from the frame on ACTION_DOWN.
     */
    private int anchorX = 0;
    private int anchorY = 0;
    /**
     * Centre of the frame at ACTION_DOWN; with tresize 0, edge drags resize the frame
     * symmetrically about this point.
     */
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Gesture mode used by ACTION_MOVE; it keeps the value set by the latest ACTION_DOWN, which
     * equals zonet after the tresize remapping.
     */
    private int touchtype = 0;
    private int handleInset = 3; // inset of the frame around the crop area, in dp
    private int handleInsetWide = 100; // wider bounds used when tipex == 2, in dp

    /**
     * pilic resets both minimums to 100 dp and lowers them together to the initial frame's size in
     * dp when that frame is smaller, so a small starting frame is not held to the full 100 dp.
     */
    private int mind = 100; // minimum frame width, in dp
    private int mindy = 100; // minimum frame height, in dp

    /**
     * Preview ImageView showing bmap; its left, top, width and height bound where the frame may go
     * and serve as origin and scale reference for prosescrop.
     */
    public static ImageView mainv;

    /**
     * Bottom-bar icon views; each one's view id is set to its index so the shared click listener
     * can tell them apart.
     */
    public static ArrayList<ImageView> ikon = new ArrayList<ImageView>();
    public static ArrayList<ImageView> ikon1 = new ArrayList<ImageView>();
    public static ArrayList<ImageView> icMenu = new ArrayList<ImageView>();
    private Integer bhs;
    /**
     * Height in pixels of the bottom bar (70 dp, set in tampil0); it is subtracted from
     * layoutHeight whenever the preview is sized and centred.
     */
    private int bottomBarHeight = 0;
    private int idsubmenu = -1;
    /**
     * Width-to-height ratio pilic gives the initial frame; at 1 the frame starts square.
     */
    private double targetRatio = 1;
    /**
     * bmap is the bitmap currently shown, possibly rotated; oribmap keeps the unrotated bitmap
     * that putar rotates from each time, so successive rotations do not stack resampling.
     */
    public static Bitmap bmap, oribmap;
    public static int tipex = 0; // frame type: 0 = custom_opt, 1 = custom_opt3 (result clipped by DrawingView)
    /**
     * Computed by setLayout in pixels and kept as doubles; callers cast them to int for layout
     * params.
     */
    private double diml, dimt; // preview image size
    /**
     * Margins that centre the preview inside sL1 in the space above the bottom bar.
     */
    private int topOffset, leftOffset;
    public static int imgid = 0;
    /**
     * layoutWidth is MainActivity.width; layoutHeight is MainActivity.height minus atas.
     */
    private int layoutWidth, layoutHeight;
    private Context ctx;

    /**
     * Total rotation in degrees applied to oribmap; the buttons add or subtract 90 and the value
     * is not wrapped, so four right turns give 360.
     */
    public static int curdrajat = 0;
    /**
     * Resize mode read by pilic and the touch listener: 0 keeps the aspect ratio and uses handles
     * 0 to 3, 2 allows only horizontal resizing with handles 0 and 1 (top and bottom hits become
     * moves), and any other value resizes width and height independently with all eight handles.
     */
    public static int tresize = 0;
    /**
     * atas is a 50 dp offset set in tampil0, subtracted from raw touch Y and from
     * MainActivity.height; tjuan, set by tampil, selects the icon set and, when above 0, a tighter
     * 70 % height limit in setLayout. Inside tampil the Bitmap parameter named gbr hides this
     * static int.
     */
    public static int gbr = 0, atas = 0, tjuan = 0;

    /**
     * Display density from the context, cached for dtp and ptd.
     */
    private float scale;

    public static Button pros;
    public static Button btl;
    /**
     * 1 while the frame uses custom_opt (tipex 0), 0 while it uses custom_opt3 (tipex 1); icon 2
     * flips it and submenu uses it to pick that icon's image.
     */
    public int issquare = 1;
    /**
     * Preview layout params, fetched by putar before setLayout(1, ...) writes the new width and
     * height into them; setLayout with tipe 1 dereferences it, so it must be set first.
     */
    RelativeLayout.LayoutParams mainLP;

    /**
     * Only stores the context and caches the density; no view is created until tampil runs.
     */
    public cropping(Context context) {
        ctx = context;
        scale = ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * bmap and oribmap start as the same reference, and tjuan fixes the layout limits and icon set
     * before tampil0 builds the screen.
     */
    public void tampil(int tujuan, Bitmap gbr) {
        bmap = gbr;
        oribmap = gbr;
        tjuan = tujuan;
        tampil0();
    }

    public void tampil0() {
        // Each showing starts with a square target frame and no rotation.
        targetRatio = 1;
        atas = dtp(50);
        curdrajat = 0;
        // atas, layoutWidth, layoutHeight and bottomBarHeight must all be set before setLayout,
        // which reads them; for example a 1080 x 2000 screen at density 3 gives atas 150,
        // layoutHeight 1850 and a 210 px bottom bar, leaving 1640 px of height for the preview
        // area.
        layoutWidth = MainActivity.width;
        layoutHeight = MainActivity.height - atas;
        bottomBarHeight = dtp(70);
        setLayout(0, bmap.getWidth(), bmap.getHeight());
        // Offsets centre the fitted preview; with a 960 x 720 preview on the screen above,
        // leftOffset = (1080 - 960) / 2 = 60 and topOffset = (1850 - 210 - 720) / 2 = 460.
        leftOffset = (int) ((layoutWidth - diml) / 2);
        topOffset = (int) ((layoutHeight - bottomBarHeight - dimt) / 2);
        bhs = MainActivity.bhs;

        // sL1 fills layoutWidth x layoutHeight at the top-left of mainLayout; the touch listener
        // turns raw screen Y into coordinates comparable with its children by subtracting atas.
        sL1 = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams PL = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        PL.leftMargin = 0;
        PL.topMargin = 0;
        MainActivity.mainLayout.addView(sL1, PL);
        sL1.setBackgroundResource(R.drawable.latar1);

        scrollMain = new HorizontalScrollView(ctx);

        sL3 = new RelativeLayout(ctx);
        // The scroller occupies the bottom strip of sL1, bottomBarHeight tall, and sL3 inside it
        // carries the icons.
        RelativeLayout.LayoutParams PL1 = new RelativeLayout.LayoutParams(layoutWidth, bottomBarHeight);
        PL1.leftMargin = 0;
        PL1.topMargin = layoutHeight - bottomBarHeight;
        sL1.addView(scrollMain, PL1);

        scrollMain.addView(sL3);
        scrollMain.setBackgroundColor(Color.BLACK);

        mainv = new ImageView(ctx);
        // The preview is sized exactly diml x dimt, so the scaled image fills it; prosescrop takes
        // its width as the displayed image's width.
        RelativeLayout.LayoutParams PL2 = new RelativeLayout.LayoutParams((int) diml, (int) dimt);
        PL2.leftMargin = leftOffset;
        PL2.topMargin = topOffset;
        sL1.addView(mainv, PL2);
        mainv.setImageBitmap(bmap);

        // Tambah objopt
        objopt = new ImageView(ctx);
        // Placeholder background; pilic sets the real one from tipex and is what adds the view to
        // sL1.
        objopt.setBackgroundResource(R.drawable.custom_opt);

        // Creates the eight handles in the index order documented on handles; consecutive pairs
        // share a drawable.
        for (int w = 0; w < 8; w++) {
            handles.add(w, new ImageView(ctx));
            if (w < 2) {
                handles.get(w).setImageResource(R.drawable.pan1);
            } else if (w < 4) {
                handles.get(w).setImageResource(R.drawable.pan2);
            } else if (w < 6) {
                handles.get(w).setImageResource(R.drawable.pan3);
            } else if (w < 8) {
                handles.get(w).setImageResource(R.drawable.pan4);
            }
        }

        objopt.setImageResource(0);
        // tipex is reset before pilic so the first frame uses custom_opt; pilic needs sL1, the
        // preview geometry and the handles to exist, so it runs after they are built, and submenu
        // comes last.
        tipex = 0;
        pilic();
        submenu();
    }

    /**
     * Converts dp to pixels, rounding half up; at density 3, 20 dp gives 60.5, truncated to 60.
     */
    public int dtp(int dp) {
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Converts pixels back to dp, rounding up after subtracting half a pixel; at density 3, 300 px
     * gives ceil(299.5 / 3) = ceil(99.83) = 100. pilic uses it to compare the frame's size with
     * mind and mindy.
     */
    public int ptd(int pix) {
        return (int) Math.ceil((pix - 0.5f) / scale);
    }

    /**
     * Rebuilds the bottom icon row from scratch, so it can run again after issquare changes
     * without duplicating icons.
     */
    private void submenu() {
        sL3.removeAllViews();
        menuResIds.clear();
        ikon.clear();

        // With tjuan 0 or 1 there are five icons: index 1 rotates left, 2 toggles the frame shape,
        // 3 rotates right, and 0 and 4 get no listener here.
        if (tjuan == 0 || tjuan == 1) { // icons 1 and 3 rotate, icon 2 toggles the frame shape
            menuResIds = new ArrayList<>(
                    Arrays.asList(R.drawable.crmn001, R.drawable.crmn003a, R.drawable.crmn004a, R.drawable.crmn005a,
                            R.drawable.crmn002));
        }

        RelativeLayout.LayoutParams PL1;
        // Icons are spread over the width less 7 dp on each side; at 1080 px and density 3 with
        // five icons, jarak = (1080 - 42) / 5 = 207, so icon 2 sits at 2 * 207 + 21 = 435 px.
        int jarak = (layoutWidth - dtp(14)) / menuResIds.size();
        for (int a = 0; a < menuResIds.size(); a++) {
            ikon.add(a, new ImageView(ctx));
            ikon.get(a).setId(a);
            ikon.get(a).setImageResource(menuResIds.get(a));
            // Shows the alternate image for the shape icon while the frame is custom_opt3.
            if (issquare == 0 && a == 2) {
                ikon.get(a).setImageResource(R.drawable.crmn006a);
            }
            PL1 = new RelativeLayout.LayoutParams(dtp(50), dtp(50));
            PL1.leftMargin = a * jarak + dtp(7);
            PL1.topMargin = dtp(10);
            sL3.addView(ikon.get(a), PL1);
            // Only the icons between the first and the last receive the click listener.
            if (a > 0 && a < menuResIds.size() - 1) {
                ikon.get(a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 1 turns left by 90 degrees; putar then applies the new total angle
                        // to the original bitmap.
                        if (v.getId() == 1) {
                            curdrajat = curdrajat - 90;
                            putar();
                        } else if (v.getId() == 2) {
                            // Toggles between the two frame shapes; both branches reset the ratio,
                            // gbr and tresize to 0 (aspect-locked, four handles) and let pilic
                            // draw a fresh centred frame before issquare is flipped.
                            if (issquare == 0) {
                                ikon.get(2).setImageResource(R.drawable.crmn004a);
                                targetRatio = 1;
                                tipex = 0;
                                gbr = 0;
                                tresize = 0;
                                pilic();
                                issquare = 1;
                            } else {
                                ikon.get(2).setImageResource(R.drawable.crmn006a);
                                targetRatio = 1;
                                tipex = 1;
                                gbr = 0;
                                tresize = 0;
                                pilic();
                                issquare = 0;
                            }
                        } else if (v.getId() == ikon.size() - 2) {
                            curdrajat = curdrajat + 90;
                            putar();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the preview for the current angle: rotates oribmap by curdrajat into bmap, refits
     * the preview through setLayout(1, ...) and recentres it. The crop frame and handles are not
     * moved by this method. Exceptions are caught and dropped, so a failed rotation does not reach
     * the click listener.
     */
    private void putar() {
        // Requests a collection before allocating a full-size rotated copy.
        freeMem();
        try {
            Bitmap bitmap = oribmap;
            // Must be fetched before setLayout(1, ...), which writes the new width and height into
            // mainLP.
            mainLP = (RelativeLayout.LayoutParams) mainv.getLayoutParams();
            Matrix matr = new Matrix();
            matr.postRotate(curdrajat);
            // For plus or minus 90 degrees the result swaps width and height, so a 4000 x 3000
            // source becomes 3000 x 4000; the final true turns on filtering.
            bmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matr, true);
            int tngi = bmap.getHeight();
            int lebar = bmap.getWidth();
            setLayout(1, lebar, tngi);
            // Recentres with the new preview size, using the same formula as tampil0.
            leftOffset = (int) ((layoutWidth - diml) * .5);
            topOffset = (int) ((layoutHeight - bottomBarHeight - dimt) * .5);
            mainLP.leftMargin = leftOffset;
            mainLP.topMargin = topOffset;
            mainv.setLayoutParams(mainLP);
            mainv.setImageBitmap(bmap);
        } catch (Exception e) {
        }

    }

    /**
     * Fits lebar x tngi into a box of 90 % of layoutWidth by 90 % (70 % when tjuan is above 0) of
     * the height above the bottom bar, scaling only down, never up, and writes the result to diml
     * and dimt. The factor koe is a whole percentage from integer division. Example: 4000 x 3000
     * in a 972 x 1476 box exceeds both limits; 97200 / 4000 = 24 and 147600 / 3000 = 49, the
     * smaller 24 wins, giving 960 x 720.
     */
    public void setLayout(int tipe, int lebar, int tngi) { // tipe: 0 = initial display; 1 = after rotation (updates mainLP)
        int maxh2 = ((layoutHeight - bottomBarHeight) * 9 / 10);
        int maxl2 = (layoutWidth * 9 / 10);
        if (tjuan > 0) {
            maxh2 = ((layoutHeight - bottomBarHeight) * 7 / 10);
            maxl2 = (layoutWidth * 9 / 10);
        }
        // An image already inside the box keeps its own size.
        dimt = tngi;
        diml = lebar;
        // Only the height is too big, so the factor comes from the height limit.
        if (tngi > maxh2 && lebar <= maxl2) {
            double koe = maxh2 * 100 / tngi;
            dimt = tngi * koe / 100;
            diml = lebar * koe / 100;
        } else if (tngi <= maxh2 && lebar > maxl2) {
            double koe = maxl2 * 100 / lebar;
            dimt = tngi * koe / 100;
            diml = lebar * koe / 100;
        } else if (tngi > maxh2 && lebar > maxl2) {
            double koe;
            // Both sides exceed, so the smaller percentage is used to make both fit.
            if (maxl2 * 100 / lebar < maxh2 * 100 / tngi) {
                koe = maxl2 * 100 / lebar;
            } else {
                koe = maxh2 * 100 / tngi;
            }
            dimt = tngi * koe / 100;
            diml = lebar * koe / 100;
        }
        // tipe 1 is the rotation path, which also updates the preview's params; with tipe 0,
        // tampil0 creates new params from diml and dimt itself.
        if (tipe == 1) {
            mainLP.width = (int) diml;
            mainLP.height = (int) dimt;
        }
    }

    /**
     * Places a fresh frame centred on the preview and rebuilds the handles around it. Width starts
     * at 80 % of the preview and height follows targetRatio; if that is taller than the preview,
     * height drops to 80 % of the preview and width follows. Example: 960 x 720 preview, ratio 1:
     * 768 x 768 is too tall, so the crop becomes 576 x 576 at leftOffset + 192, topOffset + 72. It
     * then sets the minimum sizes, re-adds frame and handles, fades them per tresize and installs
     * the touch listener.
     */
    public void pilic() { // draw initial handels & frames
        int lf = leftOffset;
        int tp = topOffset;
        int ll = (int) (.8 * diml);
        int tt = (int) (.8 * dimt);
        // A ratio of zero or below keeps the plain 80 % by 80 % frame.
        if (targetRatio > 0) {
            tt = (int) (ll / targetRatio);
            if (tt > dimt) {
                tt = (int) (dimt * .8);
                ll = (int) (tt * targetRatio);
            }
            // Frame type 2 starts at three quarters of the computed size.
            if (tipex == 2) {
                tt = tt * 3 / 4;
                ll = ll * 3 / 4;
            }
        }

        int x = leftOffset + ((int) diml - ll) / 2;
        int y = topOffset + ((int) dimt - tt) / 2;
        mind = 100;
        mindy = 100;

        // Both minimums drop to the initial frame's dp size when either side is under 100 dp; at
        // density 3 a 240 x 240 px crop gives ptd 80, so mind and mindy become 80.
        if (ptd(ll) < mind || ptd(tt) < mindy) {
            mind = ptd(ll);
            mindy = ptd(tt);
        }

        // The frame and every handle are removed before being added again, since a view that still
        // has a parent cannot be added to a layout.
        if (objopt != null) {
            sL1.removeView(objopt);
        }

        // clearAnimation stops a running fade before the handle is detached.
        for (int a = 0; a < 8; a++) {
            if (handles.get(a) != null) {
                handles.get(a).clearAnimation();
                sL1.removeView(handles.get(a));
            }
        }

        // The frame view is handleInset dp larger than the crop rectangle on each side; at density
        // 3 that is 9 px, so a 576 px crop gives a 594 px frame starting 9 px further left and up.
        int lebaropt = ll + dtp(handleInset * 2);
        int tinggiopt = tt + dtp(handleInset * 2);
        int kiriopt = x - dtp(handleInset);
        int atasopt = y - dtp(handleInset);

        RelativeLayout.LayoutParams cogbr = new RelativeLayout.LayoutParams(lebaropt, tinggiopt);
        cogbr.leftMargin = kiriopt;
        cogbr.topMargin = atasopt;
        sL1.addView(objopt, cogbr);

        // bringToFront keeps the frame above the preview so it receives the touches.
        objopt.setRotation(0);
        objopt.bringToFront();
        // Any other tipex value leaves the current background in place.
        if (tipex == 0) {
            objopt.setBackgroundResource(R.drawable.custom_opt);
            objopt.setImageResource(0);
        } else if (tipex == 1) {
            objopt.setBackgroundResource(R.drawable.custom_opt3);
            objopt.setImageResource(0);
        }

        for (int a = 0; a < 8; a++) {
            // Each handle is a 20 dp square offset by 10 dp so its centre lands on a frame corner
            // or edge midpoint; the index groups match the list documented on handles.
            RelativeLayout.LayoutParams cogbr1 = new RelativeLayout.LayoutParams(dtp(20), dtp(20));
            if (a == 0 || a == 5 || a == 7) { // left
                cogbr1.leftMargin = kiriopt - dtp(10);
            } else if (a == 2 || a == 3) { // center
                cogbr1.leftMargin = (kiriopt + lebaropt / 2) - dtp(10);
            } else {
                cogbr1.leftMargin = (kiriopt + lebaropt) - dtp(10);
            }
            if (a == 2 || a == 4 || a == 7) { // top
                cogbr1.topMargin = atasopt - dtp(10);
            } else if (a == 0 || a == 1) { // center
                cogbr1.topMargin = (atasopt + (tinggiopt / 2)) - dtp(10);
            } else {
                cogbr1.topMargin = (atasopt + tinggiopt) - dtp(10);
            }
            sL1.addView(handles.get(a), cogbr1);

            // With tresize 0 only the edge-midpoint handles 0 to 3 play the fade, with 2 only the
            // left and right ones, otherwise all eight; the rest are hidden at once. animhilang3
            // leaves each faded handle invisible, so the frame settles without visible handles.
            if (tresize == 0) {
                if (a >= 4) {
                    handles.get(a).setVisibility(View.INVISIBLE);
                } else {
                    animhilang3(handles.get(a), R.anim.fade_out5);
                }
            } else if (tresize == 2) {
                if (a >= 2) {
                    handles.get(a).setVisibility(View.INVISIBLE);
                } else {
                    animhilang3(handles.get(a), R.anim.fade_out5);
                }
            } else {
                animhilang3(handles.get(a), R.anim.fade_out5);
            }
        }

        // drag and resize handling for the crop frame
        objopt.setOnTouchListener(new View.OnTouchListener() {
            // Moves and resizes the frame. ACTION_DOWN classifies the touch into a zone and stores
            // offsets and anchors, ACTION_MOVE computes new frame params for that zone within
            // bounds around the preview, and ACTION_UP hides the handles. Returning true for every
            // event keeps this view receiving the whole gesture.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Re-reading both sets of params on every event means the in-place edits below act
                // on the params the views currently hold.
                layoutParams2 = (RelativeLayout.LayoutParams) objopt.getLayoutParams();
                handleParams.clear();
                for (int a = 0; a < 8; a++) {
                    handleParams.add((RelativeLayout.LayoutParams) handles.get(a).getLayoutParams());
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Raw coordinates are screen-based; subtracting atas from Y is what lets
                        // them be compared with the frame's getLeft, getTop and friends below.
                        int x_cord0 = (int) event.getRawX();
                        int y_cord0 = (int) (event.getRawY()) - atas;
                        // Touch strips grow with the frame: under 50 dp wide gives 15 dp, under
                        // 100 dp gives 20 dp, otherwise 30 dp; a 594 px frame at density 3 is 198
                        // dp, so its strip is 90 px wide.
                        if (objopt.getWidth() < dtp(50)) {
                            hitToleranceH = dtp(15);
                        } else if (objopt.getWidth() < dtp(100)) {
                            hitToleranceH = dtp(20);
                        } else {
                            hitToleranceH = dtp(30);
                        }

                        if (objopt.getHeight() < dtp(50)) {
                            hitToleranceV = dtp(15);
                        } else if (objopt.getHeight() < dtp(100)) {
                            hitToleranceV = dtp(20);
                        } else {
                            hitToleranceV = dtp(30);
                        }
                        // Computed in integer thousandths and then divided, so the ratio is
                        // truncated to three decimals: a 594 x 400 frame gives 594000 / 400 =
                        // 1485, then 1.485.
                        aspectRatio = (objopt.getWidth() * 1000 / objopt.getHeight());
                        aspectRatio = aspectRatio / 1000.0;
                        // Corners are tested first, so where a horizontal and a vertical strip
                        // overlap the touch counts as a corner; edges come next and anything else
                        // moves the frame.
                        if (x_cord0 >= objopt.getLeft() && x_cord0 <= objopt.getLeft() + hitToleranceH && y_cord0 >= objopt.getTop()
                                && y_cord0 <= objopt.getTop() + hitToleranceV) {
                            zonet = 1; // top-left
                        } else if (x_cord0 >= objopt.getLeft() && x_cord0 <= objopt.getLeft() + hitToleranceH && y_cord0 >= objopt.getBottom() - hitToleranceV
                                && y_cord0 <= objopt.getBottom()) {
                            zonet = 2; // bottom-left
                        } else if (x_cord0 >= objopt.getRight() - hitToleranceH && x_cord0 <= objopt.getRight() && y_cord0 >= objopt.getTop()
                                && y_cord0 <= objopt.getTop() + hitToleranceV) {
                            zonet = 3; // top-right

                        } else if (x_cord0 >= objopt.getRight() - hitToleranceH && x_cord0 <= objopt.getRight() && y_cord0 >= objopt.getBottom() - hitToleranceV
                                && y_cord0 <= objopt.getBottom()) {
                            zonet = 4; // bottom-right
                        } else if (x_cord0 >= objopt.getLeft() && x_cord0 <= objopt.getLeft() + hitToleranceH) {
                            zonet = 5; // left
                        } else if (y_cord0 >= objopt.getTop() && y_cord0 <= objopt.getTop() + hitToleranceV) {
                            zonet = 6; // top
                        } else if (x_cord0 >= objopt.getRight() - hitToleranceH && x_cord0 <= objopt.getRight()) {
                            zonet = 7; // right
                        } else if (y_cord0 >= objopt.getBottom() - hitToleranceV && y_cord0 <= objopt.getBottom()) {
                            zonet = 8; // bottom
                        } else {
                            zonet = 0; // move
                        }
                        // In horizontal-only mode top and bottom hits move the frame and corner
                        // hits act as the left or right edge.
                        if (tresize == 2) {
                            if (zonet == 6 || zonet == 8) {
                                zonet = 0;
                            } else if (zonet == 1 || zonet == 2) {
                                zonet = 5;
                            } else if (zonet == 3 || zonet == 4) {
                                zonet = 7;
                            }
                        }
                        // A move stores where the finger sits inside the frame and breaks out
                        // before the handle loop, so handles stay hidden while the body is
                        // dragged.
                        if (zonet == 0) {
                            dragOffsetX = x_cord0 - objopt.getLeft();
                            dragOffsetY = y_cord0 - objopt.getTop();
                            touchtype = 0;
                            break;
                        } else if (zonet == 1) {
                            touchtype = 1;
                            dragOffsetX = x_cord0 - objopt.getLeft();
                            dragOffsetY = y_cord0 - objopt.getTop();
                            anchorX = objopt.getRight();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 2) {
                            touchtype = 2;
                            dragOffsetX = x_cord0 - objopt.getLeft();
                            dragOffsetY = objopt.getBottom() - y_cord0;
                            anchorX = objopt.getRight();
                            anchorY = objopt.getTop();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 3) {
                            touchtype = 3;
                            dragOffsetX = objopt.getRight() - x_cord0;
                            dragOffsetY = y_cord0 - objopt.getTop();
                            anchorX = objopt.getRight();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 4) {
                            touchtype = 4;
                            dragOffsetX = objopt.getRight() - x_cord0;
                            dragOffsetY = objopt.getBottom() - y_cord0;
                        } else if (zonet == 5) {
                            touchtype = 5;
                            dragOffsetX = x_cord0 - objopt.getLeft();
                            dragOffsetY = y_cord0 - objopt.getTop();
                            anchorX = objopt.getRight();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 6) {
                            touchtype = 6;
                            dragOffsetX = x_cord0 - objopt.getLeft();
                            dragOffsetY = y_cord0 - objopt.getTop();
                            anchorX = objopt.getRight();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 7) {
                            touchtype = 7;
                            dragOffsetX = objopt.getRight() - x_cord0;
                            anchorX = objopt.getLeft();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        } else if (zonet == 8) {
                            touchtype = 8;
                            dragOffsetY = objopt.getBottom() - y_cord0;
                            anchorX = objopt.getRight();
                            anchorY = objopt.getBottom();
                            centerX = objopt.getLeft() + objopt.getWidth() / 2;
                            centerY = objopt.getTop() + objopt.getHeight() / 2;
                        }
                        // Handles are placed around the frame's current bounds and the set
                        // matching tresize is shown, the same sets pilic fades out, so they are
                        // visible while a side is dragged.
                        for (int a = 0; a < 8; a++) {
                            if (a == 0 || a == 5 || a == 7) { // left
                                handleParams.get(a).leftMargin = objopt.getLeft() - dtp(10);
                            } else if (a == 2 || a == 3) { // center
                                handleParams.get(a).leftMargin = objopt.getLeft()
                                        + objopt.getWidth() / 2 - dtp(10);
                            } else {
                                handleParams.get(a).leftMargin = objopt.getLeft()
                                        + objopt.getWidth() - dtp(10);
                            }
                            if (a == 2 || a == 4 || a == 7) { // top
                                handleParams.get(a).topMargin = objopt.getTop() - dtp(10);
                            } else if (a == 0 || a == 1) { // center
                                handleParams.get(a).topMargin = objopt.getTop()
                                        + objopt.getHeight() / 2 - dtp(10);
                            } else {
                                handleParams.get(a).topMargin = objopt.getTop()
                                        + objopt.getHeight() - dtp(10);
                            }
                            handles.get(a).setLayoutParams(handleParams.get(a));
                            if (tresize == 0) {
                                if (a < 4) {
                                    handles.get(a).setVisibility(View.VISIBLE);
                                }
                            } else if (tresize == 2) {
                                if (a < 2) {
                                    handles.get(a).setVisibility(View.VISIBLE);
                                }
                            } else {
                                handles.get(a).setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:

                        // x1, x2, y1 and y2 default to the whole layout and are replaced per
                        // touchtype with limits around the preview; in each branch x_cord and
                        // y_cord are the proposed position of the dragged edge, not the finger
                        // itself.
                        int x_cord;
                        int y_cord;
                        int kiri, atas2;
                        int x1 = 0; // left
                        int x2 = layoutWidth; // right
                        int y1 = 0; // top
                        int y2 = layoutHeight; // bottom
                        int tmpw, tmph;

                        // Top-left corner: the new left and top may reach handleInset beyond the
                        // preview, and must stay at least the minimum size left of and above the
                        // bottom-right anchor.
                        if (touchtype == 1) {
                            x_cord = ((int) event.getRawX()) - dragOffsetX;
                            y_cord = ((int) event.getRawY()) - dragOffsetY - atas;
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = anchorX - dtp(mind);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = anchorY - dtp(mindy);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = anchorX - dtp(mind);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = anchorY - dtp(mindy);
                                }
                            }

                            // Aspect-locked: the larger of the horizontal and vertical drag
                            // distances drives and the other side follows aspectRatio; the move is
                            // ignored unless every limit holds. Example: anchor (800, 700), ratio
                            // 1.5, proposed (300, 400): 500 >= 300, so width 500, height 333, top
                            // 367.
                            if (tresize == 0) {

                                if (anchorX - x_cord >= anchorY - y_cord) {
                                    tmpw = anchorX - x_cord;
                                    tmph = (int) (tmpw / aspectRatio);
                                    if (x_cord < x2 && x_cord >= x1 && anchorY - tmph >= y1 && tmpw >= dtp(mind) && tmph >= dtp(mindy)) {
                                        layoutParams2.leftMargin = x_cord;
                                        layoutParams2.width = tmpw;
                                        layoutParams2.topMargin = anchorY - tmph;
                                        layoutParams2.height = tmph;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                } else {
                                    tmph = anchorY - y_cord;
                                    tmpw = (int) (tmph * aspectRatio);
                                    if (y_cord < y2 && y_cord >= y1 && anchorX - tmpw >= x1 && tmpw >= dtp(mind) && tmph >= dtp(mindy)) {
                                        layoutParams2.topMargin = y_cord;
                                        layoutParams2.height = tmph;
                                        layoutParams2.leftMargin = anchorX - tmpw;
                                        layoutParams2.width = tmpw;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                }
                            } else {
                                tmpw = anchorX - x_cord;
                                tmph = anchorY - y_cord;
                                if (x_cord < x2 && x_cord >= x1) {
                                    layoutParams2.leftMargin = x_cord;
                                    if (tmpw >= dtp(mind)) {
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                    }
                                }
                                if (y_cord < y2 && y_cord >= y1) {
                                    layoutParams2.topMargin = y_cord;
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                    }
                                }
                                objopt.setLayoutParams(layoutParams2);
                            }
                        } else if (touchtype == 2) {
                            x_cord = ((int) event.getRawX()) - dragOffsetX;
                            y_cord = ((int) event.getRawY()) + dragOffsetY - atas;
                            atas2 = objopt.getTop();
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = anchorX - dtp(mind);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = anchorX - dtp(mind);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }

                            if (tresize == 0) {
                                // Compares the horizontal growth from the anchor with the height
                                // from the fixed top to pick the driving side.
                                if ((anchorX - x_cord) >= (y_cord - atas2)) {
                                    tmpw = anchorX - x_cord;
                                    tmph = (int) (tmpw / aspectRatio);
                                    if (x_cord < x2 && x_cord >= x1 && atas2 + tmph < y2 && tmpw >= dtp(mind) && tmph >= dtp(mindy)) {
                                        layoutParams2.leftMargin = x_cord;
                                        layoutParams2.width = tmpw;
                                        layoutParams2.height = tmph;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                } else {
                                    // Height-driven case: only height, width and left change; the
                                    // top margin keeps its value.
                                    tmph = y_cord - atas2;
                                    tmpw = (int) (tmph * aspectRatio);
                                    if (y_cord - atas2 > dtp(mindy) && y_cord <= y2 && anchorX - tmpw >= x1 && tmpw >= dtp(mind)
                                            && tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                        layoutParams2.leftMargin = anchorX - tmpw;
                                        layoutParams2.width = tmpw;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                }
                            } else {
                                tmpw = anchorX - x_cord;
                                tmph = y_cord - atas2;
                                if (x_cord < x2 && x_cord >= x1) {
                                    layoutParams2.leftMargin = x_cord;
                                    if (tmpw >= dtp(mind)) {
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                    }
                                }
                                if (y_cord - atas2 > dtp(mindy) && y_cord <= y2) {
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                    }
                                }
                                objopt.setLayoutParams(layoutParams2);
                            }
                        } else if (touchtype == 3) {
                            x_cord = ((int) event.getRawX()) + dragOffsetX;
                            y_cord = ((int) event.getRawY()) - dragOffsetY - atas;
                            atas2 = objopt.getTop();
                            kiri = objopt.getLeft();
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = anchorY - dtp(mindy);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = anchorY - dtp(mindy);
                                }
                            }

                            if (tresize == 0) {
                                if ((x_cord - kiri) >= (anchorY - y_cord)) {
                                    tmpw = x_cord - kiri;
                                    tmph = (int) (tmpw / aspectRatio);
                                    if (x_cord - kiri > dtp(mind) && x_cord <= x2 && anchorY - tmph >= y1 && tmpw >= dtp(mind)
                                            && tmph >= dtp(mindy)) {
                                        layoutParams2.width = x_cord - kiri;
                                        layoutParams2.topMargin = anchorY - tmph;
                                        layoutParams2.height = tmph;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                } else {
                                    tmph = anchorY - y_cord;
                                    tmpw = (int) (tmph * aspectRatio);
                                    if (y_cord < y2 && y_cord >= y1 && kiri + tmpw <= x2 && tmpw >= dtp(mind) && tmph >= dtp(mindy)) {
                                        layoutParams2.topMargin = y_cord;
                                        layoutParams2.height = tmph;
                                        layoutParams2.width = tmpw;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                }
                            } else {
                                tmpw = x_cord - kiri;
                                tmph = anchorY - y_cord;
                                if (x_cord - kiri > dtp(mind) && x_cord <= x2) {
                                    if (tmpw >= dtp(mind)) {
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                    }
                                }
                                if (y_cord < y2 && y_cord >= y1) {
                                    layoutParams2.topMargin = y_cord;
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                    }
                                }
                                objopt.setLayoutParams(layoutParams2);
                            }
                        } else if (touchtype == 4) {
                            kiri = objopt.getLeft();
                            atas2 = objopt.getTop();
                            x_cord = ((int) event.getRawX()) + dragOffsetX;
                            y_cord = ((int) event.getRawY()) + dragOffsetY - atas;
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = kiri + dtp(mind);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }
                            // Aspect-locked as in the other corners; the change is applied only
                            // while the new right and bottom stay within x2 and y2.
                            if (tresize == 0) {
                                if ((x_cord - kiri) >= (y_cord - atas2)) {
                                    tmpw = x_cord - kiri;
                                    tmph = (int) (tmpw / aspectRatio);
                                    if (x_cord - kiri > dtp(mind) && x_cord <= x2 && atas2 + tmph < y2 && tmpw >= dtp(mind) && tmph >= dtp(mindy)) {
                                        layoutParams2.width = tmpw;
                                        layoutParams2.height = tmph;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                } else {
                                    tmph = y_cord - atas2;
                                    tmpw = (int) (tmph * aspectRatio);
                                    if (y_cord - atas2 > dtp(mindy) && y_cord <= y2 && kiri + tmpw < x2 && tmpw >= dtp(mind)
                                            && tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                        layoutParams2.width = tmpw;
                                        objopt.setLayoutParams(layoutParams2);
                                    }
                                }
                            } else {
                                tmpw = x_cord - kiri;
                                tmph = y_cord - atas2;
                                if (x_cord - kiri > dtp(mind) && x_cord <= x2) {
                                    if (tmpw >= dtp(mind)) {
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                    }
                                }
                                if (y_cord - atas2 > dtp(mindy) && y_cord <= y2) {
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                    }
                                }
                                objopt.setLayoutParams(layoutParams2);
                            }
                        } else if (touchtype == 5) {
                            x_cord = ((int) event.getRawX()) - dragOffsetX;
                            y_cord = ((int) event.getRawY()) - dragOffsetY - atas;
                            atas2 = objopt.getTop();
                            kiri = objopt.getLeft();
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }
                            if (x_cord <= x2 && x_cord >= x1) {
                                if (tresize == 0) {
                                    tmpw = (centerX - x_cord) * 2;
                                    if (x_cord + tmpw > x2) {
                                        tmpw = x2 - x_cord;
                                    }
                                } else {
                                    tmpw = anchorX - x_cord;
                                }
                                tmph = 0;
                                if (tresize == 0) {
                                    tmph = (int) ((tmpw / aspectRatio));
                                }

                                // The change passes when any one of the four vertical fit tests
                                // holds and neither side exceeds the preview plus both insets.
                                if ((centerY + tmph / 2 <= y2 || centerY - tmph / 2 >= y1 || anchorY - tmph >= y1 || atas2 + tmph <= y2)
                                        && tmph <= (mainv.getHeight() + dtp(handleInset * 2))
                                        && tmpw <= (mainv.getWidth() + dtp(handleInset * 2))) {
                                    // Below the minimum width only the width is raised; the left
                                    // margin keeps its previous value and the height is recomputed
                                    // from the minimum.
                                    if (tmpw >= dtp(mind)) {
                                        layoutParams2.leftMargin = x_cord;
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                        tmph = (int) (dtp(mind) / aspectRatio);
                                    }
                                    // The height is recentred on centerY and pushed back inside y1
                                    // to y2 when it would cross either limit.
                                    if (tresize == 0) {
                                        if ((centerY + tmph / 2) > y2) {
                                            layoutParams2.topMargin = y2 - tmph;
                                        } else if ((centerY - tmph / 2) < y1) {
                                            layoutParams2.topMargin = y1;
                                        } else {
                                            layoutParams2.topMargin = centerY - tmph / 2;
                                        }
                                        layoutParams2.height = tmph;
                                    }
                                    objopt.setLayoutParams(layoutParams2);
                                }
                            }

                        } else if (touchtype == 6) {
                            x_cord = ((int) event.getRawX()) - dragOffsetX;
                            y_cord = ((int) event.getRawY()) - dragOffsetY - atas;
                            atas2 = objopt.getTop();
                            kiri = objopt.getLeft();
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }
                            if (y_cord <= y2 && y_cord >= y1) {
                                if (tresize == 0) {
                                    tmph = (centerY - y_cord) * 2;
                                    if (y_cord + tmph > y2) {
                                        tmph = y2 - y_cord;
                                    }
                                } else {
                                    tmph = anchorY - y_cord;
                                }
                                tmpw = 0;
                                if (tresize == 0) {
                                    tmpw = (int) (tmph * aspectRatio);
                                }

                                // Accepted when any one of the four horizontal fit tests holds and
                                // neither side exceeds the preview plus both insets.
                                if ((centerX + tmpw / 2 <= x2 || centerX - tmpw / 2 >= x1 || anchorX - tmpw >= y1 || kiri + tmpw <= x2)
                                        && tmph <= (mainv.getHeight() + dtp(handleInset * 2))
                                        && tmpw <= (mainv.getWidth() + dtp(handleInset * 2))) {
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.topMargin = y_cord;
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                        tmpw = (int) (dtp(mindy) * aspectRatio);
                                    }

                                    if (tresize == 0) {
                                        if ((centerX + tmpw / 2) > x2) {
                                            layoutParams2.leftMargin = x2 - tmpw;
                                        } else if ((centerX - tmpw / 2) < x1) {
                                            layoutParams2.leftMargin = x1;
                                        } else {
                                            layoutParams2.leftMargin = centerX - tmpw / 2;
                                        }
                                        layoutParams2.width = tmpw;
                                    }
                                    objopt.setLayoutParams(layoutParams2);
                                }
                            }
                        } else if (touchtype == 7) {
                            atas2 = objopt.getTop();
                            kiri = objopt.getLeft();
                            x_cord = ((int) event.getRawX()) + dragOffsetX;
                            y_cord = ((int) event.getRawY()) - atas;
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }
                            if (x_cord <= x2 && x_cord >= x1) {
                                if (tresize == 0) {
                                    tmpw = (x_cord - centerX) * 2;
                                    if (x_cord - tmpw < x1) {
                                        tmpw = x_cord - x1;
                                    }
                                } else {
                                    tmpw = x_cord - anchorX;
                                }
                                tmph = 0;
                                if (tresize == 0) {
                                    tmph = (int) ((tmpw / aspectRatio));
                                }
                                if ((centerY + tmph / 2 <= y2 || centerY - tmph / 2 >= y1 || anchorY - tmph >= y1 || atas2 + tmph <= y2)
                                        && tmph <= (mainv.getHeight() + dtp(handleInset * 2))
                                        && tmpw <= (mainv.getWidth() + dtp(handleInset * 2))) {
                                    if (tmpw >= dtp(mind)) {
                                        // The left margin is set so that the right edge lands at
                                        // x_cord.
                                        layoutParams2.leftMargin = x_cord - tmpw;
                                        layoutParams2.width = tmpw;
                                    } else {
                                        layoutParams2.width = dtp(mind);
                                        tmph = (int) (dtp(mind) / aspectRatio);
                                    }
                                    if (tresize == 0) {
                                        if ((centerY + tmph / 2) > y2) {
                                            layoutParams2.topMargin = y2 - tmph;
                                        } else if ((centerY - tmph / 2) < y1) {
                                            layoutParams2.topMargin = y1;
                                        } else {
                                            layoutParams2.topMargin = centerY - tmph / 2;
                                        }
                                        layoutParams2.height = tmph;
                                    }
                                    objopt.setLayoutParams(layoutParams2);
                                }
                            }
                        } else if (touchtype == 8) {
                            x_cord = ((int) event.getRawX());
                            y_cord = ((int) event.getRawY()) + dragOffsetY - atas;
                            kiri = objopt.getLeft();
                            atas2 = objopt.getTop();
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset);
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset);
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide);
                                    if (x2 > layoutWidth - dtp(10)) {
                                        x2 = layoutWidth - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide);
                                }
                            }
                            if (y_cord <= y2 && y_cord >= y1) {
                                if (tresize == 0) {
                                    tmph = (y_cord - centerY) * 2;
                                    if (y_cord - tmph < y1) {
                                        tmph = y_cord - y1;
                                    }
                                } else {
                                    tmph = y_cord - atas2;
                                }
                                tmpw = 0;
                                if (tresize == 0) {
                                    tmpw = (int) (tmph * aspectRatio);
                                }

                                if ((centerX + tmpw / 2 <= x2 || centerX - tmpw / 2 >= x1 || anchorX - tmpw >= y1 || kiri + tmpw <= x2)
                                        && tmph <= (mainv.getHeight() + dtp(handleInset * 2))
                                        && tmpw <= (mainv.getWidth() + dtp(handleInset * 2))) {
                                    if (tmph >= dtp(mindy)) {
                                        layoutParams2.topMargin = y_cord - tmph;
                                        layoutParams2.height = tmph;
                                    } else {
                                        layoutParams2.height = dtp(mindy);
                                        tmpw = (int) (dtp(mindy) * aspectRatio);
                                    }
                                    if (tresize == 0) {
                                        if ((centerX + tmpw / 2) > x2) {
                                            layoutParams2.leftMargin = x2 - tmpw;
                                        } else if ((centerX - tmpw / 2) < x1) {
                                            layoutParams2.leftMargin = x1;
                                        } else {
                                            layoutParams2.leftMargin = centerX - tmpw / 2;
                                        }
                                        layoutParams2.width = tmpw;
                                    }
                                    objopt.setLayoutParams(layoutParams2);
                                }
                            }
                        } else if (touchtype == 0) {
                            x_cord = ((int) event.getRawX()) - dragOffsetX;
                            y_cord = ((int) event.getRawY()) - dragOffsetY - atas;
                            if (mainv != null) {
                                if (tipex != 2) {
                                    x1 = mainv.getLeft() - dtp(handleInset);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInset) - objopt.getWidth();
                                    y1 = mainv.getTop() - dtp(handleInset);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInset) - objopt.getHeight();
                                } else {
                                    x1 = mainv.getLeft() - dtp(handleInsetWide);
                                    x2 = mainv.getLeft() + mainv.getWidth() + dtp(handleInsetWide) - objopt.getWidth();
                                    // For frame type 2 the frame also stays 10 dp clear of the
                                    // layout's right side.
                                    if (x2 > layoutWidth - objopt.getWidth() - dtp(10)) {
                                        x2 = layoutWidth - objopt.getWidth() - dtp(10);
                                    }
                                    y1 = mainv.getTop() - dtp(handleInsetWide);
                                    y2 = mainv.getTop() + mainv.getHeight() + dtp(handleInsetWide) - objopt.getHeight();
                                }
                            }
                            if (x_cord > x2) {
                                x_cord = x2;
                            } else if (x_cord < x1) {
                                x_cord = x1;
                            }
                            if (y_cord > y2) {
                                y_cord = y2;
                            } else if (y_cord < y1) {
                                y_cord = y1;
                            }
                            layoutParams2.leftMargin = x_cord;
                            layoutParams2.topMargin = y_cord;
                            objopt.setLayoutParams(layoutParams2);
                        }

                        // Handles are placed from layoutParams2 rather than getLeft and getTop,
                        // because the frame's view bounds only change on the next layout pass.
                        for (int a = 0; a < 8; a++) {
                            if (a == 0 || a == 5 || a == 7) { // left
                                handleParams.get(a).leftMargin = layoutParams2.leftMargin - dtp(10);
                            } else if (a == 2 || a == 3) { // center
                                handleParams.get(a).leftMargin = layoutParams2.leftMargin
                                        + layoutParams2.width / 2 - dtp(10);
                            } else {
                                handleParams.get(a).leftMargin = layoutParams2.leftMargin
                                        + layoutParams2.width - dtp(10);
                            }
                            if (a == 2 || a == 4 || a == 7) { // top
                                handleParams.get(a).topMargin = layoutParams2.topMargin - dtp(10);
                            } else if (a == 0 || a == 1) { // center
                                handleParams.get(a).topMargin = layoutParams2.topMargin
                                        + layoutParams2.height / 2 - dtp(10);
                            } else {
                                handleParams.get(a).topMargin = layoutParams2.topMargin
                                        + layoutParams2.height - dtp(10);
                            }
                            handles.get(a).setLayoutParams(handleParams.get(a));
                        }
                        break;
                    // After a resize the handles are hidden; a move never showed them.
                    case MotionEvent.ACTION_UP:
                        if (touchtype != 0) {
                            for (int a = 0; a < 8; a++) {
                                handles.get(a).setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Plays the given animation on a view and makes it invisible when the animation ends; clearing
     * first replaces any animation still running on it.
     */
    private void animhilang3(final ImageView backg, int fout) {
        backg.clearAnimation();
        Animation muncul = AnimationUtils.loadAnimation(ctx, fout);
        backg.startAnimation(muncul);
        muncul.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backg.clearAnimation();
                backg.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Cuts the framed area out of source with bitmap filtering and clipping. The inner rectangle
     * (frame minus handleInset on each side) is measured from the preview's top-left and scaled by
     * koef = source width / preview width. Example: source 4000 wide and preview 960 wide give
     * koef 4.1667, so a 576 px crop becomes 2400 px. One factor serves both axes, so source is
     * expected to share the preview's aspect ratio, as the shown bmap does.
     */
    public Bitmap prosescrop1(Bitmap source) {
        // get actual cropped bitmap
        int fliv = mainv.getWidth();
        int rliv = source.getWidth();
        // The product is an int but the division is done in double, so koef keeps its fraction:
        // 4000000 / 960 = 4166.67, then 4.1667.
        double koef = (double) (rliv * 1000) / fliv;
        koef = koef / 1000.0;
        int newWidth = (int) (((objopt.getWidth() - dtp(handleInset * 2)) * koef));
        int newHeight = (int) (((objopt.getHeight() - dtp(handleInset * 2)) * koef));

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        // The target has the crop size, and the clip path covers all of it.
        Bitmap targetBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        RectF rectf = new RectF(0, 0, newWidth, newHeight);
        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addRect(rectf, Path.Direction.CW);
        canvas.clipPath(path);

        // Source rectangle in source pixels: the inner frame's offset from the preview's origin,
        // times koef; with the frame at its left limit, handleInset before the preview, x1 comes
        // out as 0.
        int x1 = (int) (((objopt.getLeft() + dtp(handleInset)) - mainv.getLeft()) * koef);
        int y1 = (int) (((objopt.getTop() + dtp(handleInset)) - mainv.getTop()) * koef);
        int x2 = (int) (x1 + ((objopt.getWidth() - dtp(handleInset * 2)) * koef));
        int y2 = (int) (y1 + ((objopt.getHeight() - dtp(handleInset * 2)) * koef));

        // Draws that source region scaled into the whole target, which has the same size up to
        // rounding.
        canvas.drawBitmap(source, new Rect(x1, y1, x2, y2), new Rect(0, 0, newWidth, newHeight),
                paint);

        Matrix matrix = new Matrix();
        // The identity scale gives dest the same size and content as targetBitmap.
        matrix.postScale(1, 1);

        Bitmap dest = Bitmap.createBitmap(targetBitmap, 0, 0, newWidth, newHeight, matrix, true);

        // For frame type 1 the rectangle is passed to DrawingView and its getclip result is
        // returned instead.
        if (tipex == 1) {
            DrawingView gg = new DrawingView(ctx, dest);
            dest = gg.getclip();
        }
        return dest;
    }

    /**
     * Same mapping and copy as prosescrop1, but the paint does no filtering and the canvas is not
     * clipped.
     */
    public Bitmap prosescrop(Bitmap source) {
        int fliv = mainv.getWidth();
        int rliv = source.getWidth();
        double koef = (double) (rliv * 1000) / fliv;
        koef = koef / 1000.0;
        int newWidth = (int) (((objopt.getWidth() - dtp(handleInset * 2)) * koef));
        int newHeight = (int) (((objopt.getHeight() - dtp(handleInset * 2)) * koef));

        Paint paint = new Paint();
        Bitmap targetBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        RectF rectf = new RectF(0, 0, newWidth, newHeight);
        Canvas canvas = new Canvas(targetBitmap);

        int x1 = (int) (((objopt.getLeft() + dtp(handleInset)) - mainv.getLeft()) * koef);
        int y1 = (int) (((objopt.getTop() + dtp(handleInset)) - mainv.getTop()) * koef);
        int x2 = (int) (x1 + ((objopt.getWidth() - dtp(handleInset * 2)) * koef));
        int y2 = (int) (y1 + ((objopt.getHeight() - dtp(handleInset * 2)) * koef));

        canvas.drawBitmap(source, new Rect(x1, y1, x2, y2), new Rect(0, 0, newWidth, newHeight),
                paint);

        Matrix matrix = new Matrix();
        matrix.postScale(1, 1);
        Bitmap dest = Bitmap.createBitmap(targetBitmap, 0, 0, newWidth, newHeight, matrix, true);
        if (tipex == 1) {
            DrawingView gg = new DrawingView(ctx, dest);
            dest = gg.getclip();
        }
        return dest;
    }

    /**
     * Requests pending finalizers and a garbage collection; the runtime treats both as hints.
     */
    public void freeMem() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
