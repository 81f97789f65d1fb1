package com.telsato.ghiklmn.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.callbacks.UiCallback
import app.player.ButtonClickListener
import app.player.InjectableActivity
import app.player.MenuItemSelectedListener
import app.player.PlayerArgs
import app.player.SearchMenuListener
import app.player.ToolbarVisibilityListener
import app.player.openLink
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.ActivityMainBinding
import com.telsato.ghiklmn.fragments.SearchFragment
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.launch
import navigation.ErrorLayoutController

/**
 * The main screen: toolbar with search, the navigation host (Home, a category, search,
 * highlights, live scores, matches) with its loading/error overlay, bottom navigation and the
 * drawer. Channels and links open through openLink (the daily video ad, then WebActivity or the
 * player).
 */
class MainActivity : InjectableActivity(R.layout.activity_main, 0) {

    val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.drawerLayout)

    @JvmField
    val viewModel: Lazy<MainViewModel> = viewModels()

    lateinit var _stateHandler: ErrorLayoutController
    lateinit var navController: NavController
    var lastBackPress: Long = 0
    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        _stateHandler = ErrorLayoutController(binding.errorLayout)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.drawer_open, R.string.drawer_close).also {
            binding.drawerLayout.addDrawerListener(it)
            it.syncState()
        }
        binding.navView.setNavigationItemSelectedListener(MenuItemSelectedListener(this, 0))
        // The marked item follows the destination (back too); taps stay with MenuItemSelectedListener.
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        binding.bottomNav.setOnItemSelectedListener(MenuItemSelectedListener(this, 1))
        navController.addOnDestinationChangedListener(ToolbarVisibilityListener(this))
        onBackPressedDispatcher.addCallback(this) { UiCallback(this@MainActivity, 6)(this) }
        // A push message's channel (its slug, handed on by Splash) opens as a tapped channel does.
        if (savedInstanceState == null) intent.getStringExtra("slug")?.let { playerItemClick(it, -1, null) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setOnActionExpandListener(SearchMenuListener(this))
        // The query reaches the search screen's own view model once the user submits it.
        (searchItem.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val searchFragment = navHost.childFragmentManager.fragments.filterIsInstance<SearchFragment>()
                    .firstOrNull() ?: return false
                searchFragment.viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })
        return true
    }

    fun playerItemClick(slug: String, eventId: Int, cat: String?) {
        lifecycleScope.launch { openLink(this@MainActivity, cat, slug, eventId) }
    }

    /** Opens PlayerActivity; its view model reads these extras from the saved state. */
    fun navigateToPlayer(args: PlayerArgs) {
        val intent = Intent(this, PlayerActivity::class.java)
            .putExtra("slug", args.slug)
            .putExtra("format", args.format)
            .putExtra("high", args.highlight)
            .putExtra("type", args.type)
            .putExtra("ua", args.userAgent)
            .putExtra("or", args.origin)
            .putExtra("ref", args.referer)
            .putExtra("dt", args.dataType)
            .putExtra("dl", args.dataLink)
        startActivity(intent)
    }

    /** The donation dialog: its description and address, with the address's QR image. */
    fun showDonateDialog(btc: String, qr: String, des: String) {
        val qrImage = ImageView(this)
        qrImage.adjustViewBounds = true
        // The dialog gives its custom view no height until it has an image, so the image is
        // loaded at its own size rather than the view's.
        Coil.imageLoader(this).enqueue(ImageRequest.Builder(this).data(qr).size(Size.ORIGINAL).target(qrImage).build())
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.menu_donate)
            .setMessage(des + "\n\n" + btc)
            .setView(qrImage)
            .setPositiveButton(R.string.close, ButtonClickListener(0))
            .show()
    }
}
