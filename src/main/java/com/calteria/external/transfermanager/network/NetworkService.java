/*
 * Runs transfer jobs for incoming intents on the IntentService worker thread, one intent at a
 * time. A single TransferManager built in onCreate is shared by every download and upload task
 * started here. The action picks the path: ACTION_GET_CONTENT starts one DownloadTask per key,
 * ACTION_SEND starts an UploadTask on its own thread, and any other action carrying a notification
 * id goes to the TransferTaskController entry for that id as pause, abort or resume.
 */
package com.calteria.external.transfermanager.network;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.calteria.external.transfermanager.tasks.DownloadTask;
import com.calteria.external.transfermanager.tasks.TransferTaskController;
import com.calteria.external.transfermanager.tasks.UploadTask;
import com.calteria.external.transfermanager.TransferConfigs;
import logging.AppLogger;

public class NetworkService extends IntentService {

    /**
     * Built once per service instance in onCreate, which runs before onHandleIntent, and handed to
     * every task.
     */
    private TransferManager transferManager;

    public NetworkService() {
        super("NetworkService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.log("NetworkService", "Network service called....");
        transferManager = new TransferManager(TransferConfigs.create(this));
    }

    @Override
    public void onHandleIntent(Intent intent) {
        AppLogger.log("NetworkService", "on handle intent...");
        if (intent == null || intent.getAction() == null) {
            return;
        }


        if (intent.getAction().equals(Intent.ACTION_GET_CONTENT)) {
            if (intent.getStringArrayExtra("keys") == null) {
                return;
            }

            String[] keys = intent.getStringArrayExtra("keys");
            DownloadTask downloadTask;
            // Each key gets its own task and its own start call; an empty array starts nothing.
            for (int i = 0; i < keys.length; i++) {
                downloadTask = new DownloadTask(this, keys[i], transferManager);
                downloadTask.start();
            }
        } else if (intent.getAction().equals(Intent.ACTION_SEND)) {
            if (intent.getData() == null) {
                return;
            }
            Uri localFile = (Uri) intent.getData();

            // Null when the extra is absent; it is passed to UploadTask unchanged.
            String filename = intent.getStringExtra("s3filename");
            AppLogger.log("NetworkService", "Calling upload thread...");
            UploadTask uploadTask = new UploadTask(this, localFile, transferManager, filename);
            // The upload runs on a new thread, so onHandleIntent returns without waiting for it.
            new Thread(new UploadTask.UploadRunnable(uploadTask)).start();
        } else if (intent.getIntExtra("notification_id", -1) != -1) {
            int notificationId = intent.getIntExtra("notification_id", -1);
            if (intent.getAction().equals("pause")) {
                TransferTaskController.get(notificationId).pause();
            } else if (intent.getAction().equals("abort")) {
                TransferTaskController.get(notificationId).abort();
            } else if (intent.getAction().equals("resume")) {
                TransferTaskController.get(notificationId).resume();
            }
        }
    }

}
