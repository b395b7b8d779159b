/*
 * Shows cover templates grouped under localized festival names, fetched by a background task as
 * soon as the screen is created. TempAsync posts the stored NAME preference, parses the JSON reply
 * into tempMap and gives the map to a TempAdp on the RecyclerView. The options menu opens the
 * camera, the gallery, history, a language switch, a rating dialog or a share sheet. A captured or
 * picked image is stretched to the Width and Height preferences and passed to Elements.setOriginal
 * before Actions starts, so that call always comes first.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.hp.SocialMediaCover.Adp.TempAdp;
import com.jalrinor.hp.SocialMediaCover.Classes.Elements;
import com.jalrinor.hp.SocialMediaCover.Classes.RatePreferences;
import com.jalrinor.hp.SocialMediaCover.Json.Connector;
import com.jalrinor.hp.SocialMediaCover.Json.TempPackager;
import com.jalrinor.hp.SocialMediaCover.Model.Templates;
import com.jalrinor.hp.SocialMediaCover.R;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists cover templates grouped by festival, fetched from the server when the screen starts. A
 * camera or gallery image is stored with Elements.setOriginal and Actions is opened.
 */
public class TempSlct extends AppCompatActivity {
    /**
     * Endpoint that send() posts to through Connector.connect; its reply is the JSON that
     * onPostExecute parses.
     */
    String URL = "http://api.covermaker.example/covermaker/api/get_templates.php";
    RecyclerView TempView;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String NAME = "name";
    /**
     * Target size for every chosen image, read once in onCreate from preferences with 0 when
     * unset; reSizeBitmap stretches to exactly these numbers.
     */
    int Width;
    int Height;
    String plat_name;

