/*
 * Runs the webcam viewer screen for its subclasses. In portrait it fills a spinner with the names
 * of stored webcams and loads the chosen webcam's image through Picasso. In landscape it loads the
 * favourite webcam, or the first stored one, full screen with the action bar hidden. Each
 * selection is saved as the favourite webcam id in preferences and read back the next time a view
 * is set up. The premium status from purchaseManager decides whether the banner ad is shown and
 * whether image sharing and link buttons work; without premium, those offer the billing flow
 * instead.
 */
package com.telvora.androidwebcamapp.core.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jsibbold.zoomage.ZoomageView
import com.telvora.androidwebcamapp.core.AnalyticsLogger
import com.telvora.androidwebcamapp.core.DrawableIds
import com.telvora.androidwebcamapp.core.StringResources
import com.telvora.androidwebcamapp.core.WebcamPreferences
import com.telvora.androidwebcamapp.core.billing.PurchaseManager
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider
import com.telvora.androidwebcamapp.core.database.WebcamDao
import com.telvora.androidwebcamapp.core.database.WebcamData
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Classe base astratta per le activity principali con la funzionalità di visualizzazione delle webcam.
 */
abstract class BaseMainActivity : MainActivityBase() {
    
    // Forniti dalle sottoclassi
    abstract val authority:String
    /**
     * Subclasses supply the zoomable view that Picasso loads into and that the share button reads
     * its bitmap from.
     */
    abstract val imageView: ZoomageView
    abstract val adView: AdView
    /**
     * Nullable so that a layout without a spinner still works; every use goes through ?. and is
     * skipped when the spinner is absent.
     */
    abstract val cameraSpinner: Spinner?
    abstract val fab: FloatingActionButton
    /**
     * Drawable resource id that replaces the image when a load fails.
     */
    abstract val placeholderImage:Int
    /**
     * These four collaborators must be assigned before onResume or any method that reads them
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: WebcamPreferences
    lateinit var webcamDataDAO: WebcamDao
    lateinit var purchaseManager: PurchaseManager
    lateinit var buildConfigProvider: BuildConfigProvider


    protected fun isBuildConfigChanged(): Boolean {
        // True whenever the version name stored for the what's-new notice differs from the current
        // build's version name.
        return buildConfigProvider.getVersionName() != preferences.getWhatsNewVersion()
    }
    
    /**
     * Verifica se il dispositivo è in modalità landscape.
     */
    protected fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    
    /**
     * Carica l'immagine della webcam utilizzando Picasso.
     */
    protected fun loadWebcamImage(data: WebcamData) {
        // Called from both the landscape path and spinner selection, so every image change goes
        // through here.
        Timber.d("Fetch webcam image from %s", data.imageUrl);
        
        // Nasconde FAB durante il caricamento
        fab.hide()
        // Only the error callback consults this reference: it checks that the activity still
        // exists and is not finishing before it builds a dialog.
        val weakReference=WeakReference<BaseMainActivity>(this@BaseMainActivity)
        // Carica l'immagine utilizzando Picasso
        Picasso.get().load(data.imageUrl)
            .placeholder(DrawableIds.spacing)
            .into(imageView, object : Callback {
                // The FAB is hidden before the request and shown again only here, so sharing is
                // offered only after an image has loaded.
                override fun onSuccess() {
                    // Aggiorna il titolo della activity con il nome della webcam
                    supportActionBar?.setTitle(data.name)
                    
                    // Mostra FAB quando l'immagine è caricata
                    fab.show()
                }
                
                override fun onError(e: Exception?) {
                    // Se l'activity è ancora valida, mostra dialog di errore
                    val activity=weakReference.get()
                    // When the activity is gone or finishing, the callback does nothing: no
                    // dialog, title or placeholder change.
                    if (activity != null && !activity.isFinishing) {
                        AlertDialog.Builder(this@BaseMainActivity)
                            .setMessage(getString(StringResources.imageLoadError) + "\n" + e?.getLocalizedMessage())
                            .setPositiveButton(android.R.string.ok, DismissListenerB())
                            .show()
                        
                        // Nasconde FAB in caso di errore
                        fab.hide()
                        
                        // Imposta il titolo e l'immagine standard in caso di errore
                        supportActionBar?.setTitle(data.name)
                        // Replaces whatever was loading with the subclass placeholder, which is
                        // not a network image.
                        imageView.setImageResource(placeholderImage)
                    }
                }
            })
    }
    
    /**
     * Salva la webcam selezionata come preferita.
     */
    protected fun saveFavoriteWebcam(webcamName:String) {
        // Salva in modo asincrono
        lifecycleScope.launch {
            // Runs in the activity's lifecycle scope, so the lookup and save are dropped if the
            // activity is destroyed first.
            Timber.d("Save webcam $webcamName")
            AnalyticsLogger.logSelectItem(webcamName)
            
            // A name with no matching row leaves the stored favourite unchanged.
            val webcam = webcamDataDAO.findByName(webcamName)
            if (webcam != null) {
                // The Long id is narrowed to Int for preferences, and loadFavoriteWebcam widens it
                // back with toLong.
                preferences.setFavCam(webcam.id.toInt())
            }
        }
    }
    
