/*
 * Chat panel content for order tracking: an optional icon, title, background colour, animation
 * URL, action buttons and item image data, plus a non-null subtitle list.
 */
package in.calteria.revampedtasktracking.interfaces;

import com.calteria.pojo.SpanText;

import in.calteria.home.http.ActionButtonUI;
import in.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TrackOrderChatInfo {

    String iconUrl();

    SpanText title();

    @NotNull
    List<SpanText> subtitle();

    String bgColor();

    String animationUrl();

    List<ActionButtonUI> actions();

    List<ConfirmItemImageData> imageUrls();

}
