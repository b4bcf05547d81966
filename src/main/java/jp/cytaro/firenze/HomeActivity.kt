/*
 * Runs the top screen: a toolbar, a side drawer and a bottom navigation bar that swap one of three
 * fragments into the list_main container and set the toolbar title text to match. Selecting a
 * bottom-nav item replaces the fragment synchronously and then updates the title. HomeViewModel's
 * view state fills the drawer's shop list and the title while the activity is resumed. A shop
 * picked in the list dialog is passed to MainViewModel.upsertActiveShop. onCreate must build the
 * binding before any setup call, and setSideMenu must run before observeShopState, because the
 * shop collector writes to shopAdapter.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import jp.cytaro.firenze.databinding.HomeActivityBinding
import jp.cytaro.firenze.databinding.SideMenuFragmentBinding
import jp.cytaro.firenze.fcm.usecase.GetIntentFromPayloadUseCase
import jp.cytaro.firenze.home.HomeFragment
import jp.cytaro.firenze.home.feature.HomeViewModel
import jp.cytaro.firenze.home.feature.LoadingState
import jp.cytaro.firenze.home.model.ShopList
import jp.cytaro.firenze.main.MainViewModel
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.MyPageShopAdapter
import jp.cytaro.firenze.notice.type.NoticeTypeSelectFragment
import jp.cytaro.firenze.switch_company.SwitchCompanyActivity
import jp.cytaro.firenze.talk.list.TalkRoomListContentFragment
import jp.cytaro.firenze.talk.list.TalkRoomListHolderFragment
import jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.ui.ListDialogFragment2
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * TOPページ
 */
class HomeActivity : BaseActivity(), ListDialogFragment2.OnSelectListener {

    /**
     * Intent extra keys read in onCreate: a boolean that opens the notice tab, and a bundle
     * holding a push payload.
     */
    companion object {
        const val KEY_HOME_IS_NOTIFICATION = "key_home_is_notification"
        const val KEY_LAUNCH_FROM_PUSH_NOTIFICATION = "key_from_push"
        const val SAVE_KEY_TRANSFERRED = "save_key_transferred"
    }

    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Name of the active shop, stored by updateTitle even while another tab is shown so the home
     * tab can show it again. It stays empty until a Loaded state with an active shop arrives.
     */
    private var shopName: String = ""
    private var isTransferredFromPushNotification = false

