/*
 * Shows a cash terms page from a TnCPage parcelable extra. The terms items go in a vertical list,
 * the page title and the detailed-terms text sit above it, and tapping that text opens the
 * detailed terms url in WebActivity. The icon closes the screen. Without the extra, the list stays
 * empty, the texts keep their layout values and no click handlers are set.
 */
package com.calteria.activities

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import `in`.calteria.dunzocashpage.referral.CalteriaCashTnCAdapter
import `in`.calteria.dunzocashpage.referral.TnCPage
import `in`.calteria.pnd.tnc.WebActivity

class CalteriaCashHelpActivity : AppCompatActivity() {

    private val tnCAdapter = CalteriaCashTnCAdapter()
    private lateinit var binding: CardItemBinding

    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        // From API 33 the typed getParcelableExtra is used. Older versions use a safe cast, so a
        // wrong type gives null.
        val pageItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("CALTERIA_CASH_TNC", TnCPage::class.java)
            else
                intent.getParcelableExtra<Parcelable>("CALTERIA_CASH_TNC") as? TnCPage

        val recyclerView = binding.itemList

        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // The adapter is attached only if none is set yet. It is filled only when the page extra
        // is present.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = tnCAdapter
            pageItem?.let { tnCAdapter.updateList(it.tnCItems) }
        }
        pageItem?.let {
            binding.countText.text = it.title
            binding.titleText.text = it.detailedTncText
            // Opens the detailed terms url with the page title as the screen title.
            binding.titleText.setOnClickListener {
                WebActivity.start(
                    this@CalteriaCashHelpActivity, WebActivity.WebScreenData(
                        pageItem.title, pageItem.detailedTncUrl, false
                    )
                )
            }
            // The icon works as a back button: onBackClick just finishes this activity.
            binding.iconImage.setOnClickListener { onBackClick(this,it) }
        }
    }

    private fun onBackClick(activity: CalteriaCashHelpActivity, view: View) {
        activity.finish()
    }
}