    /**
     * Aggiorna la visibilità degli annunci in base allo stato premium.
     */
    protected fun updateAdVisibility() {
        // Premium users get the banner removed and no ad request is made. Otherwise an ad is
        // loaded, but visibility itself is set in onResume.
        if (purchaseManager.isPremium()) {
            adView.visibility = View.GONE
        } else {
            adView.loadAd(AdRequest.Builder().build())
        }
    }
    
    /**
     * Configura il FAB per la condivisione dell'immagine.
     * La condivisione richiede premium.
     */
    protected fun setupShareFab() {
        // The check happens at click time, so a purchase made after setup takes effect on the next
        // tap.
        fab.setOnClickListener { _ ->
            // Senza premium mostra il dialog che propone l'acquisto
            if (!purchaseManager.isPremium()) {
                AnalyticsLogger.logPremiumRequiredDialog("fab")
                val builder=AlertDialog.Builder(this@BaseMainActivity)
                builder.setMessage(StringResources.premiumRequiredMessage)
                // The buy button dismisses this dialog before the billing flow starts.
                builder.setPositiveButton(StringResources.buyPremium) { dialog, _ ->
                    dialog.dismiss()
                    launchShop()
                }
                builder.setNegativeButton(android.R.string.cancel, DismissListenerD())
                builder.show()
                // Leaves the listener without touching the image; nothing is written or shared for
                // non-premium users.
                return@setOnClickListener
            }
            try {
                // If the current drawable is null or not a BitmapDrawable, this cast throws and
                // the catch block shows the error dialog.
                val bitmap=(imageView.drawable as BitmapDrawable).bitmap
                val imagesFolder=File(this@BaseMainActivity.getCacheDir(),"images")
                // Creates cache/images if it is missing; the FileProvider authority must map this
                // folder for the URI lookup below to succeed.
                imagesFolder.mkdirs()
                // A fixed file name means each share overwrites the previous image instead of
                // filling the cache.
                FileOutputStream(imagesFolder.getPath()+File.separatorChar+"webcam_share_image.png").use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,out)
                    out.flush()
                }
                val newFile=File(imagesFolder,"webcam_share_image.png")
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // authority's configured paths, and the catch below handles that.
                val uri:Uri?=FileProvider.getUriForFile(this@BaseMainActivity,authority,newFile)
                
                if (uri != null) {

                    val intent=Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    // The read grant lets the receiving app open the content URI without storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri,contentResolver.getType(uri))
                    intent.putExtra(Intent.EXTRA_STREAM,uri)
                    // The chooser lets the user pick the target app each time, with a title taken
                    // from the string resources.
                    this@BaseMainActivity.startActivity(Intent.createChooser(intent,this@BaseMainActivity.getString(StringResources.shareChooserTitle)))
                }
                AnalyticsLogger.logShare()
            } catch (e: Exception) {
                // Dialog di errore
                AlertDialog.Builder(this)
                    .setMessage("Impossibile condividere l'immagine: ${e.message}")
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
    
    /**
     * Configura la visualizzazione in modalità landscape.
     */
    protected fun setupLandscapeView() {
        // Landscape shows no spinner; the image comes only from the favourite or the fallback.
        lifecycleScope.launch {
            // Carica la webcam preferita o la prima disponibile
            val favoriteWebcam = loadFavoriteWebcam()
            // Assumes at least one stored webcam. For example, with no saved favourite, findById
            // returns null and the first row from getAll is shown.
            val webcamToLoad = favoriteWebcam ?: webcamDataDAO.getAll()[0]
            loadWebcamImage(webcamToLoad)
            
            // Nasconde la barra dell'app in modalità landscape
            supportActionBar?.hide()
            
            AnalyticsLogger.logLandscapeMode()
        }
    }
    
    /**
     * Configura la visualizzazione in modalità portrait.
     */
    protected fun setupPortraitView() {
        // Rebuilds the adapter from the DAO on every call, so the list always matches the stored
        // rows in getAll order.
        lifecycleScope.launch {
            // Carica tutte le webcam disponibili
            val webcams = webcamDataDAO.getAll()
            val webcamNames = ArrayList<String?>()
            // List index equals spinner position; the favourite lookup below relies on this.
            webcams.forEach { webcam -> webcamNames.add(webcam.name) }
            
            // Mostra la barra dell'app
            supportActionBar?.show()
            // Crea l'adapter per lo spinner
            val adapter = ArrayAdapter(
                this@BaseMainActivity,
                android.R.layout.simple_spinner_item,
                webcamNames
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            cameraSpinner?.setAdapter(adapter)
            
            // Imposta il listener per la selezione della webcam
            cameraSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                // Fires for user picks and for setSelection calls that change the position.
                override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
                    lifecycleScope.launch {
                        val selectedWebcam = adapter.getItem(position)
                        if (selectedWebcam != null) {
                            // The name came from the same DAO list, so findByName is assumed to
                            // find it; a null result throws at the !! on the next line.
                            val data = webcamDataDAO.findByName(selectedWebcam!!)
                            loadWebcamImage(data!!)
                            // Each selection becomes the new favourite, so the next portrait or
                            // landscape setup restores it.
                            saveFavoriteWebcam(selectedWebcam)
                        }
                    }
                }
                
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Non è necessaria alcuna azione qui
                }
            })
            
