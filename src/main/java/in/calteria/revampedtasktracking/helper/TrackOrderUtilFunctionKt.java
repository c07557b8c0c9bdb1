package in.calteria.revampedtasktracking.helper;

import in.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

public final class TrackOrderUtilFunctionKt {

    @Nullable
    public static final List<ConfirmItemImageData> convertToConfirmItemImages(final List<String> model) {
        final List<ConfirmItemImageData> images;
        // Null input gives null rather than an empty list, and an empty input gives an empty list.
        if (model != null) {
            final Iterable<String> urls = model;
            final Collection<ConfirmItemImageData> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));

            for (final String url : urls) {
                // Each item gets its own URL together with the whole input list.
                final ConfirmItemImageData confirmItemImageData = new ConfirmItemImageData(url, model, null, null, false, 24, null);
                destination.add(confirmItemImageData);
            }

            images = (List<ConfirmItemImageData>) destination;
        } else {
            images = null;
        }

        return images;
    }

}
