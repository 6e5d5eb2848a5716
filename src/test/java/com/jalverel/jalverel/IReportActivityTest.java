/*
 * Robolectric tests of the report flow, run against the stub server that StubSupport restarts with
 * fresh data for each test. The first test follows the main screen's floating button: a guest is
 * sent to LoginActivity, and a logged-in user gets a two-item sheet for camera or gallery. The
 * picked picture reaches IReportActivity through "fileType" and "filePath" extras, and the filled
 * form is sent to the stub as a report. The second test checks the missing-field toasts and that a
 * failed send leaves the form open.
 */
package com.jalverel.jalverel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalverel.jalverel.activities.LoginActivity;
import com.jalverel.jalverel.activities.MainActivity;
import com.jalverel.jalverel.appsettings.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IReportActivityTest extends StubSupport {

    @Test
    public void pictureFromTheBottomSheetIsPreviewedAndReported() throws Exception {
        // setup() takes the activity through create, start and resume, so the floating button can
        // be clicked right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fab.performClick();
        // With no login active, the click only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Saves a token from the stub and marks the login active, so the next click opens the
        // sheet instead of the login screen.
        login("janez", "geslo123");
        main.fab.performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Priča", shadowOf(sheet).getTitle().toString());
        assertEquals(2, shadowOf(sheet).getItems().length);

        shadowOf(sheet).clickOnItem(0); // camera, then cancelled: its empty photo file goes
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries a file Uri in EXTRA_OUTPUT, and its path is where the app
        // expects the photo. The file must already exist before any result comes back.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.exists());
        // A cancelled result with null data must make the app delete that prepared file.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(photo.exists());

        main.fab.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // gallery
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Writes a real 8×8 PNG, so the app gets a decodable image when it reads the picked Uri.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // An OK gallery result starts the report screen directly as a plain activity start, and
        // the extras are checked on that intent.
        Intent toReport = shadowOf(main).getNextStartedActivity();
        assertEquals(MainApplication.FileType.PICTURE, toReport.getSerializableExtra("fileType"));

        // Builds the report screen from that same intent, so it gets the app's own "fileType" and
        // "filePath" extras.
        IReportActivity report = Robolectric.buildActivity(IReportActivity.class, toReport).setup().get();
        // The loading view is hidden only after the categories answer has been handled, so the
        // picker is filled before it is used.
        waitFor(() -> report.loading.getVisibility() == View.GONE);
        assertEquals(3, report.categoryPicker.getAdapter().getCount());
        report.title.setText("Podrto drevo");
        report.phone.setText("041000000");
        report.description.setText("Na cesti leži drevo.");
        // Position 1 of the three categories must arrive at the stub as "Kronika", as checked
        // below.
        report.categoryPicker.setSelection(1);
        report.sendButton.performClick();
        // A successful send finishes the activity, and only then are the toast and the stub's
        // record checked.
        waitFor(report::isFinishing);
        assertEquals("Prijava je bila uspešno poslana!", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.getReports().get(0);
        assertEquals("Podrto drevo", sent.get("title"));
        assertEquals("041000000", sent.get("phone"));
        assertEquals("Kronika", sent.get("category"));
        // The size sent must equal the length of the file named in "filePath". That is the file
        // the app prepared, not necessarily the temporary file the gallery returned.
        assertEquals(String.valueOf(new File(toReport.getStringExtra("filePath")).length()), sent.get("fileSize"));
    }

    @Test
    public void formRefusesMissingFieldsAndStaysWhenSendingFails() throws Exception {
        // An empty .jpg is enough, because the checks here fail before any upload or the send
        // fails at the network.
        File picture = File.createTempFile("report", ".jpg");
        Intent intent = new Intent().putExtra("fileType", MainApplication.FileType.PICTURE).putExtra("filePath", picture.getAbsolutePath());
        IReportActivity report = Robolectric.buildActivity(IReportActivity.class, intent).setup().get();

        report.description.setText("Opis");
        // The title is empty and the description is filled, so the title check must be the one
        // that fires.
        report.sendButton.performClick();
        assertEquals("Manjka naslov!", ShadowToast.getTextOfLatestToast());
        report.title.setText("Naslov");
        report.description.setText("");
        // With the title now present, the empty description gives its own toast.
        report.sendButton.performClick();
        assertEquals("Manjka opis!", ShadowToast.getTextOfLatestToast());

        // Stopping the stub makes the valid send fail at the connection.
        server.stop();
        report.description.setText("Opis");
        report.sendButton.performClick();
        waitFor(() -> "Pošiljanje ni uspelo! Poskusite ponovno.".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the form must still be open, and the stub must hold no report.
        assertFalse(report.isFinishing());
        assertTrue(server.getReports().isEmpty());
    }
}
