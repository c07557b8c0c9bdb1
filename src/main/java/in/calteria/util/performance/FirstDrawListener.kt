/*
 * Times how long a view takes to draw its first frame. init arms the listener and start hands it a
 * view; it then registers as a draw listener, right away if the view is attached or else once it
 * attaches. On the first onDraw it calls onDrawingStart, then posts onDrawingFinish to the front
 * of the main queue so it runs soon after that frame. Removing the draw listener is posted as
 * well, not done inside onDraw, because ViewTreeObserver does not allow removing a draw listener
 * while it is dispatching.
 */
package `in`.calteria.util.performance

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

class FirstDrawListener(private val firstDrawCallback: OnFirstDrawCallback) :
    ViewTreeObserver.OnDrawListener {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var view: View? = null
    /**
     * Set on the first onDraw and never cleared, so the callbacks fire at most once per instance.
     */
    private var onDrawInvoked = false
    /**
     * True from init until the finish callback runs; start does nothing unless this is set.
     */
    var isMeasuring: Boolean = false
        private set

    interface OnFirstDrawCallback { fun onDrawingStart(){}; fun onDrawingFinish() }

    fun init() {
        isMeasuring = true
    }

    fun start(view: View) {
        if (!isMeasuring) return

        this.view = view
        registerFirstDrawListener()
    }

    private fun registerFirstDrawListener() {
        view?.let { view ->
            if (view.viewTreeObserver.isAlive && view.isAttachedToWindow) {
                view.viewTreeObserver.addOnDrawListener(this)
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (view.viewTreeObserver.isAlive) {
                            view.viewTreeObserver.addOnDrawListener(this@FirstDrawListener)
                        }
                        // Removes itself so the draw listener is added on the first attach only.
                        view.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }
                })

            }
        }
    }

    override fun onDraw() {
        if (onDrawInvoked) return
        onDrawInvoked = true

        firstDrawCallback.onDrawingStart()
        val handler = mainHandler
        val listener = this
        // postAtFrontOfQueue runs ahead of messages already waiting, so the finish time lands
        // close to the end of the frame.
        handler.postAtFrontOfQueue {
            firstDrawCallback.onDrawingFinish()
            isMeasuring = false
        }

        view?.let { view ->
            handler.post {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(listener)
                }
            }
        }
    }
}
