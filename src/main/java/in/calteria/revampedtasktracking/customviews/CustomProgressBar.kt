/*
 * Shows one of three states, chosen by a ProgressType: a countdown bar with an mm:ss label, an
 * indeterminate bar, or nothing. In definite mode a CountDownTimer ticks each second and updates
 * the bar and label. When it ends, the bar is filled and the ProgressEndedCallback is called. Only
 * one timer is kept, and every mode cancels it before changing state.
 */
package `in`.calteria.revampedtasktracking.customviews

import com.calteria.user.R
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.calteria.revampedtasktracking.interfaces.ProgressEndedCallback
import `in`.calteria.revampedtasktracking.interfaces.ProgressType
import logging.CrashlyticsLogger

class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the running timer so that a later render or cancelOldTimer call can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    internal val progressBar: ProgressBar

    internal val tvEndTimeStamp: TextView
    init {
        // The inflated layout must contain the tvEndTimeStamp and progressBar ids, or the lookups
        // below fail.
        inflate(context, R.layout.view_countdown_progress_bar, this)
        tvEndTimeStamp = findViewById<TextView>(R.id.tvEndTimeStamp)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
    }

    // Progress runs at double speed for the first quarter of the time, then at two thirds speed.
    internal fun getNonUniformedProgress(totalTime: Long, remainingTime: Long): Int{
        // Example: total 1000 and remaining 600 give completed 400. That is past the quarter of
        // 250, so progress is 500 + 150*2/3 = 600. At completion it is 500 + 750*2/3 = 1000, which
        // equals max.
        val completedTime = totalTime - remainingTime
        val quarterTotalTime = totalTime / 4
        return if(completedTime > quarterTotalTime){
            (quarterTotalTime * 2 + (completedTime - quarterTotalTime).times(2)/3).toInt()
        }else{
            (completedTime * 2).toInt()
        }
    }

    internal fun getTimeCount(timeLeft: Long): String {
        var finalTime = ""
        // timeLeft is in seconds: 125 gives 02:05, and 100 minutes or more give three minute
        // digits.
        val min = timeLeft / 60

        val sec = timeLeft % 60
        if (min < 10)
            finalTime = "0$min"
        else
            finalTime = "$min"
        if (sec < 10)
            finalTime = "$finalTime:0$sec"
        else
            finalTime = "$finalTime:$sec"

        return finalTime
    }

    private fun setUpFiniteTimer(
        startTimestamp: Long,
        endTimeStamp: Long,
        progressCallback: ProgressEndedCallback
    ) {
        cancelOldTimer()
        // If the end time has already passed, nothing is updated and the callback is not called.
        val remainingMillis = endTimeStamp - System.currentTimeMillis()
        if (remainingMillis > 0) {
            val totalMillis = endTimeStamp - startTimestamp
            // max is the whole span in milliseconds, so progress uses the same unit.
            progressBar.max = totalMillis.toInt()
            progressBar.progress = getNonUniformedProgress(totalMillis, remainingMillis)
            countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onFinish() {
                    // Full progress and 00:00 are set here because the last onTick can arrive with
                    // time still left.
                    progressBar.progress = progressBar.max
                    tvEndTimeStamp.text = getTimeCount(0)
                    progressCallback.onProgressFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // This local holds the whole span, not the time left, so each tick is measured
                    // on the same scale as max.
                    val remainingMillis = endTimeStamp - startTimestamp
                    progressBar.progress = getNonUniformedProgress(remainingMillis, millisUntilFinished)
                    tvEndTimeStamp.text = getTimeCount(millisUntilFinished / 1000)
                }
            }
            countDownTimer?.start()
        }
    }

    fun renderProgressIfValid(
        type: ProgressType,
        startTimestamp: Long,
        endTimeStamp: Long,
        progressCallback: ProgressEndedCallback
    ) {
        when (type) {
            ProgressType.INDEFINITE -> {
                cancelOldTimer()
                this.visibility = View.VISIBLE
                tvEndTimeStamp.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = true
            }
            ProgressType.DEFINITE -> {
                this.visibility = View.VISIBLE
                tvEndTimeStamp.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = false
                // Any exception during timer setup is logged, and the whole view is hidden instead
                // of the exception being thrown on.
                try {
                    setUpFiniteTimer(startTimestamp, endTimeStamp, progressCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashlyticsLogger.error(e.message.toString())
                    this.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    tvEndTimeStamp.visibility = View.GONE
                }
            }
            ProgressType.NONE -> {
                cancelOldTimer()
                this.visibility = View.GONE
                progressBar.visibility = View.GONE
                tvEndTimeStamp.visibility = View.GONE
            }
        }
    }

    fun cancelOldTimer() {
        // This only stops the timer, so visibility and progress stay as they were.
        countDownTimer?.cancel()
    }
}
