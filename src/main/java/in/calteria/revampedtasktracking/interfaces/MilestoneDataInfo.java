/*
 * Parcelable milestone progress: the completed and last animated milestone numbers, an animation
 * URL and the milestone list.
 */
package in.calteria.revampedtasktracking.interfaces;

import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MilestoneDataInfo extends Parcelable {

    int completedMilestone();

    int lastAnimatedMilestone();

    @NotNull
    String animationUrl();

    @NotNull
    List<MilestoneInfo> milestones();
}