    /**
     * Assigned in onCreate; shopAdapter is assigned in setSideMenu, which runs before
     * observeShopState starts using it.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var talkRoomListSharedStateViewModel: TalkRoomListSharedStateViewModel
    private lateinit var homeActivityBinding: HomeActivityBinding
    private lateinit var shopAdapter: MyPageShopAdapter

    private val getIntentFromPayloadUseCase: GetIntentFromPayloadUseCase by inject()

    /**
     * Each tab replaces the fragment first and then rewrites the shared title view.
     */
    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Only the home tab shows the drop-down arrow and forces the title visible, since
                // observeShopState may have hidden it and the title opens the shop dialog only on
                // HomeFragment.
                R.id.navigation_home -> {
                    translateTopFragment()
                    homeActivityBinding.tvShopName.text = shopName
                    homeActivityBinding.tvShopName.visibility = View.VISIBLE
                    homeActivityBinding.tvShopName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_drop_down, 0
                    )
                }
                R.id.navigation_notice -> {
                    translateNoticeFragment()
                    homeActivityBinding.tvShopName.text =
                        getString(R.string.layout_navigation_notice)
                    homeActivityBinding.tvShopName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
                R.id.navigation_talk -> {
                    translateTalkRoomFragment()
                    homeActivityBinding.tvShopName.text = getString(R.string.layout_navigation_talk)
                    homeActivityBinding.tvShopName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            }
            // Returning true lets the bottom navigation mark the tapped item as selected.
            true
        }

    /**
     * The drawer closes before the chosen screen opens.
     */
    private val onDrawableItemSelectedListener =
        NavigationView.OnNavigationItemSelectedListener { item ->
            homeActivityBinding.drawerLayout.closeDrawer(GravityCompat.START)
            when (item.itemId) {
                R.id.nav_profile -> {
                    // Request code 4 is the same value onActivityResult checks before showing the
                    // profile-update toast.
                    startActivityForResult(
                        Intent(
                            applicationContext,
                            EditMyProfileActivity::class.java
                        ),
                        4
                    )
                }
                R.id.nav_setting -> {
                    startActivity(Intent(applicationContext, SettingsActivity::class.java))
                }
            }
            true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = getViewModel()
        // The shared talk-room state view model receives a newly constructed SavedStateHandle as
        // its Koin parameter.
        talkRoomListSharedStateViewModel = getViewModel { parametersOf(SavedStateHandle()) }

        // The binding has to exist before the setup calls below, since each of them reads
        // homeActivityBinding.
        homeActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.home_activity) as HomeActivityBinding
        // Set the lifecycleOwner so DataBinding can observe LiveData
        homeActivityBinding.lifecycleOwner = this

        homeActivityBinding.viewModel = mainViewModel

        // Order matters: setSideMenu creates shopAdapter, and observeShopState later fills it.
        setToolbar(savedInstanceState)
        setSideMenu()
        observeTalkRoom()
        observeNotice()
        observeShopState()
        setAnalyticsInfo()
        observeUpdateDialog()

        mainViewModel.toastRequest.observeEvent(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // This check applies only on a fresh start, so recreation keeps the restored tab. Setting
        // selectedItemId fires the bottom-nav listener, which swaps in the notice fragment and
        // title.
        if (intent.getBooleanExtra(KEY_HOME_IS_NOTIFICATION, false) && savedInstanceState == null) {
            homeActivityBinding.bottomNavigation.selectedItemId = R.id.navigation_notice
        }

        val fromPushNotification = intent.getBundleExtra(KEY_LAUNCH_FROM_PUSH_NOTIFICATION)
        // The redirect runs only on a fresh start, and launchWhenResumed waits until the activity
        // is resumed before turning the payload bundle into a map and starting the resolved
        // intent.
        if (fromPushNotification != null && savedInstanceState == null) {
            lifecycleScope.launchWhenResumed {
                if (Timber.treeCount() > 0) {
                    Timber.d("launch HomeActivity: come from push notification")
                }
                val intent = getIntentFromPayloadUseCase(
                    this@HomeActivity,
                    fromPushNotification.toMap()
                )
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the notice badge each time the screen comes back to the front.
        mainViewModel.updateNoticeBadgeVisible()
    }

    private fun setSideMenu() {
        val inflater = layoutInflater

        // Inflated without attaching, because addHeaderView below adds it to the drawer.
        val myPageBinding = DataBindingUtil.inflate<SideMenuFragmentBinding>(
            inflater, R.layout.side_menu_fragment, homeActivityBinding.navView, false
        )

        myPageBinding.lifecycleOwner = this
        myPageBinding.myPage = mainViewModel

        shopAdapter = MyPageShopAdapter(this)
        myPageBinding.companyIdSwitchButton.setOnClickListener {
            startActivity(Intent(applicationContext, SwitchCompanyActivity::class.java))
        }
        myPageBinding.listMyPageShop.adapter = shopAdapter
        // Asking the parent not to intercept lets the shop list scroll inside the drawer;
        // returning false still passes the touch on to the list itself.
        myPageBinding.listMyPageShop.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        homeActivityBinding.navView.addHeaderView(myPageBinding.root)
    }

    /**
     * On a fresh start the home fragment is committed. After recreation the fragment manager
     * restores the fragment, and only the title text is set back from its type; HomeFragment's
     * title comes later from updateTitle.
     */
    private fun setToolbar(savedInstanceState: Bundle?) {
        // HomeFragmentに遷移
        if (savedInstanceState == null) {
            translateTopFragment()
        } else {
            val currentFragment = supportFragmentManager.fragments[0]
            when (currentFragment) {
                is HomeFragment -> {
                    // do nothing
                }
                is TalkRoomListContentFragment -> {
                    homeActivityBinding.tvShopName.text =
                        getString(R.string.layout_navigation_talk)
                }
                is NoticeTypeSelectFragment -> {
                    homeActivityBinding.tvShopName.text =
                        getString(R.string.layout_navigation_notice)
                }
            }
        }
        setSupportActionBar(homeActivityBinding.toolbar)

        homeActivityBinding.bottomNavigation.setOnNavigationItemSelectedListener(
            onNavigationItemSelectedListener
        )

        homeActivityBinding.navView.setNavigationItemSelectedListener(onDrawableItemSelectedListener)

        // The toggle links the toolbar's navigation icon to the drawer, and syncState matches the
        // icon to the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            homeActivityBinding.drawerLayout,
            homeActivityBinding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        homeActivityBinding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // The title works as a shop picker only while HomeFragment sits at index 0.
        homeActivityBinding.tvShopName.setOnClickListener {
            if (supportFragmentManager.fragments[0] is HomeFragment) {
                openSelectShopDialog()
            }
        }
    }

    private fun observeTalkRoom() {
        talkRoomListSharedStateViewModel.isTalkRoomBadgeVisible.observe(this, {
            val menuId =
                homeActivityBinding.bottomNavigation.menu.findItem(R.id.navigation_talk).itemId
            val badgeDrawable = homeActivityBinding.bottomNavigation.getOrCreateBadge(menuId)
            // Clearing the number shows the badge as a plain dot, and the observed boolean toggles
            // it.
            badgeDrawable.clearNumber()
            badgeDrawable.isVisible = it
        })
    }

    private fun observeNotice() {
        mainViewModel.noticeBadgeVisible.observe(this, {
            val menuId =
                homeActivityBinding.bottomNavigation.menu.findItem(R.id.navigation_notice).itemId
            val badgeDrawable = homeActivityBinding.bottomNavigation.getOrCreateBadge(menuId)
            badgeDrawable.clearNumber()
            badgeDrawable.isVisible = it
        })
    }

    /**
     * repeatOnLifecycle collects only while resumed and restarts on every resume, so the latest
     * state is applied again. collectLatest drops a handler that is still running when a newer
     * state arrives.
     */
    private fun observeShopState() {
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                homeViewModel.viewState.collectLatest { viewState ->
                    viewState.shopList.apply {
                        // States other than Loaded are ignored, so the list and title keep their
                        // last values while loading.
                        if (this is LoadingState.Loaded) {
                            if (values is ShopList.BelongToShop) {
                                shopAdapter.setItems(values.values, false)
                                homeActivityBinding.tvShopName.visibility = View.VISIBLE
                                updateTitle(values.activeShop)
                            } else {
                                // When the user belongs to no shop, the title is hidden, but only
                                // if a HomeFragment is present.
                                getHomeFragment()?.let {
                                    homeActivityBinding.tvShopName.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                // A request to go to the notice tab is handled by selecting that item, which runs
                // the same listener as a tap.
                homeViewModel.navigationEventFlow.collectLatest {
                    when (it) {
                        HomeViewModel.NavigationEvent.NavigationToNoticeTab -> {
                            homeActivityBinding.bottomNavigation.setSelectedItemId(R.id.navigation_notice)
                        }
                    }
                }
            }
        }
    }

    private fun setAnalyticsInfo() {
        // The analytics user info update runs on the IO dispatcher, started once the lifecycle
        // reaches CREATED.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                mainViewModel.updateUserInfoForAnalytics()
            }
        }
    }

    private fun openSelectShopDialog() {
        // The dialog uses the adapter's current items, so it shows only shops already delivered by
        // a Loaded state; an empty list opens nothing.
        val shopList = shopAdapter.items
        if (shopList.isNotEmpty()) {
            val shopNameList = shopList.map { it.name }
            ListDialogFragment2.show(this, shopList, shopNameList, "ShopList")
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (homeActivityBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            homeActivityBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                applicationContext,
                getString(R.string.toast_update_message_success),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun translateTopFragment() {
        // commitNow applies the replacement at once, so the fragments[0] and getHomeFragment
        // checks that follow see the new fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.list_main, HomeFragment.newInstance())
            .commitNow()
    }

    private fun translateTalkRoomFragment() {
        // The holder fragment is used when one-to-one rooms are valid; otherwise the group-room
        // list is shown directly.
        val talkFragment =
            if (talkRoomListSharedStateViewModel.isOneToOneTalkRoomValid) {
                TalkRoomListHolderFragment.newInstance()
            } else {
                TalkRoomListContentFragment.newInstance(TalkRoomType.TRT_GROUP)
            }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.list_main, talkFragment)
            .commitNow()
    }

    private fun translateNoticeFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.list_main,
                NoticeTypeSelectFragment.newInstance()
            )
            .commitNow()
    }

    /**
     * A null shop changes nothing. Otherwise the name is always stored, but it is written to the
     * title only while HomeFragment is present, so it doesn't overwrite the talk or notice title.
     */
    private fun updateTitle(myPageShop: MyPageShop?) {
        if (myPageShop != null) {
            shopName = myPageShop.name
            getHomeFragment()?.let {
                homeActivityBinding.tvShopName.text = myPageShop.name
            }
        }
    }

    /**
     * Returns the first HomeFragment in the fragment manager, or null when another tab is shown.
     */
    private fun getHomeFragment(): HomeFragment? =
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
            .firstOrNull()

    /**
     * itemList is the shop list handed to the dialog in openSelectShopDialog, so index selects the
     * same shop; for example, with shops [A, B], index 1 upserts B on the IO dispatcher.
     */
    override fun onSelect(index: Int, itemList: List<Parcelable>) {
        runCatching {
            lifecycleScope.launch(Dispatchers.IO) {
                val shop = itemList[index] as MyPageShop
                mainViewModel.upsertActiveShop(shop)
            }
        }
    }
}
