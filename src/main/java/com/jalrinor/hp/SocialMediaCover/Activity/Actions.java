/*
 * Runs the cover editing screen in one of two modes, chosen by thumbId. With 0, the user types
 * text over a bitmap taken from elements; with any other value, ImageSync posts that id to the
 * server, reads a JSON list of text and image entries, and starts one getBitmap download per
 * overlay image. Toolbar buttons move between the parent, action, alignment and font panels, and
 * onBackPressed steps back through them. The done button captures the frame layout as a bitmap,
 * stores it in elements and opens the preview activity picked from the name saved in the shared
 * preferences. Every download started here is kept in tasks so that onDestroy can cancel it.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.hp.SocialMediaCover.Classes.DrawView;
import com.jalrinor.hp.SocialMediaCover.Classes.Elements;
import com.jalrinor.hp.SocialMediaCover.Classes.MultiTouchListener;
import com.jalrinor.hp.SocialMediaCover.Classes.RatePreferences;
import com.jalrinor.hp.SocialMediaCover.Json.Connector;
import com.jalrinor.hp.SocialMediaCover.Json.ImagePackager;
import com.jalrinor.hp.SocialMediaCover.Model.Images;
import com.jalrinor.hp.SocialMediaCover.R;
import com.crashlytics.android.Crashlytics;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the deprecation warnings this class raises through ProgressDialog and the drawing
 * cache calls.
 */
