package in.calteria.freshChat;

import android.support.v4.content.FileProvider;

/**
 * A separate subclass lets the manifest declare this provider apart from any other FileProvider.
 */
public final class FreshChatFileProvider extends FileProvider {
}
