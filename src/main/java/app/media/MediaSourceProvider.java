/*
 * Builds video players from paths or URIs and supplies the DataSource.Factory they use.
 */
package app.media;

import app.video.VideoPlayer;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSourceProvider {

    VideoPlayer sourceFor(String path);
    DataSource.Factory dataSourceFactory();
    VideoPlayer sourceForUri(String uri);
}