@SuppressWarnings("deprecation")
public class Actions extends AppCompatActivity implements View.OnClickListener {
    public static int draw = 0;
    /**
     * 0 selects the blank-canvas mode, where textEdit and imgText carry the user's text; any other
     * value is posted to the server to fetch a template, and TxtToShow carries its text. It is
     * read once from the launching intent and is 0 when the extra is absent.
     */
    int thumbId;
    FrameLayout imglayout;
    FloatingActionButton ok, fab;
    ImageButton edit, done, font, align, size, colorplate,
            delete, left, right, center, justify;
    /**
     * parent, action, alignments and hscroll act as panels shown one at a time. The fab, align and
     * font buttons move forward between them, and onBackPressed moves back.
     */
    RelativeLayout parent, action, main_layout;
    HorizontalScrollView hscroll;
    /**
     * TxtToShow holds template text in template mode and imgText holds typed text in blank mode.
     * The font and alignment buttons change both at once, whichever mode is active, while colour
     * and size change only the view of the current mode.
     */
    TextView TxtToShow, imgText, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv9, tv10, tv11,
            tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23,
            tv24, tv25, tv26;
    Typeface tf1, tf2, tf3, tf4, tf5, tf6, tf7, tf9, tf10, tf11, tf12, tf13, tf14,
            tf15, tf16, tf17, tf18, tf19, tf20, tf21, tf22, tf23, tf24, tf25, tf26;
    LinearLayout alignments;
    ImageView bgView;
    Intent intent;
    EditText textEdit;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String NAME = "name";
    /**
     * The NAME entry here decides both the background height rule in onCreate and which preview
     * activity the done button opens.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String strUrl = "http://api.example/covermaker/api/get_Image.php";
    /**
     * Overlay images from the template reply, all collected before any download starts so that
     * each gets its own getBitmap task.
     */
    ArrayList<Images> imageList;
    Elements elements;
    String name;
    /**
     * Set to true before the first change to textEdit; nothing shown here sets it back to false.
     */
    boolean editing = false;
    /**
     * The view that the delete button hides. It stays null until TxtToShow is long-pressed or an
     * overlay image is tapped.
     */
    View selected;
    /**
     * Every AsyncTask started by this activity is added here so that onDestroy can cancel it; the
     * list is only read there.
     */
    ArrayList<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: toolbar, preferences, view lookups, click listeners,
     * fonts, and then the mode choice on thumbId. The listeners set here are the only way the
     * panels, the capture steps and the downloads are reached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_main);
        Crashlytics.log(Log.ERROR, "Actions Activity Started", "Actions Activity Started");
        Toolbar toolbar = findViewById(R.id.tool);
        TextView tooltitle = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        tooltitle.setText(R.string.app_edit);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        imageList = new ArrayList<Images>();
        elements = new Elements();
        thumbId = getIntent().getIntExtra("thumbId", 0);
        ok = findViewById(R.id.ok);
        fab = findViewById(R.id.fab);
        edit = findViewById(R.id.edit);
        done = findViewById(R.id.done);
        font = findViewById(R.id.font);
        align = findViewById(R.id.align);
        size = findViewById(R.id.textsize);
        parent = findViewById(R.id.parent);
        action = findViewById(R.id.action);
        hscroll = findViewById(R.id.hscrol);
        TxtToShow = findViewById(R.id.text1);
        colorplate = findViewById(R.id.color);
        imgText = findViewById(R.id.imgText);
        textEdit = findViewById(R.id.textEdit);
        imglayout = findViewById(R.id.relative);
        alignments = findViewById(R.id.alignment);
        bgView = findViewById(R.id.collageBgView);
        main_layout = findViewById(R.id.main_layout);
        delete = findViewById(R.id.del);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        center = findViewById(R.id.center);
        justify = findViewById(R.id.justify);
        tv1 = findViewById(R.id.txst1);
        tv2 = findViewById(R.id.txst2);
        tv3 = findViewById(R.id.txst3);
        tv4 = findViewById(R.id.txst4);
        tv5 = findViewById(R.id.txst5);
        tv6 = findViewById(R.id.txst6);
        tv7 = findViewById(R.id.txst7);
        tv9 = findViewById(R.id.txst9);
        tv10 = findViewById(R.id.txst10);
        tv11 = findViewById(R.id.txst11);
        tv12 = findViewById(R.id.txst12);
        tv13 = findViewById(R.id.txst13);
        tv14 = findViewById(R.id.txst14);
        tv15 = findViewById(R.id.txst15);
        tv16 = findViewById(R.id.txst16);
        tv17 = findViewById(R.id.txst17);
        tv18 = findViewById(R.id.txst18);
        tv19 = findViewById(R.id.txst19);
        tv20 = findViewById(R.id.txst20);
        tv21 = findViewById(R.id.txst21);
        tv22 = findViewById(R.id.txst22);
        tv23 = findViewById(R.id.txst23);
        tv24 = findViewById(R.id.txst24);
        tv25 = findViewById(R.id.txst25);
        tv26 = findViewById(R.id.txst26);

        // All 25 font samples and the eight formatting buttons share this activity's onClick,
        // which dispatches on the view id.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv11.setOnClickListener(this);
        tv12.setOnClickListener(this);
        tv13.setOnClickListener(this);
        tv14.setOnClickListener(this);
        tv15.setOnClickListener(this);
        tv16.setOnClickListener(this);
        tv17.setOnClickListener(this);
        tv18.setOnClickListener(this);
        tv19.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv21.setOnClickListener(this);
        tv22.setOnClickListener(this);
        tv23.setOnClickListener(this);
        tv24.setOnClickListener(this);
        tv25.setOnClickListener(this);
        tv26.setOnClickListener(this);

        colorplate.setOnClickListener(this);
        align.setOnClickListener(this);
        size.setOnClickListener(this);
        font.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        center.setOnClickListener(this);
        justify.setOnClickListener(this);

        // Each font is read from the assets folder once per onCreate and kept in a field, so a
        // later font tap reuses it instead of reading the file again. createFromAsset throws when
        // a file cannot be read, which would stop onCreate here.
        tf1 = Typeface.createFromAsset(getAssets(), "freefonts/beneg___.ttf");
        tf2 = Typeface.createFromAsset(getAssets(), "freefonts/BLKCHCRY.TTF");
        tf3 = Typeface.createFromAsset(getAssets(), "freefonts/blow.ttf");
        tf4 = Typeface.createFromAsset(getAssets(), "freefonts/CAROBTN_.TTF");
        tf5 = Typeface.createFromAsset(getAssets(), "freefonts/earwig factory rg.ttf");
        tf6 = Typeface.createFromAsset(getAssets(), "freefonts/gnuolane rg.ttf");
        tf7 = Typeface.createFromAsset(getAssets(), "freefonts/hemi head bd it.ttf");
        tf9 = Typeface.createFromAsset(getAssets(), "freefonts/lets eat.ttf");
        tf10 = Typeface.createFromAsset(getAssets(), "freefonts/PAINP___.TTF");
        tf11 = Typeface.createFromAsset(getAssets(), "freefonts/Pecita.otf");
        tf12 = Typeface.createFromAsset(getAssets(), "freefonts/PenguinAttack.ttf");
        tf13 = Typeface.createFromAsset(getAssets(), "freefonts/Precious.ttf");
        tf14 = Typeface.createFromAsset(getAssets(), "freefonts/Qokijo.ttf");
        tf15 = Typeface.createFromAsset(getAssets(), "freefonts/QUIGLEYW.TTF");
        tf16 = Typeface.createFromAsset(getAssets(), "freefonts/Quikhand.ttf");
        tf17 = Typeface.createFromAsset(getAssets(), "freefonts/rm_almanack.ttf");
        tf18 = Typeface.createFromAsset(getAssets(), "freefonts/rm_ginger.ttf");
        tf19 = Typeface.createFromAsset(getAssets(), "freefonts/rm_typerighter_old.ttf");
        tf20 = Typeface.createFromAsset(getAssets(), "freefonts/SCRIPTIN.ttf");
        tf21 = Typeface.createFromAsset(getAssets(), "freefonts/shlop rg.ttf");
        tf22 = Typeface.createFromAsset(getAssets(), "freefonts/Sickness.ttf");
        tf23 = Typeface.createFromAsset(getAssets(), "freefonts/still time.ttf");
        tf24 = Typeface.createFromAsset(getAssets(), "freefonts/teen.ttf");
        tf25 = Typeface.createFromAsset(getAssets(), "freefonts/tomhand.ttf");
        tf26 = Typeface.createFromAsset(getAssets(), "freefonts/WCManoNegraBta.otf");

        // Each sample is drawn in its own font, so the horizontal list previews the face that
        // tapping it applies.
        tv1.setTypeface(tf1);
        tv2.setTypeface(tf2);
        tv3.setTypeface(tf3);
        tv4.setTypeface(tf4);
        tv5.setTypeface(tf5);
        tv6.setTypeface(tf6);
        tv7.setTypeface(tf7);
        tv9.setTypeface(tf9);
        tv10.setTypeface(tf10);
        tv11.setTypeface(tf11);
        tv12.setTypeface(tf12);
        tv13.setTypeface(tf13);
        tv14.setTypeface(tf14);
        tv15.setTypeface(tf15);
        tv16.setTypeface(tf16);
        tv17.setTypeface(tf17);
        tv18.setTypeface(tf18);
        tv19.setTypeface(tf19);
        tv20.setTypeface(tf20);
        tv21.setTypeface(tf21);
        tv22.setTypeface(tf22);
        tv23.setTypeface(tf23);
        tv24.setTypeface(tf24);
        tv25.setTypeface(tf25);
        tv26.setTypeface(tf26);

        // Blank mode shows whatever bitmap elements.getOriginal() returns and hides the template
        // text view. Template mode starts the download and keeps TxtToShow visible for any text
        // entry the reply carries.
        if (thumbId == 0) {
            bgView.setImageBitmap(elements.getOriginal());
            TxtToShow.setVisibility(View.GONE);
        } else {
            // Executed from the main thread, as AsyncTask requires, and recorded in tasks at once
            // so it can be cancelled even before it finishes.
            ImageSync imageSync = new ImageSync();
            imageSync.execute();
            tasks.add(imageSync);
            TxtToShow.setVisibility(View.VISIBLE);
        }
        // For one stored platform name the background keeps its natural height. The params are
        // changed in place, and the layout pass that requestLayout schedules runs after this
        // method returns, so that pass sees the new height.
        if ("Instagram".equals(sharedpreferences.getString(NAME, null))) {
            bgView.requestLayout();
            bgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Both text views pass their touches to MultiTouchListener, each through its own instance.
        TxtToShow.setOnTouchListener(new MultiTouchListener());
        imgText.setOnTouchListener(new MultiTouchListener());

        // Leaves the start panel for the action panel; back then returns to the start panel.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.setVisibility(View.GONE);
                action.setVisibility(View.VISIBLE);
            }
        });
        // Confirms the typed text by swapping ok for done. In blank mode it also copies the text
        // into imgText and hides the field, so only the placed text is captured later; in template
        // mode only the buttons change.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ok.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                if (thumbId == 0) {
                    imgText.setText(textEdit.getText().toString());
                    textEdit.setVisibility(View.GONE);
                }
            }
        });
        // A long press on the template text selects it for delete and shows the tap highlight.
        // Returning true consumes the press, so no click follows it.
        TxtToShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selected = v;
                delete.setVisibility(View.VISIBLE);
                TxtToShow.setBackgroundResource(R.drawable.imagetap);
                return true;
            }
        });
        // Captures what the frame shows and opens a preview of it.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawView draw = new DrawView(Actions.this);
                draw.clear();
                textEdit.setVisibility(View.GONE);
                // The highlight and the edit field are removed first, because the drawing cache
                // built below records whatever imglayout draws at that moment.
                TxtToShow.setBackgroundResource(0);
                imglayout.setDrawingCacheEnabled(true);
                imglayout.buildDrawingCache();
                // The cache bitmap is copied because disabling the cache on the next line frees
                // it; the copy is what elements keeps.
                Bitmap bmp = Bitmap.createBitmap(imglayout.getDrawingCache());
                imglayout.setDrawingCacheEnabled(false);
                elements.setOriginal(bmp);

                    // Each stored name maps to one preview activity. A name matching none of them
                    // leaves intent holding whatever an earlier press assigned.
                    name = sharedpreferences.getString(NAME, "");
                    if (name.equals("FBDesktop")) {
                        intent = new Intent(getApplicationContext(), DesktopPreview.class);
                    } else if (name.equals("FBMobile")) {
                        intent = new Intent(getApplicationContext(), MobilePreview.class);
                    } else if (name.equals("Google+")) {
                        intent = new Intent(getApplicationContext(), GooglePreview.class);
                    } else if (name.equals("Instagram")) {
                        intent = new Intent(getApplicationContext(), InstaPreview.class);
                    } else if (name.equals("Linkedin")) {
                        intent = new Intent(getApplicationContext(), LinkPreview.class);
                    } else if (name.equals("Tumblr")) {
                        intent = new Intent(getApplicationContext(), TumbPreview.class);
                    } else if (name.equals("Twitter")) {
                        intent = new Intent(getApplicationContext(), TwitPreview.class);
                    } else if (name.equals("Youtube")) {
                        intent = new Intent(getApplicationContext(), YtPreview.class);
                    }
                    startActivity(intent);

                }
            });
            // In blank mode, flattens the current picture, typed text included, into the
            // background and then clears both text views for a new line of text. In template mode
            // it only shows a snackbar.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (thumbId == 0) {
                        if (textEdit.getVisibility() == View.VISIBLE) {
                            textEdit.setVisibility(View.INVISIBLE);
                        }
                        // The same capture as the done button, but the result also becomes
                        // bgView's image, so imgText can be emptied without losing the text
                        // already placed.
                        imglayout.setDrawingCacheEnabled(true);
                        imglayout.buildDrawingCache();
                        Bitmap bmp = Bitmap.createBitmap(imglayout.getDrawingCache());
                        imglayout.setDrawingCacheEnabled(false);
                        elements.setOriginal(bmp);
                        bgView.setImageBitmap(bmp);
                        imgText.setVisibility(View.GONE);
                        // ok comes back and done goes away, so the new text must be confirmed
                        // before another capture can be made.
                        ok.setVisibility(View.VISIBLE);
                        done.setVisibility(View.GONE);
                        textEdit.setVisibility(View.VISIBLE);
                        imgText.setVisibility(View.VISIBLE);
                        textEdit.setText("");
                        imgText.setText("");
                        // Taking focus triggers the focus listener below, which raises the soft
                        // keyboard.
                        textEdit.requestFocus();

                        String message = getString(R.string.green_ok);
                        int duration = Snackbar.LENGTH_SHORT;
                        showSnackBar(main_layout, message, duration);
                    } else {
                        String message = getString(R.string.edit_cancel);
                        int duration = Snackbar.LENGTH_SHORT;
                        showSnackBar(main_layout, message, duration);
                    }
                }
            });
            // Only beforeTextChanged acts; it marks that editing has begun.
            textEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    editing = true;
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The keyboard follows focus: it is shown implicitly when the field gains focus and
            // hidden from this field's window when it loses focus.
            textEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });
            // Any touch on the main layout hides the keyboard.
            main_layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning false leaves the touch unconsumed, so the layout's other touch
                    // handling still receives it.
                    return false;
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the view that showed this button: TxtToShow after a long press, or the
                    // overlay that was tapped.
                    selected.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Handles every button registered with this activity in onCreate, keyed by view id; ids
         * not listed do nothing.
         */
        @Override
        public void onClick (View view){
            switch (view.getId()) {
                // Each panel case hides the other three, so at most one of them is visible when
                // onBackPressed checks them in order.
                case R.id.align:
                    parent.setVisibility(View.GONE);
                    action.setVisibility(View.GONE);
                    hscroll.setVisibility(View.GONE);
                    alignments.setVisibility(View.VISIBLE);
                    break;
                // The center and justify cases both set Gravity.CENTER on both text views.
                case R.id.center:
                    TxtToShow.setGravity(Gravity.CENTER);
                    imgText.setGravity(Gravity.CENTER);
                    break;
                case R.id.color:
                    // A one-element array lets the listener inside change a value owned by this
                    // method, since anonymous classes capture only effectively final locals. It
                    // stays null until the wheel colour changes.
                    final String[] chosenColor = {null};
                    ColorPickerDialogBuilder
                            .with(this)
                            .setTitle("Choose TextColor")
                            .initialColor(Color.WHITE)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(16)
                            .setOnColorChangedListener(new OnColorChangedListener() {
                                @Override
                                public void onColorChanged(int selectedColor) {
                                    // The ARGB int becomes hex with no padding; opaque red
                                    // 0xFFFF0000 gives "ffff0000", which parseColor below reads
                                    // back as #AARRGGBB, the same colour.
                                    chosenColor[0] = Integer.toHexString(selectedColor);
                                }
                            })
                            .setPositiveButton("Ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // The selectedColor argument is not read. If the wheel was
                                    // never moved, Ok leaves the text colour as it was, and only
                                    // the text view of the current mode is recoloured.
                                    if (chosenColor[0] != null) {
                                        if (thumbId == 0) {
                                            imgText.setTextColor(Color.parseColor("#" + chosenColor[0]));
                                        } else {
                                            TxtToShow.setTextColor(Color.parseColor("#" + chosenColor[0]));
                                        }
                                    }
                                }
                            })
                            .showAlphaSlider(false)
                            .build()
                            .show();
                    break;
                // Shows the horizontal font list in place of the other panels.
                case R.id.font:
                    parent.setVisibility(View.GONE);
                    action.setVisibility(View.GONE);
                    hscroll.setVisibility(View.VISIBLE);
                    alignments.setVisibility(View.GONE);
                    break;
                case R.id.justify:
                    TxtToShow.setGravity(Gravity.CENTER);
                    imgText.setGravity(Gravity.CENTER);
                    break;
                case R.id.left:
                    TxtToShow.setGravity(Gravity.LEFT);
                    imgText.setGravity(Gravity.LEFT);
                    break;
                case R.id.right:
                    TxtToShow.setGravity(Gravity.RIGHT);
                    imgText.setGravity(Gravity.RIGHT);
                    break;
                // Opens a size dialog whose field starts at the current size in pixels, with plus
                // and minus buttons and an Ok button that applies the value.
                case R.id.textsize:
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(R.layout.custom_text_write, null);
                    dialogBuilder.setView(dialogView);
                    final EditText edt = dialogView.findViewById(R.id.editText);
                    Button btn1 = dialogView.findViewById(R.id.b2);
                    Button btn2 = dialogView.findViewById(R.id.b1);
                    // This empty check runs before the current size is written below, so the field
                    // ends up holding the size either way.
                    if (edt.getText().toString().equals("")) {
                        edt.setText("1");
                    }
                    // getTextSize returns pixels and the Ok button applies the value with
                    // COMPLEX_UNIT_PX, so the units match; a size of 48.7 px is shown as 48 after
                    // the cast.
                    if (thumbId == 0) {
                        edt.setText("" + (int) imgText.getTextSize());
                    } else {
                        edt.setText("" + (int) TxtToShow.getTextSize());
                    }
                    // btn1 adds one, so "199" becomes "200", and any value of 200 or more is set
                    // to "200". Text that does not parse is left as typed.
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                int inc = Integer.parseInt(edt.getText().toString());
                                inc++;
                                if (Integer.parseInt(edt.getText().toString()) >= 200) {
                                    edt.setText("200");
                                } else {
                                    edt.setText(String.valueOf(inc));
                                }
                            } catch (NumberFormatException e) {

                            }
                        }
                    });
                    // btn2 subtracts one, so "1" goes to "0". "0" stays "0", because it is first
                    // reset to "1" and then decremented.
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (edt.getText().toString().equals("0")) {
                                edt.setText("1");
                            }
                            try {
                                int dec = Integer.parseInt(edt.getText().toString());
                                dec--;
                                edt.setText(String.valueOf(dec));
                            } catch (NumberFormatException e) {

                            }
                        }
                    });
                    dialogBuilder.setMessage("Text Size");
                    dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // An empty field is applied as 1 and anything 200 or above as 200;
                            // values between are applied as typed. Text that is not an int, such
                            // as too many digits, is ignored, as with the plus and minus buttons.
                            try {
                                if (edt.getText().toString().equals("")) {
                                    edt.setText("1");
                                } else if (Integer.parseInt(edt.getText().toString()) >= 200) {
                                    edt.setText("200");
                                }
                                if (thumbId == 0) {
                                    imgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(edt.getText().toString()));
                                } else {
                                    TxtToShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(edt.getText().toString()));
                                }
                            } catch (NumberFormatException e) {

                            }
                        }
                    });
                    AlertDialog b = dialogBuilder.create();
                    b.show();
                    break;
                // Each txst case pairs sample n with tf n, the face onCreate drew that sample in,
                // and applies it to both text views.
                case R.id.txst1:
                    TxtToShow.setTypeface(tf1);
                    imgText.setTypeface(tf1);
                    break;

                case R.id.txst2:
                    TxtToShow.setTypeface(tf2);
                    imgText.setTypeface(tf2);
                    break;

                case R.id.txst3:
                    TxtToShow.setTypeface(tf3);
                    imgText.setTypeface(tf3);
                    break;

                case R.id.txst4:
                    TxtToShow.setTypeface(tf4);
                    imgText.setTypeface(tf4);
                    break;

                case R.id.txst5:
                    TxtToShow.setTypeface(tf5);
                    imgText.setTypeface(tf5);
                    break;

                case R.id.txst6:
                    TxtToShow.setTypeface(tf6);
                    imgText.setTypeface(tf6);
                    break;

                case R.id.txst7:
                    TxtToShow.setTypeface(tf7);
                    imgText.setTypeface(tf7);
                    break;

                case R.id.txst9:
                    TxtToShow.setTypeface(tf9);
                    imgText.setTypeface(tf9);
                    break;

                case R.id.txst10:
                    TxtToShow.setTypeface(tf10);
                    imgText.setTypeface(tf10);
                    break;

                case R.id.txst11:
                    TxtToShow.setTypeface(tf11);
                    imgText.setTypeface(tf11);
                    break;

                case R.id.txst12:
                    TxtToShow.setTypeface(tf12);
                    imgText.setTypeface(tf12);
                    break;

                case R.id.txst13:
                    TxtToShow.setTypeface(tf13);
                    imgText.setTypeface(tf13);
                    break;

                case R.id.txst14:
                    TxtToShow.setTypeface(tf14);
                    imgText.setTypeface(tf14);
                    break;

                case R.id.txst15:
                    TxtToShow.setTypeface(tf15);
                    imgText.setTypeface(tf15);
                    break;

                case R.id.txst16:
                    TxtToShow.setTypeface(tf16);
                    imgText.setTypeface(tf16);
                    break;

                case R.id.txst17:
                    TxtToShow.setTypeface(tf17);
                    imgText.setTypeface(tf17);
                    break;

                case R.id.txst18:
                    TxtToShow.setTypeface(tf18);
                    imgText.setTypeface(tf18);
                    break;

                case R.id.txst19:
                    TxtToShow.setTypeface(tf19);
                    imgText.setTypeface(tf19);
                    break;

                case R.id.txst20:
                    TxtToShow.setTypeface(tf20);
                    imgText.setTypeface(tf20);
                    break;

                case R.id.txst21:
                    TxtToShow.setTypeface(tf21);
                    imgText.setTypeface(tf21);
                    break;

                case R.id.txst22:
                    TxtToShow.setTypeface(tf22);
                    imgText.setTypeface(tf22);
                    break;

                case R.id.txst23:
                    TxtToShow.setTypeface(tf23);
                    imgText.setTypeface(tf23);
                    break;

                case R.id.txst24:
                    TxtToShow.setTypeface(tf24);
                    imgText.setTypeface(tf24);
                    break;

                case R.id.txst25:
                    TxtToShow.setTypeface(tf25);
                    imgText.setTypeface(tf25);
                    break;

                case R.id.txst26:
                    TxtToShow.setTypeface(tf26);
                    imgText.setTypeface(tf26);
                    break;

            }

        }

        /**
         * Walks back one panel. From parent the activity closes, from action it returns to parent,
         * and from the alignment or font list it returns to action; if none is visible, nothing
         * happens.
         */
        @Override
        public void onBackPressed () {
            if (parent.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else if (action.getVisibility() == View.VISIBLE) {
                parent.setVisibility(View.VISIBLE);
                action.setVisibility(View.GONE);
            } else if (alignments.getVisibility() == View.VISIBLE) {
                alignments.setVisibility(View.GONE);
                action.setVisibility(View.VISIBLE);
            } else if (hscroll.getVisibility() == View.VISIBLE) {
                hscroll.setVisibility(View.GONE);
                action.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            // The template and overlay downloads end with the screen, so none of them touches its
            // dialogs or views afterwards.
            for (AsyncTask<?, ?, ?> task : tasks) {
                // cancel(true) also interrupts a background thread that is running, and a
                // cancelled AsyncTask gets onCancelled instead of onPostExecute.
                task.cancel(true);
            }
        }

        /**
         * Inflates the menu; returning true lets it be shown.
         */
        @Override
        public boolean onCreateOptionsMenu (Menu menu){
            super.onCreateOptionsMenu(menu);
            final MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.history_menu, menu);
            return true;
        }

        /**
         * Returns true for every item, including ones not listed, so no other handler receives
         * them.
         */
        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            super.onOptionsItemSelected(item);
            switch (item.getItemId()) {
                case R.id.share:
                    // Sends a plain-text message to any app that accepts ACTION_SEND with
                    // text/plain, started directly rather than through a chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Hey check out my app at: https://play.google.com/store/apps/details?id=com.google.android.apps.plus");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    break;
                case R.id.rate:
                    android.app.AlertDialog alertDialog = createAppRatingDialog(getString(R.string.rate_app_title), getString(R.string.rate_app_message), this);
                    alertDialog.show();
                    break;
                case R.id.history:
                    Intent history = new Intent(getApplicationContext(), HistoryActivity.class);
                    startActivity(history);
                    break;

                case R.id.lang:
                    Alert();
                    break;
                // The toolbar's up arrow goes through onBackPressed, so it steps back through the
                // panels the same way the back key does.
                case android.R.id.home:
                    onBackPressed();
                    break;

                default:
                    break;

            }

            return true;
        }

        /**
         * Shows a Snackbar anchored to the given view; duration is a Snackbar length constant such
         * as LENGTH_SHORT.
         */
        public void showSnackBar (View view, String message,int duration){

            final Snackbar snackbar = Snackbar.make(view, message, duration);
            snackbar.show();

        }

        /**
         * Builds the rating dialog without showing it. The rate and feedback buttons each pass
         * false to RatePreferences.setAppRate after starting their intent, and the ask-later
         * button dismisses the dialog and resets the launch count.
         */
        public android.app.AlertDialog createAppRatingDialog(String rateAppTitle, String rateAppMessage, final Context context) {

            // setCancelable(false) means the back key and taps outside do not close it, so one of
            // the three buttons has to be chosen.
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                    .setPositiveButton(getResources().getString(R.string.dialog_app_rate),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openAppInPlayStore(context);
                                    RatePreferences.getInstance(context).setAppRate(false);
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.dialog_your_feedback),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openFeedback(context);
                                    RatePreferences.getInstance(context).setAppRate(false);
                                }
                            })
                    .setNeutralButton(getResources().getString(R.string.dialog_ask_later),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    RatePreferences.getInstance(context).resetLaunchCount();
                                }
                            })
                    .setMessage(rateAppMessage).setTitle(rateAppTitle).setCancelable(false).create();
            return alertDialog;
        }

        /**
         * Static so the rating dialog can call it with any context; the VIEW intent opens the
         * store address in whatever app handles it.
         */
        public static void openAppInPlayStore(Context paramContext) {
            paramContext.startActivity(new Intent("android.intent.action.VIEW", Uri
                    .parse("https://play.google.com/store/apps/")));
        }

        /**
         * Builds an email intent whose body ends with device and app version details for the
         * report.
         */
        public static void openFeedback(Context paramContext) {
            Intent localIntent = new Intent("android.intent.action.SEND");
            localIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            localIntent.putExtra("android.intent.extra.CC", "");
            try {
                // getPackageInfo can throw when the package is not found. That, and any failure to
                // start the chooser, goes to the catch below, so no email screen opens.
                String versionName = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
                localIntent.putExtra("android.intent.extra.SUBJECT", "Feedback for Cover Maker Android App");
                localIntent
                        .putExtra("android.intent.extra.TEXT", "\n\n----------------------------------\n Device OS: Android \n Device OS version: "
                                + Build.VERSION.RELEASE
                                + "\n App Version: "
                                + versionName
                                + "\n Device Brand: "
                                + Build.BRAND
                                + "\n Device Model: "
                                + Build.MODEL
                                + "\n Device Manufacturer: "
                                + Build.MANUFACTURER);
                // message/rfc822 limits the chooser to apps that handle email.
                localIntent.setType("message/rfc822");
                paramContext.startActivity(Intent.createChooser(localIntent, "Choose an Email client :"));
            } catch (Exception e) {
                Log.d("OpenFeedback", e.getMessage());
            }
        }

        /**
         * Asks before switching language: yes starts the language screen, and no only closes the
         * dialog.
         */
        public void Alert () {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent language = new Intent(getApplicationContext(), LangSlct.class);
                    // CLEAR_TASK together with NEW_TASK clears the current task, so going back
                    // from the language screen does not return here.
                    language.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(language);

                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });

            builder.setMessage(R.string.change_lang);
            builder.setTitle(R.string.change_alert);

            builder.show();
        }

        /**
         * Downloads one overlay image and places it in imglayout at the gravity the server gave.
         * It is created with the gravity string and executed with the URL as its only argument.
         */
        public class getBitmap extends AsyncTask<String, Void, Bitmap> {
            String gravity;
            ProgressDialog progressDialog;
            ImageView drawView;

            public getBitmap(String gravity) {
                this.gravity = gravity;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Each overlay task shows its own progress dialog, so several may be stacked while
                // downloads run.
                progressDialog = new ProgressDialog(Actions.this);
                progressDialog.setMessage("Please Wait....");
                progressDialog.show();
                // The ImageView is built here on the main thread and is attached in onPostExecute
                // only when a bitmap arrives.
                drawView = new ImageView(Actions.this);

            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(strings[0]);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released whether or not decoding succeeded.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);

                progressDialog.dismiss();

                // With a null bitmap no view is added, so there is nothing to drag or select.
                if (bitmap != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Map the server's gravity string to the layout gravity
                    if (gravity.equals("TOP|LEFT") || gravity.equals("LEFT|TOP")) {
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                    } else if (gravity.equals("TOP|RIGHT") || gravity.equals("RIGHT|TOP")) {
                        params.gravity = Gravity.TOP | Gravity.RIGHT;
                    } else if (gravity.equals("BOTTOM|RIGHT") || gravity.equals("RIGHT|BOTTOM")) {
                        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    } else if (gravity.equals("BOTTOM|LEFT") || gravity.equals("LEFT|BOTTOM")) {
                        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    } else if (gravity.equals("CENTER|TOP") || gravity.equals("TOP|CENTER")) {
                        // Gravity.CENTER is 0x11 and TOP is 0x30. Their OR, 0x31, keeps TOP's
                        // vertical bits over those of CENTER_VERTICAL, so the overlay sits at the
                        // top edge, centred horizontally; the BOTTOM case gives 0x51 the same way.
                        params.gravity = Gravity.CENTER | Gravity.TOP;
                    } else if (gravity.equals("CENTER|BOTTOM") || gravity.equals("BOTTOM|CENTER")) {
                        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    } else if (gravity.equals("TOP")) {
                        params.gravity = Gravity.TOP;
                    } else if (gravity.equals("RIGHT")) {
                        params.gravity = Gravity.RIGHT;
                    } else if (gravity.equals("BOTTOM")) {
                        params.gravity = Gravity.BOTTOM;
                    } else if (gravity.equals("LEFT")) {
                        params.gravity = Gravity.LEFT;
                    } else if (gravity.equals("CENTER")) {
                        params.gravity = Gravity.CENTER;
                    }
                    // Strings are compared case-sensitively. One that matches none of the cases
                    // leaves gravity unset in params, and FrameLayout then places the view at its
                    // top-start corner.
                    drawView.setLayoutParams(params);
                    // The overlay is added on top of everything already in imglayout and can be
                    // dragged with MultiTouchListener; tapping it selects it for the delete button.
                    imglayout.addView(drawView);
                    drawView.setImageBitmap(bitmap);
                    drawView.setOnTouchListener(new MultiTouchListener());
                    drawView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = v;
                            delete.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        }

        /**
         * Posts thumbId to strUrl, parses the JSON reply and lays out the template: text entries
         * fill TxtToShow, background images go to bgView, and other images start getBitmap tasks.
         */
        class ImageSync extends AsyncTask<Void, Void, String> {
            ProgressDialog progressDialog;

            @Override
            protected String doInBackground(Void... voids) {
                return send();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(Actions.this);
                progressDialog.setMessage("Please Wait....");
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                progressDialog.dismiss();
                Crashlytics.log(Log.ERROR, "Actions Json Response", "Actions Json Response");
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws when "success" is absent or cannot be read as a
                        // boolean; the outer catch then only logs, with no toast.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            try {
                                // "message" must be present, since getString throws when it is
                                // missing, and that exception is caught just below; its value is
                                // shown there when the rest cannot be read, as when it has no data.
                                jsonObject.getString("message");
                                JSONArray data = jsonObject.getJSONArray("data");
                                // An empty array shows a toast and closes this screen, because the
                                // template then has nothing to show.
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each entry must have all four keys. An absent key
                                        // throws, the inner catch shows the message, entries
                                        // handled earlier stay applied, and no overlay downloads
                                        // start, since those are launched only after this loop.
                                        JSONObject obj = data.getJSONObject(i);
                                        String gravity = obj.getString("Gravity");
                                        String imageUrl = obj.getString("ImageURL");
                                        String text = obj.getString("TextMessage");
                                        String type = obj.getString("Type");
                                        // A new Images object is made for every entry, but only
                                        // image entries whose URL lacks "background" are kept.
                                        Images images = new Images();
                                        // Type matches only "text"/"Text" or "image"/"Image"; any
                                        // other value skips the entry.
                                        if (type.equals("text") || type.equals("Text")) {
                                            // An empty text leaves TxtToShow's text and background
                                            // as they were, but the gravity below is still
                                            // applied.
                                            if (!text.equals("")) {
                                                TxtToShow.setVisibility(View.VISIBLE);
                                                TxtToShow.setText(text);
                                                TxtToShow.setBackgroundResource(R.drawable.imagetap);
                                            }
                                            // Uses the same gravity strings as getBitmap, applied
                                            // here to the text inside TxtToShow rather than to a
                                            // layout position.
                                            if (gravity.equals("TOP|LEFT") || gravity.equals("LEFT|TOP")) {
                                                TxtToShow.setGravity(Gravity.TOP | Gravity.LEFT);
                                            } else if (gravity.equals("TOP|RIGHT") || gravity.equals("RIGHT|TOP")) {
                                                TxtToShow.setGravity(Gravity.TOP | Gravity.RIGHT);
                                            } else if (gravity.equals("BOTTOM|RIGHT") || gravity.equals("RIGHT|BOTTOM")) {
                                                TxtToShow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                                            } else if (gravity.equals("BOTTOM|LEFT") || gravity.equals("LEFT|BOTTOM")) {
                                                TxtToShow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                                            } else if (gravity.equals("CENTER|TOP") || gravity.equals("TOP|CENTER")) {
                                                TxtToShow.setGravity(Gravity.CENTER | Gravity.TOP);
                                            } else if (gravity.equals("CENTER|BOTTOM") || gravity.equals("BOTTOM|CENTER")) {
                                                TxtToShow.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                                            } else if (gravity.equals("TOP")) {
                                                TxtToShow.setGravity(Gravity.TOP);
                                            } else if (gravity.equals("RIGHT")) {
                                                TxtToShow.setGravity(Gravity.RIGHT);
                                            } else if (gravity.equals("BOTTOM")) {
                                                TxtToShow.setGravity(Gravity.BOTTOM);
                                            } else if (gravity.equals("LEFT")) {
                                                TxtToShow.setGravity(Gravity.LEFT);
                                            } else if (gravity.equals("CENTER")) {
                                                TxtToShow.setGravity(Gravity.CENTER);
                                            }
                                        } else if (type.equals("image") || type.equals("Image")) {
                                            // A URL containing "background" anywhere is loaded
                                            // into bgView by Picasso, which does so
                                            // asynchronously; if several entries match, each loads
                                            // into the same view.
                                            if (imageUrl.contains("background")) {
                                                Picasso.with(getApplicationContext())
                                                        .load(imageUrl)
                                                        .into(bgView);
                                            } else {
                                                images.setUrl(imageUrl);
                                                images.setGravity(gravity);
                                                imageList.add(images);
                                            }
                                        }
                                    }
                                    Log.e("size", imageList.size() + "");
                                    // Starts one getBitmap task per overlay in list order and adds
                                    // each to tasks so onDestroy can cancel it; two overlays mean
                                    // two tasks and two progress dialogs.
                                    for (int i = 0; i < imageList.size(); i++) {
                                        Images image = imageList.get(i);
                                        Log.e("Url+Gravity", image.getUrl() + " " + image.getGravity());
                                        tasks.add(new getBitmap(image.getGravity()).execute(image.getUrl()));
                                    }
                                } else {
                                    // finish() closes the editor right after the toast.
                                    Toast.makeText(getApplicationContext(), "There is no image related to selected preview", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // optString returns an empty string rather than throwing when
                                // "message" is absent, so this toast is shown in every case that
                                // reaches here.
                                Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false "success" shows a literal "false" toast and leaves the
                            // screen as it is.
                            Toast.makeText(getApplicationContext(), "false", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not a JSON object, or that lacks a readable "success",
                        // ends here with a log only.
                        Log.e("json", e.getMessage());
                    }
                } else {
                    // send() returns null when no connection was made, when a non-OK status other
                    // than 404 or 508 arrived, or when an exception was thrown before the body was
                    // read.
                    Toast.makeText(getApplicationContext(), "unsuccessful" + response, Toast.LENGTH_SHORT).show();
                }

            }

            /**
             * Returns the body of an OK reply, a built JSON string for 404 or 508, or null in
             * every other case.
             */
            private String send() {
                HttpURLConnection connection;
                OutputStream outputStream;
                BufferedWriter bufferedWriter;
                int ResponseCode = -1;
                String response = null;
                Crashlytics.log(Log.ERROR, "Actions Json Send", "Actions Json Send");
                // Connector.connect may return null; then nothing is sent and null is returned.
                connection = Connector.connect(strUrl);
                try {
                    if (connection != null) {
                        outputStream = connection.getOutputStream();
                        bufferedWriter = new BufferedWriter(
                                new OutputStreamWriter(outputStream, "UTF-8"));
                        // The request body is what ImagePackager builds from thumbId, written as
                        // UTF-8. The writer and stream are closed before the status is read.
                        bufferedWriter.write(new ImagePackager(thumbId).packData());
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        outputStream.close();
                        // getResponseCode waits for the server's status line; it runs only after
                        // the body is fully written and the stream closed.
                        ResponseCode = connection.getResponseCode();
                        if (ResponseCode == HttpURLConnection.HTTP_OK) {
                            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            StringBuffer sb = new StringBuffer();
                            String line;
                            // Lines are joined with no separator. A JSON reply stays parseable,
                            // since line breaks between tokens are only whitespace and JSON
                            // strings cannot hold raw line breaks.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            response = sb.toString();
                        } else {
                            // Only 404 and 508 get a substitute JSON body, with "success" true and
                            // a message but no "data" array, so onPostExecute shows the message;
                            // any other status that is not OK leaves response null.
                            if (ResponseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                JSONObject json = new JSONObject();
                                json.put("success", true);
                                json.put("message", "Conection Not Found \nError 404");
                                response = json.toString();
                            } else if (ResponseCode == 508) {
                                JSONObject json = new JSONObject();
                                json.put("success", true);
                                json.put("message", "Resource Limit Is Reached \n Error 508");
                                response = json.toString();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released on every path, including after an exception.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return response;
            }


        }
    }
