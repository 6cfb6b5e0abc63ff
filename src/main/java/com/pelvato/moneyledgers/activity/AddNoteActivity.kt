package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.widget.NoteEditText

/**
 * Edits a record's long memo. The "memo" extra fills the field, and leaving the screen by up or
 * back returns the text as "memo".
 */
class AddNoteActivity : BaseActivity() {
    private lateinit var noteEditText: NoteEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_note)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.title = resources.getString(R.string.note)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        noteEditText = findViewById(R.id.noteEditText)!!
        // After recreation the field restores its own text.
        if (savedInstanceState == null) {
            noteEditText.setText(intent.getStringExtra("memo") ?: "")
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnMemo()
            }
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { v, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.ime()
                )
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        returnMemo()
        return true
    }

    private fun returnMemo() {
        setResult(RESULT_OK, Intent().putExtra("memo", noteEditText.text?.toString() ?: ""))
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
    }
}
