package com.calteria.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calteria.imageoperations.upload.GeneratePreSignedUrlRequestBody;
import com.calteria.imageoperations.upload.GeneratePreSignedUrlResponse;
import com.calteria.imageoperations.upload.ProgressRequestBody;
import com.calteria.network.apiservices.ImageUploadInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import logging.CrashlyticsLogger;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import upload.ImageContext;

/**
 * Uploads one image file in the background: asks for a pre-signed URL carrying the file's MD5,
 * then PUTs the file to it. Progress goes to the progress bar and text view as a percentage, and
 * the access URL (null on failure) to the callback on the main thread. The views and the callback
 * can be swapped while the task runs, so a new screen for the same mid can take it over.
 */
public class ImageUploadTask extends AsyncTask<Void, Integer, String> {
    private static final String TAG = "ImageUpload";

    private final File file;
    private final String mid;
    private ProgressBar progressBar;
    private TextView progressTextView;
    private UploadCallback callback;

    /**
     * context is not read.
     */
    public ImageUploadTask(Context context, ProgressBar progressBar, File file, String mid, UploadCallback callback, TextView progressTextView) {
        this.progressBar = progressBar;
        this.file = file;
        this.mid = mid;
        this.callback = callback;
        this.progressTextView = progressTextView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgressTextView(TextView progressTextView) {
        this.progressTextView = progressTextView;
    }

    /**
     * A null callback drops the result.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        CrashlyticsLogger.infoTagged(TAG, "started ImageUploadTask -- mid: " + mid + " for file: " + file.getPath());
        try {
            GeneratePreSignedUrlResponse preSignedResponse = requestPreSignedUrl();
            if (preSignedResponse != null && uploadFile(preSignedResponse)) {
                return preSignedResponse.getAccess_url();
            }
        } catch (Exception e) {
            CrashlyticsLogger.Companion.errorWithThrowableTagged(TAG, "", e);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressTextView != null) {
            progressTextView.setText(progress + " %");
        }
    }

    @Override
    protected void onPostExecute(String url) {
        if (callback != null) {
            callback.onImageUploadFinish(!TextUtils.isEmpty(url), url);
        }
    }

    private GeneratePreSignedUrlResponse requestPreSignedUrl() throws IOException, NoSuchAlgorithmException {
        // Base64 output ends with a line break, so it is trimmed
        GeneratePreSignedUrlRequestBody body = new GeneratePreSignedUrlRequestBody(file.getName(),
                ImageContext.CONTEXT_PRESCRIPTION_IMAGE.getValue(), computeMd5Base64().trim());
        Response<GeneratePreSignedUrlResponse> response = API.getInstance().getConfigService()
                .generatePreSignedUrl(ImageUploadInterface.signedUrlPath, body).execute();
        return response.isSuccessful() ? response.body() : null;
    }

    private boolean uploadFile(GeneratePreSignedUrlResponse preSignedResponse) throws IOException {
        String fileName = file.getName();
        String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/" + extension));
        RequestBody requestBody = new ProgressRequestBody(fileBody, (bytesWritten, contentLength) ->
                publishProgress((int) Math.round(bytesWritten * 100.0 / contentLength)));
        Map<String, String> fields = preSignedResponse.getFields() != null ? preSignedResponse.getFields() : new HashMap<>();
        Response<Void> response = API.getInstance().getImageUploadApi()
                .upload(preSignedResponse.getUrl(), fields, requestBody).execute();
        if (!response.isSuccessful()) {
            CrashlyticsLogger.Companion.errorTagged(TAG, "+++++ image upload failed " + response.errorBody(), null);
        }
        return response.isSuccessful();
    }

    private String computeMd5Base64() throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        }
        return Base64.encodeToString(digest.digest(), Base64.DEFAULT);
    }

    public interface UploadCallback {
        /**
         * url is the uploaded image's access URL, null when success is false.
         */
        void onImageUploadFinish(boolean success, String url);
    }
}
