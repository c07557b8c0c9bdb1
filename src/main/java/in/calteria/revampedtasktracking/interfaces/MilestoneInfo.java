/*
 * One milestone: its styled title and the non-null animation frames for its complete and
 * incomplete states.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.text.SpannableString;

import in.calteria.revampedtasktracking.data.remotemodels.MilestoneFrame;

import org.jetbrains.annotations.NotNull;

public interface MilestoneInfo {

    @NotNull
    SpannableString title();

    @NotNull
    MilestoneFrame completeAnimationFrames();

    @NotNull
    MilestoneFrame incompleteAnimationFrames();

}
