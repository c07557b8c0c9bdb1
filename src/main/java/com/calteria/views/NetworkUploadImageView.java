/*
 * Shows a locally stored image while it is uploaded, with a progress indicator, a retry button and
 * a delete button. setup binds an UploadImageData and a listener, shows the image greyed out until
 * it is uploaded, and starts the upload unless the data is already UPLOADED. Uploads are
 * ImageUploadTask instances kept in a ChatApplication registry keyed by the data's mid, so a view
 * bound again to data whose upload is still registered reattaches its widgets to that task instead
 * of starting a second one. When the task finishes, it is dropped from the registry, and the
 * result is applied to the view only if the view still shows the same data.
 */
package com.calteria.views;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calteria.activities.ChatApplication;
import com.calteria.components.BaseRelativeLayout;
import com.calteria.dataclasses.UploadImageData;
import com.calteria.network.ImageUploadTask;
import com.calteria.user.R;
import image.process.ImageLoader;

import java.io.File;

public final class NetworkUploadImageView extends BaseRelativeLayout {
  private final String TAG;
  private UploadImageData mData;
  private ImageView mImgView;
  private ProgressBar progressBar;
  private View progressBarLayout;
  private ImageView mUploadButton;
  private TextView mProgressTv;
  private ImageUploadListener uploadListener;
  private boolean uploadSuccess;
  private View deleteButton;
  private OnClickListener viewClickListener;

  public final String getTAG() {
    return this.TAG;
  }

  public NetworkUploadImageView(Context context, int layoutId, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflate(context, layoutId, this);
    TAG = "NetworkUploadImageView";
  }

