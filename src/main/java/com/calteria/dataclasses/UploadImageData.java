/*
 * Holds one image upload's id, file, URL and status; each new instance starts as FAILED with an id
 * from generateSessionId.
 */
package com.calteria.dataclasses;

import com.calteria.utils.CalteriaUtils;

import java.io.File;

public class UploadImageData {
  public String mid;
  public File imageFile;
  public String imageUrl;
  public UploadStatus status;

  public UploadImageData() {
    status = UploadStatus.FAILED;
    mid = CalteriaUtils.generateSessionId();
  }

  public enum UploadStatus {
    UPLOADED, FAILED, INPROGRESS
  }
}
