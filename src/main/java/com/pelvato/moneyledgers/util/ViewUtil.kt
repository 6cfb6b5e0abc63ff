/*
 * Collects static UI helpers for Android views, dialogs and an image viewer. Picker dividers and
 * popup-menu icons are changed by reflection on private platform members, and any failure leaves
 * the default look. Image and background tints use color filters that replace pixel colors while
 * keeping the drawable's alpha. Every dialog helper funnels into one message-dialog builder or a
 * destructive variant, and button colors are applied only once the dialog is showing. The image
 * viewer opens a full-screen view of one URI, darkens the status bar while open, and offers
 * save-to-gallery and share by reloading the image as a bitmap.
 */
package com.pelvato.moneyledgers.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.LayoutPhotoOverlayBinding
import com.stfalcon.imageviewer.StfalconImageViewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Every member lives in the companion object, so callers use them as static-style helpers on
 * ViewUtil without creating an instance.
 */
class ViewUtil {
    companion object {
        // Replaces the picker's private selection divider drawable via reflection
        fun setDividerTint(picker: NumberPicker, @ColorInt color:Int) {
            // Any reflection failure, such as the field being absent or access being refused, is
            // swallowed without logging, and the picker keeps its default divider.
            try {
                val pickerFields = NumberPicker::class.java.declaredFields
                for (pf in pickerFields) {
                    // Matching on the name while scanning the fields means an absent field simply
                    // ends the loop instead of throwing.
                    if (pf.name == "mSelectionDivider") {
                        pf.isAccessible = true
                        // The indexed assignment is Field.set, so the divider becomes a solid
                        // drawable of the given color.
                        pf[picker] = ColorDrawable(color)
                        break
                    }
                }
            }catch (ignored: Exception){

            }
        }

        /**
         * Finds the day, month and year NumberPickers by their platform ids and tints each one
         * through the NumberPicker overload. If an id is not found, findViewById returns null and
         * the !! throws, which is caught and printed, so later pickers are skipped: a missing day
         * picker means none of the three are tinted.
         */
        fun setDividerTint(picker: DatePicker, @ColorInt color:Int) {
            try {
                val systemResources = Resources.getSystem()
                val dayResId = systemResources.getIdentifier("day", "id", "android")
                val monthResId = systemResources.getIdentifier("month", "id", "android")
                val yearResId = systemResources.getIdentifier("year", "id", "android")
                val dayNumberPicker = picker.findViewById<NumberPicker>(dayResId)
                val monthNumberPicker = picker.findViewById<NumberPicker>(monthResId)
                val yearNumberPicker = picker.findViewById<NumberPicker>(yearResId)

                setDividerTint(dayNumberPicker!!, color)
                setDividerTint(monthNumberPicker!!, color)
                setDividerTint(yearNumberPicker!!, color)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A null color removes any filter. Otherwise SRC_IN paints every visible pixel in the
         * color while keeping the drawable's alpha, so the icon's silhouette takes the color.
         */
        fun ImageView.setImageTint(@ColorInt color: Int?){
            if (color == null) {
                clearColorFilter()
            } else {
                setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        /**
         * Both this function and the extension would compile to the same static signature taking
         * an ImageView and a nullable Int, so the distinct JVM name keeps them apart for Java
         * callers.
         */
        @JvmName("setImageTintOf") fun setImageTint(imageView: ImageView, @ColorInt color: Int?) { imageView.setImageTint(color) }

        /**
         * Requires the view to already have a background drawable, because the filter is set on or
         * cleared from that drawable.
         */
        fun View.setBackgroundTint(@ColorInt color: Int?){
            if (color == null) {
                background.clearColorFilter()
            } else {
                // On API 29 and above the BlendMode filter is used; older levels get the
                // PorterDuff filter with the same SRC_IN effect.
                if (Build.VERSION.SDK_INT >= 29) {
                    background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
                }else{
                    background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        /**
         * Uses a separate JVM name for the same reason as setImageTintOf.
         */
        @JvmName("setBackgroundTintOf") fun setBackgroundTint(view: View, @ColorInt color: Int?) { view.setBackgroundTint(color) }

        /**
         * The popup is aligned to the end of the anchor, and onItemClick receives the clicked
         * item's id from the inflated menu resource.
         */
        fun showPopupMenu(activity: Context, @MenuRes menuId:Int, anchor : View, onItemClick: (Int)->Unit){
            val popupMenu = PopupMenu(activity, anchor, Gravity.END)
            popupMenu.inflate(menuId)
            // Must run after inflate, because it tints the icons of the items already in the menu.
            popupMenu.forceIcon(activity)

            popupMenu.setOnMenuItemClickListener {
                onItemClick(it.itemId)
                false
            }
            popupMenu.show()
        }

        // Makes the popup show item icons and tints them
        private fun PopupMenu.forceIcon(context: Context){
            // Looks up the private mPopup helper, then calls its setForceShowIcon(true) through
            // the helper's runtime class. An exception here also skips the icon tinting below.
            try {
                val fields = this.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[this]
                        if (menuPopupHelper != null)
                            Class.forName(menuPopupHelper.javaClass.name)
                                .getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                                .invoke(menuPopupHelper, true)
                        break
                    }
                }
                // Each icon is mutated before its filter is set, so the tint applies to this
                // drawable instance and not to state shared with other uses of the same resource.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.icon?.mutate()?.apply {
                        if (Build.VERSION.SDK_INT >= 29) {
                            this.colorFilter = BlendModeColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, context), BlendMode.SRC_IN)
                        }else{
                            this.setColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, context), PorterDuff.Mode.SRC_IN)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The positive button reports true and the negative button reports false. The negative
         * button is added only when its string id is not null. The dismiss callback gets false on
         * every dismissal, including one that follows a button press.
         */
        fun showMessageDialog(context: Context, @StringRes title:Int, @StringRes message:Int, @StringRes positive: Int, @StringRes negative: Int?, @ColorInt color:Int?,
                              callback: (Boolean) -> Unit, dismiss: ((Boolean) -> Unit)?){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title).setMessage(message)

            builder.setPositiveButton(positive) { _, _ ->
                callback(true)
            }
            negative?.let{
                builder.setNegativeButton (negative) { _, _ ->
                    callback(false)
                }
            }

            val dialog = builder.create()
            // Buttons can only be fetched once the dialog is showing. Reading the saved preference
            // suspends, so the colors are applied on the main dispatcher when that first value
            // arrives, possibly just after the dialog appears.
            dialog.setOnShowListener {
                CoroutineScope(Dispatchers.Main).launch {
                    // Without an explicit color, the saved book color index is used
                    val intColor: Int = color ?: ConvertUtil.toColor(DataUtil.COLORS[PrefUtil.getInstance(context).getIntFlow("BOOK_COLOR").first()], context)

                    // The saved index is an index into DataUtil.COLORS and must be within its bounds.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(intColor)
                    // The negative button always takes the theme's primary text color, whatever
                    // color was passed.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ConvertUtil.toColor(R.attr.colorPrimaryText, context))
                }
            }
            // Runs after either button closes the dialog as well as on cancel, always passing
            // false.
            dialog.setOnDismissListener {
                dismiss?.invoke(false)
            }
            dialog.show()
        }

        /**
         * Both buttons report through ok. The confirm button uses the theme's expense color and
         * Cancel uses the secondary text color, as a warning style.
         */
        fun showDestructiveDialog(activity: Context, @StringRes resTitle:Int, @StringRes resMessage:Int, @StringRes resPositiveButton: Int, ok: (Boolean) -> Unit){
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(resTitle).setMessage(resMessage)

            builder.setPositiveButton(resPositiveButton) { _, _ ->
                ok(true)
            }.setNegativeButton (R.string.cancel) { _, _ ->
                ok(false)
            }

            val dialog = builder.create()
            dialog.setOnShowListener {
                // Colors are set in the show listener because the buttons are only available once
                // the dialog is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ConvertUtil.toColor(R.attr.colorExpense, activity))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ConvertUtil.toColor(R.attr.colorSecondaryText, activity))
            }

            dialog.show()
        }

        /**
         * Passes an explicit button color and no dismiss callback to the main overload.
         */
        fun showMessageDialog(context: Context, @StringRes title:Int, @StringRes message:Int, @StringRes positive: Int, @StringRes negative: Int?, @ColorInt color:Int, callback: (Boolean) -> Unit){
            showMessageDialog(context, title, message, positive, negative, color, callback, null)
        }

        /**
         * Passes a null color, so the positive button takes the saved book color.
         */
        fun showMessageDialog(activity: Context, @StringRes resTitle:Int, @StringRes resMessage:Int, @StringRes resPositiveButton: Int, @StringRes resNegativeButton: Int?, ok: (Boolean) -> Unit){
            showMessageDialog(activity, resTitle, resMessage, resPositiveButton, resNegativeButton, null, ok, null)
        }
        /**
         * Fixes the negative button to the cancel string and uses the saved book color.
         */
        fun showMessageDialog(context: Context, @StringRes title:Int, @StringRes message:Int, @StringRes positive: Int, callback: (Boolean) -> Unit){
            showMessageDialog(context, title, message, positive, R.string.cancel, null, callback, null)
        }
        /**
         * Uses the done and cancel strings with the saved book color.
         */
        fun showMessageDialog(context: Context, @StringRes title:Int, @StringRes message:Int, callback: (Boolean) -> Unit){
            showMessageDialog(context, title, message, R.string.done, R.string.cancel, null, callback, null)
        }
        /**
         * Shows a single-image viewer with an overlay holding a cancel view and an options view;
         * showOption controls whether the options view appears.
         */
        fun showImageViewerDialog(context: Context, uri: Uri, showOption: Boolean = true){
            val overlayView = LayoutPhotoOverlayBinding.inflate(LayoutInflater.from(context))
            val dialog = StfalconImageViewer.Builder(context, listOf(uri)){view, image ->
                Glide.with(context).load(image).into(view)
            }.withOverlayView(overlayView.root)
                .withDismissListener {
                    // Restores the status bar color only on API 24 to 33 and only when the context
                    // is an Activity; otherwise nothing is changed.
                    if (Build.VERSION.SDK_INT in 24..33) {
                        val window = (context as? Activity)?.window
                        window?.statusBarColor = ConvertUtil.toColor(R.attr.colorPrimaryDark, context)
                    }
                }
                .withBackgroundColor(Color.BLACK)
                .show()

            // Turns the status bar black while the viewer is open, matching the viewer's black
            // background, under the same level and Activity conditions as the restore.
            if (Build.VERSION.SDK_INT in 24..33) {
                val window = (context as? Activity)?.window
                window?.statusBarColor = Color.BLACK
            }

            // The options view is hidden when showOption is false, and its click handler also
            // returns early in that case.
            overlayView.moreView.visibility = if (showOption) View.VISIBLE else View.GONE
            overlayView.cancelView.setOnClickListener {
                dialog.dismiss()
            }
            overlayView.moreView.setOnClickListener {
                if(!showOption){
                    return@setOnClickListener
                }
                // The list positions match the array order: index 0 saves to the gallery and index
                // 1 shares.
                val builder = AlertDialog.Builder(context)
                builder.setItems(
                    arrayOf(
                        context.resources.getString(R.string.save_to_gallery),
                        context.resources.getString(R.string.share)
                    )
                ) { _, i ->
                    Glide.with(context).asBitmap().load(uri).into(object : CustomTarget<Bitmap>() {
                        // The image is loaded again from the URI as a full bitmap for whichever
                        // action was chosen.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (i == 0) {
                               // On API 29 and above the bitmap is saved without a permission
                               // check. Below that, WRITE_EXTERNAL_STORAGE must already be
                               // granted, since this code only reports a denial and does not
                               // request it.
                               if (Build.VERSION.SDK_INT >= 29) {
                                   FileUtil.addToGallery(context, resource)
                                   Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
                               }else{
                                   if (
                                       ActivityCompat.checkSelfPermission(
                                           context,
                                           Manifest.permission.WRITE_EXTERNAL_STORAGE
                                       ) != PackageManager.PERMISSION_GRANTED
                                   ) {
                                       Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT)
                                           .show()
                                   }else{
                                       FileUtil.addToGallery(context, resource)
                                       Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
                                   }
                               }
                            } else {
                                // To share, the bitmap is written to a cache file and exposed
                                // through FileProvider. The authority string must match the
                                // provider declared for the app.
                                val path = FileUtil.saveToCache(context, resource)
                                val photoUri: Uri? = FileProvider.getUriForFile(context, "com.pelvato.moneyledgers.fileProvider", path)
                                if (photoUri != null) {
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_SEND
                                    // Grants read access so the receiving app can open the content
                                    // URI.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    intent.setDataAndType(photoUri, context.contentResolver.getType(photoUri))
                                    intent.putExtra(Intent.EXTRA_STREAM, photoUri)
                                    // Wraps the intent in a chooser with no title, so the user
                                    // picks the target app.
                                    context.startActivity(Intent.createChooser(intent, null))
                                }
                            }
                        }

                        // Nothing needs releasing, because the bitmap is used only inside
                        // onResourceReady and is not kept.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
                }
                builder.show()
            }

        }
    }
}
