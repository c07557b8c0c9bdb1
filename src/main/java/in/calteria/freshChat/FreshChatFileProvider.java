/*
 * Subclasses androidx FileProvider without adding or overriding any behaviour.
 */
package in.calteria.freshChat;

import androidx.core.content.FileProvider;

public final class FreshChatFileProvider extends FileProvider {
}
