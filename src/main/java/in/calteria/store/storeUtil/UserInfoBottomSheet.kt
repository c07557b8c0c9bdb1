/*
 * Shows a cancelable bottom sheet that lists user-info widgets under a title and subtitle. The
 * screen data arrives as a Parcelable in the fragment arguments, put there by getInstance.
 * onViewCreated binds the view, reads that data, then fills the two text views and the list. The
 * cross button dismisses the sheet, ignoring repeated taps that come in quickly.
 */
package `in`.calteria.store.storeUtil

import com.calteria.user.R
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.calteria.extensions.spannedText
import `in`.calteria.store.data.UserInfoBottomSheetScreenData

import com.calteria.user.databinding.ImageListBinding

class UserInfoBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ImageListBinding? = null

    /**
     * Throws if read before onViewCreated has set _binding.
     */
    val binding get() = _binding!!
    private lateinit var rvAdapter: UserInfoRVAdapter
    private lateinit var infoBottomSheetData: UserInfoBottomSheetScreenData

    companion object {
        const val SCREEN_DATA = "screen_data"

        @JvmStatic
        fun getInstance(
            userInfoBottomSheetScreenData: UserInfoBottomSheetScreenData
        ): UserInfoBottomSheet = UserInfoBottomSheet().apply {
            // readData reads the data back under this same key, so the two must stay in step.
            arguments = Bundle().apply {
                putParcelable(SCREEN_DATA, userInfoBottomSheetScreenData)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = View.inflate(context, R.layout.image_list, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before readData and setupView, because both use it.
        _binding = ImageListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // This must run before setupView: reading the lateinit data before it is set throws.
        readData()
        setupView()
        setDismissButton()
    }

    private fun readData() {
        // Missing arguments, a missing key or a value of the wrong type all end in a
        // RuntimeException.
        arguments?.let { bundle ->
            infoBottomSheetData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed lookup is used; older versions use the untyped
                    // call and a safe cast.
                    bundle.getParcelable(SCREEN_DATA, UserInfoBottomSheetScreenData::class.java)
                } else {
                    bundle.getParcelable(SCREEN_DATA) as? UserInfoBottomSheetScreenData
                } ?: throw RuntimeException("Can not be started without bundle data")
        } ?: throw RuntimeException("Can not be started without bundle data")
    }

    private fun setDismissButton() {
        // Clicks arriving within throttleTime of the last handled click are ignored
        binding.crossBtn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L
            private val throttleTime: Long = 400

            override fun onClick(v: View) {
                // lastClickTime starts at 0, so the first tap goes through.
                if ((SystemClock.elapsedRealtime() - lastClickTime < throttleTime)) return
                dismiss()
                // The time is recorded only after a tap that was handled, so ignored taps do not
                // extend the wait.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Needs readData to have run first, since every step reads infoBottomSheetData.
     */
    fun setupView() {
        setupTitle()
        setupSubTitle()
        setupRV()
    }

    private fun setupRV() {
        rvAdapter = UserInfoRVAdapter(list = infoBottomSheetData.widgets)
        with(binding.list) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rvAdapter
        }
    }


    private fun setupTitle() {
        // The screen title is written into the caption view.
        binding.caption.text = infoBottomSheetData.title.run {
            text.spannedText(span)
        }
    }

    private fun setupSubTitle() {
        // The screen subtitle is written into the view named title.
        binding.title.text = infoBottomSheetData.subtitle.run {
            text.spannedText(span)
        }
    }

    /**
     * Gives the dialog this style.
     */
    override fun getTheme(): Int = R.style.ModalBottomSheetDialog
}
