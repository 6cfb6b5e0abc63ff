/*
 * Lets the user search entries. Typed text goes to SearchViewModel.setQuery, and the view model's
 * result LiveData fills a SearchAdapter shown in a RecyclerView. A ledger picker dialog changes
 * viewModel.bookId and may also rewrite the stored "BOOK_ID" preference and post a
 * SwitchLedgerEvent. The bookSource LiveData redraws the ledger badge in the toolbar. setUpLayout
 * must run after onCreate inflates the binding, since every listener it installs reads binding and
 * viewModel, and leaving by back or up uses the top-to-bottom transition that mirrors the one used
 * to open an entry.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SearchAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivitySearchBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.SearchViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SearchActivity : BaseActivity() {
    /**
     * Both are assigned during onCreate (viewModel inside setUpLayout); reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchViewModel
    lateinit var binding: ActivitySearchBinding

    /**
     * Nullable and set in setUpLayout, so the result observer reaches it through safe calls.
     */
    private var adapter: SearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Registered against this activity's lifecycle and enabled from the start, so it replaces
        // the default back handling; the transition is set right after finish so it applies to
        // this exit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        // Both aliases point at the activity because inside the apply blocks below, this refers to
        // the adapter or the dialog.
        val activity = this
        val context = this

        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]

        adapter = SearchAdapter(context).apply {
            // Transfers open TransferActivity and every other entry opens DetailActivity, both
            // receiving the clicked id as the "id" extra.
            onItemClick = { id, isTransfer ->
                if (isTransfer) {
                    context.startActivity(
                        Intent(
                            context,
                            TransferActivity::class.java
                        ).putExtra("id", id)
                    )
                    activity.overridePendingTransition(
                        R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                    )
                } else {
                    context.startActivity(
                        Intent(
                            context,
                            DetailActivity::class.java
                        ).putExtra("id", id)
                    )
                    activity.overridePendingTransition(
                        R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                    )
                }
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.ledgerView.setOnClickListener {
            val dialog = LedgerPickerDialog().apply {
                onItemClick = { id ->
                    CoroutineScope(Dispatchers.Main).launch {
                        if (viewModel.bookId == id) return@launch
                        // The stored ledger is only switched for a single ledger, not for "all ledgers"
                        if (id != "ALL_LEDGER") {
                            val ledgerId = PrefUtil.getInstance(activity).getStringFlow("BOOK_ID")
                                .first()

                            // The event is posted and the preference written only when the stored
                            // value differs: stored "A", picked "B" posts and saves "B", while
                            // picking "A" only updates bookId.
                            if (ledgerId != id) {
                                EventBus.getDefault().post(SwitchLedgerEvent())
                                viewModel.setBookInPref(id)
                            }
                        }

                        // Reached for every new choice, including "ALL_LEDGER", and the list jumps
                        // back to its first row.
                        viewModel.bookId = id
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
                // Unlike single ledgers, a group id is never excluded from the preference check
                // and is saved through setGroupInPref.
                onGroupClick = { id ->
                    CoroutineScope(Dispatchers.Main).launch {
                        if (viewModel.bookId == id) return@launch
                        val ledgerId = PrefUtil.getInstance(activity).getStringFlow("BOOK_ID").first()

                        if (ledgerId != id) {
                            EventBus.getDefault().post(SwitchLedgerEvent())
                            viewModel.setGroupInPref(id)
                        }

                        viewModel.bookId = id
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
            val bundle = Bundle()
            // The current selection is passed under "ids" together with two display flags for the
            // dialog.
            bundle.putString("ids", viewModel.bookId);
            bundle.putBoolean("canShowAds", true);
            bundle.putBoolean("hideAllLedger", false);

            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "LEDGER_PICKER")
        }

        // Returning true for the search action consumes it; any other action returns false so the
        // default handling still runs.
        binding.searchEditText.setOnEditorActionListener { view, i, _ ->
            return@setOnEditorActionListener when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The query is already sent on every text change, so this mainly drops focus
                    // and hides the keyboard.
                    viewModel.setQuery(view.text.toString().trim())
                    view?.clearFocus()
                    view?.let {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                    true
                }

                else -> false
            }
        }

        // The clear button shows only for text that is non-empty after trimming; typing "  " trims
        // to "", hides the button and sends an empty query.
        binding.searchEditText.addTextChangedListener(afterTextChanged = { s ->
            s?.toString()?.trim()?.let {
                if (it.isEmpty()) {
                    binding.clearView.visibility = View.GONE
                } else {
                    binding.clearView.visibility = View.VISIBLE
                }
                viewModel.setQuery(it)
                binding.recyclerView.scrollToPosition(0)
            }
        })

        binding.clearView.setOnClickListener {
            // Setting empty text fires the afterTextChanged listener above, which hides this
            // button and resets the query.
            binding.searchEditText.setText("")
        }

        // The hint label appears only for an empty result, and the adapter redraws the whole list.
        viewModel.result.observe(this) {
            binding.hintLabel.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter?.list = it
            adapter?.notifyDataSetChanged()
        }

        // A null source hides the background image, tints the foreground with the primary text
        // color and shows the check-all icon on the secondary color.
        viewModel.bookSource.observe(this) {
            binding.ledgerBgImageView.visibility = if (it == null) View.GONE else View.VISIBLE

            ViewUtil.setImageTint(
                binding.ledgerFgImageView,
                if (it == null) ConvertUtil.toColor(
                    R.attr.colorPrimaryText, activity
                ) else null
            )

            // data.color must be a key in DataUtil.COLORS or the non-null assertion throws; the
            // badge background uses that color at 0.35 alpha.
            it?.let { data ->
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView, ConvertUtil.toColor(
                        DataUtil.COLORS[data.color]!!,
                        activity,
                        alpha = 0.35,
                        background = 0
                    )
                )
                ViewUtil.setImageTint(
                    binding.ledgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[data.color]!!, activity)
                )
                // Type 0 shows the tinted background image and takes its icon from LEDGERS_ICON by
                // style; any other type hides it and looks up GROUP_ICON by id, falling back to
                // ic_group_unknown.
                binding.ledgerBgImageView.visibility =
                    if (data.type == 0) View.VISIBLE else View.GONE
                binding.ledgerFgImageView.setImageResource(
                    if (data.type == 0) DataUtil.LEDGERS_ICON[data.style]!! else DataUtil.GROUP_ICON.find { it2 -> it2.id == data.style }?.resource
                        ?: R.drawable.ic_group_unknown
                )
            } ?: run {
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView, ConvertUtil.toColor(
                        R.attr.colorSecondary,
                        activity
                    )
                )
                binding.ledgerFgImageView.setImageResource(R.drawable.ic_check_all)
            }

        }

        // On API 35 and above the root is padded by the combined cutout, system bar and keyboard
        // insets, so the list stays above the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets: WindowInsetsCompat ->
                val innerPadding = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout()
                            or WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.ime()
                )
                v.setPadding(
                    innerPadding.left,
                    innerPadding.top,
                    innerPadding.right,
                    innerPadding.bottom
                )
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }
    }

    /**
     * The toolbar up arrow closes the screen with the same transition as the back callback.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }
}