  /**
   * Inflates the default layout into this view before initViews, which looks the child views up by
   * id.
   */
  public NetworkUploadImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflate(context, R.layout.network_upload_image, this);
    TAG = "NetworkUploadImageView";
    this.initViews();
  }

  public NetworkUploadImageView(Context context, AttributeSet attrs) {
    this(context, (AttributeSet) attrs, 0);
  }

  public NetworkUploadImageView(Context context) {
    this(context, (AttributeSet) null);
  }

  public NetworkUploadImageView(Context context, UploadImageData data) {
    this(context, data, false);
  }

  /**
   * Only stores the data; no listeners are attached and no upload starts until setup is called.
   */
  public NetworkUploadImageView(Context context, UploadImageData data, boolean mShowReTry) {
    this(context, (AttributeSet) null);
    this.mData = data;
  }

  private final void initViews() {
    View view = this.findViewById(R.id.networkImageProgress);

    this.progressBar = (ProgressBar) view;
    this.mProgressTv = (TextView) this.findViewById(R.id.progress_bar_tv);
    this.mImgView = (ImageView) this.findViewById(R.id.circular_img);
    view = this.findViewById(R.id.progressbar_layout);
    this.progressBarLayout = view;
    ProgressBar bar = this.progressBar;

    // Tints the spinning progress drawable with the upload progress colour.
    bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.getContext(), R.color.image_upload_progress_color), PorterDuff.Mode.SRC_IN);
    view = this.findViewById(R.id.image_download_button);
    this.mUploadButton = (ImageView) view;
    view = this.findViewById(R.id.delete_btn);
    this.deleteButton = view;
    ImageView uploadButton = this.mUploadButton;

    // Flip the download arrow so it points up for uploads
    uploadButton.setRotation(180.0F);
    ImageView imageView = (ImageView) this.findViewById(R.id.networkImage);
    // Reads mData when tapped, so the tap reports whatever data is bound at that time, not the
    // data bound when this listener was created.
    OnClickListener clickListener = new OnClickListener() {
      @Override
      public final void onClick(View it) {
        if (uploadListener != null) {
          uploadListener.onImageClickListener(mData);
        }

      }
    };
    imageView.setOnClickListener(clickListener);
  }

  /**
   * Resets the controls left by an earlier binding; the delete button is not touched.
   */
  private final void hideAllButtons() {
    View view = this.progressBarLayout;

    view.setVisibility(View.GONE);
    view = (View) this.mUploadButton;

    view.setVisibility(View.GONE);
  }

  /**
   * data must be non-null because its file and status are read straight away. Controls are hidden
   * first, then the image is shown, then the upload is started when needed.
   */
  public final void setup(UploadImageData data, ImageUploadListener uploadListener) {
    this.hideAllButtons();
    this.uploadListener = uploadListener;
    this.mData = data;
    UploadImageData imageData = this.mData;

    File imageFile = imageData.imageFile;
    imageData = this.mData;

    UploadImageData.UploadStatus status = imageData.status;
    this.showImage(imageFile, status);
    ImageView uploadButton = this.mUploadButton;

    // Manual retry: hides the button and runs the same start path, which reuses a task still
    // registered for this mid.
    OnClickListener clickListener = new OnClickListener() {
      @Override
      public final void onClick(View it) {
        mUploadButton.setVisibility(View.GONE);
        startUploadImage();
      }
    };
    uploadButton.setOnClickListener(clickListener);
    // For example, data left INPROGRESS by an earlier binding goes through startUploadImage again
    // and reattaches to its registered task; only UPLOADED data skips this.
    if (data.status != UploadImageData.UploadStatus.UPLOADED) {
      this.startUploadImage();
    }

    // setClickListener only stores the listener, so it takes effect here; if nothing was stored,
    // this clears any click listener on the view.
    this.setOnClickListener(this.viewClickListener);
    View deleteView = this.deleteButton;

    clickListener = new OnClickListener() {
      @Override
      public final void onClick(View it) {
        if (uploadListener != null) {
          uploadListener.removeMe(mData);
        }

      }
    };
    deleteView.setOnClickListener(clickListener);
  }

  private final void showImage(File imageFile, UploadImageData.UploadStatus status) {
    ImageLoader.loadImage((ImageView) findViewById(R.id.networkImage), imageFile, 4);
    if (status != UploadImageData.UploadStatus.UPLOADED) {
      // Show the image in greyscale until the upload is done
      ColorMatrix mat = new ColorMatrix();
      mat.setSaturation(0.0F);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mat);
      ImageView imageView = (ImageView) findViewById(R.id.networkImage);
      imageView.setColorFilter((ColorFilter) filter);
    }
  }

  /**
   * Shows the progress layout, then hands the bar, the bound file and the upload button to
   * uploadImage.
   */
  private final void startUploadImage() {
    View view = this.progressBarLayout;

    view.setVisibility(View.VISIBLE);
    ProgressBar bar = this.progressBar;

    UploadImageData imageData = this.mData;

    File imageFile = imageData.imageFile;
    view = (View) this.mUploadButton;

    this.uploadImage((ProgressBar) bar, imageFile, (ImageView) view);
  }

  public final void setClickListener(OnClickListener viewClickListener) {
    this.viewClickListener = viewClickListener;
  }

  private final void uploadImage(final ProgressBar progressBar, File file, ImageView uploadButton) {
    if (uploadButton != null) {
      uploadButton.setVisibility(View.GONE);
    }

    UploadImageData imageData = this.mData;

    // Marking INPROGRESS means a later setup with this data still takes the start path, which then
    // finds the registered task below.
    imageData.status = UploadImageData.UploadStatus.INPROGRESS;
    ChatApplication application = ChatApplication.getInstance();
    imageData = this.mData;

    String mid = imageData.mid;
    // A non-null result means a task is already registered for this mid, so this view only
    // attaches to it.
    ImageUploadTask uploadTask = application.getUploadTask(mid);
    // The data bound when the upload started is kept for the callback. The task is removed from
    // the registry before either listener is notified.
    final UploadImageData uploadData = this.mData;
    final ImageUploadTask.UploadCallback callback = new ImageUploadTask.UploadCallback() {
      @Override
      public void onImageUploadFinish(boolean success, String imageUrl) {
        String taskMid = uploadData.mid;
        ChatApplication.getInstance().removeUploadTask(taskMid);
        if (success) {
          // The view may have been bound to other data while the upload ran; in that case only the
          // captured data object is updated, because the widgets now belong to another item.
          if (mData == uploadData) {
            onUploadSuccess(imageUrl);
          } else {
            uploadData.imageUrl = imageUrl;
            uploadData.status = UploadImageData.UploadStatus.UPLOADED;
          }
          // uploadListener is read when the callback runs, so it is the listener of the current
          // binding.
          if (uploadListener != null) {
            uploadListener.onSuccess();
          }
        } else {
          // On failure for data that is no longer bound, the current item's widgets are left
          // alone.
          if (mData == uploadData) {
            onUploadFail();
          }
          if (uploadListener != null) {
            uploadListener.onFail();
          }
        }

      }
    };
    // Replaces the existing task's progress bar, progress text and callback with this view's, so
    // its later progress and result go here.
    if (uploadTask != null) {
      uploadTask.setProgressBar(progressBar);
      uploadTask.setProgressTextView(this.mProgressTv);
      uploadTask.setCallback((ImageUploadTask.UploadCallback) callback);
    } else {
      Context context = this.getContext();
      ImageUploadTask newUploadTask = new ImageUploadTask(context, progressBar, file, imageData.mid, (ImageUploadTask.UploadCallback) callback, mProgressTv);

      ChatApplication chatApplication = ChatApplication.getInstance();
      imageData = this.mData;

      mid = imageData.mid;

      // Registered under mid before it runs, so a later uploadImage for the same mid reattaches to
      // it instead of creating another.
      chatApplication.addUploadTask(mid, newUploadTask);
      newUploadTask.execute(new Void[0]);
    }

  }

  /**
   * Clears the greyscale filter, stores the URL, marks the data UPLOADED and hides the progress
   * and retry controls.
   */
  private final void onUploadSuccess(String url) {
    UploadImageData imageData = this.mData;

    imageData.imageUrl = url;
    this.uploadSuccess = true;
    ImageView imageView = (ImageView) this.findViewById(R.id.networkImage);
    imageView.setColorFilter((ColorFilter) null);
    imageData = this.mData;

    imageData.status = UploadImageData.UploadStatus.UPLOADED;
    View view = this.progressBarLayout;

    view.setVisibility(View.GONE);
    view = (View) this.mUploadButton;

    view.setVisibility(View.GONE);
  }

  /**
   * Shows the upload button as a retry. The status stays INPROGRESS, so a later setup with this
   * data starts the upload again automatically.
   */
  private final void onUploadFail() {
    View view = this.progressBarLayout;

    view.setVisibility(View.GONE);
    view = (View) this.mUploadButton;

    view.setVisibility(View.VISIBLE);
  }

  /**
   * Replaces the listener without rebinding data or restarting an upload.
   */
  public final void setOnImageLoaderListener(ImageUploadListener listener) {
    this.uploadListener = listener;
  }
}