    /**
     * Festival name to its templates. As a TreeMap it keeps keys in natural String order of the
     * localized names, so "Diwali" comes before "Holi", while each list keeps the order the reply
     * gave.
     */
    Map<String, ArrayList<Templates>> tempMap;
    /**
     * Request codes: 121 tags the camera permission request, 11 the gallery pick and 12 the camera
     * capture; onActivityResult and onRequestPermissionsResult branch on these values.
     */
    private int MY_PERMISSION_CAMERA = 121;
    int IMG_FROM_GEL = 11;
    int IMG_FROM_DEF_CAM = 12;
    /**
     * Held in a field so onDestroy can cancel the fetch and close its progress dialog.
     */
    TempAsync tempAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_slct);
        Crashlytics.log(Log.ERROR, "Template Activity Started", "Template Activity Started");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Read before anything else so both image paths can resize without touching preferences
        // again.
        Width = sharedpreferences.getInt("Width", 0);
        Height = sharedpreferences.getInt("Height", 0);
        plat_name = sharedpreferences.getString(NAME, "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        TempView = findViewById(R.id.tempView);
        tempMap = new TreeMap<>();
        TextView tooltitle = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        tooltitle.setText(R.string.app_temp);
        // Starting the task before the layout manager is set works because onPostExecute runs on
        // the main thread only after onCreate has returned.
        tempAsync = new TempAsync();
        tempAsync.execute();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        TempView.setLayoutManager(layoutManager);
        TempView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.gal_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, handled or not, so the menu event never passes on.
        super.onOptionsItemSelected(item);
        Crashlytics.log(Log.ERROR, "Template Options Selected", "Template Options Selected");
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.camera:
                // From Android M on, the camera is opened only once CAMERA is granted; otherwise a
                // request is made and onRequestPermissionsResult opens the camera on a grant.
                // Older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSION_CAMERA);

                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSION_CAMERA);
                        }
                    } else {
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(i, IMG_FROM_DEF_CAM);
                    }
                } else {
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, IMG_FROM_DEF_CAM);
                }
                break;

            case R.id.gallery:
                // Asks for any image from external media; the chosen content URI arrives in
                // onActivityResult under IMG_FROM_GEL.
                Intent gel_pic = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(gel_pic, IMG_FROM_GEL);
                break;

            case R.id.history:
                Intent hist = new Intent(getApplicationContext(), HistoryActivity.class);
                startActivity(hist);
                break;

            case R.id.lang:
                // Asks before switching language, because a yes clears the whole task stack.
                Alert();
                break;
            case R.id.rate:
                createAppRatingDialog(getString(R.string.rate_app_title), getString(R.string.rate_app_message), this).show();
                break;
            case R.id.share:
                // Sends a plain text line through any app that accepts ACTION_SEND with text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.google.android.apps.plus");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }

        return (true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that comes after the screen is gone is dropped with its dialog.
        tempAsync.cancel(true);
        tempAsync.pd.dismiss();
    }

    //App Rate
    public AlertDialog createAppRatingDialog(String rateAppTitle, String rateAppMessage, final Context context) {
        Crashlytics.log(Log.ERROR, "Template Rate App", "Template Rate App");
        // Builds but does not show the dialog; the caller calls show(). Both the rate and the
        // feedback buttons store false through setAppRate, while ask-later only resets the launch
        // count.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(getResources().getString(R.string.dialog_app_rate), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TempSlct.openAppInPlayStore(context);
                        RatePreferences.getInstance(context).setAppRate(false);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.dialog_your_feedback), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TempSlct.openFeedback(context);
                        RatePreferences.getInstance(context).setAppRate(false);
                    }
                })
                .setNeutralButton(getResources().getString(R.string.dialog_ask_later), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        RatePreferences.getInstance(context).resetLaunchCount();
                    }
                })
                .setMessage(rateAppMessage)
                .setTitle(rateAppTitle)
                .create();
        return dialog;
    }

    public static void openAppInPlayStore(Context paramContext) {
        // Opens the store link with a generic VIEW intent, so whichever app handles the link opens
        // it.
        paramContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/")));
    }

    public static void openFeedback(Context paramContext) {
        // Builds an email with a fixed recipient and subject, and a body that ends in device and
        // app details, so the user types above the dashed line.
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@covermaker.example"});
        localIntent.putExtra("android.intent.extra.CC", "");
        try {
            // getPackageInfo can throw for an unknown package; that exception, or any other up to
            // the chooser, is logged and nothing opens.
            String str = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
            localIntent.putExtra("android.intent.extra.SUBJECT", "Feedback for Cover Maker Android App");
            localIntent.putExtra("android.intent.extra.TEXT", "\n\n----------------------------------\n Device OS: Android \n Device OS version: " + Build.VERSION.RELEASE + "\n App Version: " + str + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER);
            localIntent.setType("message/rfc822");
            paramContext.startActivity(Intent.createChooser(localIntent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result with no Intent is ignored altogether, without even the cancel toast.
        if (requestCode == IMG_FROM_DEF_CAM && data != null) {

            if (resultCode == RESULT_OK) {
                // Without an output URI the camera app returns only a small bitmap in the "data"
                // extra; that bitmap is what gets stretched to Width by Height.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap = reSizeBitmap(bitmap, Width, Height);
                Elements.setOriginal(bitmap);

                startIntent();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Image not Captured", Toast.LENGTH_SHORT).show();
            }
        }

        // The gallery branch needs both RESULT_OK and an Intent; a missing Intent with RESULT_OK
        // shows no message.
        if (requestCode == IMG_FROM_GEL) {
            if (resultCode == RESULT_OK && data != null) {

                Uri selectimg = data.getData();
                String[] filepath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectimg, filepath, null, null, null);
                if (c != null) {
                    int columindex = c.getColumnIndex(filepath[0]);
                    if (c.moveToFirst() && columindex >= 0) {
                        c.getString(columindex);
                    }
                    c.close();
                }
                try {
                    // Any failure in decoding, resizing or storing lands in the catch below, so
                    // Actions starts only after Elements holds the new bitmap.
                    Bitmap bitmap = getBitmapFromUri(selectimg);
                    bitmap = reSizeBitmap(bitmap, Width, Height);
                    Elements.setOriginal(bitmap);
                    startIntent();


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Image not Selected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_CAMERA) {
            // An empty grantResults, which the system may send when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Toast.makeText(getApplicationContext(), "permision granted", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, IMG_FROM_DEF_CAM);

            } else {
                Toast.makeText(getApplicationContext(), "permision not granted", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Uses the application context; Actions opens on top of this screen, which stays on the back
     * stack.
     */
    private void startIntent() {
        Intent intent = new Intent(getApplicationContext(), Actions.class);
        startActivity(intent);
    }

    private Bitmap getBitmapFromUri(Uri selectimg) throws IOException {
        Crashlytics.log(Log.ERROR, "Template Get Bitmap", "Template Get Bitmap");
        // Reading through a file descriptor from the content resolver works for any content URI
        // and needs no file path. decodeFileDescriptor returns null when the data cannot be
        // decoded, and the caller's catch then reports the failure in reSizeBitmap.
        ParcelFileDescriptor parcdes = getContentResolver().openFileDescriptor(selectimg, "r");
        FileDescriptor filedes = parcdes.getFileDescriptor();
        Bitmap img = BitmapFactory.decodeFileDescriptor(filedes);
        parcdes.close();
        return img;
    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept. Example: a 200x100 bitmap with
     * newWidth 400 and newHeight 300 gives scaleWidth 2.0 and scaleHeight 3.0, and the result is
     * 400x300. A null bitmap throws at getWidth.
     */
    public Bitmap reSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Crashlytics.log(Log.ERROR, "Template Resize Bitmap", "Template Resize Bitmap");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    // Async Task Start

    class TempAsync extends AsyncTask<Void, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute or in the activity's onDestroy,
         * whichever comes first.
         */
        ProgressDialog pd;

        @Override
        protected String doInBackground(Void... strings) {
            // Runs on a worker thread, so send() must not touch views; its result goes to
            // onPostExecute on the main thread.
            return send();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread inside execute(), so pd exists before onDestroy
            // or onPostExecute can dismiss it.
            pd = new ProgressDialog(TempSlct.this);
            pd.setMessage(getString(R.string.Plz));
            pd.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog closes before parsing, so it never stays up on a failed reply.
            pd.dismiss();
            Crashlytics.log(Log.ERROR, "Template Json Response", "Template Json Response");
            try {
                // A null s means no usable reply: no connection, an exception, or a status other
                // than 200, 404 and 508.
                if (s != null) {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or non-boolean "success", like text that is not JSON, goes to the
                    // outer catch and is only logged, with no toast.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        try {
                            // The value is discarded, but a success reply without "message" throws
                            // here and is reported by the inner catch.
                            jsonObject.getString("message");

                            JSONArray data = jsonObject.getJSONArray("data");
                            // Each entry must have Festival, ImageURL and ThumbID; one bad entry
                            // stops the loop, and the templates already added are never shown
                            // because the adapter is set only after the loop.
                            for (int I = 0; I < data.length(); I++) {
                                JSONObject obj = data.getJSONObject(I);
                                String Festival = obj.getString("Festival");
                                String imageUrl = obj.getString("ImageURL");
                                int thumbId = obj.getInt("ThumbID");
                                Templates templates = new Templates();
                                String festName = getFestName(Festival);
                                ArrayList<Templates> tempList;
                                // An unlisted Festival makes getFestName return null, and TreeMap
                                // lookups with natural ordering reject a null key. The exception
                                // goes to the inner catch below, so no adapter is set for that
                                // response and a toast says so.
                                if (tempMap.containsKey(festName)) {
                                    tempList = tempMap.get(festName);
                                } else {
                                    tempList = new ArrayList<>();
                                }
                                templates.setImageUrl(imageUrl);
                                templates.setThumbId(thumbId);
                                tempList.add(templates);
                                // Putting the same list back keeps the mapping when the key is
                                // new; a duplicate festival just appends to its existing list.
                                tempMap.put(festName, tempList);
                            }
                            Log.e("size", "" + tempMap.size());

                            // The adapter gets the map itself, not a copy, and is attached only
                            // after every entry parsed.
                            TempAdp tempAdp = new TempAdp(getApplicationContext(), tempMap);
                            tempAdp.notifyDataSetChanged();
                            TempView.setAdapter(tempAdp);

                        } catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Templates could not be loaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Shows the server's error_msg, or the literal "false" when there is none;
                        // the 404 and 508 objects built in send() come here.
                        Toast.makeText(getApplicationContext(), jsonObject.optString("error_msg", "false"), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // Reached for every null reply, whatever the real cause.
                    Toast.makeText(getApplicationContext(), "Please turn on internet otherwise templates will not load", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("json", e.getMessage());

            }
        }

        private String send() {
            String s = null;
            Crashlytics.log(Log.ERROR, "Template Json Send", "Template Json Send");
            // A null connection skips the request and returns null, which onPostExecute reports as
            // the internet message.
            HttpURLConnection connection = Connector.connect(URL);
            if (connection != null) {
                try {
                    OutputStream os = connection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    // Read again from preferences on the worker thread rather than taken from
                    // plat_name, and packed by TempPackager as the request body.
                    String plate_name = sharedpreferences.getString(NAME, "");
                    String data = new TempPackager(plate_name).packData();
                    bufferedWriter.write(data);
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    os.close();

                    // getResponseCode runs only after the body is written and the stream closed.
                    int ResponseCode = connection.getResponseCode();
                    if (ResponseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuffer response = new StringBuffer();
                        String line;
                        // readLine drops the line breaks, so the lines are joined with no
                        // separator; the JSON parser does not need them.
                        while ((line = br.readLine()) != null) {
                            response.append(line);
                        }
                        br.close();
                        return response.toString();
                    } else if (ResponseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // The 404 and 508 objects carry "success" false, and onPostExecute shows
                        // their "error_msg". Any other status, or any exception, leaves s null,
                        // and onPostExecute shows the internet message for that.
                        JSONObject err = new JSONObject();
                        err.put("success", false);
                        err.put("error", true);
                        err.put("error_msg", "Conection Not Found \nError 404");
                        s = err.toString();

                    } else if (ResponseCode == 508) {
                        JSONObject err = new JSONObject();
                        err.put("success", false);
                        err.put("error", true);
                        err.put("error_msg", "Resource Limit Is Reached \n Error 508");
                        s = err.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path out of the try, including the early return of a 200
                    // reply.
                    connection.disconnect();
                }
            }

            return s;
        }
    }

    /**
     * Maps the server's fixed Festival strings to localized names from resources; a match must be
     * exact, including the dash character in the Begins entries and the case of each word.
     */
    public String getFestName(String festival) {
        String fest = null;
        switch (festival) {
            case "Baisakhi":
                fest = getString(R.string.baisakhi);
                break;
            case "Bihu–Begins":
                fest = getString(R.string.bihu);
                break;
            case "Christmas":
                fest = getString(R.string.christ);
                break;
            case "Diwali":
                fest = getString(R.string.diwa);
                break;
            case "Durga-Puja":
                fest = getString(R.string.durga);
                break;
            case "Dussera":
                fest = getString(R.string.dush);
                break;
            case "Easter":
                fest = getString(R.string.east);
                break;
            case "Eid":
                fest = getString(R.string.eid);
                break;
            case "Ganesh Chaturthi":
                fest = getString(R.string.ganesh);
                break;
            case "Gurupurab":
                fest = getString(R.string.gur);
                break;
            case "Hemis–Begins":
                fest = getString(R.string.hemis);
                break;
            case "Holi":
                fest = getString(R.string.holi);
                break;
            case "Independence":
                fest = getString(R.string.indep);
                break;
            case "Janmashtmi":
                fest = getString(R.string.janam);
                break;
            case "Mothers":
                fest = getString(R.string.mother);
                break;
            case "Navratri":
                fest = getString(R.string.nav);
                break;
            case "Onam–Begins":
                fest = getString(R.string.onam);
                break;
            case "Pongal–Begins":
                fest = getString(R.string.pongal);
                break;
            case "Rakshabandhan":
                fest = getString(R.string.raksh);
                break;
            case "RepublicDay":
                fest = getString(R.string.repub);
                break;
            case "Valentine":
                fest = getString(R.string.valen);
                break;

        }
        // Null for any festival not listed above; onPostExecute relies on that null to fail the
        // whole reply.
        return fest;
    }

    public void Alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TempSlct.this);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), LangSlct.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the task, this one included, so
                // LangSlct becomes the only screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setMessage(R.string.change_lang);
        builder.setTitle(R.string.change_alert);
        builder.show();

    }

}
