/*
 * Shows one FAQ answer page in a web view. newInstance stores the FaqWebPageScreenData under one
 * argument key, and on view creation the title goes to the toolbar while the url loads.
 * onDestroyView destroys the web view before dropping the binding.
 */
package com.calteria.faq.webpage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.binding.WebPageBinding

private const val ARG_FAQ_WEBPAGE_SCREEN_DATA = "screenData"

/**
 * Shows one FAQ answer page: the title in the toolbar and the page's url in a web view.
 */
class FaqWebPageFragment : Fragment() {

    private var _binding: WebPageBinding? = null

    /**
     * Read from the arguments; throws if they are missing.
     */
    private val screenData: FaqWebPageScreenData
        get() {
            val arguments = requireArguments()
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and up use the typed getParcelable; both branches end in !!, so
                // missing data throws.
                arguments.getParcelable(ARG_FAQ_WEBPAGE_SCREEN_DATA, FaqWebPageScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(ARG_FAQ_WEBPAGE_SCREEN_DATA)
            })!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebPageBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves without a binding, so nothing is loaded then.
        val binding = _binding ?: return
        val data = screenData
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.title = data.title
        // Links inside the answer stay in this view instead of opening a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(data.url)
    }

    override fun onDestroyView() {
        // The web view is destroyed first, while the binding still holds it, then the reference is
        // cleared.
        _binding?.webView?.destroy()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(screenData: FaqWebPageScreenData): FaqWebPageFragment {
            val fragment = FaqWebPageFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_FAQ_WEBPAGE_SCREEN_DATA, screenData)
            }
            return fragment
        }
    }
}