            // Seleziona la webcam preferita
            val favoriteWebcam = loadFavoriteWebcam()
            // An id of -1 is skipped, as is a missing favourite; the spinner then keeps its
            // default position.
            if (favoriteWebcam != null && favoriteWebcam.id != -1L) {
                // Trova l'indice della webcam preferita e imposta la selezione
                webcamNames.forEachIndexed { index, name ->
                    if (name == favoriteWebcam.name) {
                        // For example, with names [Port, Beach, Town] and favourite Beach,
                        // setSelection(1) reaches onItemSelected, which loads Beach and saves it
                        // again.
                        cameraSpinner?.setSelection(index)
                    }
                }
            }
        }
    }
    
    /**
     * Carica la webcam preferita.
     */
    protected suspend fun loadFavoriteWebcam(): WebcamData? {
        val camId = preferences.getFavCam()
        Timber.d("Loading prefs id $camId")
        // Returns null when no row has the stored id; both setup methods handle that null.
        return webcamDataDAO.findById(camId.toLong())
    }
    
    /**
     * Avvia il flusso di acquisto premium.
     */
    protected fun launchShop() {
        AnalyticsLogger.logPurchase()
        // Any nonzero result is treated as a failure and is formatted into the shop error message.
        val result=purchaseManager.launchBillingFlow(this)
        if (result != 0) {
            Timber.e("Shop error: $result")
            // Mostra dialog di errore
            AlertDialog.Builder(this)
                .setMessage(getString(StringResources.shopErrorFormat,result))
                .setPositiveButton(android.R.string.ok, DismissListenerG())
                .show()
        }
    }
    
    /**
     * Configura un pulsante per aprire un URL utilizzando l'app predefinita del dispositivo.
     */
    protected fun setupLinkButton(button:Button, url:String) {
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view:View) {
                // Se l'utente è premium, apre l'URL nel browser
                if (purchaseManager.isPremium()) {
                    AnalyticsLogger.logClickButton(url)
                    // Only premium users reach the URL; the intent leaves the choice of app to the
                    // system.
                    startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(url)))
                } else {
                    // Altrimenti mostra dialog premium richiesto
                    AnalyticsLogger.logPremiumRequiredDialog("addPremiumFunctionToButton")
                    val builder=AlertDialog.Builder(this@BaseMainActivity)
                    builder.setMessage(StringResources.premiumRequiredMessage)
                    // Here OK dismisses the prompt and starts the purchase; cancel only dismisses
                    // it.
                    builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog:DialogInterface, which:Int) {
                            dialog.dismiss()
                            launchShop()
                        }
                    })
                    builder.setNegativeButton(android.R.string.cancel, DismissListenerA())
                    builder.show()
                }
            }
        })
    }
    
    /**
     * Runs on every resume, so a premium state gained while the activity was paused hides the
     * banner as soon as the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (purchaseManager.isPremium()) {
            adView.visibility=View.GONE
        } else {
            adView.visibility=View.VISIBLE
        }
    } // Classi interne per i dialog

    
    /**
     * Closes the dialog it is attached to; used by the cancel button of setupLinkButton's premium
     * prompt.
     */
    private class DismissListenerA : DialogInterface.OnClickListener {
        override fun onClick(dialog:DialogInterface, which:Int) {
            dialog.dismiss()
        }
    }
    
    /**
     * Closes the image-load error dialog shown by loadWebcamImage.
     */
    private class DismissListenerB : DialogInterface.OnClickListener {
        override fun onClick(dialog:DialogInterface, which:Int) {
            dialog.dismiss()
        }
    }
    
    /**
     * Closes the share button's premium prompt when cancel is pressed.
     */
    private class DismissListenerD : DialogInterface.OnClickListener {
        override fun onClick(dialog:DialogInterface, which:Int) {
            dialog.dismiss()
        }
    }
    
    /**
     * Closes the dialog that reports a failed billing flow in launchShop.
     */
    private class DismissListenerG : DialogInterface.OnClickListener {
        override fun onClick(dialog:DialogInterface, which:Int) {
            dialog.dismiss()
        }
    }
}
