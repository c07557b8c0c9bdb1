/*
 * Shows the user's saved payment cards in a list backed by the SavedCardContract content provider,
 * with an empty view when there are none. onCreate starts a CursorLoader over the provider, builds
 * a CardAdapter and requests the card list from the payment API. A response with code "200"
 * replaces every provider row with the returned cards, then requeries and swaps the new cursor
 * into the adapter. The loader callback and onRestart also hand fresh cursors to the adapter, and
 * each path calls updateView to switch between the list and the empty view.
 */
package com.calteria.activities

import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.R
import com.calteria.adapters.CardAdapter
import com.calteria.network.API
import com.calteria.pojo.AllSavedCardResponse
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.google.gson.Gson
import com.calteria.user.databinding.CoordinatorRecyclerBinding
import `in`.calteria.extensions.isNotNullAndNotEmpty
import contracts.SavedCardContract
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SavedCardsActivity :
    AppCompatActivity(),
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in setupAdapter and reached everywhere with ?., so a cursor that arrives while it is
     * still null is ignored rather than failing.
     */
    private var adapter: CardAdapter? = null
    private var paymentMode = false
    lateinit var binding: CoordinatorRecyclerBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loader id 0 with no arguments; results come back through onLoadFinished, and this runs
        // before setupAdapter creates the adapter.
        LoaderManager.getInstance(this).initLoader(0, null, this)
        setupAdapter()
        initToolBar()
    }

    private fun initToolBar() {
        setSupportActionBar(binding.footerBinding.toolbar)
        binding.footerBinding.title.text = getString(R.string.my_payments)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            actionBar.setBackgroundDrawable(ColorDrawable(getColor(R.color.white)))
        }
        // Android applies statusBarColor only when the window draws system bar backgrounds and the
        // translucent status flag is off, so both flag changes must precede the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = getColor(R.color.saved_cards_status_bar)
    }

    /**
     * Shows the shared loading dialog, then fetches all cards asynchronously; both callbacks
     * dismiss the dialog, and an unsuccessful HTTP response shows no message.
     */
    private fun loadSavedCards() {
        LoadingDialog.getInstance(this).show()
        API.getInstance().paymentApi.dortarixGetAllCards()
            .enqueue(object : Callback<AllSavedCardResponse> {
                override fun onResponse(
                    call: Call<AllSavedCardResponse>,
                    response: Response<AllSavedCardResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        // Set for any successful response with a body, before the body's own code
                        // is checked.
                        AppPreferences.getInstance().setCardsMigratedFromPayuToDortarix(true)
                        val savedCardResponse: AllSavedCardResponse? = response.body()
                        // The body's code is compared as the string "200", independently of the
                        // HTTP status.
                        if (savedCardResponse != null && savedCardResponse.code == "200") {
                            saveResponse(this@SavedCardsActivity, savedCardResponse)
                        } else {
                            CalteriaUtils.showMessageToast(savedCardResponse?.error)
                        }
                    }
                    LoadingDialog.dismiss()
                }

                override fun onFailure(call: Call<AllSavedCardResponse>, t: Throwable) {
                    LoadingDialog.dismiss()
                }
            })
    }

    /**
     * Replaces the local card table with the server's list. A null data or cardlist is treated as
     * an empty list.
     */
    fun storeCards(savedCardResponse: AllSavedCardResponse) {
        val list = savedCardResponse.data?.cardlist ?: ArrayList()
        // The table is cleared even when the list is empty, so an empty server list leaves no
        // local cards, although this method then skips the requery below.
        contentResolver.call(SavedCardContract.CONTENT_URI, "clear_saved_card_table", null, null)
        if (isNotNullAndNotEmpty(list)) {
            for (card in list) {
                contentResolver.insert(
                    SavedCardContract.CONTENT_URI,
                    SavedCardContract.toContentValues(card)
                )
            }
            // queryCards passes no sort order, so rows come in the provider's default order, not
            // the loader's card_last_used ordering.
            queryCards()?.let {
                updateView(it)
                adapter?.swapCursor(it)
            }
            Analytics.logSavedCards(Gson().toJson(list), "profile_page_load", null)
        }
    }

    private fun queryCards(): Cursor? = contentResolver.query(
        SavedCardContract.CONTENT_URI,
        null,
        null,
        null,
        null
    )

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cards are ordered by card_last_used descending, so the most recently used card comes first.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        return CursorLoader(
            this,
            SavedCardContract.CONTENT_URI,
            null,
            null,
            null,
            "card_last_used desc"
        )
    }

    /**
     * Drops the adapter's cursor so the list stops reading from the loader's cursor once the
     * loader resets it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter?.clear()
    }

    /**
     * Requeries when the activity returns to the foreground so cards changed elsewhere are shown.
     */
    override fun onRestart() {
        super.onRestart()
        queryCards()?.let {
            adapter?.swapCursor(it)
            updateView(it)
        }
    }

    fun setupAdapter() {
        // When the caller passes no EXTRA_PAYMENT_MODE, the screen opens in payment mode, which
        // hides the delete buttons in the adapter.
        paymentMode = intent.getBooleanExtra("EXTRA_PAYMENT_MODE", true)
        adapter = CardAdapter(this, paymentMode, null)
        loadSavedCards()
    }

    /**
     * With a count of 0 the list is hidden and the empty view shown; otherwise the layout manager
     * and adapter are assigned again on every call.
     */
    fun updateView(cursor: Cursor) {
        val hasCards = cursor.count > 0
        binding.recyclerView.apply {
            if (hasCards) {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(this@SavedCardsActivity)
                this.adapter = this@SavedCardsActivity.adapter
                binding.headerBinding.emptyView.visibility = View.GONE
            } else {
                visibility = View.GONE
                binding.headerBinding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        adapter?.swapCursor(data)
        updateView(data)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // code 10000 for both back and the toolbar up button.
        setResult(10000)
        super.onBackPressed()
        // Runs after finishing, replacing the exit transition with push_down_out and no enter
        // animation.
        overridePendingTransition(0, R.anim.push_down_out)
    }

    companion object {
        /**
         * Forwards to storeCards on the given activity instance.
         */
        fun saveResponse(
            savedCardsActivity: SavedCardsActivity,
            savedCardResponse: AllSavedCardResponse
        ) {
            savedCardsActivity.storeCards(savedCardResponse)
        }
    }
}
