/*
 * Drives a photo gallery from a ledger id. The id is read from preferences at startup and selects
 * a BookSource. That source's id list picks the photo records, which feed both a flat Uri list and
 * a list with a Long date header before each new month. The two setters write the chosen book or
 * group into preferences off the main thread, then post a HomeSwitchLedgerEvent.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.PhotoMedia
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class PhotoViewModel(val app: Application) : AndroidViewModel(app) {
	private val _bookId = MutableLiveData<String>()
	/**
	 * The special id ALL_LEDGER emits a null source, which the next stage treats as a request for
	 * every photo.
	 */
	val bookSource: LiveData<BookSource?> = _bookId.switchMap {
		if (it != "ALL_LEDGER") {
			AppDatabase.getInstance(app).bookDao().getBookSource(it)
		} else {
			MutableLiveData(null)
		}
	}
	private val _medias = bookSource.switchMap { bs ->
		bs?.let {
			// A non-null source queries by its idsList; if that query returns null, or the source
			// itself is null, all photos are loaded instead.
			AppDatabase.getInstance(app).recordDao().getPhotoByLedgerId(it.idsList) ?: AppDatabase.getInstance(app).recordDao().getAllPhoto()
		} ?: AppDatabase.getInstance(app).recordDao().getAllPhoto()
	}
	
	val uriList = _medias.map {
		val uris = arrayListOf<Uri?>()
		mediaList.forEach { media -> uris.add(media.getPhotoPath()) }
		uris
	}
	
	/**
	 * Builds a sectioned list: a Long date goes before the first photo and again whenever
	 * compareSameMonth reports a different month, so photos from March, March and April give
	 * [marchDate, uri, uri, aprilDate, uri].
	 */
	val list = _medias.map { medias ->
		val list = arrayListOf<Any>()
		var date = 0L
		medias.forEach { media ->
			if (list.isEmpty() || !DateUtil.compareSameMonth(media.date, date)) {
				date = media.date
				list.add(date)
			}
			list.add(media.getPhotoPath())
		}
		list
	}
	
	init {
		viewModelScope.launch {
			// Only the first stored value is read, so later preference changes do not update
			// bookId.
			bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
		}
	}
	
	val photoList: List<Uri?>
		get() = uriList.value ?: emptyList()
	val mediaList: List<PhotoMedia>
		get() = _medias.value ?: emptyList()
	
	/**
	 * Reads as an empty string until an id is set; the setter skips equal ids so the switchMap
	 * chain does not query again.
	 */
	var bookId: String
		get() = _bookId.value ?: ""
		set(value) {
			if (bookId != value) {
				_bookId.value = value
			}
		}
	
	fun setBookInPref(id: String) {
		// Looks up the book off the main thread and does nothing if no entity has this id.
		CoroutineScope(Dispatchers.IO).launch {
			val book = AppDatabase.getInstance(app).bookDao().getBookEntityById(id) ?: return@launch
			
			PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
			PrefUtil.getInstance(app).putInt("BOOK_COLOR", book.color)
			PrefUtil.getInstance(app).putInt("BOOK_STYLE", book.style)
			PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", book.currency)
			
			// The event is posted on the main thread only after all four preferences have been
			// written.
			withContext(Dispatchers.Main) {
				EventBus.getDefault().post(HomeSwitchLedgerEvent())
			}
		}
	}
	
	/**
	 * Same flow as setBookInPref, but the id, colour, style and currency come from a book group.
	 */
	fun setGroupInPref(id: String) {
		CoroutineScope(Dispatchers.IO).launch {
			val group = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id) ?: return@launch
			
			PrefUtil.getInstance(app).putString("BOOK_ID", group.id)
			PrefUtil.getInstance(app).putInt("BOOK_COLOR", group.color)
			PrefUtil.getInstance(app).putInt("BOOK_STYLE", group.style)
			PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", group.currency)
			
			withContext(Dispatchers.Main) {
				EventBus.getDefault().post(HomeSwitchLedgerEvent())
			}
		}
	}
}
