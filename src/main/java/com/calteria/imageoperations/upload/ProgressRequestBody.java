/*
 * Wraps another OkHttp request body, passing type, length and bytes through unchanged while
 * reporting cumulative bytes written to ProgressListener.
 */
package com.calteria.imageoperations.upload;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
  public final ProgressListener listener;
  public final RequestBody delegate;

  public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
    this.delegate = delegate;
    this.listener = listener;
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() {
    // An IOException is reported as -1, OkHttp's value for an unknown length.
    try {
      return delegate.contentLength();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    CountingSink countingSink = new CountingSink(sink);
    BufferedSink bufferedSink = Okio.buffer(countingSink);
    delegate.writeTo(bufferedSink);
    // Flushing pushes buffered bytes through CountingSink before returning, so the last chunk is
    // written and counted.
    bufferedSink.flush();
  }

  public final class CountingSink extends ForwardingSink {

    public long bytesWritten = 0;

    public CountingSink(Sink sink) {
      super(sink);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
      super.write(source, byteCount);
      bytesWritten += byteCount;
      // bytesWritten is cumulative: writes of 8192, 8192 and 3616 bytes report 8192, 16384 and
      // 20000; the length is asked of the delegate on each call.
      listener.onProgress(bytesWritten, contentLength());
    }
  }

  public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength);
  }

}
