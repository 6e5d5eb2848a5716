/*
 * Screen for sending a report with one attached picture or video. onCreate reads the file type and
 * path from the launching intent, shows the matching preview, fills the category spinner and wires
 * the send button. A tap on send runs isDataValid and then sendReport, which uploads the text
 * fields, the selected category and the file as one multipart request through
 * MainApplication.jalverelApi. The loading bar is shared: it is shown while a picture preview
 * loads and while the upload runs, and each callback hides it again. A successful upload closes
 * the screen.
 */
package com.jalverel.jalverel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.jalverel.jalverel.appsettings.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class IReportActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    @Bind(R.id.videoPreview)
    VideoView videoPlaceholder;
    @Bind(R.id.imagePreview)
    ImageView imagePlaceholder;
    @Bind(R.id.progressAnimation)
    ProgressBar loading;
    @Bind(R.id.spinner)
    Spinner categoryPicker;
    @Bind(R.id.ireportTitle)
    EditText title;
    @Bind(R.id.ireportPhone)
    EditText phone;
    @Bind(R.id.ireportDescription)
    EditText description;
    @Bind(R.id.sendReposrtButton)
    Button sendButton;

    /**
     * Set only from the intent in onCreate; it chooses the preview and the MIME type of the
     * upload.
     */
    private MainApplication.FileType type;
    private String filePath;
    private Bitmap myBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ireport);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setContentView, because the bound fields are looked up in the content set
        // there.
        ButterKnife.bind(this);
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The launching intent must supply both the fileType and the filePath extras, and fileType
        // must be a MainApplication.FileType.
        type = (MainApplication.FileType) getIntent().getExtras().get("fileType");
        filePath = (String) getIntent().getExtras().get("filePath");
        // A type other than PICTURE or VIDEO calls neither preview setup.
        if(type == MainApplication.FileType.PICTURE){
            Log.i("DOBILI SMO ...", "SLIKO");
            initPicturePreview();
        }else if(type == MainApplication.FileType.VIDEO){
            Log.i("DOBILI SMO ...", "VIDEO");
            initVideoPreview();
        }
        initSpinner();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid form is sent; isDataValid shows its own toast when it refuses.
                if(isDataValid()){
                    sendReport();
                }
            }
        });
        categoryPicker.setOnItemSelectedListener(this);
    }

    private void sendReport() {
        loading.setVisibility(View.VISIBLE);
        // The MIME type follows the file type: video/mp4 for VIDEO, and image/jpeg for anything
        // else, including a null type.
        TypedFile file = new TypedFile(type == MainApplication.FileType.VIDEO ? "video/mp4" : "image/jpeg", new File(filePath));
        // The category is sent as the spinner's displayed text, and both callbacks hide the
        // loading bar.
        MainApplication.jalverelApi.sendReport(title.getText().toString(), phone.getText().toString(), description.getText().toString(),
                categoryPicker.getSelectedItem().toString(), file, new Callback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                loading.setVisibility(View.GONE);
                Toast.makeText(IReportActivity.this,"Prijava je bila uspešno poslana!",Toast.LENGTH_LONG).show();
                // On success the screen closes; on failure it stays open with its inputs, so the
                // user can send again.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                loading.setVisibility(View.GONE);
                Toast.makeText(IReportActivity.this,"Pošiljanje ni uspelo! Poskusite ponovno.",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the title first and then the description, stopping at the first empty one, so at most
     * one toast appears. The phone field is not checked.
     */
    private boolean isDataValid() {
        if(title.getText().toString().isEmpty()){
            Toast.makeText(this,"Manjka naslov!",Toast.LENGTH_LONG).show();
            return false;
        }else
        if(description.getText().toString().isEmpty()){
            Toast.makeText(this,"Manjka opis!",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Fixed list of three category labels; sendReport uploads the selected label's text.
     */
    private void initSpinner() {
        List<String> categories = new ArrayList<>();
        categories.add("Šport");
        categories.add("Kronika");
        categories.add("Zanimivosti");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categoryPicker.setAdapter(adapter);
    }

    /**
     * Hides the image view, then plays the file at filePath with standard playback controls.
     */
    private void initVideoPreview() {
        imagePlaceholder.setVisibility(View.GONE);
        videoPlaceholder.requestFocus();
        videoPlaceholder.setVideoPath(filePath);
        videoPlaceholder.setMediaController(new MediaController(this));
        videoPlaceholder.start();
    }

    /**
     * Loads the picture in RGB_565, which takes two bytes per pixel instead of four for ARGB_8888,
     * and shows the loading bar until the load succeeds or fails.
     */
    private void initPicturePreview() {
        videoPlaceholder.setVisibility(View.GONE);
        File image = new File(filePath);
        loading.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(image)
                .config(Bitmap.Config.RGB_565)
                        .into(imagePlaceholder, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                loading.setVisibility(View.GONE);
                            }
                        });
    }


    /**
     * Selection changes are ignored, since sendReport reads the selected item directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
